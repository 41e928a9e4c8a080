/*
 * Binds Content items into cards showing title, description, a formatted duration with a
 * watched-progress bar, a banner image and a free badge, and forwards taps to a
 * ContentListCallback. The play button and the whole card each get their own listener object
 * holding this adapter and the bound position; at tap time they read the adapter's items list and
 * listener fields. The selected position set at construction decides the card colour and the view
 * type, and both view types inflate the same layout.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.Content;

import app.callback.ContentListCallback;

import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter {
    public List<Content> items;
    public int selectedPosition;
    public Context context;
    public ContentListCallback listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for the selected row and 2 otherwise; onCreateViewHolder ignores the type, so
        // the value only splits RecyclerView's recycling pools.
        if (position == selectedPosition) {
            return 1;
        } else {
            return 2;
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView playButton;
        public TextView titleView, descriptionView, durationView;
        public ImageView bannerView, freeBadgeView;
        public LinearProgressIndicator progressBar;

        public ContentViewHolder(@NonNull View view) {
            super(view);

            cardView = view.findViewById(R.id.cardView);
            progressBar = view.findViewById(R.id.progress_bar);
            titleView = view.findViewById(2131429045);
            descriptionView = view.findViewById(R.id.description);
            durationView = view.findViewById(R.id.duration);
            bannerView = view.findViewById(R.id.banner);
            playButton = view.findViewById(R.id.play);
            freeBadgeView = view.findViewById(R.id.freeBadgeIcon);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder finalHolder = (ContentViewHolder) holder;
        finalHolder.titleView.setText(items.get(position).getContentName());
        finalHolder.descriptionView.setText(items.get(position).getDescription());

        // Fallback text with the raw duration string, which stays on screen if the parsing below
        // throws.
        String time = "Time: " + items.get(position).getDuration();
        finalHolder.durationView.setText(time);

        // duration is "h:m:s"; show only its non-zero parts and the watched share as progress
        try {
            String videoLength = items.get(position).getDuration();
            // Hours run up to the first colon, minutes lie between the first and last colon, and
            // seconds follow the last one; a value with fewer than two colons throws here.
            int hours = Integer.parseInt(videoLength.substring(0, videoLength.indexOf(':')));
            int mins = Integer.parseInt(videoLength.substring(videoLength.indexOf(':') + 1, videoLength.lastIndexOf(':')));
            int secs = Integer.parseInt(videoLength.substring(videoLength.lastIndexOf(':') + 1, videoLength.length()));
            // Example: "0:05:30" gives hours 0, mins 5, secs 30 and the text "Time: 5:30";
            // "1:00:20" gives "Time: 1:20" because zero minutes are dropped.
            time = "Time";
            time += hours != 0 ? ": " + hours : "";
            if (mins != 0 && hours == 0) {
                time += ": " + mins;
            } else if (mins != 0 && hours != 0) {
                time += ":" + mins;
            }
            time += secs != 0 ? ":" + secs : "";
            finalHolder.durationView.setText(time);
            // Integer percentage of the total in seconds. For example, a watched value of 165
            // against 0:05:30 (330 seconds) gives 16500 / 330 = 50. A zero total throws
            // ArithmeticException, which the catch absorbs without touching the bar.
            int progress = (items.get(position).getWatchedDuration() * 100) / ((hours * 60 * 60) + (mins * 60) + secs);
            finalHolder.progressBar.setProgress(progress);
            if (progress == 0) {
                finalHolder.progressBar.setVisibility(View.GONE);
            } else {
                finalHolder.progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("mKiddo", e.toString());
        }

        Glide.with(context)
                .load(items.get(position).getBanner())
                .placeholder(R.drawable.placeholder)
                .into(finalHolder.bannerView);

        if (items.get(position).getPaymentType().toLowerCase().equals("free")) {
            finalHolder.freeBadgeView.setVisibility(View.VISIBLE);
        } else {
            finalHolder.freeBadgeView.setVisibility(View.GONE);
        }

        // Both listeners capture the position at bind time. The play button reports the single
        // item, and the card reports the whole list through a different callback method.
        finalHolder.playButton.setOnClickListener(new ContentClickListener(this, position));
        finalHolder.itemView.setOnClickListener(new ContentListClickListener(this, position));

        // Purple marks the selected row and rose marks the others; the colour is set on every bind
        // because holders are recycled.
        if (position == selectedPosition) {
            finalHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.purple));
        } else {
            finalHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.rose));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_content, viewGroup, false);
        return new ContentViewHolder(view);
    }

    public ContentAdapter(Context c, List<Content> itemList, int selectedPosition, ContentListCallback callback) {
        context = c;
        items = itemList;
        this.selectedPosition = selectedPosition;
        listener = callback;
    }
}
