/*
 * On a click, forwards code 2 with the tag "SETTINGS_PARENTS" to the host's listener through its
 * onError method.
 */
package app.ui;

import android.view.View;

public class SettingsClickListener implements View.OnClickListener {

    public final HomeFragment2 host;

    public SettingsClickListener(HomeFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        this.host.listener.onError(2, 0, "SETTINGS_PARENTS");
    }
}
