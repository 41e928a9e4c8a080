/*
 * A click handler that hides the media play screen's premium overlay by setting it GONE, without
 * opening the payment screen.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.MediaPlayActivity;

public class MediaPlayCloseClickListener implements View.OnClickListener {

    public final MediaPlayActivity activity;

    public MediaPlayCloseClickListener(MediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.premiumOverlay.setVisibility(View.GONE);
    }

}
