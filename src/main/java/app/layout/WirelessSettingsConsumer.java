/*
 * Handles the yes/no answer for the main screen: yes sends the user to the system wireless
 * settings and keeps the main screen, and no moves to the offline file list and closes the main
 * screen.
 */
package app.layout;

import android.content.Intent;
import android.provider.Settings;

import androidx.core.util.Consumer;

import com.elnomex.valobox.ui.main.MainActivity;
import com.elnomex.valobox.ui.offline.OfflineFileListActivity;

/**
 * Answer to the main screen's network-lost dialog: yes opens wireless settings, no goes offline.
 */
public final class WirelessSettingsConsumer implements Consumer<Boolean> {
    public final MainActivity activity;

    public WirelessSettingsConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean result) {
        if (result) {
            // Started for a result with request code 0, so the main screen, which is not finished,
            // gets the return.
            activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
        } else {
            activity.startActivity(new Intent(activity, OfflineFileListActivity.class));
            // Finishing drops the main screen from the back stack, so back from the offline list
            // does not return to it.
            activity.finish();
        }
    }
}
