package network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a successful body to onSuccess, an HTTP error code to onFailure and a transport failure
 * to onError.
 */
public final class ResponseCallback<T> implements Callback<T> {
    public final ResultCallback<T> callback;

    public ResponseCallback(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Successful means 2xx; the body can still be null, e.g. for 204.
        if (response.isSuccessful()) callback.onSuccess(response.body());
        else callback.onFailure(response.code());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Cancelled calls also end here.
        callback.onError(t);
    }
}
