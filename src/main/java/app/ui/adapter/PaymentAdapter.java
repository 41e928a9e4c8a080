/*
 * Lists past payments as cards with the package detail, the action time and the billing operator's
 * icon. Each holder records its card's layout margins when it is created. onBindViewHolder then
 * either gives the last card a larger bottom margin or restores the recorded margins, so spacing
 * depends on position, not on which holder is reused. selectedIndex only feeds getItemViewType,
 * and both types use the cell_payment layout.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ChildCallback;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.Payment;

import com.bumptech.glide.Glide;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SELECTED_CELL = 1;
    private static final int NORMAL_CELL = 2;

    public List<Payment> payments;
    public Context context;
    public int selectedIndex;

    public PaymentAdapter(Context context, List<Payment> payments, int selectedIndex, ChildCallback listener) {
        this.context = context;
        this.payments = payments;
        this.selectedIndex = selectedIndex;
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
        view = StringHelper.inflateLayout(parent, R.layout.cell_payment, parent, false);
        return new PaymentAdapter.PaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ((PaymentViewHolder) holder).packageDetail.setText(payments.get(position).getPackageDetail());
        ((PaymentViewHolder) holder).actionTime.setText(payments.get(position).getActionTime());
        // Glide loads the operator icon from getBillingOperatorIcon() and shows icon_me until it
        // arrives.
        Glide.with(context).load(payments.get(position).getBillingOperatorIcon()).placeholder(R.drawable.icon_me).into(((PaymentViewHolder) holder).icon);

        // extra bottom space below the last item
        if (position==payments.size()-1){
            ((ViewGroup.MarginLayoutParams)((PaymentViewHolder) holder).card.getLayoutParams()).setMargins(16,16,16,190);
            ((PaymentViewHolder) holder).card.requestLayout();
        } else {
            // With five payments, only position 4 takes the branch above, with margins of 16, 16,
            // 16 and 190 pixels. Every other position gets its recorded margins back, because a
            // holder last bound at the end would otherwise keep the 190 bottom margin.
            int[] m = ((PaymentViewHolder) holder).defaultMargins;
            ((ViewGroup.MarginLayoutParams)((PaymentViewHolder) holder).card.getLayoutParams()).setMargins(m[0], m[1], m[2], m[3]);
            ((PaymentViewHolder) holder).card.requestLayout();
        }
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    public class PaymentViewHolder extends RecyclerView.ViewHolder {
        public TextView name, packageDetail, amount, actionTime;
        public ImageView icon;
        public CardView card;
        public int[] defaultMargins;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.title);
            packageDetail = itemView.findViewById(R.id.package_detail);
            amount = itemView.findViewById(R.id.amount);
            actionTime = itemView.findViewById(R.id.created_at);
            icon = itemView.findViewById(R.id.operator_icon);
            card = itemView.findViewById(R.id.card);
            // Read once at creation, before any bind changes them, so these are the margins from
            // the cell_payment layout; the cast needs the card's layout params to be margin layout
            // params.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
            defaultMargins = new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};

        }
    }


}
