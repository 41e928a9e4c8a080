/*
 * Lists canvas colour swatches and gives the selected one its own layout, a visible tick and a
 * short shake animation. getItemViewType sorts positions into SELECTED_CELL and NORMAL_CELL, and
 * onCreateViewHolder picks the layout by that type. onBindViewHolder loads each swatch with Glide
 * and attaches a CanvasColorClickListener that reports taps through listener. selectedIndex is
 * read on every bind, so the list must be rebound after it changes for the highlight to move.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.PlayerCallback;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.CanvasColorModel;

import com.bumptech.glide.Glide;

import java.util.List;

public class CanvasColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SELECTED_CELL = 1;
    private static final int NORMAL_CELL = 2;

    public List<CanvasColorModel> colors;
    public Context context;
    public int selectedIndex;
    public PlayerCallback listener;

    public CanvasColorAdapter(Context context, List<CanvasColorModel> colors, int selectedIndex, PlayerCallback listener) {
        this.context = context;
        this.colors = colors;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    /**
     * Only the position equal to selectedIndex gets SELECTED_CELL, and RecyclerView reuses holders
     * only between positions of the same type, so the two layouts do not get mixed.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == selectedIndex) return SELECTED_CELL;
        else return NORMAL_CELL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == SELECTED_CELL) {
            view = StringHelper.inflateLayout(parent, R.layout.cell_background, parent, false);
        } else {
            view = StringHelper.inflateLayout(parent, R.layout.cell_background_normal, parent, false);
        }
        return new CanvasColorAdapter.CanvasColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The icon_me placeholder sits in colorImage until Glide finishes loading the colour
        // drawable.
        Glide.with(context).load(colors.get(position).getColorDrawable()).placeholder(R.drawable.icon_me).into(((CanvasColorViewHolder) holder).colorImage);
        if (position == selectedIndex) {
            ((CanvasColorViewHolder) holder).selectedMark.setVisibility(View.VISIBLE);
            if (((CanvasColorViewHolder) holder).selectedMark != null) {
                // vertical shake of the selection mark
                TranslateAnimation shake = new TranslateAnimation(0, 0, -10, 10);
                // The mark moves from 10 pixels above its place to 10 pixels below it;
                // CycleInterpolator(2) runs two full cycles in the 1200 ms, about 600 ms each.
                shake.setDuration(1200);
                shake.setInterpolator(new CycleInterpolator(2));
                ((CanvasColorViewHolder) holder).selectedMark.startAnimation(shake);
            }
        } else {
            ((CanvasColorViewHolder) holder).selectedMark.setVisibility(View.GONE);
        }
        // Each unselected cell's container is raised above its siblings in its parent, so the draw
        // order differs between the two kinds of cell.
        if (position != selectedIndex) {
            ((CanvasColorViewHolder) holder).container.bringToFront();
        }
        // The listener keeps the bound position, so a tap reports the index into colors.
        holder.itemView.setOnClickListener(new CanvasColorClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }


    public class CanvasColorViewHolder extends RecyclerView.ViewHolder {

        public ImageView selectedMark, colorImage;
        public ConstraintLayout container;

        public CanvasColorViewHolder(View itemView) {
            super(itemView);
            colorImage = itemView.findViewById(R.id.image);
            selectedMark = itemView.findViewById(R.id.color_tick);
            container = itemView.findViewById(R.id.container);
        }
    }


}
