/*
 * Binds a flat list of Content items into thumbnail cards inflated from strip_thumbnail_item, with
 * a header shown only above the first card. The type_icon view is kept hidden on every bind, so
 * only the thumbnail loads through Glide. Each bind creates listener objects that hold this
 * adapter: a thumbnail tap reports that item as selected, and the hidden close button reports the
 * first item as added. A badge shows when the payment type is "free" in any letter case.
 */
package app.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ContentCallback;
import com.bumptech.glide.Glide;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.Content;

import java.util.List;

public class ThumbnailStripAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Content> contents;
    public int fullSpanPosition;
    /**
     * Read by both click listeners; the item listener calls it without a null check.
     */
    public ContentCallback listener;

    public ThumbnailStripAdapter(Context context, List<Content> contents, int fullSpanPosition, ContentCallback callback){
        this.context = context;
        this.contents = contents;
        this.fullSpanPosition = fullSpanPosition;
        this.listener = callback;
        // Calling toString means contents must be non-null when the adapter is built.
        Log.d("mKiddo", contents.toString());
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 only at fullSpanPosition and 2 elsewhere; onCreateViewHolder inflates one
        // layout for both.
        return position == fullSpanPosition ? 1 : 2;
    }


    public class ThumbnailStripViewHolder extends RecyclerView.ViewHolder {
        public View header;
        public ImageView thumbnail, closeButton, extraIcon, freeBadge;

        public ThumbnailStripViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.thumbnail);
            header = itemView.findViewById(R.id.header);
            closeButton = itemView.findViewById(R.id.close_button);
            extraIcon = itemView.findViewById(R.id.type_icon);
            freeBadge = itemView.findViewById(R.id.free_badge);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ThumbnailStripViewHolder viewHolder = (ThumbnailStripViewHolder)holder;

        // Set in both branches so recycled holders don't carry the header from position 0.
        if (position == 0) {
            viewHolder.header.setVisibility(View.VISIBLE);
        } else {
            viewHolder.header.setVisibility(View.GONE);
        }

        viewHolder.closeButton.setVisibility(View.GONE);
        viewHolder.closeButton.setOnClickListener(new ThumbnailStripHeaderClickListener(this));

        // Stores the current position, so taps report the item at that index until the holder is
        // rebound.
        viewHolder.thumbnail.setOnClickListener(new ThumbnailStripItemClickListener(this, position));

        Glide.with(context).load(contents.get(position).getThumbnail()).placeholder(R.drawable.default_cat_banner).into(viewHolder.thumbnail);
        // Hidden on every bind, so no type icon is ever loaded into this view.
        viewHolder.extraIcon.setVisibility(View.GONE);
        // Payment type must be non-null; "Free" and "FREE" both show the badge after lowercasing.
        if (contents.get(position).getPaymentType().toLowerCase().equals("free")) {
            viewHolder.freeBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.freeBadge.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringHelper.inflateLayout(parent, R.layout.strip_thumbnail_item, parent, false);
        return new ThumbnailStripViewHolder(view);
    }
}
