package app.ui.pager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {

    /**
     * Duration is in milliseconds. Both startScroll overloads read it on every call, so changes
     * apply to the next scroll.
     */
    public int duration = 1000;public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore the requested duration and always use the fixed one
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Always use the fixed duration
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
