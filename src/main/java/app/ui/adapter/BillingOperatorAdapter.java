/*
 * Shows billing operator logos in a RecyclerView. The logo background is tinted green at
 * selectedPosition and gray elsewhere. Any operator whose ID is absent from selectedOperators is
 * covered by a visible overlay. Each bound row gets an OperatorClickListener. For operators found
 * in selectedOperators, that listener reports the choice to the PaymentCallback, moves
 * selectedPosition and rebinds every row. Both lists are held by reference, so later changes to
 * them show up on the next rebind.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.payment_models.BillingOperator;

import app.callback.PaymentCallback;
import com.bumptech.glide.Glide;
import app.util.StringHelper;

import androidx.core.content.ContextCompat;

import java.util.List;

public class BillingOperatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public PaymentCallback listener;
    public int selectedPosition;
    public List<BillingOperator> operators,selectedOperators;

    public BillingOperatorAdapter(Context context, List<BillingOperator>  operators,List<BillingOperator> selectedOperators,
                                  int selectedPosition, PaymentCallback listener) {
        this.context = context;
        this.operators = operators;
        this.selectedOperators = selectedOperators;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return operators.size();
    }

    /**
     * Type 1 marks the selected position and 2 marks any other. onCreateViewHolder inflates the
     * same layout for both, so the highlight comes from the tint set in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == selectedPosition) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BillingOperatorAdapter.BillingOperatorViewHolder viewHolder = (BillingOperatorAdapter.BillingOperatorViewHolder) holder;
        if (position == selectedPosition) {
            // Both branches set a tint, because recycled holders would otherwise keep the previous
            // row's color.
            viewHolder.logo.getBackground().setTint(ContextCompat.getColor(context, R.color.green_selection));
        } else {
            viewHolder.logo.getBackground().setTint(ContextCompat.getColor(context, R.color.gray));
        }

        // Operators matched in selectedOperators are shown uncovered; every other operator keeps
        // the overlay.
        if(isOperatorSelected(position))
            viewHolder.overlay.setVisibility(View.GONE);
        else
            viewHolder.overlay.setVisibility(View.VISIBLE);

        Glide.with(context).load(operators.get(position).getOperatorIconLink()).placeholder(R.drawable.ic_face).into(viewHolder.logo);
        // A new listener on each bind captures the position this holder now shows.
        viewHolder.itemView.setOnClickListener(new OperatorClickListener(this, position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BillingOperatorAdapter.BillingOperatorViewHolder viewHolder = null;
        View view = null;
        view = StringHelper.inflateLayout(parent, R.layout.item_logo,
                parent, false);
        viewHolder = new BillingOperatorViewHolder(view);
        return viewHolder;
    }

    /**
     * Scans selectedOperators once per call, comparing IDs with equals. For example, an operator
     * with ID x counts as selected if any entry has ID x. An empty selectedOperators makes every
     * position unselected.
     */
    public final boolean isOperatorSelected(int position)
    {
        boolean isSelelected = false;

        for(BillingOperator billingOperator :selectedOperators)
        {
            if(operators.get(position).getOperatorID().equals(billingOperator.getOperatorID()))
            {
                isSelelected = true;
                break;
            }
        }

        return  isSelelected;

    }

    public class BillingOperatorViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public View overlay;

        public BillingOperatorViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.categoryImage);
            overlay = itemView.findViewById(R.id.overlay);
        }
    }


}
