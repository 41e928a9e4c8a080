/*
 * Lists canvas frame images in a RecyclerView. The frame at selectedPosition gets a green rounded
 * stroke at full opacity; the rest get a gray stroke at reduced opacity. Each bind attaches a
 * CanvasImageClickListener that passes the row's position to the PlayerCallback's onImageSelected.
 * The adapter never changes selectedPosition itself, so the highlight moves only when the owner
 * updates that field and rebinds.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.CanvasImageModel;

import app.callback.PlayerCallback;
import com.bumptech.glide.Glide;
import app.util.StringHelper;

import java.util.List;

public class CanvasImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public int selectedPosition;
    public PlayerCallback listener;
    public List<CanvasImageModel> items;

    public CanvasImageAdapter(Context context, List<CanvasImageModel> items, int selectedPosition, PlayerCallback listener) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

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
        CanvasImageViewHolder viewHolder = (CanvasImageViewHolder) holder;
        Glide.with(context).load(items.get(position).getImageId()).placeholder(R.drawable.ic_face).into(viewHolder.image);
        // Both branches set the background and the alpha, so a recycled holder never keeps the
        // previous row's look. Image alpha runs from 0 to 255, so 180 leaves an unselected frame
        // about 70% opaque.
        if (position == selectedPosition) {
            viewHolder.background.setBackground(context.getDrawable(R.drawable.rounded_stroke_green));
            viewHolder.image.setImageAlpha(255);
        } else {
            viewHolder.background.setBackground(context.getDrawable(R.drawable.rounded_stroke_gray));
            viewHolder.image.setImageAlpha(180);
        }
        viewHolder.itemView.setOnClickListener(new CanvasImageClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CanvasImageViewHolder viewHolder = null;
        View view = null;
        view = StringHelper.inflateLayout(parent, R.layout.item_canvas_frame,
                parent, false);
        viewHolder = new CanvasImageViewHolder(view);
        return viewHolder;
    }

    public class CanvasImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public RelativeLayout background;

        public CanvasImageViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.categoryImage);
            background = itemView.findViewById(R.id.bg);
        }
    }
}
