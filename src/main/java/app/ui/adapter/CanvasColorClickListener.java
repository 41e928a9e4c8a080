/*
 * Forwards a tap on a colour cell to the adapter's PlayerCallback as onColorSelected, with the
 * position fixed when the cell was bound; it does not change the adapter's selectedIndex.
 */
package app.ui.adapter;

import android.view.View;

public class CanvasColorClickListener implements View.OnClickListener {

    public final CanvasColorAdapter adapter;
    public final int position;

    public CanvasColorClickListener(CanvasColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onColorSelected(position);
    }
}
