package app.layout;

import android.util.Log;
import android.widget.Toast;

import com.elnomex.valobox.R;
import com.elnomex.valobox.data.VersionCheckOutputResponseData;
import com.elnomex.valobox.ui.main.MainActivity;

import network.ResultCallback;

/**
 * The main screen's version check: a result code other than "200" asks for the update; a failure
 * only tells the user, and the main screen stays.
 */
public final class VersionCheckCallback implements ResultCallback<VersionCheckOutputResponseData> {
    public final MainActivity activity;

    public VersionCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(VersionCheckOutputResponseData data) {
        // A null body, possible on a successful response, counts as up to date; resultCode itself
        // must not be null.
        if (data != null && !data.resultCode.equals("200")) {
            activity.showUpdateDialog();
        }
    }

    @Override
    public void onFailure(int code) {
        Log.e("VALO_MainActivity", "checkVersion : onFailure : " + code);
        // No retry: the user keeps using the current version.
        Toast.makeText(activity, R.string.new_version_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable t) {
        Log.e("VALO_MainActivity", "checkVersion : onError : " + t.toString());
        Toast.makeText(activity, R.string.new_version_error, Toast.LENGTH_SHORT).show();
    }
}
