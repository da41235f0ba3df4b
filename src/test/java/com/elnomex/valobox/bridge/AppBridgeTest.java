/*
 * Calls each page-facing method of the bridge registered under "valoboxapp" directly, passing JSON
 * strings as the page would send them. It then checks the effects: files written to or deleted
 * from the app's files folder, stored preferences, started intents, toasts and dialogs. Answers to
 * the page are read as the last URL the web view loaded, which has the form
 * "javascript:callback('...')". Asynchronous work is awaited with waitFor, which idles the main
 * looper. Each test gets a fresh server folder and a fresh main screen from the @Before steps.
 */
package com.elnomex.valobox.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;


import com.elnomex.valobox.R;
import com.elnomex.valobox.ServerTest;
import com.elnomex.valobox.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.bridge.AppBridge;
import app.dialog.ConfirmDialog;
import app.dialog.InfoDownloadDialog.InfoDownloadBuilder;
import app.state.DownloadStateStore;
import app.util.AppFileUtils;
import app.util.PreferenceStore;
import queue.DownloadTaskQueue;

public class AppBridgeTest extends ServerTest {
    MainActivity activity;
    AppBridge bridge;

    @Before
    public void openMainScreen() {
        // setupActivity runs the whole lifecycle, so the web view exists and the bridge is
        // registered before it is fetched.
        activity = Robolectric.setupActivity(MainActivity.class);
        bridge = (AppBridge) shadowOf(activity.webView).getJavascriptInterface("valoboxapp");
    }

    /**
     * The bridge answers by loading a javascript: URL, so the last loaded URL is the latest
     * answer, or the page URL if nothing has answered yet.
     */
    String told() {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    /**
     * Places a file directly in the app's external files folder, as if it had been downloaded
     * earlier, without going through the server.
     */
    static File local(String name, String text) throws Exception {
        return Files.writeString(new File(AppFileUtils.getExternalFilesDirPath(), name).toPath(), text).toFile();
    }

    /** Job 6: the apk is downloaded in the dialog, its install intent started, the page told "succeeded". */
    @Test
    public void apkDownloadInstallsDownloadedFile() throws Exception {
        serverFile("app.apk", "apk bytes");
        // The url is a path on the test server, which serves files from serverFolder, so writing
        // app.apk first lets the download succeed.
        bridge.apkDownload("{\"callbackfunc\":\"cb\",\"url\":\"/files/app.apk\"}");
        waitFor(() -> "javascript:cb('succeeded');".equals(told()));
        assertEquals("apk bytes", Files.readString(new File(AppFileUtils.getFilePath("app.apk")).toPath()));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The install intent's data is a content URI under the app's FileProvider authority.
        // ServerTest clears FileProvider's cache so that this URI maps into the current test's
        // folder.
        assertEquals("com.elnomex.valobox.fileprovider", install.getData().getAuthority());
    }

    /** A failed file is downloaded once more: it succeeds if the server has it by then, else unknown_error. */
    @Test
    public void apkDownloadRetriesFailedFileOnce() throws Exception {
        String param = "{\"callbackfunc\":\"cb\",\"url\":\"/files/app.apk\"}";
        bridge.apkDownload(param);
        // the first attempt has had its 404 once its task leaves the queue; its failure waits on the main looper
        for (long end = System.currentTimeMillis() + 10000; DownloadTaskQueue.getInstance().currentTasks.values()
                .stream().anyMatch(task -> task.fileName.equals("app.apk")); Thread.sleep(10)) {
            assertTrue(System.currentTimeMillis() < end);
        }
        // The file appears only after the first attempt has failed, so the success awaited below
        // can only come from the retry.
        serverFile("app.apk", "apk bytes");
        waitFor(() -> "javascript:cb('succeeded');".equals(told()));
        assertEquals("apk bytes", Files.readString(new File(AppFileUtils.getFilePath("app.apk")).toPath()));

        // gone.apk never exists, so both the first attempt and the retry fail.
        bridge.apkDownload(param.replace("app.apk", "gone.apk"));
        waitFor(() -> activity.getString(R.string.unknown_error).equals(ShadowToast.getTextOfLatestToast()));
        // Only one toast is shown in the whole test: none for the earlier success, and one for the
        // file that failed twice.
        assertEquals(1, ShadowToast.shownToastCount());
        // The double failure gives the page no new answer, so the last loaded URL is still the
        // first call's success.
        assertEquals("javascript:cb('succeeded');", told());
    }

    /** With no url, or a file info that can't be read, the dialog's callback is told false and no dialog shows. */
    @Test
    public void downloadDialogsWithBadInputTellFalseAndShowNothing() {
        // An empty url is rejected before any download, so the "failed" answer is already present
        // without waiting.
        bridge.apkDownload("{\"callbackfunc\":\"cb\",\"url\":\"\"}");
        assertEquals("javascript:cb('failed');", told());
        List<Boolean> results = new ArrayList<>();
        // build() returns null when the url is not JSON, passes false to the callback exactly once
        // and shows no dialog.
        InfoDownloadBuilder builder = new InfoDownloadBuilder(activity);
        builder.url = "{not json";
        builder.callback = results::add;
        assertNull(builder.build());
        assertEquals(List.of(false), results);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Job 7: one file downloaded in the dialog, its checksum stored, the page answered with the stored list. */
    @Test
    public void singleDownloadStoresChecksumAndAnswersList() throws Exception {
        serverFile("a.pdf", "hello");
        // fileInfo carries the local name, the checksum to store and the server path to download
        // from.
        bridge.singleDownload("{\"callbackfunc\":\"cb\",\"fileInfo\":{\"file_name\":\"a.pdf\","
                + "\"checksum\":\"5d41402abc4b2a76b9719d911017c592\",\"full_file_path\":\"/files/a.pdf\"}}");
        waitFor(() -> told().startsWith("javascript:cb("));
        assertEquals("hello", Files.readString(new File(AppFileUtils.getFilePath("a.pdf")).toPath()));
        // The checksum is stored under the file name in the initial download list, and this list
        // is what the page receives.
        assertEquals("5d41402abc4b2a76b9719d911017c592", DownloadStateStore.loadInitialDownloadList().get("a.pdf"));
        // The stored map is sent back as a JSON array of {checksum, file_name} objects, quoted
        // inside the callback call.
        assertEquals("javascript:cb('[{\"checksum\":\"5d41402abc4b2a76b9719d911017c592\",\"file_name\":\"a.pdf\"}]');", told());
    }

    /** Job 8: both calls ask the server for a new file list, whose answer opens the download confirm dialog. */
    @Test
    public void multiDownloadsRequestFileListAndConfirm() throws Exception {
        serverFile("a.pdf", "hello");
        // "1" matches the single file in serverFolder. Only the prefix is compared because the
        // network is not set to Wi-Fi here, and the dialog text can then carry more than this
        // message.
        String message = activity.getString(R.string.download_message, "1");
        for (Runnable call : new Runnable[] {() -> bridge.multiDownload("{\"callbackfunc\":\"cb\"}"),
                () -> bridge.multiDownloadForMain("{\"callbackfunc\":\"cb\"}")}) {
            // The reset clears earlier dialogs, so the wait below can only end on the dialog
            // opened by this call.
            ShadowDialog.reset();
            call.run();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
            assertTrue(((ConfirmDialog) ShadowDialog.getLatestDialog()).binding.message.messageView.getText().toString()
                    .startsWith(message));
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    /** Job 9: the stored list goes to the callback as JSON. */
    @Test
    public void fileListInFolderAnswersStoredList() throws Exception {
        // Writes the stored list directly, as a JSON object mapping each name to its checksum,
        // under the key the store reads. The answer turns it into the array form.
        PreferenceStore.putPreference("sp_initial_download_list", "{\"b.pdf\":\"abc\"}");
        bridge.fileListInFolder("{\"callbackfunc\":\"list\"}");
        waitFor(() -> told().startsWith("javascript:list("));
        assertEquals("javascript:list('[{\"checksum\":\"abc\",\"file_name\":\"b.pdf\"}]');", told());
    }

    /** Job 10: the named local files are deleted and the page is answered. */
    @Test
    public void deleteFileAndFilesRemoveLocalFiles() throws Exception {
        File a = local("a.pdf", "a"), b = local("b.pdf", "b"), c = local("c.pdf", "c");
        // deleteFile takes a single fileInfo and deleteFiles takes a fileList. In this test, where
        // nothing is stored, both answer "[]".
        bridge.deleteFile("{\"callbackfunc\":\"one\",\"fileInfo\":{\"file_name\":\"a.pdf\"}}");
        waitFor(() -> "javascript:one('[]');".equals(told()));
        assertFalse(a.exists());
        bridge.deleteFiles("{\"callbackfunc\":\"many\",\"fileList\":[{\"file_name\":\"b.pdf\"},{\"file_name\":\"c.pdf\"}]}");
        waitFor(() -> "javascript:many('[]');".equals(told()));
        assertFalse(b.exists() || c.exists());
    }

    /** Job 11: a view intent with a FileProvider URI; with no viewer, an error toast and the store page. */
    @Test
    public void openViewerStartsViewerOrStorePage() throws Exception {
        local("doc.docx", "doc");
        String param = "{\"fileInfo\":{\"file_name\":\"doc.docx\"}}";
        // No viewer check is active yet, so the view intent starts without needing a registered
        // handler.
        bridge.openViewer(param);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.elnomex.valobox.fileprovider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/doc.docx"));
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The store intent is registered as resolvable so that the fallback has a handler once
        // activities are checked.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.microsoft.office.officehubrow"));
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.android.vending";
        market.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, market);
        // With checkActivities(true), starting an intent that has no registered handler throws, as
        // on a device without a viewer. The bridge then toasts open_viewer_error and starts the
        // store intent instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        bridge.openViewer(param);
        assertEquals(activity.getString(R.string.open_viewer_error), ShadowToast.getTextOfLatestToast());
        assertEquals(store.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    /** Job 12: a view intent for the URL; an empty URL starts nothing. */
    @Test
    public void openYoutubeViewsUrl() {
        bridge.openYoutube("{\"url\":\"https://youtu.be/abc\"}");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://youtu.be/abc", view.getDataString());
        // After the empty url nothing new is queued, so the next started activity is null.
        bridge.openYoutube("{\"url\":\"\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Job 13: the user id is stored, and the page's language becomes the app's. */
    @Test
    public void loginIdAndSetLanguageSwitchLanguage() {
        // Only the language part of the tag is kept: "ko-KR" is stored as "ko", and the activity's
        // configuration switches to it straight away.
        bridge.loginId("{\"userId\":\"kim\",\"language\":\"ko-KR\"}");
        assertEquals("kim", DownloadStateStore.getPreference("sp_user_id"));
        assertEquals("ko", DownloadStateStore.getLanguage());
        assertEquals("ko", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        bridge.setLanguage("{\"language\":\"en-US\"}");
        assertEquals("en", DownloadStateStore.getLanguage());
        assertEquals("en", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** Job 14: the message is toasted; asyncTemplate answers "Success.". */
    @Test
    public void showToastAndAsyncTemplate() throws Exception {
        // showToast takes the plain message rather than JSON.
        bridge.showToast("hi there");
        assertEquals("hi there", ShadowToast.getTextOfLatestToast());
        bridge.asyncTemplate("{\"callbackfunc\":\"tpl\"}");
        waitFor(() -> "javascript:tpl('Success.');".equals(told()));
    }

    /** Unparseable JSON or a missing field is logged; nothing is stored, started or sent to the page. */
    @Test
    public void badParamsAreLoggedAndIgnored() throws Exception {
        // Records the page's last URL before the bad calls, so that any answer would show up as a
        // change.
        String before = told();
        File kept = local("a.pdf", "a");
        List<Consumer<String>> needingField = List.of(bridge::openViewer, bridge::deleteFile, bridge::deleteFiles,
                bridge::loginId, bridge::openYoutube, bridge::setLanguage);
        List<Consumer<String>> all = new ArrayList<>(needingField);
        all.addAll(List.of(bridge::apkDownload, bridge::multiDownload, bridge::multiDownloadForMain,
                bridge::fileListInFolder, bridge::singleDownload, bridge::asyncTemplate));
        // All twelve methods receive text that cannot be parsed.
        for (Consumer<String> call : all) call.accept("{not json");
        // These six receive valid JSON that lacks the fields they read. deleteFiles, given an
        // empty fileList, must also log, as the count of 18 requires.
        for (Consumer<String> call : needingField) call.accept("{\"callbackfunc\":\"cb\",\"fileList\":[]}");
        waitFor(() -> true);
        assertEquals(before, told());
        assertTrue(kept.exists());
        assertNull(DownloadStateStore.getPreference("sp_user_id"));
        assertNull(DownloadStateStore.getPreference("sp_language"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        // 12 unparseable calls plus 6 calls with a missing field give exactly 18 "Invalid Param"
        // logs, one per call.
        assertEquals(18, ShadowLog.getLogsForTag(AppBridge.logTag).stream()
                .filter(log -> log.msg.startsWith("Invalid Param")).count());
    }
}
