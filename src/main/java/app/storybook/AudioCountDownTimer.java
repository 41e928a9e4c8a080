/*
 * Hands the page's audio length and per-word time to the base countdown timer and keeps the page
 * fragment it serves.
 */
package app.storybook;

import app.timer.CountDownTimer2;

public class AudioCountDownTimer extends CountDownTimer2 {

	public final StoryBookPageFragment fragment;

	public AudioCountDownTimer(StoryBookPageFragment f, long audioDuration, long timePerWord) {

		super(audioDuration, timePerWord);
		this.fragment = f;
	}
}
