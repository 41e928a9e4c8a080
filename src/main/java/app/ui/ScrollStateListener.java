package app.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Folds the home menu away while the blocks list scrolls down and opens it again once the list
 * is back at its top.
 */
public class ScrollStateListener extends RecyclerView.OnScrollListener {

    public final HomeFragment2 fragment;

    public ScrollStateListener(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fragment.expandableLayout == null) {
            return;
        }
        if (dy > 0 && fragment.expandableLayout.isExpanded()) {
            fragment.expandableLayout.collapse();
        } else if (!recyclerView.canScrollVertically(-1) && !fragment.expandableLayout.isExpanded()) {
            fragment.expandableLayout.expand();
        }
    }
}
