/*
 * Records a tapped package as the adapter's selectedIndex, then reports its position to the
 * ChildCallback if one is set; it makes no notify call itself.
 */
package app.ui.adapter;

import android.view.View;

public class PackageClickListener implements View.OnClickListener {

    public final PackageAdapter adapter;
    public final int position;

    public PackageClickListener(PackageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex = position;
        if (adapter.listener != null) adapter.listener.onSelected(position);
    }
}
