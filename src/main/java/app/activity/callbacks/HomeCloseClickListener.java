/*
 * A click handler that hides the home screen's premium dialogue by setting it GONE, so the
 * dialogue takes no layout space.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.HomeActivity;

public class HomeCloseClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeCloseClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.premiumDialogue.setVisibility(View.GONE);
    }
}
