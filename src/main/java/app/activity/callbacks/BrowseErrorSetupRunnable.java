/*
 * Swaps a loading state for an error state on the browse screen. It first commits the removal of
 * the activity's progress fragment. It then fills the activity's error fragment with a drawable, a
 * message, the default background and a button whose click listener receives that same fragment.
 */
package app.activity.callbacks;

import android.content.Context;

import com.renlabex.j_activity.BrowseErrorActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BrowseErrorSetupRunnable implements Runnable {
    public final BrowseErrorActivity activity;

    public BrowseErrorSetupRunnable(BrowseErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(activity.progressFragment);
        ft.commit();

        ErrorFragment contentFragment = activity.errorFragment;
        // The fragment's host activity is the Context used to load the drawable, so the error
        // fragment must already be attached when this runs.
        Context context = contentFragment.getActivity();
        // image, message, background and button of the error screen
        contentFragment.setImageDrawable(context.getDrawable(2131232476));
        contentFragment.setMessage(contentFragment.getResources().getString(2131951804));
        contentFragment.setDefaultBackground(true);
        contentFragment.setButtonText(contentFragment.getResources().getString(2131951781));
        contentFragment.setButtonClickListener(new RemoveFragmentListener(contentFragment));
    }
}
