/*
 * Logs the tapped category and passes its position to the adapter's PlayerCallback, calling it
 * without a null check.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;

public class CanvasCategoryClickListener implements View.OnClickListener {
    public final CanvasCategoryAdapter adapter;
    public final int position;

    public CanvasCategoryClickListener(CanvasCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Log.d("mKiddo", adapter.items.get(position).toString());
        adapter.listener.onCategorySelected(position);
    }
}
