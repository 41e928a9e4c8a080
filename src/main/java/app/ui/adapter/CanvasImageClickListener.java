/*
 * Forwards the tapped frame's position to the adapter's PlayerCallback, calling it without a null
 * check.
 */
package app.ui.adapter;

import android.view.View;

public class CanvasImageClickListener implements View.OnClickListener {
    public final CanvasImageAdapter adapter;
    public final int position;

    public CanvasImageClickListener(CanvasImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onImageSelected(position);
    }
}
