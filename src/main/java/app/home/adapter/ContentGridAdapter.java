/*
 * Shows content items as grid cells with a thumbnail, a type icon, a free badge and an overlay on
 * the first two cells. Each bind wires the thumbnail to a ContentItemClickListener for its own
 * position. It wires the hidden play button to a BannerClickListener, which always reports the
 * first item. Both listeners read the public contents and listener fields directly.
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

public class ContentGridAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Content> contents;
    public ContentCallback listener;
    /**
     * Only getItemViewType uses this value; BlockAdapter passes -1, which no position equals, so
     * every cell there is type 2.
     */
    public int featuredIndex;
    public ContentGridAdapter(Context context, List<Content> list, int featuredIndex, ContentCallback listener){
        this.context=context;
        this.contents=list;
        this.featuredIndex=featuredIndex;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(position==featuredIndex)
            return 1;
        else
            return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
            //GRID
        view = StringHelper.inflateLayout(parent,R.layout.content_grid_item_layout,parent,false);
        return new ContentGridHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //BIND VIEWHOLDERS
        ContentGridHolder row = (ContentGridHolder) holder;
        // In BlockAdapter's two-row horizontal grid, positions 0 and 1 form the first column, so
        // the overlay covers exactly that column.
        if((position==0)||(position==1)) {
            row.overlay.setVisibility(View.VISIBLE);
        }
        else {
            row.overlay.setVisibility(View.GONE);
        }
            // Hidden on every cell; its BannerClickListener has no position and reports item 0
            // whichever cell holds it.
            row.playButton.setVisibility(View.GONE);
            row.playButton.setOnClickListener(new BannerClickListener(this));
            row.thumbnail.setOnClickListener(new ContentItemClickListener(this,position));

        Glide.with(context).load(contents.get(position).getThumbnail()).placeholder(R.drawable.background_remote_image).into(row.thumbnail);
        Glide.with(context).load(contents.get(position).getTypeIcon()).placeholder(R.drawable.background_remote_image).into(row.typeIcon);
        // Lowercasing first makes "FREE" or "Free" count as free; both branches set visibility
        // because a reused holder may carry the badge from another item.
        if(contents.get(position).getPaymentType().toLowerCase().equals("free"))
            row.freeBadge.setVisibility(View.VISIBLE);
        else
            row.freeBadge.setVisibility(View.GONE);
    }
    public class ContentGridHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, typeIcon,freeBadge;
        public View overlay;
        public ImageView playButton;
        public ContentGridHolder(@NonNull View v) {
            super(v);
            thumbnail =v.findViewById(R.id.thumbnail);
            typeIcon =v.findViewById(R.id.type_icon);
            freeBadge=v.findViewById(R.id.free_badge);
            overlay = v.findViewById(R.id.grid_overlay);
            playButton=v.findViewById(R.id.grid_play_button);
        }
    }
}
