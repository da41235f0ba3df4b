package app.layout;

import android.content.Intent;

import androidx.core.util.Consumer;

import com.elnomex.valobox.ui.main.IntroActivity;
import com.elnomex.valobox.ui.offline.OfflineFileListActivity;

/**
 * Answer to the intro's offline dialog: yes opens the offline file list; either way the intro
 * finishes.
 */
public final class OfflineFileConsumer implements Consumer<Boolean> {
    public final IntroActivity activity;

    public OfflineFileConsumer(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean result) {
        // result is unboxed, so it must not be null.
        if (result) {
            activity.startActivity(new Intent(activity, OfflineFileListActivity.class));
        }
        // Finished on both answers, so back never returns to the intro.
        activity.finish();
    }
}
