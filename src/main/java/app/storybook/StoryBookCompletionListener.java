/*
 * Handles the end of a page's narration by restoring the play icon. In auto mode it also greys
 * that button and, after a delay, either turns the activity's pager to the next page or finishes
 * the activity on the last one. Auto reading therefore runs through the book without input.
 */
package app.storybook;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.renlabex.mkiddo.R;
import com.renlabex.mkiddo.StoryBookPagerActivity;

public class StoryBookCompletionListener implements MediaPlayer.OnCompletionListener {

	public final StoryBookPageFragment fragment;


	public StoryBookCompletionListener(StoryBookPageFragment f) {
		this.fragment = f;

	}


	@Override
	public void onCompletion(MediaPlayer mp) {

		StoryBookPagerActivity.instance.playPauseButton.setBackground(fragment.getContext().getDrawable(R.drawable.ic_play));
		if(StoryBookPagerActivity.instance.reader.equalsIgnoreCase("auto")){
			StoryBookPagerActivity.instance.playPauseButton.getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_IN);
			// Posted on the main looper because the pager and finish calls touch the UI; the 1500
			// ms delay separates pages.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					// The last page is index size - 1, e.g. with 5 books, item 4 finishes the
					// activity.
					if (StoryBookPagerActivity.instance.pager.getCurrentItem() == StoryBookPagerActivity.instance.storyBooks.size() - 1) {
						StoryBookPagerActivity.instance.finish();
					} else {
						StoryBookPagerActivity.instance.pager.setCurrentItem(StoryBookPagerActivity.instance.pager.getCurrentItem() + 1);
					}
				}
			}, 1500);
		}

	}

 }
