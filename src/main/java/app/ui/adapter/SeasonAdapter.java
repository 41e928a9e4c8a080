/*
 * Shows one button per season, where each season is a list of Content items and its label comes
 * from the first item's season name. The button at selectedIndex gets the pink rounded background
 * and the others the purple one. Taps go to SeasonClickListener, which changes selectedIndex and
 * calls listener. Both view types use season_cell and bind alike.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ContentListCallback;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.Content;

import java.util.List;

public class SeasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SELECTED_CELL = 1;
    private static final int NORMAL_CELL = 2;

    /**
     * The outer index is the season position; each inner list holds that season's content, and
     * only element 0 is read here.
     */
    public List<List<Content>> seasons;
    public Context context;
    public int selectedIndex;
    public ContentListCallback listener;

    public SeasonAdapter(Context context, List<List<Content>> seasons, int index, ContentListCallback listener) {
        this.context = context;
        this.seasons = seasons;
        this.selectedIndex = index;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == selectedIndex) return SELECTED_CELL;
        else return NORMAL_CELL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = StringHelper.inflateLayout(parent, R.layout.season_cell, parent, false);
        return new SeasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Any exception falls back to "Season N" with N = position + 1, so position 0 reads
        // "Season 1". An empty inner list or a null entry takes this path.
        try {
            ((SeasonViewHolder) holder).seasonName.setText(seasons.get(position).get(0).getSeasonName());
            // The logged text is a fixed string, not the season name.
            Log.d("mKiddo", "seasonList.get(position).get(0).getSeasonName())");
        } catch (Exception ex) {
            Log.d("mKiddo", "Exception");
            String combination = "Season " + (position + 1);
            ((SeasonViewHolder) holder).seasonName.setText(combination);
        }

        // The background is set in both branches because a recycled holder keeps the drawable from
        // its last position.
        if (position == selectedIndex) {
            ((SeasonViewHolder) holder).seasonButton.setBackground(context.getDrawable(R.drawable.shape_pink_rounded));
        } else {
            ((SeasonViewHolder) holder).seasonButton.setBackground(context.getDrawable(R.drawable.shape_purple_rounded));
        }
        holder.itemView.setOnClickListener(new SeasonClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }

    public class SeasonViewHolder extends RecyclerView.ViewHolder {

        public TextView seasonName;
        public LinearLayout seasonButton;


        public SeasonViewHolder(View itemView) {
            super(itemView);
            seasonName = itemView.findViewById(R.id.season_name);
            seasonButton = itemView.findViewById(R.id.card);

        }
    }


}
