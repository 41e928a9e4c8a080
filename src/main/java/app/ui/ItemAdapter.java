/*
 * SwipeButtonCallback subclass that passes the context and RecyclerView to its superclass and
 * keeps the NotificationsFragment it serves in adapterParent.
 */
package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.swipe.SwipeButtonCallback;

public class ItemAdapter extends SwipeButtonCallback {
    public final NotificationsFragment adapterParent;

    public ItemAdapter(NotificationsFragment parent, Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        this.adapterParent = parent;
    }

}
