/*
 * Forwards a click to the About fragment's navigation callback under the key "Notification";
 * owner.callback must be set by then.
 */
package app.ui;

import android.view.View;

public class NotificationClickListener implements View.OnClickListener {
    public final AboutFragment owner;

    public NotificationClickListener(AboutFragment aboutFragment) {
        this.owner = aboutFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.callback.onNavigationItemClicked("Notification");
    }
}
