/*
 * Shows content items as thumbnails with a type icon and a free badge; SubBlockExpandListener uses
 * it to fill an expanded sub-block grid. Each bind first attaches a SafeContentClickListener for
 * its position. It then loads the thumbnail and type icon with Glide and sets the badge inside a
 * try block, so a failure is logged under mKiddo rather than thrown, and the listener stays in
 * place.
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

public class SafeContentAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Content> contents;
    public ContentCallback listener;
    /**
     * Only getItemViewType compares against this; SubBlockExpandListener passes -1, so every item
     * there is type 2.
     */
    public int featuredIndex;
    public SafeContentAdapter(Context context, List<Content> list, int featuredIndex, ContentCallback listener){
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
        view = StringHelper.inflateLayout(parent,R.layout.safe_content_item_layout,parent,false);
        return new SafeContentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //BIND VIEWHOLDERS
        SafeContentHolder row = (SafeContentHolder) holder;
        // Set before the try so a failed load or a null payment type cannot leave the thumbnail
        // without a click handler.
        row.thumbnail.setOnClickListener(new SafeContentClickListener(this,position));
        try {
            Glide.with(context).load(contents.get(position).getThumbnail()).placeholder(R.drawable.background_remote_image).into(row.thumbnail);
            Glide.with(context).load(contents.get(position).getTypeIcon()).placeholder(R.drawable.background_remote_image).into(row.typeIcon);
            // Case is ignored, so "FREE" shows the badge; a null payment type throws here and
            // skips straight to the log.
            if (contents.get(position).getPaymentType().toLowerCase().equals("free"))
                row.freeBadge.setVisibility(View.VISIBLE);
            else
                row.freeBadge.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
            Log.d("mKiddo",e.toString());
        }
    }
    public class SafeContentHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, typeIcon,freeBadge;
        public SafeContentHolder(@NonNull View v) {
            super(v);
            thumbnail =v.findViewById(R.id.thumbnail);
            typeIcon =v.findViewById(R.id.type_icon);
            freeBadge=v.findViewById(R.id.free_badge);
        }
    }
}
