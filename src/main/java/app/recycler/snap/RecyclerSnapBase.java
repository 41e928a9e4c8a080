/*
 * Snaps a RecyclerView so a chosen child lines up after a scroll ends. The scroll listener records
 * that real movement happened and, when the list goes idle, calls snapToTarget. snapToTarget picks
 * a helper by layout orientation and asks the SnapFinder side of this object for the target view.
 * It then smooth-scrolls by the distance the subclass computes. The cast to SnapFinder means every
 * subclass must also implement that interface, or snapping throws ClassCastException.
 */
package app.recycler.snap;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSnapBase extends RecyclerView.OnFlingListener {

    public RecyclerView recyclerView;
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Set by any non-zero scroll delta and cleared when a snap starts, so reaching idle
        // without any movement never triggers a snap.
        public boolean scrolling = false;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                scrolling = true;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // snap on scroll stop only
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolling) {
                scrolling = false;
                // The snap's own smoothScrollBy sets the flag again, so its idle state snaps once
                // more; the target is then aligned, the distance is zero and no further scroll
                // starts.
                RecyclerSnapBase.this.snapToTarget();
            }
        }
    };

    public void snapToTarget() {
        if (recyclerView == null) {
            return;
        }
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        final SnapFinder finder = (SnapFinder) this;
        // Vertical layouts use the primary helper and horizontal ones the fallback helper; a
        // layout that scrolls in neither direction gets no target.
        final View snapView = layoutManager.canScrollVertically() ? finder.findTargetView(layoutManager, finder.getPrimaryHelper(layoutManager))
                : layoutManager.canScrollHorizontally() ? finder.findTargetView(layoutManager, finder.getFallbackHelper(layoutManager)) : null;
        if (snapView == null) {
            return;
        }
        final int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);
        // A zero distance in both axes means the target is already aligned, so no scroll is
        // started.
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
        }
    }

    public abstract int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView);

}
