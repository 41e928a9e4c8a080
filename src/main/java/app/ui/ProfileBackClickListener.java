package app.ui;

import android.view.View;

/**
 * Sends a back press to the profile screen's host activity on tap.
 */
public class ProfileBackClickListener implements View.OnClickListener {
    public final ChildProfileFragment fragment;

    public ProfileBackClickListener(ChildProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.activity.onBackPressed();
    }
}
