/*
 * Shows theme swatches, each filled from its model's colour string, with a check mark on every
 * theme whose model reports it is selected. Taps go through ThemeClickListener to the
 * ChildCallback with the position. The adapter changes no selection itself, so the caller must
 * update the models and refresh. The selectedPosition field only affects the view type.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.ThemeModel;

import app.callback.ChildCallback;

import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter {
    public List<ThemeModel> themes;
    public int selectedPosition;
    public Context context;
    public ChildCallback listener;

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == selectedPosition) {
            return 1;
        } else {
            return 2;
        }
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public View colorView;
        public ImageView checkView;

        public ThemeViewHolder(@NonNull View view) {
            super(view);
            colorView = view.findViewById(R.id.themeView);
            checkView = view.findViewById(R.id.checkView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder finalHolder = (ThemeViewHolder) holder;
        // the eighth theme uses a drawable instead of a plain color
        if (position == 7) {
            finalHolder.colorView.setBackground(context.getDrawable(R.drawable.rounded_color_grey_2));
        } else {
            // Color.parseColor accepts strings such as "#FF0000" (opaque red) or "#80FF0000" and
            // throws IllegalArgumentException on other formats; nothing here catches it.
            finalHolder.colorView.setBackgroundColor(Color.parseColor(themes.get(position).getThemeColor()));
        }
        finalHolder.itemView.setOnClickListener(new ThemeClickListener(this, position));

        // The check comes from the model, not from selectedPosition, so every model reporting
        // selected shows a check.
        if (themes.get(position).isSelected()) {
            finalHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            finalHolder.checkView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_theme, viewGroup, false);
        return new ThemeViewHolder(view);
    }

    public ThemeAdapter(Context c, List<ThemeModel> themeList, int selectedposition, ChildCallback callback) {
        context = c;
        themes = themeList;
        selectedPosition = selectedposition;
        listener = callback;
    }
}
