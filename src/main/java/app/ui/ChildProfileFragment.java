/*
 * Lets the user pick an avatar and a birth date for a child profile. Tapping the avatar opens a
 * dialog with a grid of avatars; the adapter gets this fragment as its ChildCallback, and
 * onNameChanged receives the chosen index and updates the images. Tapping the day, month or year
 * area opens BirthDatePickerFragment, which holds no reference to this fragment and writes the
 * static birthDay string and three static labels instead. onCreateView publishes those labels and
 * onDestroyView withdraws them; the continue and back buttons use separate listener classes.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ChildCallback;
import app.download.AppUtils;
import app.ui.adapter.AvatarAdapter;

import com.renlabex.v2_mkiddo.model.Avatar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;
import androidx.fragment.app.DialogFragment;

public class ChildProfileFragment extends Fragment implements View.OnClickListener, ChildCallback {
    /**
     * Static so the nested picker can reach them; they are null while no profile view has set
     * them.
     */
    public static TextView dateLabel;
    public static TextView dayLabel;
    public static TextView yearLabel;
    public Activity activity;
    public AvatarAdapter avatarAdapter;
    public ImageView avatarImage;
    public List<Avatar> avatars;
    public RecyclerView avatarList;
    public ImageView backgroundImage;
    public String selectedText = "";
    public Dialog dialog;
    public LinearLayout dayLayout, monthLayout, yearLayout;
    public EditText nameInput;
    public View rootView;
    /**
     * Last picked date in the form built by AppUtils.formatBirthDate; empty until a date is
     * chosen.
     */
    public static String birthDay = "";

    /**
     * i indexes avatars, so an avatar tap must have built dialog and avatars first. All 18 entries
     * use the same background drawable, so the background does not change with the choice.
     */
    @Override
    public void onNameChanged(int i, String str) {
        this.avatarAdapter.notifyDataSetChanged();
        this.dialog.dismiss();
        this.avatarImage.setImageResource(this.avatars.get(i).getAvatarImage());
        this.backgroundImage.setImageResource(this.avatars.get(i).getBackground());
    }

    @Override
    public void onSelected(int i) {
    }

    /**
     * requireView throws IllegalStateException when there is no view; that and any other failure
     * are only logged.
     */
    public final void hideKeyboard() {
        try {
            ((InputMethodManager) this.activity
                    .getSystemService("input_method")).hideSoftInputFromWindow(requireView().getWindowToken(), 0);
        } catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }
    }

    @Override
    public void onClick(View view) {
        // A new dialog and a fresh 18-item list are built on every tap, so no earlier selection
        // carries over into the grid.
        if (view == this.avatarImage) {
            this.dialog = new Dialog(this.activity);
            this.dialog.setContentView(R.layout.dialog);
            this.dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(0));
            this.avatarList = (RecyclerView) this.dialog.findViewById(R.id.avatar_list);
            this.avatars = new ArrayList<>();
            this.avatars.add(new Avatar(R.drawable.background, R.drawable.know_more, false));
            this.avatars.add(new Avatar(R.drawable.background, R.drawable.avatar_one, false));
            this.avatars.add(new Avatar(R.drawable.background, R.drawable.avatar_two, false));
            this.avatars.add(new Avatar(R.drawable.background, R.drawable.avatar_three, false));
            this.avatars.add(new Avatar(R.drawable.background, R.drawable.avatar_four, false));
            this.avatars.add(new Avatar(R.drawable.background, R.drawable.avatar_five, false));
            this.avatars.add(new Avatar(R.drawable.background, R.drawable.avatar_six, false));
            this.avatars.add(new Avatar(R.drawable.background, R.drawable.avatar_seven, false));
            this.avatars.add(new Avatar(R.drawable.background, R.drawable.avatar_a, false));
            this.avatars.add(new Avatar(R.drawable.background, R.drawable.avatar_b, false));
            this.avatars.add(new Avatar(R.drawable.background, R.drawable.avatar_c, false));
            this.avatars.add(new Avatar(R.drawable.background, R.drawable.avatar_d, false));
            this.avatars.add(new Avatar(R.drawable.background, R.drawable.avatar_e, false));
            this.avatars.add(new Avatar(R.drawable.background, R.drawable.avatar_f, false));
            this.avatars.add(new Avatar(R.drawable.background, R.drawable.avatar_g, false));
            this.avatars.add(new Avatar(R.drawable.background, R.drawable.avatar_h, false));
            this.avatars.add(new Avatar(R.drawable.background, R.drawable.avatar_i, false));
            this.avatars.add(new Avatar(R.drawable.background, R.drawable.avatar_j, false));
            this.avatarAdapter = new AvatarAdapter(this.activity, this.avatars, -1, this, null);
            this.avatarList.setLayoutManager(new GridLayoutManager(this.activity, 3));
            this.avatarList.setAdapter(this.avatarAdapter);
            this.avatarList.setNestedScrollingEnabled(false);
            this.dialog.show();
        } else if (view == this.dayLayout || view == this.monthLayout || view == this.yearLayout) {
            // All three date areas open the same picker, registered in the fragment manager under
            // the tag "datePicker".
            new BirthDatePickerFragment().show(getFragmentManager(), "datePicker");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only a fresh start clears birthDay; after recreation from saved state, the static value
        // is kept.
        if (bundle == null) {
            birthDay = "";
        }
        if (getArguments() != null) {
            String string = getArguments().getString("param1");
            String string2 = getArguments().getString("param2");
        }
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_profile, viewGroup, false);
        this.avatarImage = (ImageView) this.rootView.findViewById(R.id.avatar_image);
        this.nameInput = (EditText) this.rootView.findViewById(R.id.editText);
        this.backgroundImage = (ImageView) this.rootView.findViewById(R.id.background_image);
        ExpandableLayout expandableLayout = (ExpandableLayout) this.rootView.findViewById(R.id.expandableLayout);
        // The three labels are always set together here and cleared together in onDestroyView,
        // which is why the picker checks only dayLabel.
        dayLabel = (TextView) this.rootView.findViewById(R.id.day_label);
        dateLabel = (TextView) this.rootView.findViewById(R.id.date_label);
        yearLabel = (TextView) this.rootView.findViewById(R.id.year_field);
        this.dayLayout = (LinearLayout) this.rootView.findViewById(R.id.day_layout);
        this.monthLayout = (LinearLayout) this.rootView.findViewById(R.id.month_layout);
        this.yearLayout = (LinearLayout) this.rootView.findViewById(R.id.year_layout);
        this.avatarImage.setOnClickListener(this);
        this.dayLayout.setOnClickListener(this);
        this.monthLayout.setOnClickListener(this);
        this.yearLayout.setOnClickListener(this);
        this.rootView.findViewById(R.id.continue_button).setOnClickListener(new ProfileContinueClickListener(this));
        this.rootView.findViewById(R.id.back_button).setOnClickListener(new ProfileBackClickListener(this));
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The statics are cleared only if they still point into this fragment's view, so a newer
        // profile view that has already set them keeps its labels, and views that have been
        // destroyed are not held.
        if (this.rootView != null && dayLabel == this.rootView.findViewById(R.id.day_label)) {
            dayLabel = null;
            dateLabel = null;
            yearLabel = null;
        }
    }

    /**
     * Dialog that opens a date picker on today's date and passes the result on through
     * ChildProfileFragment's static fields.
     */
    public static class BirthDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle bundle) {
            Calendar instance = Calendar.getInstance();
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker starts on
            // the current date.
            return new DatePickerDialog(requireActivity(), R.style.datepicker, this, instance.get(1), instance.get(2), instance.get(5));
        }

        @Override
        public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
            Log.d("mKiddo", "received date from picker: " + i3 + "." + i2 + "." + i);
            Log.d("mKiddo", "\n BirthDay month " + i2);
            // Adding 1 turns the picker's zero-based month into a calendar month for the stored
            // string.
            ChildProfileFragment.birthDay = AppUtils.formatBirthDate(i, i2 + 1, i3);
            Log.d("mKiddo", "setBirthDay " + ChildProfileFragment.birthDay);
            // These are zero-based like i2, so the picker's month indexes the list directly.
            ArrayList arrayList = new ArrayList();
            arrayList.add("Jan");
            arrayList.add("Feb");
            arrayList.add("Mar");
            arrayList.add("Apr");
            arrayList.add("May");
            arrayList.add("Jun");
            arrayList.add("Jul");
            arrayList.add("Aug");
            arrayList.add("Sep");
            arrayList.add("Oct");
            arrayList.add("Nov");
            arrayList.add("Dec");
            // These labels are only set while a profile view exists; otherwise only birthDay is
            // updated.
            if (ChildProfileFragment.dayLabel == null) {
                return;
            }
            ChildProfileFragment.dayLabel.setText(String.valueOf(i3));
            ChildProfileFragment.dateLabel.setText(((String) arrayList.get(i2)) + "-" + i3 + "-" + i);
            ChildProfileFragment.yearLabel.setText(String.valueOf(i));
        }
    }
}
