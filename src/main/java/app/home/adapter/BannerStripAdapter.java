/*
 * Binds a flat list of Content items into banner cards inflated from strip_single_item, with a
 * header shown only above the first card. Each bind creates new listener objects that keep a
 * reference to this adapter and read its public contents and listener fields when tapped. Tapping
 * a banner reports that item as selected, and the hidden close button reports the first item as
 * added. Banner and type icon images load through Glide with one shared placeholder. A badge
 * appears for items whose payment type is "free" in any letter case.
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

public class BannerStripAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Content> contents;
    public int fullSpanPosition;
    /**
     * Callback read by both click listeners; the banner listener calls it without a null check, so
     * it must be set before any banner is tapped.
     */
    public ContentCallback listener;

    public BannerStripAdapter(Context context, List<Content> contents, int fullSpanPosition, ContentCallback callback){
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
        // Returns 1 only at fullSpanPosition and 2 everywhere else, while onCreateViewHolder
        // inflates the same layout for both values; with fullSpanPosition 0, position 0 gives 1
        // and position 3 gives 2.
        return position == fullSpanPosition ? 1 : 2;
    }


    public class BannerStripViewHolder extends RecyclerView.ViewHolder {
        public View header;
        public ImageView banner, closeButton, typeIcon, freeBadge;

        public BannerStripViewHolder(@NonNull View itemView) {
            super(itemView);

            header = itemView.findViewById(R.id.header);
            banner = itemView.findViewById(R.id.thumbnail);
            closeButton = itemView.findViewById(R.id.close_button);
            typeIcon = itemView.findViewById(R.id.type_icon);
            freeBadge = itemView.findViewById(R.id.free_badge);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BannerStripViewHolder viewHolder = (BannerStripViewHolder)holder;

        // Visibility is set in both branches because holders are recycled; a holder that showed
        // the header at position 0 would otherwise keep it when rebound at position 4.
        if (position == 0) {
            viewHolder.header.setVisibility(View.VISIBLE);
        } else {
            viewHolder.header.setVisibility(View.GONE);
        }

        viewHolder.closeButton.setVisibility(View.GONE);
        viewHolder.closeButton.setOnClickListener(new BannerStripHeaderClickListener(this));

        // The position is fixed at bind time, so a tap reports whatever item sits at that index;
        // the list must not change without rebinding.
        viewHolder.banner.setOnClickListener(new BannerStripItemClickListener(this, position));

        Glide.with(context).load(contents.get(position).getBanner()).placeholder(R.drawable.default_cat_banner).into(viewHolder.banner);
        Glide.with(context).load(contents.get(position).getTypeIcon()).placeholder(R.drawable.default_cat_banner).into(viewHolder.typeIcon);
        // Payment type must be non-null; lowercasing first means "FREE" and "Free" both show the
        // badge.
        if (contents.get(position).getPaymentType().toLowerCase().equals("free")) {
            viewHolder.freeBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.freeBadge.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringHelper.inflateLayout(parent, R.layout.strip_single_item, parent, false);
        return new BannerStripViewHolder(view);
    }
}
