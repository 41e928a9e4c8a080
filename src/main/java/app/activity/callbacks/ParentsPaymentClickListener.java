/*
 * Shows the payment tab: a new SubscribedPackagesFragment replaces the main container under the
 * tag PaymentHistoryFragment, then tab icons and backgrounds are updated.
 */
package app.activity.callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renlabex.R;
import com.renlabex.j_activity.ParentsActivity;

import app.ui.SubscribedPackagesFragment;

public class ParentsPaymentClickListener implements View.OnClickListener {
    public final ParentsActivity activity;

    public ParentsPaymentClickListener(ParentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SubscribedPackagesFragment fragment2 = new SubscribedPackagesFragment();
        Bundle args = new Bundle();
        args.putString("param1", "");
        args.putString("param2", "");
        fragment2.setArguments(args);
        // The activity becomes the fragment's listener before commit, so it is set before the
        // fragment attaches.
        fragment2.listener = activity;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_container, fragment2, "PaymentHistoryFragment").commit();
        // icon2 and tab2 lead each call, with the other three tabs after, matching the other tab
        // listeners.
        ParentsActivity.resetIcons(activity, activity.icon2, activity.icon1, activity.icon3, activity.icon4);
        activity.setTabBackgrounds(activity.tab2, activity.tab1, activity.tab4, activity.tab3);

    }
}
