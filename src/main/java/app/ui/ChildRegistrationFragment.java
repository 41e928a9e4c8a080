package app.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.callback.ChildCallback;
import app.callback.ErrorCallback;
import app.callback.TokenCallback;
import app.download.AppUtils;
import app.ui.adapter.AvatarAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renlabex.R;
import com.renlabex.adapter.PagerContainer;
import com.renlabex.j_activity.HomeActivity;
import com.renlabex.v2_mkiddo.model.Avatar;
import com.renlabex.v2_mkiddo.model.ChildInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.cachapa.expandablelayout.ExpandableLayout;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Fragment that lists registered children in a pager, or shows the registration form
 * for a new child via mobile number or social login.
 */
public class ChildRegistrationFragment extends Fragment
		implements View.OnClickListener, ChildCallback, TokenCallback {
	
	/**
	 * Birth date chosen in {@link BirthDatePickerFragment}, empty if none.
	 */
	public static String birthDate = "";
	/**
	 * Filled in place by loadChildList, so the pager adapter, which reads this list directly, sees
	 * each reload.
	 */
	public List<ChildInfo> childList = new ArrayList<>();
	public ErrorCallback presenter;
	/**
	 * Phone number input filled from the on-screen keypad (up to 11 digits).
	 */
	public EditText phoneInput;
	/**
	 * Shows the entered digit count out of 11.
	 */
	public TextView digitCountText;
	/**
	 * Avatar preview in mobile registration; tapping it toggles the avatar panel.
	 */
	public ImageView mobileAvatarView;
	/**
	 * Avatar preview in social registration; tapping it opens the avatar panel.
	 */
	public ImageView socialAvatarView;
	/**
	 * Child name input for mobile registration.
	 */
	public EditText nameInput;
	/**
	 * Child name input for social registration.
	 */
	public EditText socialNameInput;
	/**
	 * Loading indicator image.
	 */
	public ImageView loadingImage;
	/**
	 * Digit keys of the on-screen keypad.
	 */
	public TextView key1, key2, key3, key4, key5, key6, key7, key8, key9, key0;
	/**
	 * Rows that open the birth date picker when tapped.
	 */
	public LinearLayout birthDateRow, nameRow, genderRow, ageRow;
	/**
	 * Birth date displays updated by {@link BirthDatePickerFragment}.
	 */
	public static TextView dayText, birthDateLabel, yearText, birthDateSummary;
	/**
	 * Avatar grid in mobile registration.
	 */
	public RecyclerView mobileAvatarList;
	/**
	 * Avatar grid in social registration.
	 */
	public RecyclerView socialAvatarList;
	/**
	 * Adapter for mobile avatar selection grid.
	 */
	public AvatarAdapter mobileAvatarAdapter;
	/**
	 * Adapter for social avatar selection grid.
	 */
	public AvatarAdapter socialAvatarAdapter;
	/**
	 * Dataset of avatar drawables for both mobile and social registration.
	 */
	public List<Avatar> avatars;
	/**
	 * Mobile number registration form.
	 */
	public View mobileLayout;
	/**
	 * Social registration form.
	 */
	public View socialLayout;
	/**
	 * Avatar selection panel for social registration.
	 */
	public View socialPanel;
	/**
	 * Overlay that closes {@link #socialPanel} when tapped.
	 */
	public View dismissOverlay;
	/**
	 * Cached host activity.
	 */
	public Activity activity;
	/**
	 * Registration method, read from the "param1" argument.
	 */
	public String registrationType;
	/**
	 * Sound played on each keypad press.
	 */
	public MediaPlayer clickSound;
	/**
	 * Konfetti view.
	 */
	public KonfettiView confettiView;
	/**
	 * Button wired when the child list is shown, keypad delete button and social panel close button.
	 */
	public ImageView closeButton, deleteButton, closeSocialButton;
	/**
	 * Header text.
	 */
	public TextView headerText;
	/**
	 * Day box label.
	 */
	public TextView birthDateButton;
	/**
	 * Page indicator dots for the child pager.
	 */
	public TextView[] dots;
	/**
	 * Expandable panel toggled from the mobile avatar preview.
	 */
	public ExpandableLayout avatarPanel;
	/**
	 * ViewPager container for childList browsing.
	 */
	public PagerContainer pagerContainer;
	/**
	 * ViewPager showing the registered children.
	 */
	public ViewPager childPager;
	/**
	 * Container for the page indicator dots.
	 */
	public LinearLayout dotContainer;
	/**
	 * Cached root layout for findViewById.
	 */
	public View rootView;
	public String pendingText = "";
	private ViewPager.OnPageChangeListener dotPageChangeListener;
	
	/**
	 * Stores the selected child and opens the home screen.
	 *
	 * @param fragment fragment holding the child list
	 * @param index child index (0-based) to select
	 */
	public static void openHomeForChild(final ChildRegistrationFragment fragment, final int index) {
		// index must be inside childList, or get throws IndexOutOfBoundsException. A null entry is
		// ignored.
		final ChildInfo child = fragment.childList.get(index);
		
		if (child == null) return;
		
		// The child is saved before the next activity starts. finish() then closes the host, so
		// Back does not return to this screen.
		AppUtils.saveSelectedChild(fragment.activity, child);
		fragment.startActivity(new Intent(fragment.getActivity(), HomeActivity.class));
		fragment.requireActivity().finish();
	}
	
	/**
	 * Updates the avatar preview after an avatar is picked from one of the grids.
	 *
	 * @param childNumber index of the picked avatar
	 * @param componentId identifies which grid the avatar was picked from
	 */
	@Override
	public void onNameChanged(int childNumber, String componentId) {
		Log.d("mKiddo", "childNumber " + childNumber);
		// componentId is the tag given to each AvatarAdapter in onCreateView; any other value
		// changes nothing. childNumber must be a valid index into avatars.
		if (componentId.equals("CHILD_LIST_NUMBER_LOGIN")) {
			mobileAvatarAdapter.notifyDataSetChanged();
			// Both adapters share the avatars list, so an index picks the same drawable in either
			// grid.
			mobileAvatarView.setImageDrawable(activity.getDrawable(avatars.get(childNumber).getAvatarImage()));
		} else if (componentId.equals("CHILD_LIST_SOCIAL_LOGIN")) {
			socialAvatarAdapter.notifyDataSetChanged();
			socialAvatarView.setImageDrawable(activity.getDrawable(avatars.get(childNumber).getAvatarImage()));
			// Only the social panel closes on a pick; the mobile panel stays open until its
			// preview is tapped again.
			socialPanel.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Hides the loading image and repeats the given add-child request.
	 *
	 * @param componentId identifies the request to repeat
	 */
	@Override
	public void onTokenRefreshed(String componentId) {
		Log.d("mKiddo","hideLoading"); 
		if (loadingImage != null) {
			AppUtils.hideLoader(loadingImage);
		}
		// Repeats the request named by componentId. The mobile retry is validated again. The
		// social retry also sends the phone number and needs a social avatar picked, because -1 is
		// not a list index.
		if (componentId.equals("NETWORK_CALL_requestAddChild")) {
			if (validateInput())
				startNetworkCall(avatars.get(mobileAvatarAdapter.selectedIndex).getAvatarImage(), "NETWORK_CALL_requestAddChild", nameInput.getText().toString().trim(), "");
		} else if (componentId.equals("NETWORK_CALL_requestAddChildSocial")) {
			startNetworkCall(avatars.get(socialAvatarAdapter.selectedIndex).getAvatarImage(), "NETWORK_CALL_requestAddChildSocial", socialNameInput.getText().toString().trim(), phoneInput.getText().toString().trim());
		}
	}
	
	@Override
	public void onTokenFailed(String componentId) {
	
	}
	
	@Override
	public void onSelected(int index) {
	
	}
	
	/**
	 * Handles taps on avatar previews, keypad keys and birth date rows, then hides the soft keyboard.
	 *
	 * @param v clicked component
	 */
	@Override
	public void onClick(View v) {
		// Views are matched by identity against the fields set in onCreateView. The first avatar
		// tap also reveals the confirm checkmark.
		if (v == mobileAvatarView) {
			rootView.findViewById(R.id.registration_checkmark).setVisibility(View.VISIBLE);
			avatarPanel.toggle();
		} else if (v == socialAvatarView) {
			socialPanel.setVisibility(View.VISIBLE);
		} else if (v == closeSocialButton) {
			socialPanel.setVisibility(View.GONE);
		} else if (v == dismissOverlay) {
			socialPanel.setVisibility(View.GONE);
		} else if (v == birthDateRow || v == nameRow || v == genderRow || v == ageRow) {
			// All four mobile form rows open the same date picker. Its result goes into the static
			// birthDate and the static text views.
			new BirthDatePickerFragment().show(getFragmentManager(), "datePicker");
		} else if (v == key0) {
			// Each key maps to its own digit; appendDigit enforces the 11-character limit.
			appendDigit(0);
		} else if (v == key1) {
			appendDigit(1);
		} else if (v == key2) {
			appendDigit(2);
		} else if (v == key3) {
			appendDigit(3);
		} else if (v == key4) {
			appendDigit(4);
		} else if (v == key5) {
			appendDigit(5);
		} else if (v == key6) {
			appendDigit(6);
		} else if (v == key7) {
			appendDigit(7);
		} else if (v == key8) {
			appendDigit(8);
		} else if (v == key9) {
			appendDigit(9);
		} else if (v == deleteButton) {
			// Deleting from an empty input does nothing. Example: "0171" becomes "017" and the
			// counter shows 3/11.
			if (phoneInput.getText().length() > 0) {
				String current = phoneInput.getText().toString();
				phoneInput.setText(current.substring(0, current.length() - 1));
				// The subtraction runs before string concatenation, so a length of 4 gives "3/11".
				digitCountText.setText(current.length() - 1 + "/11");
			}
		}
		
		if (v != nameInput || v != socialNameInput) {
			// getView() returns null when the fragment has no view. Any exception from hiding the
			// keyboard is only logged.
			try {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
			} catch (Exception e) {
				Log.d("mKiddo", e.toString());
			}
		}
	}
	
	/**
	 * Reads the registration type argument and caches the host activity.
	 *
	 * @param savedInstanceState saved instance state
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// resetForm calls equals on registrationType, so param1 must be present whenever the form
		// is reset.
		if (getArguments() != null) {
			registrationType = getArguments().getString("param1");
			getArguments().getString("param2");
		}
		// Cached before onCreateView, which passes it to the adapters, the sound player and the
		// system service lookups.
		activity = getActivity();
	}
	
	/**
	 * Inflates the registration layout and wires up its views.
	 *
	 * @param inflater default inflater
	 * @param container parent view group
	 * @param savedInstanceState saved instance state
	 * @return root view of the fragment
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Every lookup below is made in this layout. A missing id leaves a null field, and the
		// setOnClickListener calls below then throw.
		rootView = inflater.inflate(R.layout.fragment_login_options, container, false);
		Log.d("mKiddo", "registrationType " + registrationType);
		confettiView = rootView.findViewById(R.id.child_registration_confetti);
		closeButton = rootView.findViewById(R.id.fragment_login_close_button);
		headerText = rootView.findViewById(R.id.fragment_login_header_linked_seedbox);
		digitCountText = rootView.findViewById(R.id.fragment_login_header_linked_seedbox_suffix);
		phoneInput = rootView.findViewById(R.id.login_phone_input);
		birthDateButton = rootView.findViewById(R.id.child_daybox);
		dotContainer = rootView.findViewById(R.id.login_linear_dot_container);
		key0 = rootView.findViewById(R.id.child_keyboard_0);
		key1 = rootView.findViewById(R.id.child_keyboard_1);
		key2 = rootView.findViewById(R.id.child_keyboard_2);
		key3 = rootView.findViewById(R.id.child_keyboard_3);
		key4 = rootView.findViewById(R.id.child_keyboard_4);
		key5 = rootView.findViewById(R.id.child_keyboard_5);
		key6 = rootView.findViewById(R.id.child_keyboard_6);
		key7 = rootView.findViewById(R.id.child_keyboard_7);
		key8 = rootView.findViewById(R.id.child_keyboard_8);
		key9 = rootView.findViewById(R.id.child_keyboard_9);
		deleteButton = rootView.findViewById(R.id.login_cross_icon);
		closeSocialButton = rootView.findViewById(R.id.registration_close);
		pagerContainer = rootView.findViewById(R.id.login_pager_container);
		   
		/*Keypad listeners*/
		key0.setOnClickListener(this);
		key1.setOnClickListener(this);
		key2.setOnClickListener(this);
		key3.setOnClickListener(this);
		key4.setOnClickListener(this);
		key5.setOnClickListener(this);
		key6.setOnClickListener(this);
		key7.setOnClickListener(this);
		key8.setOnClickListener(this);
		key9.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		// The day box has its own listener and is not routed through onClick.
		birthDateButton.setOnClickListener(new AddProfileClickListener(this));
		mobileLayout = rootView.findViewById(R.id.child_mobile_layout);
		socialLayout = rootView.findViewById(R.id.child_social_layout);
		socialPanel = rootView.findViewById(R.id.registration_panel);
		dismissOverlay = rootView.findViewById(R.id.registration_dismiss_overlay);
		loadingImage = rootView.findViewById(R.id.loading_image);
		ImageView socialRegistrationPhone = rootView.findViewById(R.id.phone_registration_icon);
		mobileAvatarView = rootView.findViewById(R.id.registration_avatar_1);
		socialAvatarView = rootView.findViewById(R.id.registration_avatar_2);
		nameInput = rootView.findViewById(R.id.login_name_input);
		socialNameInput = rootView.findViewById(R.id.login_social_name_input_1);
		ImageView socialRegistrationBack = rootView.findViewById(R.id.registration_back);
		avatarPanel = rootView.findViewById(R.id.registration_expandable_panel);
		dayText = rootView.findViewById(R.id.lblDay_2);
		birthDateLabel = rootView.findViewById(R.id.registration_mobile_birthday_date);
		yearText = rootView.findViewById(R.id.lblYear_2);
		birthDateSummary = rootView.findViewById(R.id.fragment_login_username_hint);
		// MediaPlayer.create returns null if the sound cannot be prepared; appendDigit checks for
		// that.
		clickSound = MediaPlayer.create(activity, R.raw.player_click);
		birthDateRow = rootView.findViewById(R.id.registration_mobile_birthday_row);
		nameRow = rootView.findViewById(R.id.registration_mobile_name_row);
		genderRow = rootView.findViewById(R.id.registration_mobile_gender_row);
		ageRow = rootView.findViewById(R.id.registration_mobile_age_row);
		mobileAvatarView.setOnClickListener(this);
		socialAvatarView.setOnClickListener(this);
		birthDateRow.setOnClickListener(this);
		nameRow.setOnClickListener(this);
		genderRow.setOnClickListener(this);
		closeSocialButton.setOnClickListener(this);
		dismissOverlay.setOnClickListener(this);
		ageRow.setOnClickListener(this);

		// The social, confirm and reject buttons each get their own listener holding this
		// fragment, so they bypass onClick.
		rootView.findViewById(R.id.registration_social_facebook).setOnClickListener(new HideViewsListener(this));
		rootView.findViewById(R.id.registration_social_gmail).setOnClickListener(new HideViewsClickListener(this));
		rootView.findViewById(R.id.registration_checkmark).setOnClickListener(new OpenDialogClickListener(this));
		rootView.findViewById(R.id.registration_reject).setOnClickListener(new OpenPromptClickListener(this));
		   
		/*Avatar choices*/
		avatars = new ArrayList<>();

		// List order defines avatar indices. A selectedIndex of n in either adapter means
		// avatars.get(n), so 0 is avatar_1 and 17 is avatar_18.
		avatars.add(new Avatar(R.drawable.button_grocery, R.drawable.avatar_1, false));
		avatars.add(new Avatar(R.drawable.button_grocery, R.drawable.avatar_2, false));
		avatars.add(new Avatar(R.drawable.button_grocery, R.drawable.avatar_3, false));
		avatars.add(new Avatar(R.drawable.button_grocery, R.drawable.avatar_4, false));
		avatars.add(new Avatar(R.drawable.button_grocery, R.drawable.avatar_5, false));
		avatars.add(new Avatar(R.drawable.button_grocery, R.drawable.avatar_6, false));
		avatars.add(new Avatar(R.drawable.button_grocery, R.drawable.avatar_7, false));
		avatars.add(new Avatar(R.drawable.button_grocery, R.drawable.avatar_8, false));
		avatars.add(new Avatar(R.drawable.button_grocery, R.drawable.avatar_9, false));
		avatars.add(new Avatar(R.drawable.button_grocery, R.drawable.avatar_10, false));
		avatars.add(new Avatar(R.drawable.button_grocery, R.drawable.avatar_11, false));
		avatars.add(new Avatar(R.drawable.button_grocery, R.drawable.avatar_12, false));
		avatars.add(new Avatar(R.drawable.button_grocery, R.drawable.avatar_13, false));
		avatars.add(new Avatar(R.drawable.button_grocery, R.drawable.avatar_14, false));
		avatars.add(new Avatar(R.drawable.button_grocery, R.drawable.avatar_15, false));
		avatars.add(new Avatar(R.drawable.button_grocery, R.drawable.avatar_16, false));
		avatars.add(new Avatar(R.drawable.button_grocery, R.drawable.avatar_17, false));
		avatars.add(new Avatar(R.drawable.button_grocery, R.drawable.avatar_18, false));


		// Both adapters start with no selection (-1) and share one list. The tag string tells
		// onNameChanged which grid was used.
		mobileAvatarAdapter = new AvatarAdapter(activity, avatars, -1, this, "CHILD_LIST_NUMBER_LOGIN");
		mobileAvatarList = rootView.findViewById(R.id.mobile_avatar_list);
		// The mobile grid has 3 columns and the social grid 4. With nested scrolling off, the grid
		// does not scroll inside its parent.
		mobileAvatarList.setLayoutManager(new GridLayoutManager(activity, 3));
		mobileAvatarList.setAdapter(mobileAvatarAdapter);
		mobileAvatarList.setNestedScrollingEnabled(false);

		socialAvatarAdapter = new AvatarAdapter(activity, avatars, -1, this, "CHILD_LIST_SOCIAL_LOGIN");
		socialAvatarList = rootView.findViewById(R.id.social_avatar_list);
		socialAvatarList.setLayoutManager(new GridLayoutManager(activity, 4));
		socialAvatarList.setAdapter(socialAvatarAdapter);
		socialAvatarList.setNestedScrollingEnabled(false);
		
		/*Load Info*/
		loadChildList();
		
		return rootView;
	}
	
	/**
	 * Clears the chosen birth date and reloads the child list.
	 */
	@Override
	public void onResume() {
		// On first display this runs right after onCreateView, so loadChildList runs twice.
		super.onResume();
		// A date picked before the fragment was paused is dropped, so validateInput fails until a
		// new date is chosen.
		birthDate = "";
		loadChildList();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (clickSound != null) {
			clickSound.release();
			clickSound = null;
		}
		dayText = null;
		birthDateLabel = null;
		yearText = null;
		birthDateSummary = null;
	}
	
	/**
	 * Prepares the view for a new child entry: shows the button only if children are stored,
	 * clears the avatar selection, shows the form matching the registration type and
	 * clears the name and birth date fields.
	 */
	public final void resetForm() {
		// A null stored list or an unset view throws NullPointerException here. It is logged, so
		// the rest of the reset still runs. The first social button shows only when children are
		// already stored.
		try {
			if (AppUtils.getChildList(activity).size() == 0) rootView.findViewById(R.id.registration_social_facebook).setVisibility(View.GONE);
			else rootView.findViewById(R.id.registration_social_facebook).setVisibility(View.VISIBLE);
			mobileAvatarAdapter.selectedIndex = -1;
			mobileAvatarAdapter.notifyDataSetChanged();
		} catch (NullPointerException e) {
			Log.d("mKiddo", e.toString());
		}
		
		// Any type other than LOGIN_BY_MOBILE_NUMBER shows the social form.
		if (registrationType.equals("LOGIN_BY_MOBILE_NUMBER")) {
			socialLayout.setVisibility(View.GONE);
			mobileLayout.setVisibility(View.VISIBLE);
		} else {
			socialLayout.setVisibility(View.VISIBLE);
			mobileLayout.setVisibility(View.GONE);
		}
		if (nameInput != null) {
			nameInput.setText("");
			nameInput.setHint(R.string.childInputName);
		}
		// The static labels may still hold an earlier picker result; they return to their
		// placeholder text.
		if (birthDateLabel != null) birthDateLabel.setText(R.string.childBirthDate);
		if (birthDateSummary != null) birthDateSummary.setText(R.string.childBirthDate);
	}
	
	/**
	 * Plays the click sound and appends a digit to the phone input unless it already holds 11 digits.
	 *
	 * @param number keypad digit to append
	 */
	public final void appendDigit(int number) {
		// The click sound plays even when the input is already full.
		if (clickSound != null) {
			clickSound.start();
		}
		// At 11 characters further digits are ignored. Example: ten digits plus 5 gives 11
		// characters and the counter 11/11.
		if (phoneInput.getText().length() != 11) {
			String updated = phoneInput.getText().toString() + number;
			phoneInput.setText(updated);
			digitCountText.setText(updated.length() + "/11");
		}
	}
	
	/**
	 * Runs the add-child network call on a background thread.
	 */
	public final void startNetworkCall(final int imageId, final String networkCallRequestor, final String nameText, final String mobileNumber) {
		// Each call gets its own single-thread executor. The handler is bound to the main looper,
		// so anything posted through it runs on the UI thread.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		Handler mainHandler = new Handler(Looper.getMainLooper());
		executor.execute(new ThumbnailEncoder(this, imageId, mainHandler, networkCallRequestor, nameText, mobileNumber));
		executor.shutdown();
	}
	
	/**
	 * Retrieves the stored child profiles. If there are any, hides the registration
	 * forms and sets up the child pager with its dot indicators; otherwise resets the form.
	 */
	public final void loadChildList() {
		// A null list leaves the screen as it is; an empty list resets the form instead.
		List<ChildInfo> list = AppUtils.getChildList(activity);
		if (list == null) return;
		Log.d("mKiddo", "getChildList " + list.toString());
		// Refilled in place rather than replaced, because the pager adapter reads childList
		// directly.
		childList.clear();
		childList.addAll(list);

		if (!childList.isEmpty()) {
			mobileLayout.setVisibility(View.GONE);
			socialLayout.setVisibility(View.GONE);
			childPager = pagerContainer.getViewPager();
			childPager.setOnTouchListener(new HomeTouchListener(this));

			// A new adapter is set on every reload, so the pages of earlier loads are discarded.
			PagerAdapter adapter = new ChildPagerAdapter();
			childPager.setAdapter(adapter);
			// The offscreen limit equals the child count, so every card stays created while
			// swiping.
			childPager.setOffscreenPageLimit(adapter.getCount());
			// The margin is in pixels. With clipChildren off, neighbouring cards can draw outside
			// the page bounds.
			childPager.setPageMargin(36);
			childPager.setClipChildren(false);

			rootView.findViewById(R.id.click_language_button).setOnClickListener(new LoginClickListener(this));
			closeButton.setOnClickListener(new PageSelectClickListener(this));
			// One dot per child. The container is cleared first, so a reload does not leave the
			// old dots behind.
			dots = new TextView[childList.size()];
			dotContainer.removeAllViews();
			for (int i = 0; i < dots.length; i++) {
				dots[i] = new TextView(activity);
				// The entity is a bullet character, made large with the text size below.
				dots[i].setText(Html.fromHtml("&#8226;"));
				dots[i].setTextSize(50);
				dots[i].setTextColor(getResources().getColor(R.color.white));
				dotContainer.addView(dots[i]);
			}
			/*Set Focus Initially*/
			if (dots.length > 0) dots[0].setTextColor(getResources().getColor(R.color.light_yellow_50p));

			pagerContainer.setOnClickListener(new PagerClickListener(this));
			// The listener of the previous reload is removed before a new DotPageChangeListener
			// is registered.
			if (dotPageChangeListener != null) childPager.removeOnPageChangeListener(dotPageChangeListener);
			dotPageChangeListener = new DotPageChangeListener(this);
			childPager.addOnPageChangeListener(dotPageChangeListener);
			// With two or more children the pager opens on the second card, index 1. With one
			// child it stays on index 0.
			if (childList.size() > 1) childPager.setCurrentItem(1, true);
		} else {
			Log.d("mKiddo", "childInfoList.isEmpty");
			resetForm();
		}
	}
	
	/**
	 * Validates the mobile registration form.
	 * Shows a toast notification with the specific reason for failure.
	 *
	 * @return true if avatar, name and birth date are provided
	 */
	public final boolean validateInput() {
		// Checks run in order and stop at the first failure, so only one toast is shown.
		if (mobileAvatarAdapter == null) {
			Toast.makeText(activity, "please select kid image", Toast.LENGTH_SHORT).show();
			return false;
		} else if (mobileAvatarAdapter.selectedIndex == -1) {
			Toast.makeText(activity, "please select kid image", Toast.LENGTH_SHORT).show();
			return false;
		} else if (nameInput.getText().toString().equals("")) {
			Toast.makeText(activity, "please write name", Toast.LENGTH_SHORT).show();
			return false;
		} else if (birthDate.equals("")) {
			Toast.makeText(activity, "please select birthday", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			Log.d("mKiddo", "present birth date is " + birthDate);
		}
		
		return true;
	}
	
	/**
	 * Pager adapter showing one profile card per registered child.
	 */
	public class ChildPagerAdapter extends PagerAdapter {
		/**
		 * Inflater for the child cards.
		 */
		public LayoutInflater inflater;
		/**
		 * Card layout of the most recently created page; tapping it opens the child's home screen.
		 */
		public LinearLayout childCard;
		
		public ChildPagerAdapter() {

		}

		/**
		 * Called to obtain count of children.
		 *
		 * @return registered children count
		 */
		@Override
		public int getCount() {
			// Reads the live childList, so the count follows each reload.
			return childList.size();
		}

		/**
		 * Called to distinguish between the view and object.
		 *
		 * @param view page view
		 * @param obj object returned by instantiateItem
		 * @return true if the view is the given object
		 */
		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
			// instantiateItem returns the page view itself, so an identity check is enough.
			return view == obj;
		}

		/**
		 * Inflates the card of one child.
		 *
		 * @param container parent view group
		 * @param position zero based kid index
		 * @return inflated kid layout
		 */
		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with attachToRoot false, so the view is added to container by hand below.
			View itemView = inflater.inflate(R.layout.fragment_child_list_pager, container, false);
			Log.d("mKiddo", "setting page no  " + position);

			// Overwritten for each page, so after setup it refers to the last card created.
			childCard = itemView.findViewById(R.id.linearLayout);
			// position is captured per card, so each card opens the child at its own index.
			childCard.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.d("mKiddo", "linearLayout clicked: " + position);
					openHomeForChild(ChildRegistrationFragment.this, position);
				}
			});

			ImageView image = itemView.findViewById(R.id.child_lay1_bg_img_1);
			TextView name = itemView.findViewById(R.id.child_lay1_bg_txt_1);
			// Any exception while filling the card is only logged, and the page is still added.
			try {
				Log.d("mKiddo", "Child image " + childList.get(position).getProfilePath());
				name.setText(childList.get(position).getName());
				// With the memory cache skipped, each page creation reloads the image instead of
				// reusing a decoded copy.
				Glide.with(activity)
						.load(childList.get(position).getProfilePath())
						.placeholder(R.drawable.transparent_bg)
						.apply(RequestOptions.skipMemoryCacheOf(true))
						.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
						.into(image);
			} catch (Exception e) {
				Log.d("mKiddo", e.toString());
			}
			container.addView(itemView);
			return itemView;
		}

		/**
		 * Removes a page view.
		 *
		 * @param container parent view group
		 * @param object page view to remove
		 */
		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			// object is the view that instantiateItem returned.
			container.removeView((View) object);
		}
	}
	
	/**
	 * DialogFragment for selecting the child's date of birth.
	 */
	public static class BirthDatePickerFragment extends DialogFragment
														implements DatePickerDialog.OnDateSetListener {
		
		/**
		 * Sets the date of birth based on the selected year, month, and day.
		 *
		 * @param view the picker associated with the dialog
		 * @param year the selected year
		 * @param month the selected month (0-11)
		 * @param day the selected day of the month (1-31)
		 */
		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// DatePickerDialog gives a 0-based month. Picking the 5th of March gives month 2, so
			// the label reads Mar-5- followed by the year.
			Log.d("mKiddo", "received date from picker: " + day + "." + month + "." + year);
			Log.d("mKiddo","\n BirthDay month " + month);
			// birthDate is static, so this dialog sets it without a reference to the fragment;
			// validateInput reads it.
			birthDate = AppUtils.formatBirthDate(year, month + 1, day);
			Log.d("mKiddo", "setBirthDay " + birthDate);
			final List<String> months = new ArrayList<>();
			months.add("Jan");
			months.add("Feb");
			months.add("Mar");
			months.add("Apr");
			months.add("May");
			months.add("Jun");
			months.add("Jul");
			months.add("Aug");
			months.add("Sep");
			months.add("Oct");
			months.add("Nov");
			months.add("Dec");

			// These display views are static fields set in onCreateView and cleared when that
			// view is destroyed.
			if (dayText != null) {
				dayText.setText(String.valueOf(day));
				String birthText = months.get(month) + "-" + day + "-" + year;
				birthDateLabel.setText(birthText);
				birthDateSummary.setText(birthText);
				yearText.setText(String.valueOf(year));
			}
		}
		
		/**
		 * Creates and returns a new instance of the DatePickerDialog with the current date set as default.
		 *
		 * @param savedInstanceState if the fragment is being re-created from a previous saved state
		 * @return a new instance of the DatePickerDialog
		 */
		@NonNull
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// The picker opens on today's date in the default time zone.
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			return new DatePickerDialog(requireActivity(), R.style.DatePickerTheme, this, year, month, day);
		}
	}
}
