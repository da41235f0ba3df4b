package network;

import android.os.Handler;
import android.os.Looper;

import com.elnomex.valobox.config.ServerUrls;

import app.util.JsonParser;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * baseUrl must end in a slash and BASE_URL has none, so one is added; the relative paths in
 * ValoboxService resolve under it.
 */
public final class RetrofitClient {
    /**
     * Callbacks are posted to the main thread, as they open dialogs and toasts; set explicitly
     * because retrofit does not detect Android under Robolectric.
     */
    public static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(ServerUrls.BASE_URL + "/")
            .addConverterFactory(GsonConverterFactory.create(JsonParser.getGson()))
            .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
            .build();
}
