package app.recycler.snap;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * What a RecyclerSnapBase subclass supplies: the view to snap to, found with the vertical (primary)
 * or the horizontal (fallback) orientation helper of the layout manager.
 */
public interface SnapFinder {

    View findTargetView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper);

    OrientationHelper getPrimaryHelper(RecyclerView.LayoutManager layoutManager);

    OrientationHelper getFallbackHelper(RecyclerView.LayoutManager layoutManager);
}
