/*
 * Lists notifications as cards, each with an optional banner image, a title, a message and a
 * creation time, all read from NotificationModel getters on each bind. A tap on a card goes to a
 * NotificationClickListener, which reports the position through listener. selectedPosition only
 * feeds getItemViewType; both view types inflate the same cell_noti layout and bind alike.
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
import com.renlabex.v2_mkiddo.model.NotificationModel;

import com.bumptech.glide.Glide;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SELECTED_CELL = 1;
    private static final int NORMAL_CELL = 2;

    public List<NotificationModel> notifications;
    public Context context;
    public int selectedPosition;
    public ChildCallback listener;


    public NotificationAdapter(Context context, List<NotificationModel> notifications, int selectedIndex, ChildCallback listener) {
        this.context = context;
        this.notifications = notifications;
        this.selectedPosition = selectedIndex;
        this.listener = listener;

    }

    @Override
    public int getItemViewType(int position) {
        if (position == selectedPosition) return SELECTED_CELL;
        else return NORMAL_CELL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = StringHelper.inflateLayout(parent, R.layout.cell_noti, parent, false);
        return new NotificationAdapter.NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Null is checked before equals so the empty test cannot throw, and a null or empty banner
        // hides the image. Visibility is set in every branch because a recycled holder may still
        // show or hide the image from an earlier notification.
        if (notifications.get(position).getBanner() == null) {
            ((NotificationAdapter.NotificationViewHolder) holder).bannerImage.setVisibility(View.GONE);
        } else if (notifications.get(position).getBanner().equals("")) {
            ((NotificationAdapter.NotificationViewHolder) holder).bannerImage.setVisibility(View.GONE);
        } else {
            ((NotificationAdapter.NotificationViewHolder) holder).bannerImage.setVisibility(View.VISIBLE);
            // Glide fills bannerImage from the banner value and shows icon_me until it loads.
            Glide.with(context).load(notifications.get(position).getBanner()).placeholder(R.drawable.icon_me).into(((NotificationAdapter.NotificationViewHolder) holder).bannerImage);
        }
        ((NotificationAdapter.NotificationViewHolder) holder).title.setText(notifications.get(position).getTitle());
        ((NotificationAdapter.NotificationViewHolder) holder).message.setText(notifications.get(position).getMsg());
        ((NotificationAdapter.NotificationViewHolder) holder).createdAt.setText(notifications.get(position).getCreatedAt());

        // The listener keeps the bound position and passes it on to listener.onSelected.
        holder.itemView.setOnClickListener(new NotificationClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public TextView title, message, createdAt;
        public ImageView bannerImage;


        public NotificationViewHolder(View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.card);
            title = itemView.findViewById(R.id.title);
            message = itemView.findViewById(R.id.message);
            createdAt = itemView.findViewById(R.id.created_at);
            bannerImage = itemView.findViewById(R.id.image);

        }
    }


}
