/*
 * Shows one storybook page with an image, its text and narration from a file; helper classes share
 * its state through public fields. onCreate reads back the arguments stored by newInstance, and
 * onCreateView loads the image and builds the media player. Each onResume splits the text into
 * bare words, attaches the completion listener and posts the audio starter a second later.
 * highlightText then colors one word at a time as searchOffset walks forward through the text.
 */
package app.storybook;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renlabex.mkiddo.R;
import com.renlabex.mkiddo.StoryBookPagerActivity;

import java.io.File;

import app.timer.CountDownTimer2;
import app.util.StringHelper;

public class StoryBookPageFragment extends Fragment implements View.OnClickListener {

	public int pageIndex = 0;
	public int audioDuration = 0;
	public int timePerWord = 0;

	/**
	 * Position in storyText where the next highlight search begins; moving it past each match lets
	 * repeated words highlight successive occurrences.
	 */
	public int searchOffset = 0;
	public String storyText;
	public TextView storyTextView;
	public ImageView imageView;
	public File imageFile;
	public File audioFile;

	public MediaPlayer mediaPlayer;
	public String[] words;

	public CountDownTimer2 timer;

	/**
	 * Stores the files, text and page position in the arguments bundle so onCreate can read them
	 * back.
	 */
	public static synchronized StoryBookPageFragment newInstance(File imageFile, File audioFile, String storyText, int pageIndex) {

		StoryBookPageFragment fragment = new StoryBookPageFragment();
		Bundle args = new Bundle();

		args.putSerializable("imageResourceId", imageFile);
		args.putSerializable("audioResourceId", audioFile);
		args.putString("storyText", storyText);
		args.putInt("fragmentPosition", pageIndex);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.pageIndex = getArguments().getInt("fragmentPosition", 0);

		this.imageFile = (File) getArguments().getSerializable("imageResourceId");
		this.audioFile = (File) getArguments().getSerializable("audioResourceId");
		this.storyText = getArguments().getString("storyText");

		pageIndex = 0;
		words = null;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View rootView = inflater.inflate(R.layout.fragment_storybook_page, container, false);

		rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

		imageView = rootView.findViewById(R.id.pagerStoryBookImg);
		storyTextView = rootView.findViewById(2131429038);

		// Both page files must exist; otherwise the whole activity is finished, though this method
		// still goes on to log and set the text.
		if (imageFile.exists() && audioFile.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
			imageView.setBackground(new BitmapDrawable(getResources(), bitmap));

			// MediaPlayer.create returns null when the audio cannot be prepared; the null checks
			// in onResume and the starter handle that.
			mediaPlayer = MediaPlayer.create(getContext(), Uri.parse(String.valueOf(audioFile)));

		} else {
			StoryBookPagerActivity.instance.finish();
		}
		Log.d("mKiddo", "Fragment values: " + imageFile.getName() +",, "+ audioFile.getName());

		storyTextView.setText(storyText);

		 return rootView;

	}




	@Override
	public void onResume() {
		super.onResume();

		Log.d("mKiddo", "Fragment onResume: " + storyText +",, "+ audioFile.getName());

		searchOffset = 0;

		// Splits on runs of whitespace, then strips non-word characters so each entry is a bare
		// word, e.g. "cat," becomes "cat".
		words = storyText.split("\\s+");

		for (int index = 0; index < words.length; index++) {
			// You may want to check for a non-word character before blindly
			// performing a replacement
			// It may also be necessary to adjust the character class
			words[index] = words[index].replaceAll("[^\\w]", "");

		}

		try {
			if (mediaPlayer != null) {
				// A player that is still playing is stopped, released and rebuilt from the file so
				// the page starts again from the beginning; a paused or finished one is reused.
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = MediaPlayer.create(getContext(), Uri.parse(String.valueOf(audioFile)));

				}



			}
			if (mediaPlayer != null) {

				StoryBookPagerActivity.instance.playPauseButton.getBackground().setColorFilter(null);

				mediaPlayer.setOnCompletionListener(new StoryBookCompletionListener(this));
			}

		} catch (Exception e) {
			StringHelper.logExceptionWithStack(e, new StringBuilder("MediaPlayer exception: "), "mKiddo");
		}



		Log.d("mKiddo", "fragment is visible ");
		// Starts the page audio after a short delay.
		new Handler().postDelayed( new StoryBookAudioStarter(this), 1000);

	}



	@Override
	public void onDetach() {
		super.onDetach();

		if (mediaPlayer != null)
			mediaPlayer.release();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void setMenuVisibility(final boolean visible) {
		super.setMenuVisibility(visible);

	}


	/**
	 * Colors the next occurrence of findTxt at or after searchOffset red in tv, then moves
	 * searchOffset to its end; e.g. in "the cat saw the dog", two calls with "the" mark 0-3 and
	 * then 12-15.
	 */
	public final void highlightText(TextView tv, String input, String findTxt, int textPosition) {

		try {

			boolean spanTextFound = false;
			if (!TextUtils.isEmpty(input) && !TextUtils.isEmpty(findTxt)) {
				// contains checks the whole text, but indexOf starts at searchOffset; if no match
				// remains there, start is -1, setSpan throws, and the catch resets searchOffset to
				// 0 without changing the shown text.
				if (input.contains(findTxt)) {
					int start = input.indexOf(findTxt, searchOffset);
					int end = start + findTxt.length();
					searchOffset = end;

					Log.d("mKiddo", "highlightTextMask value: " + findTxt + " ,,textPosition:" + textPosition + " ,,start:"+ start + " ,,end:" + end );
					final Spannable sb = new SpannableString(input);

					final CharacterStyle cs = new ForegroundColorSpan(Color.RED);
					sb.setSpan(cs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					final RelativeSizeSpan rss = new RelativeSizeSpan(1.0f);
					sb.setSpan(rss, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					tv.setText(sb, TextView.BufferType.SPANNABLE);
					spanTextFound = true;
				}
			}
			// Empty input, an empty findTxt or a missing match shows the plain text with no span.
			if (!spanTextFound) {
				tv.setText(input);
			}

		}
		catch (Exception e) {
			searchOffset = 0;
			StringHelper.logExceptionMessage(e, new StringBuilder("Highlighting Exception: "), "mKiddo");
		}
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

	}


	@Override
	public void onClick(View view) {
		view.getId();
		ViewPager pager = StoryBookPagerActivity.instance.pager;
	}

}
