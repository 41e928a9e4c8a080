package app.main.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renlabex.j_activity.HomeActivity;

/**
 * The home screen's update prompt: opens the app's store listing, in the store app when one is
 * installed, else in the browser.
 */
public class HomeUpdateClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeUpdateClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.renlabex.mkiddo")));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.renlabex.mkiddo")));
        }
    }
}
