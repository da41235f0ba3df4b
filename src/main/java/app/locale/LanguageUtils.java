package app.locale;

import android.util.Log;

import app.util.AppFileUtils;
import app.util.LocaleUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

public final class LanguageUtils {
    public static final String TAG = "VALO_".concat(LanguageUtils.class.getSimpleName());

    /**
     * MD5 of the file of that name in the app's files folder, as 32 lower-case hex digits; null
     * when it cannot be read.
     */
    public static String getFileChecksum(String fileName) {
        try (InputStream in = new FileInputStream(AppFileUtils.getFilePath(fileName))) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) md.update(buffer, 0, n);
            // Signum 1 keeps the number positive; %032x restores leading zeros, so a digest
            // starting with 0x0f still gives 32 digits.
            return String.format("%032x", new BigInteger(1, md.digest()));
        } catch (Exception e) {
            // Any failure, including a missing file, gives null instead of throwing.
            Log.e(TAG, "ERROR : " + e.getMessage());
            return null;
        }
    }

    /**
     * The language code of the page's value ("ko-KR" and "KO" give "ko"); none given → the device's.
     */
    public static String normalizeLanguage(String language) {
        if (language == null || language.isEmpty()) return LocaleUtils.getLanguageCode();
        // Keeps the part before the first - or _, e.g. "pt_BR" gives "pt"; Locale.ROOT avoids
        // locale-specific case mapping.
        return language.split("[-_]")[0].toLowerCase(Locale.ROOT);
    }
}
