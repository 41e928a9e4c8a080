/*
 * Binds a flat list of Content items into medium cards inflated from strip_medium_item, with a
 * header shown only above the first card. Each bind creates new listener objects that keep a
 * reference to this adapter and read its public fields on tap. A banner tap reports that item as
 * selected, and the hidden close button reports the first item as added. Banner and type icon
 * images load through Glide with a shared placeholder, and items with a payment type of "free" in
 * any case show a badge.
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

public class SingleMediumAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Content> contents;
    public int fullSpanPosition;
    /**
     * Callback read by the click listeners; the item listener uses it without a null check, so it
     * must be set before a card is tapped.
     */
    public ContentCallback listener;

    public SingleMediumAdapter(Context context, List<Content> contents, int fullSpanPosition, ContentCallback callback){
        this.context = context;
        this.contents = contents;
        this.fullSpanPosition = fullSpanPosition;
        this.listener = callback;
        // Calling toString here means contents must be non-null when the adapter is built.
        Log.d("SingleMediumLayout", contents.toString());
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 only at fullSpanPosition and 2 elsewhere; both values get the same layout in
        // onCreateViewHolder.
        return position == fullSpanPosition ? 1 : 2;
    }


    public class SingleMediumViewHolder extends RecyclerView.ViewHolder {
        public View header;
        public ImageView banner, closeButton, typeIcon, freeBadge;

        public SingleMediumViewHolder(@NonNull View itemView) {
            super(itemView);

            banner = itemView.findViewById(R.id.thumbnail);
            header = itemView.findViewById(R.id.header);
            closeButton = itemView.findViewById(R.id.close_button);
            typeIcon = itemView.findViewById(R.id.type_icon);
            freeBadge = itemView.findViewById(R.id.free_badge);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SingleMediumViewHolder viewHolder = (SingleMediumViewHolder)holder;

        // Both branches set visibility because recycled holders keep whatever the last bind left.
        if (position == 0) {
            viewHolder.header.setVisibility(View.VISIBLE);
        } else {
            viewHolder.header.setVisibility(View.GONE);
        }

        viewHolder.closeButton.setVisibility(View.GONE);
        viewHolder.closeButton.setOnClickListener(new SingleMediumHeaderClickListener(this));

        // The bound position is stored in the listener, so the list must not change without
        // rebinding or taps report the wrong item.
        viewHolder.banner.setOnClickListener(new SingleMediumItemClickListener(this, position));

        Glide.with(context).load(contents.get(position).getBanner()).placeholder(R.drawable.default_cat_banner).into(viewHolder.banner);
        Glide.with(context).load(contents.get(position).getTypeIcon()).placeholder(R.drawable.default_cat_banner).into(viewHolder.typeIcon);
        // A null payment type would throw here; lowercasing first lets "Free" and "FREE" both
        // count as free.
        if (contents.get(position).getPaymentType().toLowerCase().equals("free")) {
            viewHolder.freeBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.freeBadge.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringHelper.inflateLayout(parent, R.layout.strip_medium_item, parent, false);
        return new SingleMediumViewHolder(view);
    }
}
