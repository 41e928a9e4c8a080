/*
 * Shows billing operators as a row of icons and lets the user choose one. Each bound row gets an
 * OperatorClickListener holding its position. On tap, that listener reports the operator to the
 * PaymentCallback, stores the position in selectedIndex and redraws the list, so the next bind
 * sees the new choice. The item count comes from operators alone.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.PaymentCallback;
import com.bumptech.glide.Glide;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.payment_models.BillingOperator;

import java.util.List;

public class BillingOperatorAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<BillingOperator> operators;
    public List<BillingOperator> secondaryOperators;
    public PaymentCallback listener;
    /**
     * Position of the chosen operator; getItemViewType compares positions against it and
     * OperatorClickListener rewrites it.
     */
    public int selectedIndex;
    public BillingOperatorAdapter(Context context, List<BillingOperator> operators,List<BillingOperator> secondary, int selectedIndex, PaymentCallback listener){
        this.context=context;
        this.operators=operators;
        this.secondaryOperators=secondary;
        this.selectedIndex=selectedIndex;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return operators.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Both types inflate the same layout, so the type only gives the selected row its own
        // recycling pool: with selectedIndex 2, position 2 is type 1 and every other position is
        // type 2.
        if(position==selectedIndex)
            return 1;
        else
            return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringHelper.inflateLayout(parent,R.layout.operator_item_layout,parent,false);
        return new BillingOperatorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BillingOperatorHolder row = (BillingOperatorHolder) holder;

        Glide.with(context).load(operators.get(position).getOperatorIconLink()).placeholder(R.drawable.background_remote_image).into(row.icon);

        // A fresh listener per bind captures the current position, so a reused holder does not
        // report the position it showed before.
        row.itemView.setOnClickListener(new OperatorClickListener(this,position));
    }
    public class BillingOperatorHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public BillingOperatorHolder(@NonNull View v) {
            super(v);
            icon=v.findViewById(R.id.thumbnail);
            v.findViewById(R.id.i_separator);
        }
    }
}
