/*
 * Shows content items as banner rows, each with a banner image, a type icon and a free badge. Each
 * bind loads both images through Glide and sets the badge from the payment type. It then attaches
 * a ContentClickListener carrying the row's position, so taps reach the ContentCallback with that
 * item.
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

public class ContentRowAdapter extends RecyclerView.Adapter{
    public Context context;
    public List<Content> contents;
    public ContentCallback listener;
    /**
     * Only getItemViewType compares against this; since one layout serves both types, it just
     * places the matching row in its own recycling pool.
     */
    public int featuredIndex;
    public ContentRowAdapter(Context context, List<Content> list, int featuredIndex, ContentCallback listener){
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
        View view = StringHelper.inflateLayout(parent,R.layout.content_row_item_layout,parent,false);
        return new ContentRowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //BIND VIEWHOLDERS
        ContentRowHolder row = (ContentRowHolder) holder;

        // The placeholder shows while Glide loads the banner.
        Glide.with(context).load(contents.get(position).getBanner()).placeholder(R.drawable.background_remote_image).into(row.banner);
        Glide.with(context).load(contents.get(position).getTypeIcon()).placeholder(R.drawable.background_remote_image).into(row.typeIcon);
        // Matching ignores case, so "Free" counts; the else branch clears a badge left over from a
        // reused holder.
        if(contents.get(position).getPaymentType().toLowerCase().equals("free"))
            row.freeBadge.setVisibility(View.VISIBLE);
        else
            row.freeBadge.setVisibility(View.GONE);
        // Built per bind so the listener holds this row's current position.
        row.banner.setOnClickListener(new ContentClickListener(this,position));
    }
    public class ContentRowHolder extends RecyclerView.ViewHolder {
        public ImageView banner,typeIcon,freeBadge;

        public ContentRowHolder(@NonNull View v) {
            super(v);
            banner=v.findViewById(R.id.banner_row);
            typeIcon=v.findViewById(R.id.type_icon_row);
            freeBadge=v.findViewById(R.id.free_badge);
        }
    }
}
