/*
 * Shows validity options as labelled cells, padded to at least four. The selected cell's label
 * background is tinted white and the others are tinted blue. A tap goes through
 * ValidityClickListener2, which reports the option, moves selectedPosition and rebinds every cell,
 * so the highlight follows the last tap on a real option.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.payment_models.ValidityModel;

import app.callback.PaymentCallback;

import java.util.List;

public class ValidityAdapter2 extends RecyclerView.Adapter {
    public List<ValidityModel> validities;
    public int selectedPosition;
    public Context context;
    public PaymentCallback listener;

    @Override
    public int getItemCount() {
        // always shows at least four cells
        return Math.max(validities.size(), 4);
    }

    public class ValidityViewHolder extends RecyclerView.ViewHolder {
        public TextView labelView;
        public View checkView;

        public ValidityViewHolder(@NonNull View view) {
            super(view);
            labelView = view.findViewById(R.id.validityLabel);
            checkView = view.findViewById(2131429094);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ValidityViewHolder finalHolder = (ValidityViewHolder) holder;
        // The tint is applied to every position, padding cells included, and requires the label to
        // have a background drawable.
        if (position == selectedPosition) {
            finalHolder.labelView.getBackground().setTint(ContextCompat.getColor(context, R.color.white));
        } else {
            finalHolder.labelView.getBackground().setTint(ContextCompat.getColor(context, R.color.trueBlue));
        }
        if (position < validities.size()) {
            // Only real options get text, converted with String.valueOf, and have their check view
            // hidden.
            finalHolder.labelView.setText(String.valueOf(validities.get(position).getValidity()));
            finalHolder.checkView.setVisibility(View.GONE);
        }
        finalHolder.itemView.setOnClickListener(new ValidityClickListener2(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_validity, viewGroup, false);
        return new ValidityViewHolder(view);
    }

    public ValidityAdapter2(Context c, List<ValidityModel> list, int selectedposition, PaymentCallback callback) {
        context = c;
        validities = list;
        selectedPosition = selectedposition;
        listener = callback;
    }
}
