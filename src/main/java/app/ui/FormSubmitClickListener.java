package app.ui;

import android.view.View;

import app.api.ApiUtils.InternetCheckTask;

/**
 * Sends the contact form behind a connectivity check; ContactUsNetworkCallback builds the request.
 */
public class FormSubmitClickListener implements View.OnClickListener {
    public final ChildInputFragment screen;

    public FormSubmitClickListener(ChildInputFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new InternetCheckTask(new ContactUsNetworkCallback(this));
    }
}
