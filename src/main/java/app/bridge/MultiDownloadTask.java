/*
 * Runnable that starts the main screen's initial download for the activity it was given.
 */
package app.bridge;

import com.elnomex.valobox.ui.main.MainActivity;

public final class MultiDownloadTask implements Runnable {
    public final MainActivity activity;

    public MultiDownloadTask(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        MainActivity.startInitialDownload(activity);
    }
}
