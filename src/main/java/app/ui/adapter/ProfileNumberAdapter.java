/*
 * Shows a row of profile numbers, tinting the selected one and marking those that go beyond what
 * profileNumberSource allows. The constructor scans profileNumberSource once for its largest
 * profile number. onBindViewHolder and ProfileNumberClickListener both compare each entry in
 * profileNumbers against that maximum. Taps are handled by ProfileNumberClickListener, which
 * updates selectedIndex and rebinds.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.PaymentCallback;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.payment_models.ProfileNumberModel;

import java.util.List;
import androidx.core.content.ContextCompat;

public class ProfileNumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SELECTED_CELL = 1;
    private static final int NORMAL_CELL = 2;

    public List<ProfileNumberModel> profileNumbers, profileNumberSource;
    public Context context;
    public int selectedIndex;
    public PaymentCallback listener;
    /**
     * Starts at 0, so an empty source leaves it at 0 and every positive number in profileNumbers
     * counts as above it.
     */
    public Integer maxProfileNumber = 0;

    public ProfileNumberAdapter(Context context, List<ProfileNumberModel> profileNumbers, List<ProfileNumberModel> profileNumberSource, int index, PaymentCallback listener) {
        this.context = context;
        this.profileNumbers = profileNumbers;
        this.profileNumberSource = profileNumberSource;
        this.selectedIndex = index;
        this.listener = listener;
        // Keeps the largest value seen; source numbers 2, 5 and 3 leave maxProfileNumber at 5.
        for (ProfileNumberModel p : profileNumberSource
        ) {
            if (p.getProfileNumber() > maxProfileNumber) {
                maxProfileNumber = p.getProfileNumber();
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (position == selectedIndex) return SELECTED_CELL;
        else return NORMAL_CELL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = StringHelper.inflateLayout(parent, R.layout.profile_number_cell, parent, false);
        return new ProfileNumberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The tint goes on numberText's background drawable: blue_color_shade at selectedIndex and
        // white everywhere else.
        if (position == selectedIndex) {
            ((ProfileNumberViewHolder) holder).numberText.getBackground().setTint(ContextCompat.getColor(context, R.color.blue_color_shade));
        } else {
            ((ProfileNumberViewHolder) holder).numberText.getBackground().setTint(ContextCompat.getColor(context, R.color.white));
        }
        // With a maximum of 3, numbers 1 to 3 hide selectedMark and 4 or more show it; a number
        // equal to the maximum counts as allowed.
        if (profileNumbers.get(position).getProfileNumber() <= maxProfileNumber) {
            ((ProfileNumberViewHolder) holder).selectedMark.setVisibility(View.GONE);
        } else {
            ((ProfileNumberViewHolder) holder).selectedMark.setVisibility(View.VISIBLE);
        }
        ((ProfileNumberViewHolder) holder).numberText.setText(String.valueOf(profileNumbers.get(position).getProfileNumber()));

        holder.itemView.setOnClickListener(new ProfileNumberClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return profileNumbers.size();
    }

    public class ProfileNumberViewHolder extends RecyclerView.ViewHolder {

        public View selectedMark;
        public TextView numberText;


        public ProfileNumberViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.number);
            selectedMark = itemView.findViewById(R.id.selected_mark);

        }
    }


}
