/*
 * Opens the payment history tab. A click builds a SubscribedPackagesFragment with empty param1 and
 * param2 and sets the activity as its listener. The fragment replaces the shared content container
 * under the tag PaymentHistoryFragment, and then the tabs are restyled.
 */
package app.activity.callbacks;

import android.os.Bundle;
import android.view.View;

import com.renlabex.j_activity.PaymentActivity;

import app.ui.SubscribedPackagesFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class PaymentHistoryClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public PaymentHistoryClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SubscribedPackagesFragment fragment = new SubscribedPackagesFragment();
        Bundle args = new Bundle();
        args.putString("param1", "");
        args.putString("param2", "");
        fragment.setArguments(args);
        fragment.listener = activity;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(2131427890, fragment, "PaymentHistoryFragment");
        // commit only schedules the replacement, so the tab restyling below runs before the new
        // fragment is shown.
        transaction.commit();
        // learnIcon and learnTabBackground lead both argument lists in this listener.
        PaymentActivity.resetTabIcons(activity, activity.learnIcon, activity.homeIcon, activity.playIcon, activity.parentIcon);
        activity.setTabBackgrounds(activity.learnTabBackground, activity.homeTabBackground, activity.parentTabBackground, activity.playTabBackground);
    }
}
