package app.ui;

import android.view.View;

/**
 * Click listener that sends event 17 to the presenter.
 */
public class EventClickListener implements View.OnClickListener {

    public final HeadlineFragment owner;

    public EventClickListener(HeadlineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Uses the same code as ExitEventClickListener, with value 0 and an empty message.
        owner.presenter.onError(17, 0, "");
    }
}
