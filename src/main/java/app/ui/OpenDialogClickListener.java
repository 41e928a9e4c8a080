/*
 * Click handler for ChildRegistrationFragment. Its only action is to create an InternetCheckTask
 * that reports to an AddChildConnectionCallback wrapping this listener.
 */
package app.ui;

import android.view.View;

import app.api.ApiUtils.InternetCheckTask;

public class OpenDialogClickListener implements View.OnClickListener {

    public final ChildRegistrationFragment owner;

    public OpenDialogClickListener(ChildRegistrationFragment h) {
        this.owner = h;
    }

    @Override
    public void onClick(View view) {
        new InternetCheckTask(new AddChildConnectionCallback(this));
    }

}
