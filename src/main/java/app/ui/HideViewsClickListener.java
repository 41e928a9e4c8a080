/*
 * Click handler that hides the host's mobileLayout and socialLayout together; GONE also frees
 * their space in the layout.
 */
package app.ui;

import android.view.View;

public class HideViewsClickListener implements View.OnClickListener {
    public final ChildRegistrationFragment host;

    public HideViewsClickListener(ChildRegistrationFragment imageHost) {
        this.host = imageHost;
    }

    @Override
    public void onClick(View view) {
        this.host.mobileLayout.setVisibility(View.GONE);
        this.host.socialLayout.setVisibility(View.GONE);
    }
}
