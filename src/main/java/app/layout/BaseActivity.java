package app.layout;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.elnomex.valobox.R;

import app.dialog.ConfirmDialog;
import app.dialog.OkAlertDialog;
import app.util.AppFileUtils;

/**
 * Base of every screen: reports network changes on the main thread while the screen is in front,
 * and shows the exit and update dialogs.
 */
public abstract class BaseActivity extends AppCompatActivity implements Labeled {

    /**
     * Dialog left open by the screen; dismissed when the network comes back and on destroy.
     */
    public Dialog currentDialog;
    public NetworkInfo networkInfo;
    /**
     * Last state reported, so the callback's first answer after registering does not repeat the
     * one onResume gave.
     */
    private boolean online;

    /**
     * Registered in onResume and removed in onPause, so only the screen in front hears changes;
     * callbacks come on a system thread, hence the hop to the UI thread.
     */
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
            runOnUiThread(() -> {
                // online makes repeated onAvailable calls report once.
                if (!online) reportNetwork(true);
            });
        }

        @Override
        public void onLost(@NonNull Network network) {
            runOnUiThread(() -> {
                if (online) reportNetwork(false);
            });
        }
    };

    public abstract void onNetworkAvailable();

    public abstract void onNetworkUnavailable();

    @Override
    protected void onResume() {
        super.onResume();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Reported before registering, so online is already set when the callback's first answer
        // arrives.
        reportNetwork(info != null && info.isConnected());
        cm.registerDefaultNetworkCallback(networkCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes, so the dialog does not outlive the activity.
        if (currentDialog != null) currentDialog.dismiss();
        super.onDestroy();
    }

    private void reportNetwork(boolean available) {
        // Set before the handlers run, so they and the callbacks see the new state.
        online = available;
        if (available) {
            if (currentDialog != null) {
                // Nulled so a later reconnection or onDestroy does not dismiss it again.
                currentDialog.dismiss();
                currentDialog = null;
            }
            onNetworkAvailable();
        } else {
            onNetworkUnavailable();
        }
    }

    /**
     * Hides the status and navigation bars until the user swipes them back.
     */
    public final void hideSystemUi() {
        // STICKY lets a swipe show the bars briefly; the LAYOUT flags keep content laid out as if
        // the bars were hidden, so it does not jump when they appear.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Asks whether to leave the app; yes finishes this screen.
     */
    public final void showExitDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.binding.title.text.setText(R.string.exit_title);
        dialog.binding.message.messageView.setText(R.string.exit_message);
        dialog.binding.buttons.okButton.setText(R.string.ok);
        dialog.binding.buttons.cancelButton.setText(R.string.cancel);
        // Cancel only closes the dialog; the screen stays.
        dialog.onResult = yes -> {
            if (yes) finish();
        };
        dialog.show();
    }

    /**
     * Tells that a new version is needed; OK opens the store page of this package and finishes.
     */
    public final void showUpdateDialog() {
        OkAlertDialog dialog = new OkAlertDialog(this);
        dialog.binding.title.text.setText(R.string.update_title);
        dialog.binding.description.messageView.setText(R.string.update_message);
        dialog.binding.buttons.okButton.setText(R.string.ok);
        dialog.onResult = ok -> {
            AppFileUtils.openPlayStore(this, getPackageName());
            finish();
        };
        // Back and outside taps cannot close it; OK is the only way out.
        dialog.setCancelable(false);
        dialog.show();
    }
}
