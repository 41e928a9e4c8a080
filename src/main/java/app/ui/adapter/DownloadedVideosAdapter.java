/*
 * Shows downloaded videos as thumbnail cards and pads the list to at least four cells; positions
 * past the list end show a placeholder view instead of the card. Every cell, padding included,
 * gets a DownloadClickListener, which filters out padding positions before calling the
 * ChildCallback. Thumbnails load through Glide with a placeholder image.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renlabex.old.model.DownloadListModel;
import com.renlabex.v2_mkiddo.R;

import app.callback.ChildCallback;

import java.util.List;

public class DownloadedVideosAdapter extends RecyclerView.Adapter {
    public List<DownloadListModel> items;
    public int selectedPosition;
    public Context context;
    public ChildCallback listener;

    @Override
    public int getItemCount() {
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

    public class DownloadedVideoViewHolder extends RecyclerView.ViewHolder {
        public CardView thumbCard;
        public ImageView thumbView;
        public View placeholderView;

        public DownloadedVideoViewHolder(@NonNull View view) {
            super(view);
            thumbView = view.findViewById(R.id.thumbnail);
            placeholderView = view.findViewById(R.id.placeholderView);
            thumbCard = view.findViewById(R.id.thumbCard);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadedVideoViewHolder finalHolder = (DownloadedVideoViewHolder) holder;
        // Both branches set both visibilities because holders are recycled between real and
        // padding cells. Example: with two downloads, positions 0 and 1 show thumbnails and
        // positions 2 and 3 show placeholders.
        if (position < items.size()) {
            finalHolder.thumbCard.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load(items.get(position).getThumbnail())
                    .placeholder(R.drawable.placeholder)
                    .into(finalHolder.thumbView);
            finalHolder.placeholderView.setVisibility(View.GONE);
        } else {
            finalHolder.placeholderView.setVisibility(View.VISIBLE);
            finalHolder.thumbCard.setVisibility(View.GONE);
        }
        // This is attached to padding cells too; the listener itself ignores positions beyond the
        // list.
        finalHolder.itemView.setOnClickListener(new DownloadClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        // Reuses the watch-history item layout, which supplies the thumbnail, card and placeholder
        // views looked up in the holder.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_watch_history, viewGroup, false);
        return new DownloadedVideoViewHolder(view);
    }

    public DownloadedVideosAdapter(Context c, List<DownloadListModel> list, int selectedposition, ChildCallback callback) {
        context = c;
        items = list;
        selectedPosition = selectedposition;
        listener = callback;
    }
}
