/*
 * Exposes methods to JavaScript running in the main activity's WebView, and each method takes one
 * JSON string that JsonParser turns into a BridgeParam. Every method logs and returns at once when
 * the JSON does not parse, and several also reject a missing required field. Methods that answer
 * the page first pass the page's callback name to setPendingJs, then either do the work directly
 * or post a SingleDownloadTask, MultiDownloadTask or LocaleSwitchTask to the UI thread. Results go
 * back through callJsCallback or sendDownloadableFiles, and most failures caught after parsing
 * report a count of 0 with a false flag.
 */
package app.bridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elnomex.valobox.R;
import com.elnomex.valobox.data.BridgeParam;
import com.elnomex.valobox.data.FileInfo;
import com.elnomex.valobox.ui.main.MainActivity;

import app.dialog.UrlDownloadDialog;
import app.dialog.UrlDownloadDialog.UrlDownloadBuilder;
import app.layout.WebViewActivity;
import app.locale.LanguageUtils;
import app.util.AppFileUtils;
import app.util.JsonParser;
import app.util.PreferenceStore;

public final class AppBridge {
    /**
     * Log tag made of VALO_ plus the simple class name, so it reads VALO_AppBridge.
     */
    public static final String logTag = "VALO_".concat(AppBridge.class.getSimpleName());
    public final MainActivity activity;

    public AppBridge(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void apkDownload(String param) {
        MainActivity act = activity;
        BridgeParam bp = JsonParser.fromJsonString(param, BridgeParam.class);
        if (bp == null) {
            Log.e(logTag, "Invalid Param");
            return;
        }
        try {
            act.setPendingJs(bp.callbackfunc);
            // The file name is the text after the last slash, so x/y/app.apk gives app.apk. A url
            // with no slash makes lastIndexOf return -1, so the whole url becomes the name. A null
            // url throws here and is handled by the outer catch.
            String url = bp.url;
            // file name is the last path segment of the url
            String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
            UrlDownloadBuilder builder = new UrlDownloadBuilder(act);
            builder.url = bp.url;
            builder.fileName = fileName;
            builder.cancelable = false;
            // Runs when the dialog finishes, with success as the download outcome; the page always
            // gets either succeeded or failed through callJsCallback.
            builder.callback = success -> {
                String result;
                if (success) {
                    String tag = AppFileUtils.TAG;
                    try {
                        Intent intent = AppFileUtils.createInstallIntent(AppFileUtils.getFilePath(fileName));
                        if (intent != null && !(activity instanceof AppCompatActivity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                        Log.e(tag, "ERROR: " + ex.getMessage());
                        Toast.makeText(activity, activity.getString(R.string.open_viewer_error), Toast.LENGTH_SHORT).show();
                        AppFileUtils.openDocument(activity, fileName);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.e(tag, "ERROR: " + ex.getMessage());
                        Toast.makeText(activity, activity.getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
                    }
                    // This is set after the try block, so the page hears succeeded even when
                    // starting the installer failed; the result reflects only the download.
                    result = "succeeded";
                } else {
                    result = "failed";
                }
                activity.callJsCallback(result);
            };
            UrlDownloadDialog dialog = builder.build();
            // When build returns null, no dialog appears and the callback never runs, so the page
            // gets no result.
            if (dialog != null) dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            act.sendDownloadableFiles(0, false);
        }
    }

    @JavascriptInterface
    public void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void multiDownloadForMain(String param) {
        MainActivity act = activity;
        BridgeParam bp = JsonParser.fromJsonString(param, BridgeParam.class);
        if (bp == null) {
            Log.e(logTag, "Invalid Param");
            return;
        }
        try {
            act.setPendingJs(bp.callbackfunc);
            act.runOnUiThread(new MultiDownloadTask(act));
        } catch (Exception e) {
            e.printStackTrace();
            act.sendDownloadableFiles(0, false);
        }
    }

    @JavascriptInterface
    public void multiDownload(String param) {
        MainActivity act = activity;
        BridgeParam bp = JsonParser.fromJsonString(param, BridgeParam.class);
        if (bp == null) {
            Log.e(logTag, "Invalid Param");
            return;
        }
        try {
            act.setPendingJs(bp.callbackfunc);
            act.runOnUiThread(new MultiDownloadTask(act));
        } catch (Exception e) {
            e.printStackTrace();
            act.sendDownloadableFiles(0, false);
        }
    }

    @JavascriptInterface
    public void fileListInFolder(String param) {
        MainActivity act = activity;
        BridgeParam bp = JsonParser.fromJsonString(param, BridgeParam.class);
        if (bp == null) {
            Log.e(logTag, "Invalid Param");
            return;
        }
        try {
            act.setPendingJs(bp.callbackfunc);
            act.sendDownloadableFiles(0, true);
        } catch (Exception e) {
            e.printStackTrace();
            activity.callJsCallback("Unknown Error = " + e.getMessage());
        }
    }

    @JavascriptInterface
    public void singleDownload(String param) {
        BridgeParam bp = JsonParser.fromJsonString(param, BridgeParam.class);
        if (bp == null) {
            Log.e(logTag, "Invalid Param");
            return;
        }
        Activity act = activity;
        if (act != null) {
            act.runOnUiThread(new SingleDownloadTask(this, bp));
        }
    }

    @JavascriptInterface
    public void openViewer(String param) {
        BridgeParam bp = JsonParser.fromJsonString(param, BridgeParam.class);
        if (bp == null) {
            Log.e(logTag, "Invalid Param");
            return;
        }
        if (bp.fileInfo == null) {
            Log.e(logTag, "Invalid Param : fileInfo");
            return;
        }
        AppFileUtils.openFile(activity, bp.fileInfo.fileName);
    }

    @JavascriptInterface
    public void deleteFile(String param) {
        MainActivity act = activity;
        BridgeParam bp = JsonParser.fromJsonString(param, BridgeParam.class);
        if (bp == null) {
            Log.e(logTag, "Invalid Param");
            return;
        }
        if (bp.fileInfo == null) {
            Log.e(logTag, "Invalid Param : fileInfo");
            return;
        }
        try {
            act.setPendingJs(bp.callbackfunc);
            AppFileUtils.deleteFile(bp.fileInfo.fileName);
            act.sendDownloadableFiles(0, true);
        } catch (Exception e) {
            e.printStackTrace();
            act.sendDownloadableFiles(0, false);
        }
    }

    @JavascriptInterface
    public void deleteFiles(String param) {
        MainActivity act = activity;
        BridgeParam bp = JsonParser.fromJsonString(param, BridgeParam.class);
        if (bp == null) {
            Log.e(logTag, "Invalid Param");
            return;
        }
        // A null or empty list is rejected before the callback is stored, so the page gets no
        // answer in that case.
        if (bp.fileList == null || bp.fileList.size() == 0) {
            Log.e(logTag, "Invalid Param : fileList");
            return;
        }
        try {
            act.setPendingJs(bp.callbackfunc);
            // Files are deleted in list order. An exception partway stops the loop, keeps the
            // deletions already made and reports 0 and false.
            for (FileInfo fi : bp.fileList) {
                AppFileUtils.deleteFile(fi.fileName);
            }
            act.sendDownloadableFiles(0, true);
        } catch (Exception e) {
            e.printStackTrace();
            act.sendDownloadableFiles(0, false);
        }
    }

    @JavascriptInterface
    public void loginId(String param) {
        BridgeParam bp = JsonParser.fromJsonString(param, BridgeParam.class);
        if (bp == null) {
            Log.e(logTag, "Invalid Param");
            return;
        }
        if (bp.userId == null) {
            Log.e(logTag, "Invalid Param : userId");
            return;
        }
        PreferenceStore.putPreference("sp_user_id", bp.userId);
        String lang = LanguageUtils.normalizeLanguage(bp.language);
        activity.runOnUiThread(new LocaleSwitchTask(activity, lang));
    }

    @JavascriptInterface
    public void openYoutube(String param) {
        BridgeParam bp = JsonParser.fromJsonString(param, BridgeParam.class);
        if (bp == null) {
            Log.e(logTag, "Invalid Param");
            return;
        }
        if (bp.url == null || bp.url.equals("")) {
            Log.e(logTag, "Invalid Param : url");
            return;
        }
        String tag = AppFileUtils.TAG;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bp.url));
            intent.putExtra("force_fullscreen", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Log.e(tag, "ERROR: " + e.getMessage());
            Toast.makeText(activity, activity.getString(R.string.open_viewer_error), Toast.LENGTH_SHORT).show();
            AppFileUtils.openPlayStore(activity, "com.google.android.youtube");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(tag, "ERROR: " + e.getMessage());
            Toast.makeText(activity, activity.getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void asyncTemplate(String param) {
        WebViewActivity act = activity;
        BridgeParam bp = JsonParser.fromJsonString(param, BridgeParam.class);
        if (bp == null) {
            Log.e(logTag, "Invalid Param");
            return;
        }
        try {
            act.setPendingJs(bp.callbackfunc);
            act.callJsCallback("Success.");
        } catch (Exception e) {
            e.printStackTrace();
            act.callJsCallback("Unknown Error = " + e.getMessage());
        }
    }

    @JavascriptInterface
    public void setLanguage(String param) {
        BridgeParam bp = JsonParser.fromJsonString(param, BridgeParam.class);
        if (bp == null) {
            Log.e(logTag, "Invalid Param");
            return;
        }
        if (bp.language == null) {
            Log.e(logTag, "Invalid Param : language");
            return;
        }
        String lang = LanguageUtils.normalizeLanguage(bp.language);
        activity.runOnUiThread(new LocaleSwitchTask(activity, lang));
    }
}
