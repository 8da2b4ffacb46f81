package async.callback;

/**
 * Told of an asynchronous call's result.
 */
public interface DoneCallback {
    void onDone(Object result);
}
