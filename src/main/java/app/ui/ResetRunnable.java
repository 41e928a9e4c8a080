/*
 * Runs a shape-puzzle round reset: with no items left it closes the activity; otherwise it lets
 * the window take touches again, clears the dropped ids, swaps in a freshly inflated puzzle layout
 * and calls setupViews on the fragment.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.renlabex.v2_mkiddo.R;

public class ResetRunnable implements Runnable {
    public final ShapePuzzleFragment fragment;

    public ResetRunnable(ShapePuzzleFragment shapePuzzleFragment) {
        this.fragment = shapePuzzleFragment;
    }

    @Override
    public void run() {
        ShapePuzzleFragment shapePuzzleFragment = this.fragment;
        // An empty item list means no round is left, so the activity is finished and nothing is
        // rebuilt.
        if (shapePuzzleFragment.items.isEmpty()) {
            try {
                shapePuzzleFragment.activity.finish();
            } catch (Exception e) {
                Log.d("KidsApp", e.toString());
            }
            return;
        }
        // Clearing FLAG_NOT_TOUCHABLE lets the window take touches again.
        shapePuzzleFragment.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The dropped ids and the old overlay are cleared before setupViews runs, so the new round
        // starts from a fresh layout.
        shapePuzzleFragment.droppedIds.clear();
        shapePuzzleFragment.overlayLayout.removeAllViews();
        View inflate = shapePuzzleFragment.getLayoutInflater().inflate(R.layout.layout_shape_puzzle, (ViewGroup) null);
        // The layout is inflated without a parent, so match_parent params (-1, -1) are set by
        // hand.
        shapePuzzleFragment.overlayLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        inflate.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        shapePuzzleFragment.overlayLayout.addView(inflate);
        shapePuzzleFragment.setupViews();
    }
}
