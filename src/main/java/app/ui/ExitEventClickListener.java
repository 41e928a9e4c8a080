package app.ui;

import android.view.View;

/**
 * Click listener that sends event 17 to the listener.
 */
public class ExitEventClickListener implements View.OnClickListener {

    public final HeadlineFragment2 owner;

    public ExitEventClickListener(HeadlineFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Same code as EventClickListener: 17, value 0, empty message.
        owner.listener.onError(17, 0, "");
    }
}
