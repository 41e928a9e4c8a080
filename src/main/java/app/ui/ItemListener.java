/*
 * Swipe button action that only holds a reference to its ItemAdapter.
 */
package app.ui;

import app.swipe.SwipeButtonCallback;

public class ItemListener implements SwipeButtonCallback.ButtonAction {

    public final ItemAdapter owner;

    public ItemListener(ItemAdapter adapter) {
        this.owner = adapter;
    }
}
