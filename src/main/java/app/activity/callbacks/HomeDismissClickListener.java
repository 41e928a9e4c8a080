/*
 * Click handler that hides HomeActivity's premium dialogue and then opens its payment screen, in
 * that order.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.HomeActivity;

public class HomeDismissClickListener implements View.OnClickListener {
    public final HomeActivity homeActivity;

    public HomeDismissClickListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        homeActivity.premiumDialogue.setVisibility(View.GONE);
        homeActivity.openPaymentScreen();
    }
}
