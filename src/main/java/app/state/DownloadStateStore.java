/*
 * Reads app state from the private SharedPreferences file "shared_pref": the stored map of file
 * names to checksums, kept as JSON and parsed with Gson, and the chosen language, with the
 * device's language as the fallback.
 */
package app.state;

import android.content.Context;
import android.util.Log;

import com.elnomex.valobox.config.ValoApplication;
import com.google.gson.reflect.TypeToken;

import app.util.JsonParser;
import app.util.LocaleUtils;

import java.util.HashMap;

public final class DownloadStateStore {
    public static final String TAG = "VALO_".concat(DownloadStateStore.class.getSimpleName());

    /**
     * The stored map file name → checksum; empty when nothing is stored or it cannot be parsed.
     */
    public static HashMap<String, String> loadInitialDownloadList() {
        HashMap<String, String> map = null;
        try {
            // getPreference gives null when the key is missing, and Gson's fromJson then returns
            // null, which the fallback below turns into an empty map.
            map = JsonParser.getGson().fromJson(getPreference("sp_initial_download_list"),
                    new TypeToken<HashMap<String, String>>() {}.getType());
        } catch (Exception e) {
            // Malformed JSON ends here, so callers get an empty map instead of an exception.
            Log.e(TAG, "ERROR : " + e.getMessage());
        }
        // A new mutable map is returned, so callers can add to it.
        return map != null ? map : new HashMap<>();
    }

    /**
     * The language LocaleSwitchTask stored, else the device's.
     */
    public static String getLanguage() {
        String lang = getPreference("sp_language");
        return lang != null ? lang : LocaleUtils.getLanguageCode();
    }

    public static String getPreference(String key) {
        // Each call looks up the preferences again on the application context, and returns null
        // for a missing key.
        return ValoApplication.appContext.getSharedPreferences("shared_pref", Context.MODE_PRIVATE).getString(key, null);
    }
}
