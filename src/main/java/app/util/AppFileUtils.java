/*
 * Resolves files in the app's external files directory and turns them into intents for viewing,
 * installing or opening web and store links. Paths are built by joining that directory with a file
 * name. getFileUri converts such a path into a content URI on Android N and later, or a file URI
 * before that, and createViewIntent pairs that URI with a type from getMimeType. openFile drives
 * this chain and, when no app can view the file, goes on through openDocument to openPlayStore to
 * offer a viewer app. Errors are mostly logged under TAG and swallowed, so callers get null or no
 * action rather than an exception.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.elnomex.valobox.R;
import com.elnomex.valobox.config.ValoApplication;

import app.layout.BaseActivity;

import java.io.File;
import java.util.Locale;

public final class AppFileUtils {
    public static final String TAG = "VALO_".concat(AppFileUtils.class.getSimpleName());

    /**
     * Returns the entries of the external files directory, or null if listing throws;
     * File.listFiles itself also gives null when the path is not a readable directory.
     */
    public static File[] listFiles() {
        try{
            File dirFile = new File(getExternalFilesDirPath());
            File[] fileList = dirFile.listFiles();
            return fileList;

        }catch(Exception e){
            String errStr = "ERROR : "+e.getMessage();
            Log.e(TAG, errStr);
            e.printStackTrace();
        }
        return null;
    }

    public static void deleteFile(String fileName) {
        try{
            File file = new File(getExternalFilesDirPath(), fileName);
            file.delete();

        }catch(Exception e){
            String errStr = "ERROR : "+e.getMessage();
            Log.e(TAG, errStr);
            e.printStackTrace();
        }
    }

    /**
     * Plain string join, e.g. directory /x/files and "a.pdf" give /x/files/a.pdf.
     */
    public static String getFilePath(String fileName) {
        return getExternalFilesDirPath() + "/" + fileName;
    }

    public static String getExternalFilesDirPath() {
        return ValoApplication.appContext.getExternalFilesDir("").getPath();
    }

    public static void openFile(BaseActivity activity, String fileName) {
        try{
            String filePath = getFilePath(fileName);

            Intent callIntent = AppFileUtils.createViewIntent(filePath);

            // Only activities that are not AppCompatActivity get FLAG_ACTIVITY_NEW_TASK; a null
            // intent from createViewIntent skips this and is passed to startActivity as is.
            if(callIntent != null && !(activity instanceof AppCompatActivity)) callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(callIntent);

        }catch(ActivityNotFoundException ae) {
            ae.printStackTrace();
            String errStr = "ERROR: "+ae.getMessage();
            Log.e(TAG, errStr);

            String errMsg = activity.getString(R.string.open_viewer_error);
            Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();

            // When no installed app handles the type, openDocument looks for a store listing of a
            // viewer after the toast.
            openDocument(activity, fileName);

        }catch(Exception e){
            e.printStackTrace();
            String errStr = "ERROR: "+e.getMessage();
            Log.e(TAG, errStr);

            String errMsg = activity.getString(R.string.unknown_error);
            Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Picks a viewer package from the MIME type; word-processing, spreadsheet and presentation
     * types all map to the same package, and any other type leaves packageName empty, which
     * openPlayStore treats as nothing to open.
     */
    public static void openDocument(BaseActivity activity, String fileName) {
        String filePath = getFilePath(fileName);
        String mimeType = getMimeType(filePath);
        String packageName = "";

        if( mimeType.contains("vnd.ms-word")
                || mimeType.contains("msword")
                || mimeType.contains("wordprocessingml") ) {
            packageName = "com.microsoft.office.officehubrow";

        } else if( mimeType.contains("vnd.ms-excel")
                || mimeType.contains("spreadsheetml") ) {
            packageName = "com.microsoft.office.officehubrow";

        } else if( mimeType.contains("vnd.ms-powerpoint")
                || mimeType.contains("presentationml") ) {
            packageName = "com.microsoft.office.officehubrow";
        }
        openPlayStore(activity, packageName);
    }

    /**
     * Tries the market: scheme first; if no app handles it, the https store page is tried, and a
     * second ActivityNotFoundException is only logged.
     */
    public static void openPlayStore(BaseActivity activity, String packageName) {
        if(!packageName.equals("")) {
            try{
                activity.startActivity(createUrlIntent("market://details?id=".concat(packageName)));

            }catch(ActivityNotFoundException ae) {
                ae.printStackTrace();
                String errStr = "ERROR: "+ae.getMessage();
                Log.e(TAG, errStr);

                try{
                    activity.startActivity(createUrlIntent("https://play.google.com/store/apps/details?id=".concat(packageName)));
                }catch(ActivityNotFoundException e){
                    Log.e(TAG, "ERROR: "+e.getMessage());
                }
                
            }catch(Exception e){
                e.printStackTrace();
                String errStr = "ERROR: "+e.getMessage();
                Log.e(TAG, errStr);
            }
        }
    }

    /**
     * Expects a full path as built by getFilePath, because getFileUri checks existence with new
     * File(path); returns null with a toast when the file is missing or cannot be mapped.
     */
    public static Intent createViewIntent(String fileName) {
        Intent intent = null;

        String errStr = null;
        if(fileName == null || fileName.equals("")) errStr = "fileName can not be null";
        else {
            String mimeType = getMimeType(fileName);
            Uri uri = getFileUri(fileName);
            if(uri == null) {
                Toast.makeText(ValoApplication.appContext, R.string.file_not_found, Toast.LENGTH_SHORT).show();
                return intent;
            }

            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            // setFlags replaces any earlier flags, so the URI grant flags must be added after it
            // for the viewer to read a FileProvider content URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            return intent;
        }
        Log.e(TAG, errStr);
        return null;
    }

    public static Intent createInstallIntent(String fileName) {
        Intent intent = null;
        String errStr = null;

        if(fileName == null || fileName.equals("")) errStr = "activity/fileName can not be null";
        else {
            Uri uri = getFileUri(fileName);
            // From N on the URI is a content URI, so the installer needs the read grant; older
            // versions get a file URI with the package-archive type.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }
        Log.e(TAG, errStr);
        return null;
    }

    /**
     * Returns null for an empty path, a file that does not exist, or a FileProvider failure; only
     * the empty case is logged.
     */
    public static Uri getFileUri(String fileName) {
        String errStr = null;
        if(fileName == null || fileName.equals("")) errStr = "fileName can not be null";
        else {
            File file = new File(fileName);

            if (file.exists()) {
                Uri uri = null;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        // The authority is the package name plus ".fileprovider" and must match a
                        // provider declared in the manifest whose paths cover the file; otherwise
                        // getUriForFile throws and a toast reports it.
                        uri = FileProvider.getUriForFile(ValoApplication.appContext, ValoApplication.appContext.getPackageName() + ".fileprovider", file);

                    } catch (Exception e) {
                        e.printStackTrace();
                        String errMsg = "Failed to find configured root.\nCheck FileProvider.";
                        Toast.makeText(ValoApplication.appContext, errMsg, Toast.LENGTH_SHORT).show();
                        return null;
                    }
                } else uri = Uri.fromFile(file);

                return uri;
            }
            return null;
        }
        Log.e(TAG, errStr);
        return null;
    }

    public static Intent createUrlIntent(String url) {
        Intent intent = null;
        String errStr = null;

        if(url == null || url.equals("")) errStr = "url can not be null";
        else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // NEW_TASK lets the intent start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
        Log.e(TAG, errStr);
        return null;
    }

    public static String getMimeType(String fileName) {
        String ext = "";
        if(fileName.contains(".")) {
            ext = fileName.substring(fileName.lastIndexOf(".") + 1);
            ext = ext.toLowerCase();
        }

        String type = "*/*";
        if (ext != null && !ext.isEmpty()) {
            ext = ext.toLowerCase(Locale.getDefault());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        if(type == null) type = "*/*";
        return type;
    }

}
