/*
 * Binds a list of rows, each itself a list of Content, into block_mixrow_item views, with a header
 * shown only above row 0. The first item of a row picks how its sub block is drawn:
 * "expandable_grid_view" shows the container with the sub-block icon, while "open_grid_view" hides
 * the container and fills a sideways two-row grid through a nested PromoContentAdapter over the
 * whole row. Each bind builds listener objects that receive this adapter and, for expansion, the
 * holder. toggleExpansion flips a holder's expandable section and swaps its icons and border to
 * match.
 */
package app.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ContentCallback;
import com.bumptech.glide.Glide;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.Content;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class MixRowAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * One inner list per displayed row; an empty inner list is allowed and leaves the row's
     * sub-block views as the recycled holder last had them.
     */
    public List<List<Content>> rowContents;
    public int fullSpanPosition;
    public ContentCallback listener;

    public MixRowAdapter(Context context, List<List<Content>> rowContents, int fullSpanPosition, ContentCallback callback){
        this.context = context;
        this.rowContents = rowContents;
        this.fullSpanPosition = fullSpanPosition;
        this.listener = callback;
    }

    @Override
    public int getItemCount() {
        return rowContents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 only at fullSpanPosition, 2 elsewhere; onCreateViewHolder inflates block_mixrow_item
        // for both.
        return position == fullSpanPosition ? 1 : 2;
    }


    public class MixRowViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView expandIcon, hideIcon, thumbnail, collapseIcon;
        public ExpandableLayout expandableLayout;
        public RecyclerView firstGrid, gridView;
        public View header;

        public MixRowViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            header = itemView.findViewById(R.id.header);
            expandIcon = itemView.findViewById(R.id.expand_icon);
            hideIcon = itemView.findViewById(R.id.close_button);
            thumbnail = itemView.findViewById(R.id.sub_block_icon);

            collapseIcon = itemView.findViewById(R.id.collapse_button);
            expandableLayout = itemView.findViewById(R.id.expand_layout);
            firstGrid = itemView.findViewById(R.id.first_grid);
            gridView = itemView.findViewById(R.id.promo_grid);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MixRowViewHolder viewHolder = (MixRowViewHolder)holder;

        viewHolder.hideIcon.setOnClickListener(new SubBlockClickListener(this));
        viewHolder.hideIcon.setVisibility(View.GONE);

        // Set in both branches so a recycled holder from row 0 does not carry its header to a
        // later row.
        if (position == 0) {
            viewHolder.header.setVisibility(View.VISIBLE);
        } else {
            viewHolder.header.setVisibility(View.GONE);
        }

        // Any exception while reading the row, such as a null orientation, is logged under the
        // "mKiddo" tag and skipped, so the listeners attached after this block are still set.
        try {

            // The first content of a row decides how the sub block is shown
            if (rowContents.get(position).size() != 0) {
                // Orientation strings are matched exactly and case-sensitively; any other value
                // leaves container visibility and the grid as a recycled holder left them.
                if (rowContents.get(position).get(0).getSubBlockOrientation().equals("expandable_grid_view")) {
                    viewHolder.container.setVisibility(View.VISIBLE);

                    Glide.with(context).load(rowContents.get(position).get(0).getSubBlockIcon()).placeholder(R.drawable.default_cat_banner).into(viewHolder.thumbnail);
                    Log.d("MixRowRecyclerAdapter", rowContents.get(position).get(0).getThumbnail());
                } else if (rowContents.get(position).get(0).getSubBlockOrientation().equals("open_grid_view")) {
                    viewHolder.container.setVisibility(View.GONE);
                    // Span count 2 with horizontal orientation lays items in two rows that scroll
                    // sideways, filling each column top then bottom; a row of 5 items makes
                    // columns of 2, 2 and 1. The cast holds because GridLayoutManager extends
                    // LinearLayoutManager.
                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 2);
                    ((LinearLayoutManager)layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
                    viewHolder.gridView.setLayoutManager(layoutManager);
                    // A new nested adapter and layout manager are created on every bind of an open
                    // grid row, over the same inner list this row holds.
                    PromoContentAdapter adapter = new PromoContentAdapter(context, rowContents.get(position), -1, listener);
                    viewHolder.gridView.setAdapter(adapter);
                }
            }
        }
        catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }

        // The expand listener gets the holder and row position, while the header listener gets
        // only the holder.
        viewHolder.thumbnail.setOnClickListener(new SubBlockExpandListener(this, viewHolder, position));
        viewHolder.expandIcon.setOnClickListener(new SubBlockHeaderClickListener(this, viewHolder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringHelper.inflateLayout(parent, R.layout.block_mixrow_item, parent, false);
        return new MixRowViewHolder(view);
    }

    /**
     * Reads the state before calling toggle, so each branch styles for the state being left: when
     * expanded, it clears the border and shows the collapse icon before collapsing; when
     * collapsed, it adds the border_line background and shows the expand icon before expanding.
     */
    public void toggleExpansion(MixRowViewHolder holder) {
        if (holder.expandableLayout.isExpanded()){
            holder.container.setBackground(null);
            holder.collapseIcon.setVisibility(View.VISIBLE);
            holder.expandIcon.setVisibility(View.GONE);
        }
        else{
            holder.collapseIcon.setVisibility(View.GONE);

            // Context.getDrawable(int) is available from API level 21.
            holder.container.setBackground(context.getDrawable(R.drawable.border_line));
            holder.expandIcon.setVisibility(View.VISIBLE);
        }
        holder.expandableLayout.toggle();
    }
}
