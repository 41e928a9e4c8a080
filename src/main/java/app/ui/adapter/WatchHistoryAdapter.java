/*
 * Shows watched Content items as thumbnail cards with a small type icon, padded with placeholder
 * cells to at least four. Real positions load the thumbnail and the type icon through Glide;
 * padding positions hide the card and show the placeholder view. Every cell gets a
 * WatchHistoryClickListener, which ignores padding positions and reports real ones to the
 * ChildCallback.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.Content;

import app.callback.ChildCallback;

import java.util.List;

public class WatchHistoryAdapter extends RecyclerView.Adapter {
    public List<Content> items;
    public int selectedPosition;
    public Context context;
    public ChildCallback listener;

    @Override
    public int getItemCount() {
        // Logs the real list size on each call. RecyclerView calls this often, so the debug line
        // repeats during layout and scrolling.
        Log.d("mKiddo", " watch history adapter getItemCount " + items.size());
        // pads the list with placeholder cells up to four
        return Math.max(items.size(), 4);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == selectedPosition) {
            return 1;
        } else {
            return 2;
        }
    }

    public class WatchHistoryViewHolder extends RecyclerView.ViewHolder {
        public CardView thumbCard;
        public ImageView thumbView;
        public ImageView typeIconView;
        public View placeholderView;

        public WatchHistoryViewHolder(@NonNull View view) {
            super(view);
            thumbView = view.findViewById(R.id.thumbnail);
            placeholderView = view.findViewById(R.id.placeholderView);
            typeIconView = view.findViewById(R.id.typeIcon);
            thumbCard = view.findViewById(R.id.thumbCard);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WatchHistoryViewHolder finalHolder = (WatchHistoryViewHolder) holder;
        // Example: with one watched item, position 0 shows its card and positions 1 to 3 show
        // placeholders. Both visibilities are set in each branch because holders are recycled
        // between real and padding cells.
        if (position < items.size()) {
            finalHolder.thumbCard.setVisibility(View.VISIBLE);
            finalHolder.placeholderView.setVisibility(View.GONE);

            Glide.with(context)
                    .load(items.get(position).getThumbnail())
                    .placeholder(R.drawable.placeholder)
                    .into(finalHolder.thumbView);

            // The type icon follows the same loading pattern, so it shows the placeholder until
            // its own load finishes.
            Glide.with(context)
                    .load(items.get(position).getTypeIcon())
                    .placeholder(R.drawable.placeholder)
                    .into(finalHolder.typeIconView);
        } else {
            finalHolder.placeholderView.setVisibility(View.VISIBLE);
            finalHolder.thumbCard.setVisibility(View.GONE);
        }
        finalHolder.itemView.setOnClickListener(new WatchHistoryClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_watch_history, viewGroup, false);
        return new WatchHistoryViewHolder(view);
    }

    public WatchHistoryAdapter(Context c, List<Content> list, int selectedposition, ChildCallback callback) {
        context = c;
        items = list;
        selectedPosition = selectedposition;
        listener = callback;
    }
}
