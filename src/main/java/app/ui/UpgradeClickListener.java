/*
 * Click handler that passes the key "DASHBOARD_TITLE_UPGRADE_TO_UNLIMITED" to
 * onNavigationItemClicked on the AboutFragment's callback, on every click.
 */
package app.ui;

import android.view.View;

public class UpgradeClickListener implements View.OnClickListener{

    public final AboutFragment host;

    public UpgradeClickListener(AboutFragment host){
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.callback.onNavigationItemClicked("DASHBOARD_TITLE_UPGRADE_TO_UNLIMITED");
    }
}
