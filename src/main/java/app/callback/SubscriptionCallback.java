/*
 * Listener handed a single RichPath as a subscription's result.
 */
package app.callback;

import app.swipe.transform.RichPath;

public interface SubscriptionCallback {
    void onSubscriptionResult(RichPath result);
}
