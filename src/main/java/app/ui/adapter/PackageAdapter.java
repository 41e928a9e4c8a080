/*
 * Shows subscription packages, each with a heading, a name, a duration and, when the price differs
 * from the actual amount, a struck-through actual amount. getItemViewType gives the package at
 * selectedIndex the package_cell layout and every other package the package_cell_normal layout. A
 * tap on a row goes to a PackageClickListener, which updates selectedIndex and tells listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ChildCallback;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.R;

import java.util.List;

public class PackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SELECTED_CELL = 1;
    private static final int NORMAL_CELL = 2;

    public List<com.renlabex.v2_mkiddo.model.Package> packages;
    public int selectedIndex;
    public ChildCallback listener;

    
    public PackageAdapter(Context context, List<com.renlabex.v2_mkiddo.model.Package> packages, int selectedIndex, ChildCallback listener) {
        this.packages = packages;
        this.selectedIndex = selectedIndex;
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
        if (viewType == SELECTED_CELL) {
            view = StringHelper.inflateLayout(parent, R.layout.package_cell, parent, false);
        } else {
            view = StringHelper.inflateLayout(parent, R.layout.package_cell_normal, parent, false);
        }
        return new PackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        com.renlabex.v2_mkiddo.model.Package package_ = packages.get(position);
        ((PackageViewHolder) holder).heading.setText(package_.getHeading());
        ((PackageViewHolder) holder).strikePrice.setPaintFlags(((PackageViewHolder) holder).strikePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Math.round drops the fraction before the taka sign is put in front; an actual amount of
        // 199.6 shows as ৳200.
        String combination = "৳" + Math.round(package_.getActualAmount());
        ((PackageViewHolder) holder).strikePrice.setText(combination);
        String title = package_.getTitle();
        // Heading and struck price are set before this block, so they still show if the title
        // cannot be split.
        try {
            // title has the form "name/duration"
            String name = title.substring(0, title.lastIndexOf("/"));
            // For the title Gold/30 days, the name is Gold and the duration is /30 days; with
            // several slashes, A/B/C splits at the last one into A/B and /C.
            String duration = "/" + title.substring(title.lastIndexOf("/") + 1);
            ((PackageViewHolder) holder).nameText.setText(name);
            ((PackageViewHolder) holder).durationText.setText(duration);
            // equals compares the two amounts as objects, so when the price equals the actual
            // amount the struck-through text is hidden.
            if (package_.getPrice().equals(package_.getActualAmount())) {
                ((PackageViewHolder) holder).strikePrice.setVisibility(View.GONE);
            } else {
                ((PackageViewHolder) holder).strikePrice.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            // A title with no slash makes substring throw, as does a null title; the exception is
            // only logged, so the name, the duration and the strike-price visibility keep whatever
            // they showed before.
            Log.d("mKiddo", exception.toString());
        }

        holder.itemView.setOnClickListener(new PackageClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, strikePrice, durationText,heading;

        public PackageViewHolder(View itemView) {
            super(itemView);
            heading = itemView.findViewById(R.id.heading);
            strikePrice = itemView.findViewById(R.id.strike_price);
            nameText = itemView.findViewById(R.id.name);
            durationText = itemView.findViewById(R.id.duration);
        }
    }
}
