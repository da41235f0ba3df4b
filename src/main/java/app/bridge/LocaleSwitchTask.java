package app.bridge;

import com.elnomex.valobox.ui.main.MainActivity;

import app.util.LocaleUtils;
import app.util.PreferenceStore;

/**
 * Stores the language, sent as lang with the server requests, and applies it to the activity.
 */
public final class LocaleSwitchTask implements Runnable {
    public final MainActivity activity;
    public final String language;

    public LocaleSwitchTask(MainActivity act, String language) {
        this.activity = act;
        this.language = language;
    }

    @Override
    public void run() {
        // Stored before the locale is applied, so later server requests send the new lang even if
        // applying it throws.
        PreferenceStore.putPreference("sp_language", language);
        LocaleUtils.createLocalizedContext(activity, language);
    }
}
