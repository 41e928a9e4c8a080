/*
 * Click handler that calls host.listener.onError(4, 0, "SEARCH_BUTTON"); listener must be non-null
 * when the tap arrives.
 */
package app.ui;

import android.view.View;

public class HostSearchClickListener implements View.OnClickListener {
    public final HomeFragment2 host;

    public HostSearchClickListener(HomeFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.listener.onError(4,0, "SEARCH_BUTTON");
    }
}
