package app.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class JsonParser {
    public static final String TAG = "VALO_".concat(JsonParser.class.getSimpleName());

    /**
     * Strings are returned unchanged, not quoted as JSON. A null input or a serialization error is
     * logged and yields null.
     */
    public static <T> String toJsonString(T object) {
        if(object instanceof String) return (String)object;

        String str = null;
        if(object == null) str = "toJson: parameter can not be null";
        else {
            try{
                Gson gson = getGson();
                str = gson.toJson(object);
                return str;
            }catch(Exception e){
                str = "toJson: ERROR : " + e.getMessage();
            }
        }
        Log.e(TAG, str);
        return null;
    }

    public static Gson getGson() {
        // A new lenient Gson is built on every call, and characters such as < and & are written
        // unescaped.
        return new GsonBuilder().setLenient().disableHtmlEscaping().create();
    }

    /**
     * Returns null for null or unparseable input. The failure is only logged, never thrown.
     */
    public static <T> T fromJsonString(String json, Class<T> clsOfT) {
        String str = null;

        if(json == null) str = "fromJson: parameter can not be null";
        else {
            try{
                Gson gson = getGson();
                T result = gson.fromJson(json, clsOfT);
                return result;

            }catch(Exception e){
                str = "fromJson: ERROR : " + e.getMessage();
            }
        }
        Log.e(TAG, str);
        return null;
    }
}
