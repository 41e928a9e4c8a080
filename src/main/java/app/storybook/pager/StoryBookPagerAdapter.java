/*
 * Supplies one StoryBookPageFragment per StoryBookModel, in list order, built from that page's
 * image file, audio file, text and position. The page count always equals the list size.
 */
package app.storybook.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import app.storybook.StoryBookPageFragment;

import com.renlabex.old.model.StoryBookModel;

import java.util.ArrayList;

public class StoryBookPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<StoryBookModel> storyBooks;

    public StoryBookPagerAdapter(FragmentManager fm, int behavior,
                                 Context context, ArrayList<StoryBookModel> strBooks
    ) {
        super(fm, behavior);
        // The list is held as given, not copied, so later changes to it are seen by getItem and
        // getCount.
        storyBooks = strBooks;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie within 0 to size - 1, or the list lookup throws.
        StoryBookModel page = storyBooks.get(position);
        return StoryBookPageFragment.newInstance(page.getImageFile(), page.getAudioFile(), page.getStoryText(), position);
    }

    @Override
    public int getCount() {
        return storyBooks.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions are zero-based, so the first page is titled "Page 0".
        return "Page " + position;
    }
}
