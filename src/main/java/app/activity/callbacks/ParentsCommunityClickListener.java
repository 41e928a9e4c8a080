/*
 * Shows the community tab: swaps a new HeadlineFragment2 into the main container under the tag
 * CommunityFragment, then updates the tab icons and backgrounds.
 */
package app.activity.callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renlabex.R;
import com.renlabex.j_activity.ParentsActivity;

import app.ui.HeadlineFragment2;

public class ParentsCommunityClickListener implements View.OnClickListener {
    public final ParentsActivity activity;

    public ParentsCommunityClickListener(ParentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HeadlineFragment2 fragment4 = new HeadlineFragment2();
        Bundle args = new Bundle();
        args.putString("param1", "");
        args.putString("param2", "");
        fragment4.setArguments(args);
        // The activity is set as the fragment's listener before the transaction is committed, so
        // it is in place when the fragment attaches.
        fragment4.listener = activity;
        FragmentManager manager4 = activity.getSupportFragmentManager();
        FragmentTransaction transaction4 = manager4.beginTransaction();
        transaction4.replace(R.id.main_container, fragment4, "CommunityFragment").commit();
        // icon4 and tab4 are passed first with the other three after them; the other tab listeners
        // put their own tab first the same way.
        ParentsActivity.resetIcons(activity, activity.icon4, activity.icon1, activity.icon2, activity.icon3);
        activity.setTabBackgrounds(activity.tab4, activity.tab1, activity.tab2, activity.tab3);
    }
}
