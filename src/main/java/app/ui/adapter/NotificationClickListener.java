/*
 * Reports a tap on a notification card to the adapter's ChildCallback through onSelected, with the
 * position the card was bound at, and does nothing if no callback is set.
 */
package app.ui.adapter;

import android.view.View;

public class NotificationClickListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final int position;

    public NotificationClickListener(NotificationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onSelected(position);
    }
}
