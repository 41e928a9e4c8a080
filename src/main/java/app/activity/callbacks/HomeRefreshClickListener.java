/*
 * Click handler that clears HomeActivity's left label and asks the home fragment to reload its
 * data from the network.
 */
package app.activity.callbacks;

import android.view.View;

import app.ui.HomeFragment2;
import app.download.AppUtils;

import com.renlabex.j_activity.HomeActivity;

public class HomeRefreshClickListener implements View.OnClickListener {
    public final HomeActivity homeActivity;

    public HomeRefreshClickListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.clearLabel(homeActivity.leftTextView);
        HomeFragment2 fragment = homeActivity.homeFragment;
        // With no fragment yet, only the label is cleared.
        if (fragment != null) {
            fragment.requestHomeData("NETWORK_CALL_REQUEST_HOME_DATA");
        }
    }
}
