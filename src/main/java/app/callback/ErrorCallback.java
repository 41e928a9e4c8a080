/*
 * Listener for a failed request, given status code, list size and message.
 */
package app.callback;

public interface ErrorCallback {

    void onError(int statusCode, int listSize, String message);
}
