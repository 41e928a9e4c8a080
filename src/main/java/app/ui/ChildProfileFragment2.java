/*
 * Edits an existing child's profile: name, avatar and birth date. onCreateView binds the views
 * and, when childInfo is set, fills them from it, parsing its year-month-day birth date through
 * setBirthDate. The date is held in the static birthDate string and shown in the static
 * birthDateText. Both setBirthDate and the nested DatePickerFragment write these, so the picker
 * dialog can update the screen without holding a reference to the fragment. Tapping the avatar
 * opens a grid dialog of avatars. Tapping save checks the name and date, then starts an
 * InternetCheckTask with NetworkCheckListener. onTokenRefreshed hides the loader and starts
 * another check with InternetCheckListener.
 */
package app.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ChildCallback;
import app.callback.TokenCallback;
import app.download.AppUtils;
import app.api.ApiUtils.InternetCheckTask;
import app.ui.adapter.AvatarAdapter;
import app.util.StringHelper;
import com.renlabex.v2_mkiddo.model.Avatar;
import com.renlabex.v2_mkiddo.model.ChildInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import androidx.fragment.app.DialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Serves as its own click listener for the avatar, the save button and the date rows, and is
 * handed to AvatarAdapter as its callback.
 */
public class ChildProfileFragment2 extends Fragment implements View.OnClickListener, ChildCallback, TokenCallback {
    /**
     * Bundle keys that newInstance writes; onCreate reads them but keeps neither value.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static, so it always points at the text view from the most recent onCreateView, and is null
     * before that and after that view is destroyed.
     */
    public static TextView birthDateText;
    /**
     * Shared by every instance and by DatePickerFragment. It holds the AppUtils.formatBirthDate
     * text, which showDatePicker parses as year-month-day around '-' separators, or is empty when
     * no date is chosen.
     */
    public static String birthDate = "";
    public Activity activity;
    public AvatarAdapter avatarAdapter;
    public ImageView avatarImage;
    public Dialog avatarDialog;
    public RecyclerView avatarList;
    /**
     * Rebuilt each time the avatar dialog opens; onNameChanged indexes into it with the position
     * it is given.
     */
    public List<Avatar> avatars = new ArrayList<>();
    /**
     * Must be assigned by the caller before onCreateView for the form to be prefilled; when null
     * the form starts empty.
     */
    public ChildInfo childInfo;
    public LinearLayout dateRowOne;
    public LinearLayout dateRowThree;
    public LinearLayout dateRowTwo;
    public EditText nameInput;
    public String pendingText = "";
    public TextView saveButton;
    public View rootView;

    @Override
    public void onSelected(int i) {
    }

    @Override
    public void onTokenFailed(String reason) {

    }

    /**
     * Static so that callbacks holding the fragment can hide its loader. It looks the image up in
     * rootView, so onCreateView must already have run.
     */
    public static void hideLoading(ChildProfileFragment2 fragment) {
        Objects.requireNonNull(fragment);
        Log.d("mKiddo", "hideLoading");
        AppUtils.hideLoader((ImageView) fragment.rootView.findViewById(2131428152));
    }

    /**
     * The arguments bundle is used because the system recreates fragments through the no-argument
     * constructor and restores only their arguments.
     */
    public static ChildProfileFragment2 newInstance(String param1, String param2) {
        ChildProfileFragment2 fragment = new ChildProfileFragment2();
        Bundle args = new Bundle();
        args.putString(ChildProfileFragment2.ARG_PARAM1, param1);
        args.putString(ChildProfileFragment2.ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes a 1-based month, stores the formatted date in the static birthDate, then shows it as
     * month abbreviation, day and year. birthDateText must be non-null. A month outside 1..12
     * makes months.get throw after birthDate has already been set.
     */
    public static void setBirthDate(int year, int month, int day) {
        birthDate = AppUtils.formatBirthDate(year, month, day);
        Log.d("mKiddo", StringHelper.newBuilder("setBirthDay ").append(birthDate).toString());
        List<String> months = new ArrayList<>();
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
        // Example: (2015, 3, 7) takes months.get(2) and shows "Mar-7-2015".
        birthDateText.setText(months.get(month - 1) + "-" + day + "-" + year);
    }

    /**
     * Closes the dialog and shows the image of the avatar at the given position; this relies on
     * avatarDialog and avatars from the latest avatar tap.
     */
    @Override
    public void onNameChanged(int position, String name) {
        StringHelper.logDebugConcat("\n clicked position ", position, "mKiddo");
        this.avatarDialog.dismiss();
        this.avatarImage.setImageResource(this.avatars.get(position).getAvatarImage());
        Log.d("mKiddo", "\n clicked image  " + this.avatars.get(position).getAvatarImage());
    }

    /**
     * After a token refresh the loader is hidden and a fresh connectivity check is created with
     * InternetCheckListener.
     */
    @Override
    public void onTokenRefreshed(String reason) {
        Log.d("mKiddo", "hideLoading");
        AppUtils.hideLoader((ImageView) this.rootView.findViewById(2131428152));
        new InternetCheckTask(new InternetCheckListener(this));
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by identity against the stored fields, so those fields must hold
        // the same instances this listener was set on.
        if (view == this.avatarImage) {
            // A new Dialog and a new avatar list are built on every tap, so the grid always starts
            // from the same entries, each created with false.
            this.avatarDialog = new Dialog(this.activity);
            this.avatarDialog.setContentView(2131624340);
            // A ColorDrawable of 0 is fully transparent, so only the dialog's own layout is drawn.
            this.avatarDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.avatarList = this.avatarDialog.findViewById(2131428731);
            this.avatars = new ArrayList<>();
            this.avatars.add(new Avatar(2131231291, 2131231394, false));
            StringHelper.addAvatar(2131231291, 2131231404, false, this.avatars);
            StringHelper.addAvatar(2131231291, 2131231405, false, this.avatars);
            StringHelper.addAvatar(2131231291, 2131231406, false, this.avatars);
            StringHelper.addAvatar(2131231291, 2131231407, false, this.avatars);
            StringHelper.addAvatar(2131231291, 2131231408, false, this.avatars);
            StringHelper.addAvatar(2131231291, 2131231409, false, this.avatars);
            StringHelper.addAvatar(2131231291, 2131231410, false, this.avatars);
            StringHelper.addAvatar(2131231291, 2131231411, false, this.avatars);
            StringHelper.addAvatar(2131231291, 2131231395, false, this.avatars);
            StringHelper.addAvatar(2131231291, 2131231396, false, this.avatars);
            StringHelper.addAvatar(2131231291, 2131231397, false, this.avatars);
            StringHelper.addAvatar(2131231291, 2131231398, false, this.avatars);
            StringHelper.addAvatar(2131231291, 2131231399, false, this.avatars);
            StringHelper.addAvatar(2131231291, 2131231400, false, this.avatars);
            StringHelper.addAvatar(2131231291, 2131231401, false, this.avatars);
            StringHelper.addAvatar(2131231291, 2131231402, false, this.avatars);
            this.avatars.add(new Avatar(2131231291, 2131231403, false));
            // The fragment itself is passed to the adapter, so taps in the grid can come back
            // through this fragment's callback methods.
            this.avatarAdapter = new AvatarAdapter(this.activity, this.avatars, -1, this, null);
            // Three columns. Nested scrolling is turned off on the list.
            this.avatarList.setLayoutManager(new GridLayoutManager(this.activity, 3));
            this.avatarList.setAdapter(this.avatarAdapter);
            this.avatarList.setNestedScrollingEnabled(false);
            this.avatarDialog.show();
        } else if (view == this.saveButton) {
            // The name is checked before the date, so with both missing only the name message
            // shows. The check compares the untrimmed text, so a name made only of spaces passes.
            boolean isValid;
            if (this.nameInput.getText().toString().equals("")) {
                Toast.makeText(this.activity, "please write name", Toast.LENGTH_SHORT).show();
                isValid = false;
            } else if (birthDate.equals("")) {
                Toast.makeText(this.activity, "please select birthday", Toast.LENGTH_SHORT).show();
                isValid = false;
            } else {
                isValid = true;
            }

            if (isValid) {
                // With valid input the save goes through a connectivity check first, and
                // NetworkCheckListener receives its result.
                new InternetCheckTask(new NetworkCheckListener(this));
            } else if (view == this.dateRowOne || view == this.dateRowTwo || view == this.dateRowThree) {
                showDatePicker();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because birthDate is static, a fresh create clears any date left by an earlier instance;
        // a recreation with saved state keeps the value.
        if (savedInstanceState == null) {
            birthDate = "";
        }
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
        // Captured once and then used for the dialogs, toasts and Glide loads below.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // the container itself.
        this.rootView = inflater.inflate(2131624074, container, false);
        this.avatarImage = this.rootView.findViewById(2131428009);
        this.nameInput = this.rootView.findViewById(2131427799);
        this.saveButton = this.rootView.findViewById(2131429035);
        TextView cancelButton = this.rootView.findViewById(2131428975);
        // Overwriting the static makes setBirthDate and DatePickerFragment write into this
        // instance's view.
        birthDateText = this.rootView.findViewById(2131429005);
        TextView labelBirthDate = this.rootView.findViewById(2131429055);
        this.dateRowOne = this.rootView.findViewById(2131428453);
        this.dateRowTwo = this.rootView.findViewById(2131428462);
        this.dateRowThree = this.rootView.findViewById(2131428464);
        // A view keeps only one click listener, so dateClickListener set below replaces these for
        // rows two and three, and dateRowOne gets that lambda only. The save button and avatar
        // keep this fragment as their listener.
        this.dateRowTwo.setOnClickListener(this);
        this.dateRowThree.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);

        // These views open the date picker directly instead of going through onClick.
        View.OnClickListener dateClickListener = v -> showDatePicker();
        this.rootView.findViewById(2131428871).setOnClickListener(dateClickListener);
        this.rootView.findViewById(2131428453).setOnClickListener(dateClickListener);
        this.rootView.findViewById(2131428462).setOnClickListener(dateClickListener);
        this.rootView.findViewById(2131428464).setOnClickListener(dateClickListener);
        this.avatarImage.setOnClickListener(this);
        // Tapping this view behaves like the back button.
        this.rootView.findViewById(2131428089).setOnClickListener(v -> this.activity.onBackPressed());

        if (this.childInfo != null) {
            Log.d("mKiddo", StringHelper.newBuilder("bday ").append(this.childInfo.getBirthDate()).toString());
            Log.d("mKiddo", "image " + this.childInfo.getProfilePath());
            if (this.childInfo.getProfilePath() != null) {
                ((RequestBuilder) Glide.with(this.activity).load(this.childInfo.getProfilePath()).placeholder(2131232220))
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .into(this.avatarImage);
            }

            if (this.childInfo.getName() != null) {
                this.nameInput.setText(this.childInfo.getName());
            }

            // Any failure while parsing goes to the catch and shows a toast instead of escaping
            // view creation. Failures include a null date, a missing '-', a non-numeric part, or a
            // month outside 1..12 inside setBirthDate.
            try {
                String birthDateStr = this.childInfo.getBirthDate();
                Log.d("mKiddo", "\nchildInfo.getBirthDate() " + birthDateStr);

                // Example: "2015-03-07" splits into "2015", "03" and "07", which parse to 2015, 3
                // and 7. The month stays 1-based, as setBirthDate expects.
                String year = birthDateStr.substring(0, birthDateStr.indexOf('-'));
                String month = birthDateStr.substring(birthDateStr.indexOf('-') + 1, birthDateStr.lastIndexOf('-'));
                String day = birthDateStr.substring(birthDateStr.lastIndexOf('-') + 1);

                Log.d("mKiddo", "\nyearText " + year + " monthText " + month + " dayText " + day);
                Log.d("mKiddo", "\nyearInNumber " + Integer.parseInt(year) + " monthInNumber " + Integer.parseInt(month) + " dayInNumber " + Integer.parseInt(day));

                setBirthDate(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
            } catch (Exception e) {
                Toast.makeText(this.activity, "invalid birth date", Toast.LENGTH_SHORT).show();
            }
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static is cleared only while it still points at this view, so a newer instance's
        // view, set in its own onCreateView, is left alone.
        if (this.rootView != null && birthDateText == this.rootView.findViewById(2131429005)) {
            birthDateText = null;
        }
    }

    /**
     * requireView throws once the view is gone, and the catch logs that instead of letting it
     * propagate.
     */
    public final void hideKeyboard() {
        try {
            ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(requireView().getWindowToken(), 0);
        } catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }
    }

    /**
     * When birthDate is empty, the picker opens on today's date. The month drops by 1 because
     * DatePickerDialog months are 0-based, for example
     * "2015-3-7" → (2015, 2, 7).
     */
    public final void showDatePicker() {
        Log.d("mKiddo", " showDatePiker ");
        if (birthDate.equals("")) {
            Calendar calendar = Calendar.getInstance();
            new DatePickerFragment(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(getFragmentManager(), "datePicker");
            return;
        }
        // birthDate must contain two '-' separators and numeric parts here, because substring and
        // parseInt throw otherwise and nothing in this method catches them.
        new DatePickerFragment(Integer.parseInt(birthDate.substring(0, birthDate.indexOf('-'))), Integer.parseInt(birthDate.substring(birthDate.indexOf('-') + 1, birthDate.lastIndexOf('-'))) - 1, Integer.parseInt(birthDate.substring(birthDate.lastIndexOf('-') + 1, birthDate.length()))).show(getFragmentManager(), "datePicker");
    }

    /**
     * Shows a DatePickerDialog at the 0-based date given to its constructor and writes the picked
     * date into ChildProfileFragment2's static fields. The no-argument constructor, used by the
     * system on recreation, leaves year, month and day at 0.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        public int year;
        public int month;
        public int day;

        public DatePickerFragment() {
        }

        public DatePickerFragment(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar calendar = Calendar.getInstance();
            // This fragment is passed as the OnDateSetListener, so onDateSet receives the chosen
            // date; month is 0-based, as DatePickerDialog expects.
            return new DatePickerDialog(requireActivity(), 2132017483, this, this.year, this.month, this.day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            Log.d("mKiddo", StringHelper.newBuilderWithTwoInts("received date from picker: ", dayOfMonth, ".", month, ".").append(year).toString());
            Log.d("mKiddo", "setBirthDayFromCalender " + month);
            // The picker's month is 0-based, so it is stored as month + 1 while the label uses
            // months.get(month). For example, picking 7 March 2015 gives month 2, is stored as
            // (2015, 3, 7) and shows "Mar-7-2015".
            ChildProfileFragment2.birthDate = AppUtils.formatBirthDate(year, month + 1, dayOfMonth);
            Log.d("mKiddo", StringHelper.newBuilder("setBirthDayFromCalender ").append(ChildProfileFragment2.birthDate).toString());
            List<String> months = new ArrayList<>();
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
            ChildProfileFragment2.birthDateText.setText(months.get(month) + "-" + dayOfMonth + "-" + year);
        }
    }
}
