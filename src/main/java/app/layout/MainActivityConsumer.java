package app.layout;

import android.content.Intent;

import androidx.core.util.Consumer;

import com.elnomex.valobox.ui.main.MainActivity;
import com.elnomex.valobox.ui.offline.OfflineFileListActivity;

/**
 * Answer to the offline list's "back online" dialog: yes returns to the main screen, no stays.
 */
public final class MainActivityConsumer implements Consumer<Boolean> {
    public final OfflineFileListActivity activity;

    public MainActivityConsumer(OfflineFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean result) {
        // result is unboxed, so it must not be null.
        if (result) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            // Finished so back from the main screen does not return to the offline list.
            activity.finish();
        }
    }
}
