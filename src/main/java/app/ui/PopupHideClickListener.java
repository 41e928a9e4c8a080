/*
 * Click listener that sets the subscribed packages fragment's footer view to GONE, so it no longer
 * takes layout space.
 */
package app.ui;

import android.view.View;

/**
 * Click listener that hides the footer view.
 */
public class PopupHideClickListener implements View.OnClickListener {

    public final SubscribedPackagesFragment owner;

    public PopupHideClickListener(SubscribedPackagesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.footerView.setVisibility(View.GONE);
    }
}
