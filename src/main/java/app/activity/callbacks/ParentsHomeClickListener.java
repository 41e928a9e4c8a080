/*
 * Opens the parents home tab. A click creates a FragmentController with empty param1 and param2
 * arguments and sets the activity as its tracker. The fragment replaces the shared content
 * container under the tag ParentsHomeFragment, and then the tab icons and backgrounds are
 * restyled.
 */
package app.activity.callbacks;

import android.os.Bundle;
import android.view.View;

import com.renlabex.j_activity.PaymentActivity;

import app.ui.FragmentController;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ParentsHomeClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public ParentsHomeClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FragmentController fragment = new FragmentController();
        Bundle args = new Bundle();
        args.putString("param1", "");
        args.putString("param2", "");
        fragment.setArguments(args);
        fragment.tracker = activity;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(2131427890, fragment, "ParentsHomeFragment");
        transaction.commit();
        // Only the order of the four icons and backgrounds differs between the tab listeners; here
        // homeIcon and homeTabBackground come first.
        PaymentActivity.resetTabIcons(activity, activity.homeIcon, activity.learnIcon, activity.playIcon, activity.parentIcon);
        activity.setTabBackgrounds(activity.homeTabBackground, activity.parentTabBackground, activity.learnTabBackground, activity.playTabBackground);
    }
}
