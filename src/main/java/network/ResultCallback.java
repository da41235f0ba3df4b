package network;

/**
 * Result of a server call: a body, an HTTP error code, or a transport error.
 */
public interface ResultCallback<T> {
    void onSuccess(T data);

    /**
     * code is the HTTP status outside 200-299, e.g. 500.
     */
    void onFailure(int code);

    void onError(Throwable t);
}
