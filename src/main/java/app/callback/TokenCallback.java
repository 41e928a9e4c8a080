package app.callback;

/**
 * Callback to handle token refresh results.
 * <p>
 * onTokenRefreshed is called when the token is successfully refreshed.
 */

public interface TokenCallback {

    /**
     * Receives back the same date string given to refreshAccessToken.
     */
    void onTokenRefreshed(final String orderDate);

    void onTokenFailed(final String orderDate);
}
