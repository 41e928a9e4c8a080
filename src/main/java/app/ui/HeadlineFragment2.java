/*
 * Shows a simple headline screen with a back button wired to ExitEventClickListener. It reports
 * its visibility to an ErrorCallback: onResume sends code 14 and onPause code 15, both with 1 and
 * an empty message.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ErrorCallback;

import java.util.ArrayList;

public class HeadlineFragment2 extends Fragment {
	public View rootView;
	public String headline;
	public ImageView backButton;
	/**
	 * Must be set before the fragment resumes, since onResume and onPause call it without a null
	 * check.
	 */
	public ErrorCallback listener;

	public HeadlineFragment2() {
		new ArrayList<String>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// The headline text comes from argument param1 and is only logged when the view is
			// created.
			headline = getArguments().getString("param1");
			String mParam2 = getArguments().getString("param2");
		}
		getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_simple_headline, container, false);

		backButton = (ImageView) rootView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ExitEventClickListener(this));
		Log.d("mKiddo", "Headline " + headline);
		RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		listener.onError(15, 1, "");
	}

	@Override
	public void onResume() {
		super.onResume();
		listener.onError(14, 1, "");
	}
}
