/*
 * Click handler that pops the top entry of the fragment's parent back stack; popBackStack is
 * asynchronous, so the pop happens after onClick returns.
 */
package app.ui;

import android.view.View;

public class PopBackClickListener implements View.OnClickListener {
    public final NotificationsFragment fragment;

    public PopBackClickListener(NotificationsFragment notificationsFragment) {
        this.fragment = notificationsFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getParentFragmentManager().popBackStack();
    }
}
