/*
 * Click handler for ChildRegistrationFragment that creates an InternetCheckTask reporting to an
 * AddChildCallback2, which wraps this listener.
 */
package app.ui;

import android.view.View;

import app.api.ApiUtils.InternetCheckTask;

public class OpenPromptClickListener implements View.OnClickListener {

    public final ChildRegistrationFragment owner;

    public OpenPromptClickListener(ChildRegistrationFragment h) {
        this.owner = h;
    }

    @Override
    public void onClick(View view) {
        new InternetCheckTask(new AddChildCallback2(this));
    }

}
