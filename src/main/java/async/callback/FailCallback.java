package async.callback;

/**
 * Told of why an asynchronous call failed.
 */
public interface FailCallback {
    void onFail(Object error);
}
