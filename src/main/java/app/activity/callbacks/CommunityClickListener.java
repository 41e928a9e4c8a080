/*
 * Opens the community tab of the payment activity. A click builds a HeadlineFragment2 with empty
 * param1 and param2 arguments and sets the activity as its listener. The fragment replaces
 * whatever is in the shared content container under the tag CommunityFragment, and then the four
 * tab icons and backgrounds are restyled.
 */
package app.activity.callbacks;

import android.os.Bundle;
import android.view.View;

import com.renlabex.j_activity.PaymentActivity;

import app.ui.HeadlineFragment2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class CommunityClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public CommunityClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HeadlineFragment2 fragment = new HeadlineFragment2();
        Bundle args = new Bundle();
        args.putString("param1", "");
        args.putString("param2", "");
        fragment.setArguments(args);
        fragment.listener = activity;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(2131427890, fragment, "CommunityFragment");
        transaction.commit();
        // The tab listeners differ only in the order they pass the four icons and backgrounds;
        // here parentIcon and parentTabBackground come first, and the callee decides what that
        // order means.
        PaymentActivity.resetTabIcons(activity, activity.parentIcon, activity.homeIcon, activity.learnIcon, activity.playIcon);
        activity.setTabBackgrounds(activity.parentTabBackground, activity.homeTabBackground, activity.learnTabBackground, activity.playTabBackground);
    }
}
