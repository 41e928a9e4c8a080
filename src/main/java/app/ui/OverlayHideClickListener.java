/*
 * Click listener that sets the subscribed packages fragment's header view to GONE, so it stops
 * taking layout space.
 */
package app.ui;

import android.view.View;

/**
 * Click listener that hides the header view.
 */
public class OverlayHideClickListener implements View.OnClickListener {

    public final SubscribedPackagesFragment owner;

    public OverlayHideClickListener(SubscribedPackagesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.headerView.setVisibility(View.GONE);
    }
}
