/*
 * Shows promotional content items as thumbnails with a type icon and a free badge. The click
 * listener is attached before any loading. The loading and badge steps run inside a try block, so
 * an error there is logged under the tag mKiddo. The row keeps its listener and whatever it had
 * already bound.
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

public class PromoContentAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Content> contents;
    public ContentCallback listener;
    public PromoContentAdapter(Context context, List<Content> list, int featuredIndex, ContentCallback listener){
        this.context=context;
        this.contents=list;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Non-zero multiples of 4 get type 1: positions 4 and 8 are type 1, while 0, 1, 2, 3 and 5
        // are type 2. Both types inflate the same layout, so the type only splits the recycling
        // pools.
        if(position%4==0 && position!=0)
            return 1;
        else
            return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringHelper.inflateLayout(parent,R.layout.promo_content_item_layout,parent,false);
        return new PromoContentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //BIND VIEWHOLDERS
        PromoContentHolder row = (PromoContentHolder) holder;
        row.thumbnail.setOnClickListener(new PromoContentClickListener(this,position));
        try {
            Glide.with(context).load(contents.get(position).getThumbnail()).placeholder(R.drawable.background_remote_image).into(row.thumbnail);
            Glide.with(context).load(contents.get(position).getTypeIcon()).placeholder(R.drawable.background_remote_image).into(row.typeIcon);
            // A null payment type makes toLowerCase throw, which lands in the catch below with the
            // badge left as it was.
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
    public class PromoContentHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, typeIcon,freeBadge;
        public PromoContentHolder(@NonNull View v) {
            super(v);
            thumbnail =v.findViewById(R.id.thumbnail);
            typeIcon =v.findViewById(R.id.type_icon);
            freeBadge=v.findViewById(R.id.free_badge);
        }
    }
}
