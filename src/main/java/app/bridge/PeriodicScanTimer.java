/*
 * Countdown timer whose tick interval equals its total length, and onTick does nothing, so all the
 * work happens in onFinish 30 minutes after start. onFinish scans the app's files on a new thread,
 * pairs each file name with its checksum from LanguageUtils and turns the map into JSON on that
 * thread. Then, on the UI thread, it replaces the contents of the activity's fileChecksums and
 * saves the JSON under sp_initial_download_list.
 */
package app.bridge;

import android.os.CountDownTimer;
import android.util.Log;

import com.elnomex.valobox.ui.main.MainActivity;

import java.io.File;
import java.util.HashMap;

import app.locale.LanguageUtils;
import app.util.AppFileUtils;
import app.util.JsonParser;
import app.util.PreferenceStore;

public final class PeriodicScanTimer extends CountDownTimer {
    public final MainActivity activity;

    public PeriodicScanTimer(MainActivity activity) {
        // fires every 30 minutes
        super(1800000L, 1800000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> download = new HashMap<>();
                try {
                    File[] files = AppFileUtils.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            String name = file.getName();
                            download.put(name, LanguageUtils.getFileChecksum(name));
                        }
                    }
                } catch (Exception e) {
                    String message = "ERROR : " + e.getMessage();
                    Log.e(AppFileUtils.TAG, message);
                    e.printStackTrace();
                }
                String downStr = JsonParser.toJsonString(download);
                MainActivity act = activity;
                // The map is also written and serialized on the main thread, so it is refilled there.
                act.runOnUiThread(() -> {
                    HashMap<String, String> fileChecksums = act.fileChecksums;
                    fileChecksums.clear();
                    fileChecksums.putAll(download);
                    PreferenceStore.putPreference("sp_initial_download_list", downStr);
                });
            }
        }).start();
        // The activity's timer is started again right after the thread is launched, not after the
        // scan ends.
        activity.timer.start();
    }
}
