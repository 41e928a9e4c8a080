/*
 * Forwards a click to the about screen's callback with the fixed label "Terms & Conditions",
 * leaving navigation to the receiver.
 */
package app.ui;

import android.view.View;

public class TermsClickListener implements View.OnClickListener {

    public final AboutFragment aboutFragment;

    public TermsClickListener(AboutFragment aboutFragment) {
        this.aboutFragment = aboutFragment;
    }

    @Override
    public void onClick(View view) {
        this.aboutFragment.callback.onNavigationItemClicked("Terms & Conditions");
    }

}
