/*
 * Prepares a page's narration once its media player exists and, in auto mode, starts it. It splits
 * the audio length into a per-word interval for a new word timer. Auto mode then locks navigation
 * and starts playback together with the timer; any other mode unlocks navigation and shows the
 * play icon. Errors are logged, not thrown.
 */
package app.storybook;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;

import com.renlabex.mkiddo.R;
import com.renlabex.mkiddo.StoryBookPagerActivity;

import app.util.StringHelper;

public class StoryBookAudioStarter implements Runnable {

	public final StoryBookPageFragment fragment;

	public StoryBookAudioStarter(StoryBookPageFragment f){
		this.fragment = f;
	}

	@Override
	public void run() {
		if (fragment.mediaPlayer != null) {
			try {

				fragment.audioDuration = fragment.mediaPlayer.getDuration();
				// Integer division spreads the audio evenly over the words, e.g. 12000 ms over 8
				// words gives 1500 ms per word; zero words makes this throw, the catch below logs
				// it, and no timer is created.
				fragment.timePerWord = fragment.audioDuration / fragment.words.length;

				Log.d("mKiddo", "mpStoryBook audioDuration: " + fragment.audioDuration);

				fragment.timer = new AudioCountDownTimer(fragment, fragment.audioDuration, fragment.timePerWord);
				// The comparison ignores case, so "Auto" and "AUTO" also select hands-free
				// reading; any other value is handled as manual.
				if(StoryBookPagerActivity.instance.reader.equalsIgnoreCase("auto")) {
					StoryBookPagerActivity.instance.prevButton.setEnabled(false);
					StoryBookPagerActivity.instance.nextButton.setEnabled(false);
					StoryBookPagerActivity.instance.prevButton.getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_IN);
					StoryBookPagerActivity.instance.nextButton.getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_IN);
					// Playback and the timer start back to back so the per-word ticks run
					// alongside the narration.
					fragment.mediaPlayer.start();
					StoryBookPagerActivity.instance.playPauseButton.setBackground(StoryBookPagerActivity.instance.getDrawable(R.drawable.ic_pause));
					fragment.timer.start();
				}
				else {
					StoryBookPagerActivity.instance.prevButton.setEnabled(true);
					StoryBookPagerActivity.instance.nextButton.setEnabled(true);
					StoryBookPagerActivity.instance.prevButton.getBackground().setColorFilter(null);
					StoryBookPagerActivity.instance.nextButton.getBackground().setColorFilter(null);
					StoryBookPagerActivity.instance.playPauseButton.setBackground(StoryBookPagerActivity.instance.getDrawable(R.drawable.ic_play));
				}

			} catch (Exception e) {
				StringHelper.logExceptionMessage(e, new StringBuilder("fragment exception: "), "mKiddo");
			}
		}
	}

}
