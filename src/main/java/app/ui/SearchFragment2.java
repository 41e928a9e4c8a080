/*
 * Provides a content search screen. A search starts from typed text sent by the keyboard's search
 * action or the search icon, or from the top match of a speech recognition result. Each calls
 * searchContent, which starts an InternetCheckTask with a SearchNetworkCallback carrying a key.
 * Results show in a three-row grid that scrolls sideways through a ThumbnailListAdapter, and
 * selecting one hands it to the HomeActivity held in contentPresenter. A refreshed or a failed
 * token both hide the loader and repeat the search, and the keyboard is hidden before each search
 * and whenever the fragment pauses.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ContentCallback;
import app.callback.EventMarker;
import app.callback.TokenCallback;
import app.download.AppUtils;
import app.api.ApiUtils.InternetCheckTask;
import app.home.adapter.ThumbnailListAdapter;

import com.renlabex.j_activity.HomeActivity;
import com.renlabex.v2_mkiddo.model.Content;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment2 extends Fragment implements ContentCallback, TokenCallback {

	public Activity activity;
	public View rootView;
	public static final int START_INDEX = 0;
	public EditText searchInput;
	public TextView hintText;

	public ImageView loadingImage;
	public List<Content> contents = new ArrayList<Content>();
	public RecyclerView recyclerView;
	public ThumbnailListAdapter adapter;

	public SearchFragment2() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			getArguments().getString("param1");
			getArguments().getString("param2");
		}
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_search2, container, false);

		recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

		androidx.recyclerview.widget.LinearLayoutManager horizontalLayoutManagaer
				= new GridLayoutManager(activity, 3);
		horizontalLayoutManagaer.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(horizontalLayoutManagaer);

		loadingImage = (ImageView) rootView.findViewById(R.id.progress);

		adapter = new ThumbnailListAdapter(activity, contents, -1, this);
		recyclerView.setAdapter(adapter);

		searchInput = rootView.findViewById(R.id.search_input);
		hintText = rootView.findViewById(R.id.hint_text);
		hintText.setVisibility(View.GONE);
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// Returns true for the search action even when the field is empty, so that action
				// is consumed without searching; other actions fall through to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if(searchInput.getText().toString().length() != 0){
						hideKeyboard();
						searchContent("NETWORK_CALL_SEARCH_CONTENT");
					}
					return true;
				}
				return false;
			}
		});

		// Both back buttons pop the parent fragment manager's back stack.
		rootView.findViewById(R.id.btn_back_2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getParentFragmentManager().popBackStack();
			}
		});

		rootView.findViewById(R.id.btn_back_1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getParentFragmentManager().popBackStack();
			}
		});

		rootView.findViewById(R.id.search_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(searchInput.getText().toString().length() != 0){
					hideKeyboard();
					searchContent("NETWORK_CALL_SEARCH_CONTENT");
				}
			}
		});

		return rootView;
	}

	@Override
	public void onContentAdded(Content content) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is treated as speech input; a missing intent or a result other than
		// OK is ignored.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
			// first entry is the best speech recognition match
			List<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// Assumes the result list has at least one entry; an empty spoken text does not start
			// a search.
			String voiceInput = matches.get(0);
			if (voiceInput.length() != 0) {
				searchInput.setText(voiceInput);
				hideKeyboard();
				searchContent("NETWORK_CALL_SEARCH_CONTENT");
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		hideKeyboard();
	}

	/**
	 * requireView throws when the fragment has no view, and a null activity also throws here. Both
	 * cases are caught and logged, so the call does not pass those exceptions on.
	 */
	public final void hideKeyboard() {
		try {
			InputMethodManager inputMethodManager =
					(InputMethodManager) activity
							.getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					requireView().getWindowToken(), 0);
		} catch (Exception ex) {
			Log.d("mKiddo", ex.toString());
		}
	}

	/**
	 * The key is handed to SearchNetworkCallback together with this fragment; every caller here
	 * passes NETWORK_CALL_SEARCH_CONTENT.
	 */
	public final void searchContent(String key) {
		new InternetCheckTask(new SearchNetworkCallback(this, key));
	}

	/**
	 * Takes the fragment explicitly and needs rootView and activity set; it makes the progress bar
	 * visible, then fades in its container.
	 */
	public static void showResultsAnimation(SearchFragment2 fragment) {
		View item = fragment.rootView.findViewById(R.id.progress_bar);
		item.setVisibility(View.VISIBLE);
		Animation shareInAnim = AnimationUtils.loadAnimation(fragment.activity,
				R.anim.fade_in);
		View ll = fragment.rootView.findViewById(R.id.ll_progress_bar);
		ll.startAnimation(shareInAnim);
	}

	/**
	 * Can be called before onCreateView, while loadingImage is still null.
	 */
	public final void hideLoading() {
		Log.d("SearchFragment", "hideLoading");
		if (loadingImage != null)
			AppUtils.hideLoader(loadingImage);
	}

	/**
	 * Takes back what the last reply showed (the no-result view and the hint over the results)
	 * before a new search goes out.
	 */
	public final void resetSearch() {
		rootView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
		hintText.setVisibility(View.GONE);
	}

	/**
	 * contentPresenter must be a HomeActivity here, or the cast throws ClassCastException.
	 */
	@Override
	public void onContentSelected(int category, int section, String title, Content content, List<Content> contents) {
		((HomeActivity) contentPresenter).openContentIfPaid(content, contents);
	}

	/**
	 * Assigned from outside; a null value or one that is not a HomeActivity makes
	 * onContentSelected fail.
	 */
	public EventMarker contentPresenter;
	/**
	 * Whether the token refresh succeeds or fails, the loader is hidden and the same search is
	 * sent again.
	 */
	@Override
	public void onTokenRefreshed(String token) {
		hideLoading();
		searchContent("NETWORK_CALL_SEARCH_CONTENT");
	}

	@Override
	public void onTokenFailed(String error) {
		hideLoading();
		searchContent("NETWORK_CALL_SEARCH_CONTENT");
	}
}
