/*
 * Shows the reward tab by swapping a new HeadlineFragment into the main container under the tag
 * RewardFragment, then updating tab icons and backgrounds.
 */
package app.activity.callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renlabex.R;
import com.renlabex.j_activity.ParentsActivity;

import app.ui.HeadlineFragment;

public class ParentsRewardClickListener implements View.OnClickListener {
    public final ParentsActivity activity;

    public ParentsRewardClickListener(ParentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HeadlineFragment fragment3 = new HeadlineFragment();
        Bundle args = new Bundle();
        args.putString("param1", "");
        args.putString("param2", "");
        fragment3.setArguments(args);
        // This fragment takes the activity as its presenter rather than as a listener, set before
        // commit so it is ready when the fragment attaches.
        fragment3.presenter = activity;
        FragmentManager manager3 = activity.getSupportFragmentManager();
        FragmentTransaction transaction3 = manager3.beginTransaction();
        transaction3.replace(R.id.main_container, fragment3, "RewardFragment").commit();
        // icon3 and tab3 lead each call, followed by the other tabs.
        ParentsActivity.resetIcons(activity, activity.icon3, activity.icon1, activity.icon2, activity.icon4);
        activity.setTabBackgrounds(activity.tab3, activity.tab1, activity.tab4, activity.tab2);
    }
}
