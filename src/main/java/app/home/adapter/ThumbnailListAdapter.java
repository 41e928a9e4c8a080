/*
 * Binds a flat list of Content items into thumbnail tiles inflated from list_thumbnail_item, with
 * no header or close button. Each bind loads the thumbnail and type icon through Glide with a
 * shared placeholder, shows a badge when the payment type is "free" in any letter case, and
 * attaches a listener holding this adapter and the position so a tap reports that item as
 * selected.
 */
package app.home.adapter;

import android.content.Context;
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

public class ThumbnailListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Content> contents;
    public int fullSpanPosition;
    /**
     * Read on every tap without a null check, so it must be set before a tile is tapped.
     */
    public ContentCallback listener;

    public ThumbnailListAdapter(Context context, List<Content> contents, int fullSpanPosition, ContentCallback callback){
        this.context = context;
        this.contents = contents;
        this.fullSpanPosition = fullSpanPosition;
        this.listener = callback;
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 only at fullSpanPosition, 2 elsewhere; both values inflate the same layout.
        return position == fullSpanPosition ? 1 : 2;
    }


    public class ThumbnailListViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, typeIcon, freeBadge;

        public ThumbnailListViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.thumbnail);
            typeIcon = itemView.findViewById(R.id.type_icon);
            freeBadge = itemView.findViewById(R.id.free_badge);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ThumbnailListViewHolder viewHolder = (ThumbnailListViewHolder)holder;

        // Glide shows default_cat_banner in each view until the item's own image has loaded.
        Glide.with(context).load(contents.get(position).getThumbnail()).placeholder(R.drawable.default_cat_banner).into(viewHolder.thumbnail);
        Glide.with(context).load(contents.get(position).getTypeIcon()).placeholder(R.drawable.default_cat_banner).into(viewHolder.typeIcon);

        // The badge is set in both branches so a recycled free tile does not keep its badge; a
        // null payment type would throw.
        if (contents.get(position).getPaymentType().toLowerCase().equals("free")) {
            viewHolder.freeBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.freeBadge.setVisibility(View.GONE);
        }

        // A new listener is made per bind and holds the position as of now, so the list must not
        // change without rebinding.
        viewHolder.thumbnail.setOnClickListener(new ThumbnailListClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringHelper.inflateLayout(parent, R.layout.list_thumbnail_item, parent, false);
        return new ThumbnailListViewHolder(view);
    }
}
