/*
 * Callback with a single no-argument method, onError, that carries no error details.
 */
package billing;

public interface ErrorCallback {
    public void onError();
}
