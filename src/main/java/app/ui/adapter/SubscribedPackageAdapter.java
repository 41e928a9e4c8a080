/*
 * Renders a user's subscribed packages as cards showing title, registration date, amount in taka,
 * remaining days and validity, with the billing operator logo loaded by Glide. A registered
 * auto-renewal package that is not auto-stopped shows the auto-renew card. Any other package with
 * all three state fields present hides the auto-renew and change cards and shows the payment card.
 * A package missing any of those fields hides only the auto-renew card. Every bind attaches
 * auto-renew, change and payment listeners for the row's position, and these read back into items
 * and listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.SubscribedPackage;

import app.callback.BaseMarker;
import com.bumptech.glide.Glide;
import app.util.StringHelper;

import java.util.List;

public class SubscribedPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public int selectedPosition;
    public BaseMarker listener;
    public List<SubscribedPackage> items;

    public SubscribedPackageAdapter(Context context, List<SubscribedPackage> items, int selectedPosition, BaseMarker listener) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns 1 for the selected position and 2 otherwise, but a single package layout is inflated
     * for both.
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
        SubscribedPackageViewHolder viewHolder = (SubscribedPackageViewHolder) holder;
        String uiTitle = items.get(position).getTittle();
        String uiDate = items.get(position).getRegDate();
        // Concatenation turns the amount into text after the taka sign; an amount of 30 gives
        // "৳30".
        String uiAmount = "৳" + items.get(position).getLastChangedAmount()+"";
        // Only exactly 1 is singular: 1 gives "1 Day", while 0 and 5 give "0 Days" and "5 Days".
        // The validity line below follows the same rule.
        String uiRemaining = items.get(position).getRemainingDay()==1?items.get(position).getRemainingDay()+" Day":items.get(position).getRemainingDay()+" Days";
        String uiValidity = items.get(position).getValidity()==1?items.get(position).getValidity()+" Day":items.get(position).getValidity()+" Days";
        viewHolder.titleView.setText(uiTitle);
        viewHolder.dateView.setText(uiDate);
        viewHolder.amountView.setText(uiAmount);
        viewHolder.remainingView.setText(uiRemaining);
        viewHolder.validityView.setText(uiValidity);
        Glide.with(context).load(items.get(position).getBillingOperatorIcon()).placeholder(R.drawable.ic_face).into(viewHolder.logoView);
        Log.d("mKiddo","zzz"+items.get(position).toString());
        // Any of the three getters may return null. In that case only the auto-renew card is
        // hidden, and the change and payment cards keep the visibility they already have.
        if(items.get(position).getPackageType() !=null && items.get(position).getSubscriptionStatus() !=null && items.get(position).getIsAutoStopped() !=null)
        {
            if(items.get(position).getPackageType().equals("auto-renewal") && items.get(position).getSubscriptionStatus().equals("Registered")
            && items.get(position).getIsAutoStopped()==0)
            {
                // Only the auto-renew card is set here; the change and payment cards are left as
                // they were.
                viewHolder.autoRenewCard.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.autoRenewCard.setVisibility(View.GONE);
                viewHolder.changeCard.setVisibility(View.GONE);
                viewHolder.paymentCard.setVisibility(View.VISIBLE);
            }


        }
        else {
            viewHolder.autoRenewCard.setVisibility(View.GONE);

        }
        // Listeners are attached on every bind, including to hidden cards, so each recycled holder
        // acts on the position it currently shows.
        viewHolder.autoRenewCard.setOnClickListener(new AutoRenewClickListener(this, position));
        viewHolder.changeCard.setOnClickListener(new SubscriptionChangeClickListener(this, position));
        viewHolder.paymentCard.setOnClickListener(new PaymentClickListener(this, position));
        // setMargins takes raw pixels. The last item gets 24 at the bottom instead of 8, and both
        // branches set all four sides so a recycled holder drops the old margin. requestLayout is
        // needed because editing the existing layout params does not trigger a new layout on its
        // own.
        if(position==(items.size()-1))
        {
            ((ViewGroup.MarginLayoutParams) viewHolder.itemCard.getLayoutParams()).setMargins(16,8,16,24);
            viewHolder.itemCard.requestLayout();
        }
        else
        {
            ((ViewGroup.MarginLayoutParams) viewHolder.itemCard.getLayoutParams()).setMargins(16,8,16,8);
            viewHolder.itemCard.requestLayout();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SubscribedPackageViewHolder viewHolder = null;
        View view = null;
        view = StringHelper.inflateLayout(parent, R.layout.item_package,
                parent, false);
        viewHolder = new SubscribedPackageViewHolder(view);
        return viewHolder;
    }

    public class SubscribedPackageViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, remainingView, validityView, dateView, amountView;
        public ImageView logoView;
        public CardView itemCard,autoRenewCard,changeCard,paymentCard;

        public SubscribedPackageViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.titleText);
            amountView = itemView.findViewById(R.id.costText);
            dateView = itemView.findViewById(R.id.purchaseDateText);
            validityView = itemView.findViewById(R.id.expiryDateText);
            remainingView = itemView.findViewById(R.id.remainedDayText);
            logoView = itemView.findViewById(R.id.operatorLogo);
            TextView tittleView1 = itemView.findViewById(R.id.tittle_1);
            TextView tittleView2 = itemView.findViewById(R.id.tittle_2);
            itemCard = itemView.findViewById(R.id.itemCard);
            autoRenewCard = itemView.findViewById(R.id.autoRenewCard);
            changeCard = itemView.findViewById(R.id.changePackageCard);
            paymentCard = itemView.findViewById(R.id.paymentCard);

        }
    }


}
