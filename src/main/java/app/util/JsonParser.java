/*
 * Converts objects to and from JSON with Gson, logging failures under TAG and returning null
 * instead of throwing.
 */
package app.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class JsonParser {
    public static final String TAG = "VALO_".concat(JsonParser.class.getSimpleName());

    public static <T> String toJsonString(T object) {
        // A String is returned as is, so abc stays abc instead of being quoted as a JSON string.
        if(object instanceof String) return (String)object;

        String errStr = null;
        if(object == null) errStr = "toJson: parameter can not be null";
        else {
            try{
                return getGson().toJson(object);
            }catch(Exception e){
                errStr = "toJson: ERROR : " + e.getMessage();
            }
        }
        Log.e(TAG, errStr);
        return null;
    }

    public static Gson getGson() {
        // A new lenient Gson is built per call; with HTML escaping off, characters such as < and =
        // are written literally rather than as unicode escapes.
        return new GsonBuilder().setLenient().disableHtmlEscaping().create();
    }

    public static <T> T fromJsonString(String json, Class<T> clsOfT) {
        String errStr = null;

        if(json == null) errStr = "fromJson: parameter can not be null";
        else {
            try{
                return getGson().fromJson(json, clsOfT);

            }catch(Exception e){
                errStr = "fromJson: ERROR : " + e.getMessage();
            }
        }
        Log.e(TAG, errStr);
        return null;
    }
}
