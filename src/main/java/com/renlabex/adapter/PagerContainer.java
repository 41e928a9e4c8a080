/*
 * Wraps a ViewPager, which must be the first child, and forwards the container's own touches to
 * it. Each event is shifted so that the gesture seems to start at the container's centre, wherever
 * the finger first went down. Page callbacks track whether the pager is moving, and the container
 * redraws on every scroll step while it is. Children may draw outside their bounds, so content of
 * the pager that lies beyond its own edges stays visible inside the container.
 */
package com.renlabex.adapter;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import app.util.StringHelper;
import app.callback.ObserverMarker;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {
    /**
     * True for any pager state other than idle (state 0).
     */
    public boolean scrolling = false;
    public ViewPager viewPager;
    /**
     * center is refreshed in onSizeChanged and touchDown on each ACTION_DOWN; both start at (0,0).
     */
    public Point center;
    public Point touchDown;


    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        center = new Point();
        touchDown = new Point();
        setClipChildren(false);
        // Renders this view through a software layer instead of hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // A missing first child fails with NullPointerException and a child of another type with
        // ClassCastException; both are reported as the same IllegalStateException.
        try {
            viewPager = (ViewPager) getChildAt(0);
            viewPager.setOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }

    }

    public void setClickListener(ObserverMarker observer) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is the pager's idle state; dragging and settling both count as scrolling.
        scrolling = (state != 0);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Integer halves: a width of 101 gives a centre x of 50.
        center.x = w / 2;
        center.y = h / 2;

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN changes state, by recording the touch-down point used for every later
        // event of the gesture.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                java.util.Calendar.getInstance().getTimeInMillis();
                ev.getX();
                ev.getY();
                touchDown.x = (int) ev.getX();
                touchDown.y = (int) ev.getY();
                ev.getX();
                ev.getY();
                java.util.Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                ev.getX();
                ev.getY();
                java.util.Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
                java.util.Calendar.getInstance().getTimeInMillis();
                ev.getX();
                ev.getY();
                break;
        }
        // Shift the event so the last touch-down point lands on the container's centre
        float xValue = (center.x - touchDown.x);
        float yValue = (center.y - touchDown.y);
        ev.offsetLocation(xValue, yValue);
        // The result is whatever the pager reports for the shifted event.
        return viewPager.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float ratio, int offsetPixels) {
        // Redraws only while the pager is not idle, so the container's drawing keeps up with the
        // page movement.
        if (scrolling) {
            // If scrolling, need to update the view
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
      // Logs each newly selected page position.
      StringHelper.logDebugConcat("onPageSelected ", position, "mKiddo");
    }

}
