/*
 * On tap, logs a game session event with the time spent on the current card, then flips the card.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import app.common.ShareHelper;

public class ShareClickListener implements View.OnClickListener {
    public final FlashCardFragment host;

    public ShareClickListener(FlashCardFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        FlashCardFragment host = this.host;
        String segment = FlashCardFragment.basePath;

        try {
            host.lastTime = System.currentTimeMillis();
            // Whole seconds since startTime, truncated, so 2500 ms gives 2. Any failure while
            // logging is caught, so the flip below still runs.
            int duration = (int) ((host.lastTime - host.startTime) / 1000);
            ShareHelper.sendGameSessionEvent(host.activity, host.contentId, host.cardId, host.cardId, host.cardId, String.valueOf(duration), String.valueOf(duration), host.activity.getString(R.string.channel), host.currentItem.getItemName());

        } catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }

        host.animateCardFlip(host.cardLayout, true);
    }
}
