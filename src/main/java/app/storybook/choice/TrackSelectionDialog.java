/*
 * Builds a tabbed dialog for choosing video tracks of an ExoPlayer DefaultTrackSelector. Callers
 * check willHaveContent first; newInstance then reads the selector's mapped track info and
 * parameters and passes them to configure. configure creates one TrackSelectionFragment for each
 * renderer with video track groups and seeds it with that renderer's disabled flag and override.
 * The view pager shows these fragments as tabs, and each fragment keeps the user's latest changes
 * from its TrackSelectionView. The dialog reads them back through trackFragments and
 * getIsDisabled.
 */
package app.storybook.choice;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.tabs.TabLayout;
import com.renlabex.mkiddo.R;
import com.renlabex.old.widgets.FButton;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A dialog for selecting tracks.
 */
public final class TrackSelectionDialog extends DialogFragment
	{

	public static final int NONE = 0;

	/**
	 * Keyed by renderer index; configure inserts keys in rising order, so valueAt(position) lines
	 * up with trackTypes.get(position) for the same tab.
	 */
	public final SparseArray<TrackSelectionFragment> trackFragments;
	public final ArrayList<Integer> trackTypes;

	/**
	 * Set by configure; titleResId becomes the dialog title in onCreateDialog, and onDismiss calls
	 * dismissListener.
	 */
	public int titleResId;
	public DialogInterface.OnClickListener clickListener;
	public DialogInterface.OnDismissListener dismissListener;

	public TrackSelectionDialog()
		{
			trackFragments = new SparseArray<>();
			trackTypes = new ArrayList<>();
			// Retain instance across activity re-creation to prevent losing access to init data.
			setRetainInstance(true);
		}

	/**
	 * Returns whether a track selection dialog will have content to display if initialized with the
	 * specified {@link DefaultTrackSelector} and renderers configuration.
	 */
	public static boolean willHaveContent(DefaultTrackSelector trackSelector) {
		// No content when the mapped track info is null; otherwise content exists only if some renderer
		// passes isVideoTrackAt.
		MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
			if (mappedTrackInfo != null) {
				return hasVideoTrackGroups(mappedTrackInfo);
			}
			return false;
	}

	/**
	 * Creates a dialog for the current tracks of the given selector, whose video tracks can be selected.
	 */
	public static TrackSelectionDialog newInstance(
		final DefaultTrackSelector trackSelector,

		final DialogInterface.OnDismissListener onDismissListener) {
			MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
			// Throws NullPointerException when the mapped track info is null, so check willHaveContent
			// first.
			Objects.requireNonNull(mappedTrackInfo);
			TrackSelectionDialog dialog = new TrackSelectionDialog();
			// The selector's current parameters supply each renderer's disabled flag and override,
			// and they are also handed to the apply listener.
			DefaultTrackSelector.Parameters selectionOverrides = trackSelector.getParameters();

		// Tracks are offered without adaptive selection but with several overrides allowed; the
		// stored click listener is a SelectionApplyListener built from the same parameters, track
		// info, dialog and selector.
		dialog.configure(
	        R.string.selectTracks,
	        mappedTrackInfo,
	        selectionOverrides,
	        /* allowAdaptiveSelections= */ false,
	        /* allowMultipleOverrides= */ true,
			new SelectionApplyListener(selectionOverrides, mappedTrackInfo, dialog, trackSelector),
			onDismissListener
	      );
	        
			return dialog;
	}
	
	/**
	 * Must run before the view is created, since the pager and the tab titles read what it fills;
	 * it walks every renderer and skips those that isVideoTrackAt rejects.
	 */
	public final void configure(
		int titleId,
		MappingTrackSelector.MappedTrackInfo mappedTrackInfo,
		DefaultTrackSelector.Parameters selectionOverrides,
		boolean allowAdaptiveSelections,
		boolean allowMultipleOverrides,
		DialogInterface.OnClickListener onClickListener,
		DialogInterface.OnDismissListener onDismissListener) {
      this.titleResId = titleId;
      this.clickListener = onClickListener;
      this.dismissListener = onDismissListener;
      for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
          if (!isVideoTrackAt(mappedTrackInfo, i)) {
              continue;
          }
          
          int trackType = mappedTrackInfo.getRendererType(i);
          TrackGroupArray trackGroup = mappedTrackInfo.getTrackGroups(i);
          
          TrackSelectionFragment fragment = new TrackSelectionFragment();
          boolean isDisabled = selectionOverrides.getRendererDisabled(i);
          DefaultTrackSelector.SelectionOverride override = selectionOverrides.getSelectionOverride(i, trackGroup);

          fragment.mappedTrackInfo = mappedTrackInfo;
          fragment.rendererIndex = i;
          fragment.isDisabled = isDisabled;
          // A missing override becomes an empty list, so the fragment always gets a non-null list.
          fragment.overrides = override == null
              ? Collections.emptyList()
              : Collections.singletonList(override);
          fragment.allowAdaptiveSelections = allowAdaptiveSelections;
          fragment.allowMultipleOverrides = allowMultipleOverrides;
          // A fragment and its type are added together for each kept renderer, e.g. renderers 0
          // (video) and 1 (audio) yield one fragment keyed 0 and trackTypes [2].
          trackFragments.put(i, fragment);
          trackTypes.add(trackType);
      }
  }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View dialogView = inflater.inflate(2131624366, container, false);
		TabLayout tabLayout = dialogView.findViewById(R.id.track_selection_dialog_tab_layout);
		ViewPager viewPager = dialogView.findViewById(R.id.track_selection_dialog_view_pager);
		TextView cancelButton = dialogView.findViewById(R.id.track_selection_dialog_cancel_button);
		Button selectButton = (FButton) dialogView.findViewById(R.id.track_selection_dialog_select_button);

		viewPager.setAdapter(new TrackPagerAdapter(getChildFragmentManager()));
		tabLayout.setupWithViewPager(viewPager);
		// The tab strip appears only when two or more renderers have video tracks; with one, only
		// its page is shown.
		tabLayout.setVisibility(trackFragments.size() > 1 ? View.VISIBLE : View.GONE);
		cancelButton.setOnClickListener(new DismissClickListener(this));
		selectButton.setOnClickListener(new PositiveClickListener(this));
		return dialogView;
	}
	
	@Override
	public void onDismiss(DialogInterface dialogInterface) {
			super.onDismiss(dialogInterface);
			// dismissListener comes from configure, so the dialog must be configured before it can
			// be dismissed.
			dismissListener.onDismiss(dialogInterface);
	}

	@Override
	public void onResume() {
			super.onResume();
			// getDialog and its window must both exist here; if either is missing, requireNonNull
			// throws NullPointerException.
			Dialog dialog = getDialog();
			Objects.requireNonNull(dialog);
			Window window = ((Dialog) dialog).getWindow();
			Objects.requireNonNull(window);
			// Sizes the window to its content and centers it each time the dialog resumes.
			window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.CENTER);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new AppCompatDialog(getActivity(), 2132017804);
		dialog.setTitle(titleResId);
		return dialog;
	}

	/**
	 * Reports the latest disabled flag for a renderer index; an index with no fragment, such as a
	 * non-video renderer, gives false.
	 */
	public boolean getIsDisabled(int id) {
			TrackSelectionFragment fragment = trackFragments.get(id);
			return fragment != null && fragment.isDisabled;
	}

	// Internal methods.

	public static boolean hasVideoTrackGroups(MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
		// Stops at the first renderer that isVideoTrackAt accepts; a mapping with no renderers
		// gives false.
		for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
			if (isVideoTrackAt(mappedTrackInfo, i)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isVideoTrackAt(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int index) {
		if (mappedTrackInfo.getTrackGroups(index).length == 0) {
			return false; // No tracks to select.
		}
		// Track type 2 is video.
		return mappedTrackInfo.getRendererType(index) == 2;
	}
	
	public final class TrackPagerAdapter extends FragmentPagerAdapter {

		public TrackPagerAdapter(FragmentManager fm) {
				super(fm, 1);
		}

		@Override
		public int getCount() {
				return trackFragments.size();
		}

		@Override
		public Fragment getItem(int position) {
				// The position maps to the n-th smallest renderer key.
				return trackFragments.valueAt(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			Resources resources = getResources();
			final String localTitle;
			// configure adds only renderers of type 2, so its tabs take the video branch; any
			// other type in trackTypes throws IllegalArgumentException.
			switch (trackTypes.get(position)) {
		  	case 2: // video
					localTitle = resources.getString(2131951859);
					break;
				case 1: // audio
					localTitle = resources.getString(2131951857);
					break;
				case 3: // text
					localTitle = resources.getString(2131951858);
					break;
				default:
					throw new IllegalArgumentException();
			}
			return localTitle;
		}
	}

	/** Fragment to show a track selection in tab of the track selection dialog. */
	public static final class TrackSelectionFragment extends Fragment implements TrackSelectionView.TrackSelectionListener {

		/**
		 * Filled in by configure before the fragment is shown; isDisabled and overrides then
		 * follow the user's choices.
		 */
		public MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
		public int rendererIndex;
		public boolean allowAdaptiveSelections;
		public boolean allowMultipleOverrides;
		public boolean isDisabled;
		public List<DefaultTrackSelector.SelectionOverride> overrides;

		public TrackSelectionFragment() {
				// Retain instance across activity re-creation to prevent losing access to init data.
				setRetainInstance(true);
		}

		@Override
		public View onCreateView(
				LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_choice_track_selection, container, false);
			TrackSelectionView trackSelectionView = rootView.findViewById(R.id.exo_track_selection_view);
			// Lets the user switch the whole renderer off, which arrives as isDisabled in
			// onTrackSelectionChanged.
			trackSelectionView.setShowDisableOption(true);
			trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
			trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);

			MappingTrackSelector.MappedTrackInfo finalMappedTrackInfo = mappedTrackInfo;
			int finalRendererIndex = rendererIndex;
			boolean finalIsDisabled = isDisabled;
			List<DefaultTrackSelector.SelectionOverride> finalOverrides = overrides;
			
			// Seeds the view with this renderer's groups and the saved flag and overrides, and
			// registers this fragment as its listener.
			trackSelectionView.init(finalMappedTrackInfo, finalRendererIndex, finalIsDisabled, finalOverrides, null, this);
			
			return rootView;
		}

		@Override
		public void onTrackSelectionChanged(boolean isDisabled, List<DefaultTrackSelector.SelectionOverride> overrides) {
			// Keeps the newest choice so the dialog can read it back, for example through
			// getIsDisabled.
			this.isDisabled = isDisabled;
			this.overrides = overrides;
		}

	}
	
}
