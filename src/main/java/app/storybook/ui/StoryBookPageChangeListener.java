/*
 * Logs the pager's scroll events and, on every scroll step, resets the search offset of the page
 * currently shown.
 */
package app.storybook.ui;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import app.storybook.StoryBookPageFragment;

import com.renlabex.mkiddo.StoryBookPagerActivity;

public class StoryBookPageChangeListener implements ViewPager.OnPageChangeListener {

    public final StoryBookPagerActivity activity;

    public StoryBookPageChangeListener(StoryBookPagerActivity ac) {
        activity = ac;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d("StoryApp", "addOnPageChangeListener onPageScrollStateChanged state: " + state);
    }

    @Override
    public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
            // reset the search offset of the page currently shown
            StoryBookPageFragment current = (StoryBookPageFragment) activity.pagerAdapter.instantiateItem(activity.pager, activity.pager.getCurrentItem());
            // This runs on each scroll step for the page the pager holds as current, whatever pos
            // is reported, so the offset returns to 0 many times during a swipe. instantiateItem
            // gives back the fragment that is already attached at that position.
            current.searchOffset = 0;
            Log.d("StoryApp", "addOnPageChangeListener onPageScrolled pos: " + pos);
    }

    @Override
    public void onPageSelected(int pos) {
        Log.d("StoryApp", "addOnPageChangeListener onPageSelected pos: " + pos);
    }
}
