/*
 * Shows a back button and a list of guideline entries in a RecyclerView, laid out vertically by a
 * LinearLayoutManager and filled through a FaqAdapter. When the view is created it also starts an
 * InternetCheckTask whose callback receives this fragment. The static hideLoading hides the
 * progress image in the inflated layout.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.AppUtils;
import app.api.ApiUtils.InternetCheckTask;
import app.ui.adapter.FaqAdapter;

import com.renlabex.v2_mkiddo.model.GuidelineModel;

import java.util.ArrayList;
import java.util.List;

public class GuidelineFragment extends Fragment {

	public Activity activity;
	public View rootView;
	public RecyclerView recyclerView;
	public FaqAdapter adapter;
	/**
	 * Starts empty and is handed to the FaqAdapter when the view is created.
	 */
	public List<GuidelineModel> guidelines = new ArrayList<GuidelineModel>();
	public LinearLayoutManager layoutManager;

	public GuidelineFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String mParam1 = getArguments().getString("param1");
			String mParam2 = getArguments().getString("param2");
		}
		// Kept here because onCreateView builds the layout manager and the adapter from it.
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_search3, container, false);

		recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

		rootView.findViewById(R.id.btn_back_2).setOnClickListener(new BackStackClickListener(this));

		layoutManager = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new FaqAdapter(activity, guidelines,
				0, null);
		recyclerView.setAdapter(adapter);

		new InternetCheckTask(new InternetCheckCallback2(this));

		return rootView;
	}

	/**
	 * Works only after onCreateView has set rootView, because it looks the progress image up
	 * there.
	 */
	public static void hideLoading(GuidelineFragment fragment) {
		Log.d("GuidelineFragment", "hideLoading");
		AppUtils.hideLoader((ImageView) fragment.rootView.findViewById(R.id.progress));
	}
}
