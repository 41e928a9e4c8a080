/*
 * Shows tabs as a row of icons, with the selected tab on a distinct background. Each bind attaches
 * a TabClickListener for its position. That listener sets selectedPosition and calls the
 * ChildCallback but does not notify the adapter, so the highlight moves only when rows are next
 * bound.
 */
package app.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ChildCallback;
import com.bumptech.glide.Glide;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.Tab;

import java.util.List;

public class TabAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Tab> tabs;
    /**
     * Compared in both getItemViewType and onBindViewHolder; one layout serves both view types.
     */
    public int selectedPosition;
    public ChildCallback listener;
    public TabAdapter(Context context, List<Tab> list, int selectedPosition, ChildCallback listener){
        this.context=context;
        this.tabs=list;
        this.selectedPosition=selectedPosition;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With selectedPosition 1, position 1 is type 1 and the rest are type 2, so the selected
        // row recycles separately.
        if(position==selectedPosition) {
            return 1;
        }
        else {
            return 2;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringHelper.inflateLayout(parent,R.layout.tab_item_layout,parent,false);
        return new TabHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TabHolder row = (TabHolder) holder;
        // Logs each tab's icon link as it is bound.
        Log.d("HomeTopRecyclerAdapter", tabs.get(position).getTabIcon());

        Glide.with(context).load(tabs.get(position).getTabIcon()).placeholder(R.drawable.background_remote_image).into(row.icon);
        // Both branches set the background because a reused holder may still show the other state.
        if(selectedPosition==position)
            row.background.setBackground(context.getDrawable(R.drawable.tab_selected_background));
        else
            row.background.setBackground(context.getDrawable(R.drawable.tab_unselected_background));
        row.itemView.setOnClickListener(new TabClickListener(this,position));
    }
    public class TabHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public LinearLayout background;
        public TabHolder(@NonNull View v) {
            super(v);
            icon=v.findViewById(R.id.tab_category_icon);
            background=v.findViewById(R.id.tab_item_background);
        }
    }
}
