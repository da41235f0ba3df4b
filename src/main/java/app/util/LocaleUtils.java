/*
 * Reads the device language and builds contexts whose resources use a chosen language.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.elnomex.valobox.R;
import com.elnomex.valobox.config.ValoApplication;

import app.state.DownloadStateStore;

import java.util.Locale;

public final class LocaleUtils {

    public static String getLanguageCode() {
        Resources res = ValoApplication.appContext.getResources();
        Configuration config = res.getConfiguration();
        // From N on, the first entry of the locale list is used; older versions expose a single
        // locale field. E.g. a device set to French yields "fr".
        Locale sysLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? config.getLocales().get(0) : config.locale;
        return sysLocale.getLanguage();
    }

    public static void initLocale(Context base) {
        // Return values are discarded
        getLanguageCode();
        DownloadStateStore.loadInitialDownloadList();
        base.getString(R.string.test_locale);
    }

    public static Context createLocalizedContext(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration configuration = new Configuration(res.getConfiguration());
        configuration.setLocale(locale);
        Context localizedContext = context.createConfigurationContext(configuration);
        // Besides returning the new context, this updates the existing Resources in place, and the
        // JVM default Locale was already changed above, so lookups through the old context use the
        // language too.
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return localizedContext;
    }
}
