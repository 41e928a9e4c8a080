/*
 * Shows validity choices as labels, each giving a ValidityModel's validity divided by 30, with the
 * label at selectedPosition tinted blue. There is one view type, validity_cell. Every cell,
 * including any past the end of validities, gets a ValidityClickListener with its position.
 * getItemCount never returns fewer than four, so at least four cells are laid out.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.PaymentCallback;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.payment_models.ValidityModel;

import java.util.List;
import androidx.core.content.ContextCompat;

public class ValidityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ValidityModel> validities;
    public Context context;
    public int selectedPosition;
    public PaymentCallback listener;

    public ValidityAdapter(Context context, List<ValidityModel> validities, int index, PaymentCallback listener) {
        this.context = context;
        this.validities = validities;
        this.selectedPosition = index;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = StringHelper.inflateLayout(parent, R.layout.validity_cell, parent, false);
        return new ValidityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (position == selectedPosition) {
            ((ValidityViewHolder) holder).label.getBackground().setTint(ContextCompat.getColor(context, R.color.blue_color));
        } else {
            ((ValidityViewHolder) holder).label.getBackground().setTint(ContextCompat.getColor(context, R.color.white));
        }
        // Needed because getItemCount can be larger than the list; with two validities, positions
        // 2 and 3 get only the tint and the click listener, and their text and selectedMark stay
        // as they were.
        if (position < validities.size()) {
            // The label set below uses integer division: 90 gives 3, 45 gives 1, and anything
            // under 30 gives 0.
            Log.d("temp", StringHelper.newBuilderWithInt("\nposition amnin", position, " value is ").append(validities.get(position).getValidity()).toString());
            // validity is given in days, shown in months
            ((ValidityViewHolder) holder).label.setText(String.valueOf(validities.get(position).getValidity() / 30));
            ((ValidityViewHolder) holder).selectedMark.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new ValidityClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Math.max keeps the count at four or more: two validities give 4 and six give 6.
        return Math.max(validities.size(), 4);
    }

    public class ValidityViewHolder extends RecyclerView.ViewHolder {

        public View selectedMark;
        public TextView label;


        public ValidityViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.number);
            selectedMark = itemView.findViewById(R.id.selected_mark);

        }
    }


}
