/*
 * Click handler that passes the label "Privacy Policy" to onNavigationItemClicked on the
 * AboutFragment's callback, the same way on every click.
 */
package app.ui;

import android.view.View;

public class PrivacyPolicyClickListener implements View.OnClickListener{

    public final AboutFragment host;

    public PrivacyPolicyClickListener(AboutFragment host){
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.callback.onNavigationItemClicked("Privacy Policy");
    }
}
