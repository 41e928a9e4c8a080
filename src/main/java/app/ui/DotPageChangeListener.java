/*
 * Keeps a ViewPager of child cards and a row of dot indicators in step with scrolling. On each
 * scroll callback it gives the card of the current item a green border and resets the others. It
 * then colours the dot at the reported position as selected and all the other dots as not
 * selected. It also counts page selections downward and tracks a dragging flag, which it only logs
 * or stores.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.renlabex.v2_mkiddo.R;

import app.util.StringHelper;

import java.lang.reflect.Field;
import java.util.Objects;

public class DotPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ChildRegistrationFragment host;
    /**
     * Set to true only when state 1 arrives while the flag is false; any other state change,
     * including a second state 1, clears it.
     */
    public boolean isDragging;
    /**
     * Starts at 0 and drops by one on each page selection. It is only read for logging here.
     */
    public int pendingSelect;

    public DotPageChangeListener(ChildRegistrationFragment childRegistrationFragment) {
        this.host = childRegistrationFragment;
        this.pendingSelect = 0;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int i, float f, int i2) {
        ChildRegistrationFragment childRegistrationFragment = this.host;
        ViewPager viewPager = childRegistrationFragment.childPager;
        Objects.requireNonNull(childRegistrationFragment);
        try {
            int currentItem = viewPager.getCurrentItem();
            // Only the page views currently attached to the pager are visited, so pages outside
            // that range keep their last background.
            for (int index = 0; index < viewPager.getChildCount(); index++) {
                View childAt = viewPager.getChildAt(index);
                ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) childAt.getLayoutParams();
                // the page position is not exposed by ViewPager.LayoutParams, so it is read reflectively
                Field declaredField = layoutParams.getClass().getDeclaredField("position");
                declaredField.setAccessible(true);
                // This position is the page index the view shows, which can differ from its child
                // index.
                int position = (Integer) declaredField.get(layoutParams);
                FrameLayout frameLayout = (CardView) childAt.findViewById(R.id.home_nest_child_card);
                // Decor views never get the highlight. For example, with current item 2, only the
                // attached page at position 2 gets the green border.
                if (!layoutParams.isDecor && currentItem == position) {
                    frameLayout.setBackgroundResource(R.drawable.bg_rounded_green_border);
                } else {
                    frameLayout.setBackgroundResource(R.drawable.bg_card_rounded_corner);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing field or card, stops the highlight loop only; the dot
            // update below still runs.
            Log.e("mKiddo", e.toString());
        }
        ChildRegistrationFragment childRegistrationFragment2 = this.host;
        Objects.requireNonNull(childRegistrationFragment2);
        Log.d("mKiddo", "setBottomDotPosition " + i);
        // i is the leftmost visible page during a scroll, so dots must have an entry for every
        // page index. Otherwise this throws outside the try block.
        childRegistrationFragment2.dots[i].setTextColor(childRegistrationFragment2.getResources().getColor(R.color.dot_selected_color));
        for (int j = 0; j < childRegistrationFragment2.dots.length; j++) {
            if (j != i) {
                childRegistrationFragment2.dots[j].setTextColor(childRegistrationFragment2.getResources().getColor(R.color.dot_not_selected_color));
            }
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        StringHelper.logDebugConcat("onPageSelected: Position: ", i, "mKiddo");
        this.pendingSelect--;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
        StringHelper.logDebugAppendInt(StringHelper.newBuilder("onPageScrollStateChanged: temp: "), this.pendingSelect, "mKiddo");
        // State 1 is the dragging scroll state.
        if (this.isDragging || i != 1) {
            this.isDragging = false;
        } else {
            this.isDragging = true;
        }
    }
}
