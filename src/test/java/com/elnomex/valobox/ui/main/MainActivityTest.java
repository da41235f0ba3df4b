/*
 * Exercises the main screen against a test server holding a.txt and b.txt. It covers loading the
 * web page with the bridge, the initial download confirm dialog in its Wi-Fi and cellular forms,
 * cancelling or pausing a download, the network-lost dialog, back navigation and server failures.
 * The page's part is played by calling onUrlLoaded with the main page URL once pageLoaded is true;
 * the screen then asks the server for new files and shows the confirm dialog. The count reported
 * to the page is read from the last sendDownloadableFilesExist call the web view loaded.
 */
package com.elnomex.valobox.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.elnomex.valobox.R;
import com.elnomex.valobox.ServerTest;
import com.elnomex.valobox.ui.offline.OfflineFileListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import app.bridge.AppBridge;
import app.dialog.ConfirmDialog;
import app.dialog.OkAlertDialog;
import app.state.DownloadStateStore;
import app.util.AppFileUtils;

public class MainActivityTest extends ServerTest {
    /**
     * These are the checksums expected in the stored list for a.txt and b.txt, whose contents
     * twoServerFiles writes.
     */
    static final String MD5_ALPHA = "2c1743a391305fbf367df8e4f069f9f9";
    static final String MD5_BRAVO = "fd9ab41e47a9ef4f6477a8a000bf404f";

    ConnectivityManager cm;

    @Before
    public void twoServerFiles() throws Exception {
        cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        serverFile("a.txt", "alpha");
        serverFile("b.txt", "bravo");
    }

    /**
     * Marks a connected Wi-Fi network as active. Tests that skip this call get a confirm dialog
     * with the cellular cost line added.
     */
    void useWifi() {
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    static String told(MainActivity a) {
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    /**
     * For example, page(2) gives "javascript:sendDownloadableFilesExist('2');".
     */
    static String page(int count) {
        return "javascript:sendDownloadableFilesExist('" + count + "');";
    }

    /** Plays the page: the main page finishes loading once the stored list is read. */
    static void mainPageFinished(MainActivity a) throws Exception {
        waitFor(() -> a.pageLoaded);
        a.onUrlLoaded(a.mainPageUrl);
    }

    /** Finishes the main page and waits for the initial download's confirm dialog. */
    static ConfirmDialog confirmDialog(MainActivity a) throws Exception {
        // Remembers the dialog shown before, so that a dialog left over from an earlier screen in
        // the same test is not mistaken for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        mainPageFinished(a);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        return (ConfirmDialog) ShadowDialog.getLatestDialog();
    }

    static File local(String name) {
        return new File(AppFileUtils.getExternalFilesDirPath(), name);
    }

    // Job 3
    @Test
    public void mainScreenLoadsWebFrontWithBridgeAndHidesLoading() throws Exception {
        // After create() alone the loading frame is visible. The server URL is loaded only after
        // the later lifecycle steps.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity a = controller.get();
        assertEquals(View.VISIBLE, a.binding.progressInclude.frame.getVisibility());
        controller.start().resume().visible();
        ShadowWebView web = shadowOf(a.binding.webView);
        assertEquals(a.getString(R.string.server_url), web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("valoboxapp") instanceof AppBridge);
        // The title text ends with the version the server reports, "1.2.5".
        assertEquals("appserver  Ver1.2.5", a.binding.titleText.getText().toString());
        waitFor(() -> a.binding.progressInclude.frame.getVisibility() == View.GONE);
        assertTrue(a.pageLoaded);
    }

    // Job 4, and the empty-list rule on the next start
    @Test
    public void initialDownloadOverWifiStoresChecksumsAndTellsPageZero() throws Exception {
        useWifi();
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        ConfirmDialog dialog = confirmDialog(a);
        assertEquals(a.getString(R.string.download_message, "2"), dialog.binding.message.messageView.getText().toString());
        dialog.binding.buttons.okButton.performClick();
        assertEquals(View.VISIBLE, a.binding.container.getVisibility());
        // The page is told 2 when the download starts and told 0 once the queue has finished.
        assertEquals(page(2), told(a));
        waitFor(() -> page(0).equals(told(a)));
        assertEquals(100, a.binding.downloadInclude.fileDownloader.progressBar.getProgress());
        // After the last file, the subtitle shows that file's name followed by its position,
        // "(2/2)".
        assertEquals(a.fileList.get(1).fileName + "  (2/2)", a.binding.downloadInclude.fileDownloader.subtitleView.getText().toString());
        assertEquals(View.GONE, a.binding.container.getVisibility());
        assertEquals("alpha", Files.readString(local("a.txt").toPath()));
        assertEquals("bravo", Files.readString(local("b.txt").toPath()));
        // Downloads are written under a ".temp" name first, and none of these names remains after
        // success.
        assertFalse(local("a.txt.temp").exists() || local("b.txt.temp").exists());
        assertEquals(Map.of("a.txt", MD5_ALPHA, "b.txt", MD5_BRAVO), DownloadStateStore.loadInitialDownloadList());

        // A new main screen sends the stored checksums: the server has nothing new.
        ShadowToast.reset();
        MainActivity next = Robolectric.setupActivity(MainActivity.class);
        mainPageFinished(next);
        waitFor(() -> page(0).equals(told(next)));
        // The second screen gets an up-to-date toast and no new dialog, so the latest dialog is
        // still the first screen's.
        assertEquals(a.getString(R.string.all_files_are_up_to_date), ShadowToast.getTextOfLatestToast());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    // Job 4's cellular rule: the cost line, and "no" opens the wireless settings
    @Test
    public void cellularConfirmWarnsOfCostAndNoOpensSettings() throws Exception {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        ConfirmDialog dialog = confirmDialog(a);
        assertEquals(a.getString(R.string.download_message, "2") + "\n" + a.getString(R.string.downloading_via_3g4g_will_cost_you),
                dialog.binding.message.messageView.getText().toString());
        // On cellular, cancel opens the wireless settings. The page keeps the count 2 and nothing
        // is downloaded.
        dialog.binding.buttons.cancelButton.performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        assertEquals(page(2), told(a));
        assertFalse(local("a.txt").exists());
    }

    // Job 5
    @Test
    public void cancelButtonAndPauseStopDownloadsAndTellPageWhatRemains() throws Exception {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        confirmDialog(a).binding.buttons.okButton.performClick();
        // The cancel button drops the queue (the field becomes null), hides the container and
        // leaves the page at 2.
        a.binding.downloadInclude.orangeButton.cancelButton.performClick();
        assertNull(a.binding.downloadInclude.fileDownloader.downloadQueue);
        assertEquals(View.GONE, a.binding.container.getVisibility());
        assertEquals(page(2), told(a));

        // The second screen's requests leave the first one's transfer time to end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity b = controller.get();
        confirmDialog(b).binding.buttons.okButton.performClick();
        // Pausing the screen has the same effect as the cancel button.
        controller.pause();
        assertNull(b.binding.downloadInclude.fileDownloader.downloadQueue);
        assertEquals(View.GONE, b.binding.container.getVisibility());
        assertEquals(page(2), told(b));

        // Neither queue went on to the second file, reported the end, or stored a checksum.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(local(a.fileList.get(1).fileName).exists() || local(b.fileList.get(1).fileName).exists());
        assertEquals(page(2), told(a));
        assertEquals(page(2), told(b));
        assertTrue(DownloadStateStore.loadInitialDownloadList().isEmpty());
    }

    // Job 16
    @Test
    public void networkLostDialogOpensSettingsOrOfflineList() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        // The screen registers a network callback. Calling its onLost and onAvailable directly
        // simulates network changes.
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        callback.onLost(cm.getActiveNetwork());
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.system_check), dialog.binding.title.text.getText().toString());
        callback.onAvailable(cm.getActiveNetwork());
        // When the network comes back, the open system check dialog is dismissed.
        assertFalse(dialog.isShowing());

        callback.onLost(cm.getActiveNetwork());
        dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.binding.buttons.okButton.performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        // OK opens the wireless settings and keeps the screen open.
        assertFalse(a.isFinishing());

        callback.onAvailable(cm.getActiveNetwork());
        callback.onLost(cm.getActiveNetwork());
        ConfirmDialog again = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // A loss after the network has returned shows a new dialog instance, not the one used
        // before.
        assertTrue(again != dialog);
        again.binding.buttons.cancelButton.performClick();
        Intent offline = shadowOf(a).getNextStartedActivity();
        assertEquals(OfflineFileListActivity.class.getName(), offline.getComponent().getClassName());
        // Cancel opens the offline file list and finishes the main screen.
        assertTrue(a.isFinishing());
    }

    // Job 18
    @Test
    public void backGoesBackInHistoryOrAsksToExitOnMainLogoutAndFrontPages() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        ShadowWebView web = shadowOf(a.webView);
        // With back available and an ordinary page at the top of the history, back steps back in
        // the web view and asks nothing.
        web.setCanGoBack(true);
        web.pushEntryToHistory(a.frontUrl + "/board/list.do");
        a.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());

        // The upper-cased main page URL shows that the match ignores case. On each of these pages,
        // back asks to exit instead of going back, so the goBack count stays at 1.
        for (String url : new String[] {a.mainPageUrl.toUpperCase(), a.logoutUrl, a.frontUrl}) {
            web.pushEntryToHistory(url);
            a.onBackPressed();
            ConfirmDialog exit = (ConfirmDialog) ShadowDialog.getLatestDialog();
            assertTrue(exit.isShowing());
            assertEquals(a.getString(R.string.exit_title), exit.binding.title.text.getText().toString());
            exit.dismiss();
        }
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(a.isFinishing());
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).binding.buttons.okButton.performClick();
        assertTrue(a.isFinishing());
    }

    // Error paths: unreachable server for the version check and the file list
    @Test
    public void unreachableServerToastsAndTellsPageZero() throws Exception {
        // With no server, both the version check and the file list request fail. Each shows its
        // own toast, the page is told 0 and no confirm dialog appears.
        server.stop();
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        mainPageFinished(a);
        waitFor(() -> ShadowToast.showedToast(a.getString(R.string.failed))
                && ShadowToast.showedToast(a.getString(R.string.new_version_error)));
        assertEquals(page(0), told(a));
        assertEquals(View.GONE, a.binding.progressInclude.frame.getVisibility());
        assertFalse(a.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
    }

    // The main screen's own version check: an old version asks for the update
    @Test
    public void oldVersionOnMainScreenShowsUpdateDialog() throws Exception {
        server.stop();
        // A server reporting a newer version makes the main screen's own check show the update
        // dialog. Its OK button starts an intent with a data URI and finishes the screen.
        server = new standin.StandInServer(server.port, "2.0.0", serverFolder);
        server.start();
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OkAlertDialog);
        OkAlertDialog dialog = (OkAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.update_title), dialog.binding.title.text.getText().toString());
        dialog.binding.buttons.okButton.performClick();
        assertNotNull(shadowOf(a).getNextStartedActivity().getData());
        assertTrue(a.isFinishing());
    }
}
