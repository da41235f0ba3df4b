/*
 * Robolectric tests, built on ServerTest, of two background jobs. One checks that the main
 * screen's periodic scan stores MD5 checksums of the files in the folder. The other checks that
 * the network check service registers a single callback, shows a system-check dialog when the
 * network is lost, and unregisters when destroyed.
 */
package com.elnomex.valobox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.elnomex.valobox.ui.main.MainActivity;
import com.elnomex.valobox.utils.NetworkConnectionCheckService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import app.dialog.ConfirmDialog;
import app.state.DownloadStateStore;
import app.util.AppFileUtils;
import app.util.ConnectivityCallback;
import app.util.PreferenceStore;

public class BackgroundJobsTest extends ServerTest {

    /** Job 17: the scan stores the checksums of the files now in the folder, and only those; the timer stops with the screen. */
    @Test
    public void periodicScanStoresLocalChecksums() throws Exception {
        // setup runs create, start and resume, so the screen begins loading its page and has its
        // timer.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The scan is triggered only after the page reports that it has loaded.
        waitFor(() -> activity.pageLoaded);
        // Stores a stale entry first; old.pdf is missing from the expected map, so the scan has to
        // replace the stored map, not merge into it.
        PreferenceStore.putPreference("sp_initial_download_list", "{\"old.pdf\":\"abc\"}");
        Files.writeString(new File(AppFileUtils.getExternalFilesDirPath(), "a.pdf").toPath(), "hello");
        Files.writeString(new File(AppFileUtils.getExternalFilesDirPath(), "b.txt").toPath(), "world");
        // Calling onFinish directly runs the scan without waiting for the timer.
        activity.timer.onFinish();
        // the scan thread leaves the map to the main thread, which also writes it
        Thread.sleep(500);
        // The scan thread does not write the activity's map itself, so a.pdf is still absent until
        // the main thread runs the update.
        assertFalse(activity.fileChecksums.containsKey("a.pdf"));
        // MD5 hex, as the server computes it
        Map<String, String> expected = Map.of("a.pdf", "5d41402abc4b2a76b9719d911017c592",
                "b.txt", "7d793037a0760186574b0282f2f435e7");
        // Polls until the stored preference holds exactly the two new entries.
        waitFor(() -> expected.equals(DownloadStateStore.loadInitialDownloadList()));
        // Once the main thread has run the update, the in-memory map equals the stored one.
        assertEquals(expected, activity.fileChecksums);

        // Taking the screen through pause, stop and destroy has to cancel the timer.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(activity.timer).isCancelled());
    }

    /** Job 19: the service watches the network with one callback, shows the system-check dialog on loss, stops on destroy. */
    @Test
    public void networkServiceRegistersShowsDialogAndUnregisters() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Two start commands check that starting again does not register a second callback.
        ServiceController<NetworkConnectionCheckService> controller =
                Robolectric.buildService(NetworkConnectionCheckService.class).create().startCommand(0, 1).startCommand(0, 2);
        ConnectivityCallback callback = controller.get().connectivityCallback;
        // Counts only ConnectivityCallback instances, so callbacks registered by other code do not
        // affect the count.
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().stream().filter(c -> c instanceof ConnectivityCallback).count());
        assertTrue(shadowOf(cm).getNetworkCallbacks().contains(callback));

        // Wi-Fi (1) is lost while cellular (0) stays active: no dialog
        callback.onLost(ShadowNetwork.newInstance(1));
        assertNull(ShadowDialog.getLatestDialog());

        // With no active network left, the next loss has to show the dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        callback.onLost(ShadowNetwork.newInstance(1));
        ConfirmDialog first = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // A second loss replaces the dialog: the first one is dismissed and a new one is shown.
        callback.onLost(ShadowNetwork.newInstance(0));
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(dialog.isShowing());
        // The dialog is the system-check one, judged by its title.
        assertEquals(controller.get().getString(R.string.system_check), dialog.binding.title.text.getText().toString());
        // A network coming back dismisses the dialog.
        callback.onAvailable(ShadowNetwork.newInstance(1));
        assertFalse(dialog.isShowing());

        // Destroying the service has to unregister its callback.
        controller.destroy();
        assertFalse(shadowOf(cm).getNetworkCallbacks().contains(callback));
    }
}
