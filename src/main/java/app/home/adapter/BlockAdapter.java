/*
 * Lays out blocks as a vertical list in which each row shows a title and a nested horizontal
 * RecyclerView. The block's orientation string picks both the layout manager and the child adapter
 * for that nested list. Every child adapter receives the same ContentCallback, so taps inside any
 * row reach one listener. The nested adapter and layout manager are rebuilt on every bind rather
 * than reused.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ContentCallback;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.Block;

import java.util.List;

public class BlockAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Block> blocks;
    public ContentCallback listener;
    public BlockAdapter(Context context, List<Block> list, int featuredIndex, ContentCallback listener){
        this.context=context;
        this.blocks=list;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return blocks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 3 is type 2 and all others are type 1; onCreateViewHolder inflates one layout
        // for both, so the type only keeps that row in a separate recycling pool.
        if(position==3)
            return 2;
        else
            return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = StringHelper.inflateLayout(parent,R.layout.block_item_layout,parent,false);
        return new BlockHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //BIND VIEWHOLDERS
        BlockHolder row = (BlockHolder) holder;
        // Visibility is reset on every bind because holders are reused, and an earlier bind may
        // have hidden these views.
        row.list.setVisibility(View.VISIBLE);
        row.title.setVisibility(View.VISIBLE);
        row.title.setText(blocks.get(position).getName());
        // A mixed_layout block is judged by its sub-blocks and any other block by its contents; an
        // empty block keeps its row but hides the title.
        if(blocks.get(position).getBlockOrientation().equals("mixed_layout"))
        {
            if(blocks.get(position).getSubBlocks().isEmpty())
                row.title.setVisibility(View.GONE);
            else
                row.title.setVisibility(View.VISIBLE);
        }
        else
        {
            if(blocks.get(position).getContents().isEmpty())
                row.title.setVisibility(View.GONE);
            else
                row.title.setVisibility(View.VISIBLE);
        }
        // Only the first row shows the divider; the else branch clears a divider left on a reused
        // holder.
        if(position==0)
            row.divider.setVisibility(View.VISIBLE);
        else
            row.divider.setVisibility(View.GONE);
        switch (blocks.get(position).getBlockOrientation())
        {
            case "single_medium_layout":
                // mng is declared here, but its scope is the whole switch block, so the later
                // cases assign it without declaring it again.
                LinearLayoutManager mng = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                row.list.setLayoutManager(mng);
                row.list.setAdapter(new SingleMediumAdapter(context,blocks.get(position).getContents(),1,listener));
                break;
            case "series_view_layout":
                 mng = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                row.list.setLayoutManager(mng);
                row.list.setAdapter(new ThumbnailStripAdapter(context,blocks.get(position).getContents(),1,listener));
                break;
            case "two_rows_small_layout":
                // On a horizontal grid the span count sets the number of rows, so items fill two
                // rows and scroll sideways: six items make three columns of two. The -1 featured
                // index matches no position.
                GridLayoutManager gm = new GridLayoutManager(context,2);
                gm.setOrientation(RecyclerView.HORIZONTAL);
                row.list.setLayoutManager(gm);
                row.list.setAdapter(new ContentGridAdapter(context,blocks.get(position).getContents(),-1,listener));
                break;
            case "single_large_layout":
                mng = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                row.list.setLayoutManager(mng);
                row.list.setAdapter(new BannerStripAdapter(context,blocks.get(position).getContents(),1,listener));
                break;
            case "mixed_layout":
                mng = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                row.list.setLayoutManager(mng);
                // This case hands the nested list the block's sub-blocks rather than its contents.
                row.list.setAdapter(new MixRowAdapter(context,blocks.get(position).getSubBlocks(),1,listener));
                break;
            // An unknown orientation is laid out the same as single_medium_layout.
            default:mng = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                row.list.setLayoutManager(mng);
                row.list.setAdapter(new SingleMediumAdapter(context,blocks.get(position).getContents(),1,listener));
        }
    }
    public class BlockHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RecyclerView list;
        public View divider;
        public BlockHolder(@NonNull View v) {
            super(v);
            title = v.findViewById(R.id.block_title);
            list = v.findViewById(R.id.block_list);
            divider=v.findViewById(R.id.h_separator);
        }
    }
}
