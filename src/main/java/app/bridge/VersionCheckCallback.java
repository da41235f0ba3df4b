/*
 * Handles the server's answer to the version check for the intro screen. A resultCode of 200 opens
 * MainActivity and closes the intro screen, and any other code shows the update dialog. Failures
 * and errors show a version-error toast and close the intro screen.
 */
package app.bridge;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.elnomex.valobox.R;
import com.elnomex.valobox.data.VersionCheckOutputResponseData;
import com.elnomex.valobox.ui.main.IntroActivity;
import com.elnomex.valobox.ui.main.MainActivity;

import network.ResultCallback;

public final class VersionCheckCallback implements ResultCallback<VersionCheckOutputResponseData> {
    public final IntroActivity activity;

    public VersionCheckCallback(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(VersionCheckOutputResponseData data) {
        IntroActivity act = activity;
        act.setProgressVisible(false);
        // versionChecked is set before the null check, so a null body still counts as checked but
        // leaves the intro screen open. Failures and errors never set it.
        act.versionChecked = true;
        if (data == null) {
            return;
        }
        if (data.resultCode.equals("200")) {
            act.startActivity(new Intent(act, MainActivity.class));
            act.finish();
        } else {
            act.showUpdateDialog();
        }
    }

    @Override
    public void onFailure(int code) {
        IntroActivity act = activity;
        Log.e("VALO_IntroActivity", "checkVersion : onFailure : " + code);
        act.setProgressVisible(false);
        Toast.makeText(act, R.string.new_version_error, Toast.LENGTH_SHORT).show();
        act.finish();
    }

    @Override
    public void onError(Throwable t) {
        IntroActivity act = activity;
        Log.e("VALO_IntroActivity", "checkVersion : onError : " + t.toString());
        act.setProgressVisible(false);
        Toast.makeText(act, R.string.new_version_error, Toast.LENGTH_SHORT).show();
        act.finish();
    }
}
