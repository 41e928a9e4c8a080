/*
 * Lists canvas categories as images and forwards taps to the PlayerCallback by position. Binding
 * loads each category's drawable through Glide with a placeholder. It also attaches a
 * CanvasCategoryClickListener carrying the row's position, which calls
 * listener.onCategorySelected. selectedPosition only decides the view type, and every row uses the
 * same layout and binding, so the selected row looks like any other.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.CanvasCategoryModel;

import app.callback.PlayerCallback;
import com.bumptech.glide.Glide;
import app.util.StringHelper;

import java.util.List;

public class CanvasCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public int selectedPosition;
    public PlayerCallback listener;
    public List<CanvasCategoryModel> items;

    public CanvasCategoryAdapter(Context context, List<CanvasCategoryModel> items, int selectedPosition, PlayerCallback listener) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns 1 for the selected position and 2 otherwise. onCreateViewHolder ignores the value.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == selectedPosition) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CanvasCategoryAdapter.CanvasCategoryViewHolder viewHolder = (CanvasCategoryAdapter.CanvasCategoryViewHolder) holder;
        Glide.with(context).load(items.get(position).getCategoryDrawable()).placeholder(R.drawable.ic_face).into(viewHolder.image);
        // The click listener calls adapter.listener without a null check, so the callback given to
        // the constructor must be non-null while rows can be tapped.
        viewHolder.itemView.setOnClickListener(new CanvasCategoryClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CanvasCategoryAdapter.CanvasCategoryViewHolder viewHolder = null;
        View view = null;
        view = StringHelper.inflateLayout(parent, R.layout.item_canvas_video_category,
                parent, false);
        viewHolder = new CanvasCategoryViewHolder(view);

        return viewHolder;
    }

    public class CanvasCategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public CanvasCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.categoryImage);
        }
    }
}
