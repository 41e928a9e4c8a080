/*
 * Opens the reward tab. A click builds a HeadlineFragment with empty param1 and param2 and sets
 * the activity as its presenter. The fragment replaces the shared content container under the tag
 * RewardFragment, and then the tab icons and backgrounds are restyled.
 */
package app.activity.callbacks;

import android.os.Bundle;
import android.view.View;

import com.renlabex.j_activity.PaymentActivity;

import app.ui.HeadlineFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class RewardClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public RewardClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HeadlineFragment fragment = new HeadlineFragment();
        Bundle args = new Bundle();
        args.putString("param1", "");
        args.putString("param2", "");
        fragment.setArguments(args);
        fragment.presenter = activity;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(2131427890, fragment, "RewardFragment");
        transaction.commit();
        // Here playIcon and playTabBackground come first. All four tab listeners use the same
        // container id, so each replace drops the previous tab's fragment.
        PaymentActivity.resetTabIcons(activity, activity.playIcon, activity.homeIcon, activity.learnIcon, activity.parentIcon);
        activity.setTabBackgrounds(activity.playTabBackground, activity.homeTabBackground, activity.parentTabBackground, activity.learnTabBackground);
    }
}
