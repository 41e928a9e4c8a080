/*
 * Contract for a page: notifications for start, stop and destroy, plus the list of selected item
 * types.
 */
package app.ui.listener;

import java.util.List;

public interface PageListener {

    void onStart();

    void onItemsSelected(List<Integer> types);

    void onStop();

    void onDestroy();
}
