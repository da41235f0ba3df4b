/*
 * Robolectric tests for OfflineFileListActivity. Each test writes files into the app's external
 * files folder before the activity is set up, so the activity's load finds them. The first test
 * checks the rows it shows, each with name, date and size, and the intent a tap sends. The second
 * checks the empty state. The third drives the confirm dialogs the activity shows on start and on
 * back.
 */
package com.elnomex.valobox.ui.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.RecyclerView;

import com.elnomex.valobox.R;
import com.elnomex.valobox.ServerTest;
import com.elnomex.valobox.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.databinding.ThumbItemBinding;
import app.dialog.ConfirmDialog;
import app.files.DownloadViewHolder;
import app.util.AppFileUtils;

public class OfflineFileListActivityTest extends ServerTest {
    /**
     * Expected dates come from date(), which uses the same default zone, so this fixed instant
     * gives the same text on any machine.
     */
    private static final long TIME = 1700000000000L;

    @Test
    public void listsFilesByNameAndOpensTappedOne() throws Exception {
        localFile("B.pdf", "pdf body", TIME);
        // a.txt comes after B.pdf in plain code-point order ('a' is 97, 'B' is 66) and is an hour
        // newer, so seeing it first rules out case-sensitive name order and oldest-first order.
        localFile("a.txt", "hello", TIME + 3600000);
        OfflineFileListActivity activity = Robolectric.setupActivity(OfflineFileListActivity.class);
        RecyclerView list = activity.binding.list.recyclerView;
        // The adapter fills asynchronously, so this waits for both items before laying out.
        waitFor(() -> activity.fileAdapter.getItemCount() == 2);
        // The list has no real window here, so it is measured and laid out by hand at 1080x1920,
        // which makes the RecyclerView bind child rows for both items.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, activity.binding.list.emptyView.getVisibility());

        ThumbItemBinding first = row(list, 0), second = row(list, 1);
        assertEquals("a.txt", first.fileName.getText().toString());
        assertEquals(date(TIME + 3600000), first.lastModified.getText().toString());
        // "hello" is 5 bytes and "pdf body" is 8, so these sizes are raw byte counts with a " B"
        // unit.
        assertEquals("5 B", first.fileSize.getText().toString());
        assertEquals("B.pdf", second.fileName.getText().toString());
        assertEquals(date(TIME), second.lastModified.getText().toString());
        assertEquals("8 B", second.fileSize.getText().toString());

        assertTrue(list.getChildAt(0).performLongClick()); // consumed: no click follows
        list.getChildAt(0).performClick();
        // The shadow records the intent passed to startActivity, and only the click launches one.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.elnomex.valobox.fileprovider/files/a.txt", view.getData().toString());
        // Without this flag the viewer app could not read the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void emptyFolderShowsNoData() throws Exception {
        // No file is written, so the folder is empty.
        OfflineFileListActivity activity = Robolectric.setupActivity(OfflineFileListActivity.class);
        waitFor(() -> activity.binding.list.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_data), activity.binding.list.emptyView.getText().toString());
        assertEquals(0, activity.fileAdapter.getItemCount());
        assertEquals(View.GONE, activity.binding.download.frame.getVisibility());
    }

    @Test
    public void backAsksToExitAndNetworkBackOffersMainScreen() {
        OfflineFileListActivity stay = Robolectric.setupActivity(OfflineFileListActivity.class);
        ConfirmDialog online = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(stay.getString(R.string.online_access_title), online.binding.title.text.getText().toString());
        // Cancelling the online-access dialog shown at start keeps this activity and launches
        // nothing.
        online.binding.buttons.cancelButton.performClick();
        assertFalse(stay.isFinishing());
        assertNull(shadowOf(stay).getNextStartedActivity());

        stay.onBackPressed();
        ConfirmDialog exit = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(stay.getString(R.string.exit_title), exit.binding.title.text.getText().toString());
        exit.binding.buttons.okButton.performClick();
        assertTrue(stay.isFinishing());

        // A fresh activity, because the first one is already finishing; OK on its start dialog
        // opens MainActivity and closes this one.
        OfflineFileListActivity leave = Robolectric.setupActivity(OfflineFileListActivity.class);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).binding.buttons.okButton.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(leave).getNextStartedActivity().getComponent().getClassName());
        assertTrue(leave.isFinishing());
    }

    private static void localFile(String name, String text, long modified) throws Exception {
        File file = new File(AppFileUtils.getExternalFilesDirPath(), name);
        Files.writeString(file.toPath(), text);
        // Asserted because a failed set would leave today's time and break the date checks.
        assertTrue(file.setLastModified(modified));
    }

    private static ThumbItemBinding row(RecyclerView list, int index) {
        // Casts to DownloadViewHolder, the holder type the list's rows use, to reach the row's
        // view binding.
        return ((DownloadViewHolder) list.getChildViewHolder(list.getChildAt(index))).binding;
    }

    private static String date(long time) {
        // Must match the pattern the list displays, minute precision, in the default locale and
        // time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
