/*
 * Stores a string under a key in the private "shared_pref" preferences file, written
 * asynchronously through apply.
 */
package app.util;

import android.content.Context;

import com.elnomex.valobox.config.ValoApplication;

public final class PreferenceStore {
    public static void putPreference(String key, String value) {
        ValoApplication.appContext.getSharedPreferences("shared_pref", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
