/*
 * Hosts the service's web pages in a WebView and exposes an AppBridge to their scripts as
 * valoboxapp, while keeping a set of downloadable files in step with the server. At creation it
 * loads the base URL and starts a DownloadListSyncTask thread and a PeriodicScanTimer. Once the
 * main page has loaded and the handler's flags allow it, startInitialDownload posts the stored
 * file checksums to the server. showDownloadList takes a file list, hands it to the embedded
 * downloader and reports counts to the page through sendDownloadableFiles. Losing connectivity
 * shows a settings or offline dialog, and regaining it re-runs the version check.
 */
package com.elnomex.valobox.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.elnomex.valobox.R;
import com.elnomex.valobox.config.ServerUrls;
import com.elnomex.valobox.config.ValoApplication;
import com.elnomex.valobox.data.FileInfo;
import com.elnomex.valobox.data.InitialDownloadIntputData;
import com.elnomex.valobox.data.VersionCheckInputData;

import app.bridge.AppBridge;
import app.bridge.DownloadCheckCallback;
import app.bridge.DownloadDoneClickListener;
import app.bridge.DownloadListSyncTask;
import app.bridge.MainDownloadListener;
import app.bridge.PeriodicScanTimer;
import app.state.DownloadStateStore;
import app.databinding.WebViewBinding;
import app.dialog.ConfirmDialog;
import app.layout.KeyboardVisibilityWatcher;
import app.layout.VersionCheckCallback;
import app.layout.WebViewActivity;
import app.layout.WirelessSettingsConsumer;
import network.ResponseCallback;
import network.RetrofitClient;
import network.ValoboxService;
import app.util.AppFileUtils;
import app.util.JsonParser;
import app.util.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 웹뷰를 실행시키는 메인 액티비티.
 */
public class MainActivity extends WebViewActivity {

    public final String baseUrl = ServerUrls.BASE_URL;
    public final String frontUrl = baseUrl + "/front";
    public final String mainPageUrl = baseUrl + "/front/main/main.do";
    public final String logoutUrl = baseUrl + "/front/logout.do";
    public WebViewBinding binding;

    public PeriodicScanTimer timer;
    /**
     * Position in fileList of the next file not yet handled; incrementDownloadIndex advances it
     * and showDownloadList resets it to 0.
     */
    public int downloadIndex = 0;
    /**
     * Maps file name to checksum, refreshed from DownloadStateStore whenever sendDownloadableFiles
     * answers a pending script call; startInitialDownload sends these entries to the server.
     */
    public final HashMap<String, String> fileChecksums = new HashMap<>();
    public final ArrayList<FileInfo> fileList = new ArrayList<>();
    public final ArrayList<FileInfo> pendingFiles = new ArrayList<>();

    /**
     * Set when the initial download request goes out and cleared on logout, so each login sends
     * the request once.
     */
    public boolean initialDownloadStarted = false;
    public boolean pageLoaded = false;
    public boolean mainPageLoaded = false;

    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 hides the spinner; the download starts only when both page flags are set
            // and it hasn't started yet. The flag is set before the call, so a repeated message
            // can't send a second request.
            if (msg.what == 0) {
                showLoading(false);
                if (pageLoaded && mainPageLoaded && !initialDownloadStarted) {
                    initialDownloadStarted = true;
                    startInitialDownload(MainActivity.this);
                }
            }
        }
    };

    /**
     * Turns each checksum entry into a FileInfo and posts them with the stored user id and
     * language; a missing user id is sent as an empty string, and an empty map sends an empty
     * list. The loading frame stays on while the asynchronous call is pending, and
     * DownloadCheckCallback receives the response.
     */
    public static void startInitialDownload(MainActivity activity) {
        activity.showLoading(true);
        ArrayList<FileInfo> fileInfos = new ArrayList<>();
        for (Map.Entry<String, String> elem : activity.fileChecksums.entrySet()) {
            FileInfo fileInfo = new FileInfo.Builder()
                    .fileName(elem.getKey()).checksum(elem.getValue()).build();
            fileInfos.add(fileInfo);
        }
        InitialDownloadIntputData inputData = new InitialDownloadIntputData();
        inputData.fileList = fileInfos;
        inputData.userId =
                ValoApplication.appContext
                        .getSharedPreferences("shared_pref", Context.MODE_PRIVATE)
                        .getString("sp_user_id", "");
        inputData.lang = DownloadStateStore.getLanguage();
        Call call = RetrofitClient.retrofit.create(ValoboxService.class).fetchFileList(inputData);
        DownloadCheckCallback callback = new DownloadCheckCallback(activity);
        call.enqueue(new ResponseCallback(callback));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before the content view is set, otherwise Android rejects
        // the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        new KeyboardVisibilityWatcher(this);
        webView = binding.webView;
        // Nothing is loaded when the base URL is null or empty.
        if (webView != null && baseUrl != null && !baseUrl.equals("")) {
            configureWebView(webView);
            webView.loadUrl(baseUrl);
        }
        binding.webView.addJavascriptInterface(new AppBridge(this), "valoboxapp");
        String title = "";
        PreferenceStore.putPreference("svr_code", "REAL");
        // The first label of the server host is shown next to the version
        String[] urlParts = "https://appserver.example".split("/");
        // Example: splitting on '/' gives "https:", "" and "appserver.example", so index 2 is the
        // host, and its first dot-separated label, "appserver", becomes the title.
        if (urlParts.length > 1) {
            String[] hostLabels = urlParts[2].split("\\.");
            title = hostLabels[0];
        }
        binding.titleText.setText(title + "  Ver1.2.5");
        showLoading(true);
        // The list sync runs on its own thread so that onCreate does not block the UI thread.
        new Thread(new DownloadListSyncTask(this)).start();
        if (timer != null) {
            timer.cancel();
        }
        timer = new PeriodicScanTimer(this);
        timer.start();
    }

    @Override
    public final String getLabel() {
        return "VALO_MainActivity";
    }

    @Override
    public final void onNetworkAvailable() {
        // Unlike IntroActivity there is no guard flag, so the version check is sent every time
        // connectivity is reported.
        VersionCheckInputData inputData = new VersionCheckInputData();
        inputData.osGubun = ServerUrls.OS_GUBUN;
        inputData.appVersion = "1.2.5";
        inputData.lang = DownloadStateStore.getLanguage();
        Call call = RetrofitClient.retrofit.create(ValoboxService.class).checkVersion(inputData);
        VersionCheckCallback callback = new VersionCheckCallback(this);
        call.enqueue(new ResponseCallback(callback));
    }

    @Override
    public final void onNetworkUnavailable() {
        String title = getString(R.string.system_check);
        String message = getString(R.string.network_error_message);
        String positive = getString(R.string.move_setting);
        String negative = getString(R.string.offline);
        // The positive button moves to settings and the negative one chooses offline;
        // WirelessSettingsConsumer receives the choice.
        WirelessSettingsConsumer listener = new WirelessSettingsConsumer(this);
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.binding.title.text.setText(title);
        confirmDialog.binding.message.messageView.setText(message);
        confirmDialog.binding.buttons.okButton.setText(positive);
        confirmDialog.binding.buttons.cancelButton.setText(negative);
        confirmDialog.onResult = listener;
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        // The base activity dismisses it when the network comes back.
        currentDialog = confirmDialog;
    }

    @Override
    public final void showLoading(boolean value) {
        // GONE removes the frame from layout; system UI is hidden again after each toggle.
        binding.progressInclude.frame.setVisibility(value ? View.VISIBLE : View.GONE);
        hideSystemUi();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Skipped while finishing; otherwise the running download is cancelled and the page is
        // told how many files remain. Example: 5 listed files, downloadIndex 2 and 1 pending file
        // gives 5 - 2 + 1 = 4.
        if (!isFinishing()) {
            binding.downloadInclude.fileDownloader.cancelDownload();
            binding.container.setVisibility(View.GONE);
            int size = fileList.size() - downloadIndex + pendingFiles.size();
            sendDownloadableFiles(size, false);
        }
    }

    @Override
    public final void onDestroy() {
        // The scan timer holds this activity; a recreated one starts its own.
        timer.cancel();
        super.onDestroy();
    }

    public final void sendDownloadableFiles(int size, boolean refresh) {
        // With a pending script callback, the checksum map is reloaded from storage. The callback
        // then gets the count as a string when pendingJs is sendDownloadableFilesExist in any
        // case, and otherwise a JSON array of the stored files. Without a pending callback, the
        // page's sendDownloadableFilesExist function is called directly with the count.
        if (pendingJs != null && !pendingJs.equals("")) {
            HashMap<String, String> checksumMap = DownloadStateStore.loadInitialDownloadList();
            fileChecksums.clear();
            fileChecksums.putAll(checksumMap);
            String result;
            if (pendingJs.equalsIgnoreCase("sendDownloadableFilesExist")) {
                result = "" + size;
            } else {
                ArrayList<FileInfo> files = new ArrayList<>();
                for (Map.Entry<String, String> entry : DownloadStateStore.loadInitialDownloadList().entrySet()) {
                    files.add(new FileInfo.Builder()
                            .fileName(entry.getKey()).checksum(entry.getValue()).build());
                }
                result = JsonParser.toJsonString(files);
            }
            callJsCallback(result);
        } else {
            loadUrl("javascript:sendDownloadableFilesExist('" + size + "');");
        }
    }

    @Override
    public final boolean shouldCloseOnBack() {
        // Back closes the activity only on the main, logout or front page, compared ignoring case.
        return binding.webView.getUrl().equalsIgnoreCase(mainPageUrl) ||
                binding.webView.getUrl().equalsIgnoreCase(logoutUrl) ||
                binding.webView.getUrl().equalsIgnoreCase(frontUrl);
    }

    /**
     * Works on a copy, so later changes to the caller's list don't reach the downloader. An empty
     * list shows a toast and reports 0. Otherwise the count is reported, fileList is replaced, the
     * cancel button and status listener are wired to the same copy, and onButtonClick is invoked
     * on the downloader.
     */
    public static void showDownloadList(MainActivity activity, ArrayList<FileInfo> fileList) {
        ArrayList<FileInfo> result = new ArrayList<>();
        result.addAll(fileList);
        activity.downloadIndex = 0;
        activity.pendingFiles.clear();
        if (result.size() == 0) {
            Toast.makeText(activity, R.string.all_files_are_up_to_date, Toast.LENGTH_SHORT).show();
            activity.sendDownloadableFiles(0, true);
            return;
        }
        activity.sendDownloadableFiles(result.size(), true);
        activity.fileList.clear();
        activity.fileList.addAll(result);
        String baseDir = AppFileUtils.getExternalFilesDirPath();
        activity.binding.downloadInclude.orangeButton.cancelButton.setText(R.string.cancel);
        activity.binding.downloadInclude.orangeButton.cancelButton.setOnClickListener(new DownloadDoneClickListener(activity, result));
        activity.binding.container.setVisibility(View.VISIBLE);
        activity.binding.downloadInclude.fileDownloader.setDownloadFiles(baseDir, result);
        activity.binding.downloadInclude.fileDownloader.setOnDownloadStatusChangedListener(new MainDownloadListener(activity, result));
        activity.binding.downloadInclude.fileDownloader.onButtonClick();
    }

    public static void incrementDownloadIndex(MainActivity activity) {
        activity.downloadIndex++;
    }

    @Override
    public final void onUrlLoaded(String url) {
        // Loading the main page sets its flag and posts message 0 so the handler can decide on the
        // initial download; loading the logout page clears both download flags.
        if (url.equalsIgnoreCase(mainPageUrl)) {
            mainPageLoaded = true;
            handler.sendEmptyMessage(0);
        } else if (url.equalsIgnoreCase(logoutUrl)) {
            initialDownloadStarted = false;
            mainPageLoaded = false;
        }
    }

    @Override
    public final void onWebViewCreated(WebView webView) {
        // Each WebView created later gets the same bridge under the same name as the main one.
        webView.addJavascriptInterface(new AppBridge(this), "valoboxapp");
    }

}
