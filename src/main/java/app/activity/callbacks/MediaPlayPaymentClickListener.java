/*
 * On click, hides the premium overlay and then opens PaymentActivity from the media play screen
 * through an explicit intent.
 */
package app.activity.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renlabex.j_activity.MediaPlayActivity;
import com.renlabex.j_activity.PaymentActivity;

import java.util.Objects;

public class MediaPlayPaymentClickListener implements View.OnClickListener {

    public final MediaPlayActivity activity;

    public MediaPlayPaymentClickListener(MediaPlayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.premiumOverlay.setVisibility(View.GONE);
        Activity activity2 = activity;
        // requireNonNull throws before the intent is built if no activity was given.
        Objects.requireNonNull(activity2);
        activity2.startActivity(new Intent(activity2, PaymentActivity.class));
    }

}
