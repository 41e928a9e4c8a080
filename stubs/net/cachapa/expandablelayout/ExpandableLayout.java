/*
 * Scales its measured height, or its width when horizontal, by an expansion fraction that is
 * animated between 0 and 1, and is hidden once fully collapsed.
 */
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for ExpandableLayout of net.cachapa:expandablelayout, which no registry serves: a FrameLayout
 * whose height (its width with android:orientation="horizontal") grows from 0 to its content's
 * size when it expands and shrinks back when it collapses, animated over el_duration ms (default 300).
 * Attributes read by name: el_expanded, el_duration. Collapsed, it is GONE.
 */
public class ExpandableLayout extends FrameLayout {
    /**
     * This stub has no way to register this listener and never calls it, whereas the library's
     * setOnExpansionUpdateListener reports each animation step.
     */
    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    public static final int EXPANDING = 2;
    public static final int EXPANDED = 3;

    private int duration = 300;
    private boolean horizontal;
    private float expansion;
    private int state;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("el_expanded".equals(name)) {
                expansion = attrs.getAttributeBooleanValue(i, false) ? 1 : 0;
            } else if ("el_duration".equals(name)) {
                duration = attrs.getAttributeIntValue(i, duration);
            } else if ("orientation".equals(name)) {
                horizontal = attrs.getAttributeIntValue(i, 1) == 0;
            }
        }
        state = expansion == 0 ? COLLAPSED : EXPANDED;
        setVisibility(state == COLLAPSED ? GONE : VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (horizontal) {
            setMeasuredDimension(Math.round(width * expansion), height);
        } else {
            setMeasuredDimension(width, Math.round(height * expansion));
        }
    }

    public boolean isExpanded() {
        return state == EXPANDING || state == EXPANDED;
    }

    public void toggle() {
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    public void setExpanded(boolean expand) {
        if (expand == isExpanded()) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        state = expand ? EXPANDING : COLLAPSING;
        animator = ValueAnimator.ofFloat(expansion, expand ? 1 : 0);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> setExpansion((Float) a.getAnimatedValue(), (Float) a.getAnimatedValue() == (expand ? 1f : 0f)));
        animator.start();
    }

    public void setExpanded(boolean expand, boolean animate) {
        if (animate) {
            setExpanded(expand);
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        setExpansion(expand ? 1 : 0, true);
    }

    private void setExpansion(float value, boolean done) {
        expansion = value;
        if (done) {
            state = value == 0 ? COLLAPSED : EXPANDED;
        }
        setVisibility(state == COLLAPSED ? GONE : VISIBLE);
        requestLayout();
    }
}
