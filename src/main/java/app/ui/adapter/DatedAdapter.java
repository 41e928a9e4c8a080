/*
 * Shows CanvasBase items as rows with a name, a creation timestamp prefixed by "Date: ", a banner
 * thumbnail and a circular avatar. Both images load through Glide with a placeholder. No click
 * listeners are set. The selected position only changes the view type, and both types inflate the
 * same layout.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renlabex.v2_mkiddo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.callback.ChildCallback;
import app.model.canvas.CanvasBase;

import java.util.List;

public class DatedAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<CanvasBase> items;
    public int selectedPosition;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the selected row and 2 the others; onCreateViewHolder ignores the type, so
        // the value only separates RecyclerView's recycling pools.
        if (position == selectedPosition) {
            return 1;
        } else {
            return 2;
        }
    }

    public class DatedViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, dateView;
        public CircleImageView avatarView;
        public ImageView imageView;

        public DatedViewHolder(@NonNull View view) {
            super(view);

            titleView = view.findViewById(R.id.title);
            dateView = view.findViewById(R.id.date);
            imageView = view.findViewById(R.id.thumbnail);
            avatarView = view.findViewById(R.id.avatar);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DatedAdapter.DatedViewHolder finalHolder = (DatedAdapter.DatedViewHolder) holder;
        finalHolder.titleView.setText(items.get(position).getName());
        // The timestamp is shown as returned, with no date formatting applied.
        finalHolder.dateView.setText("Date: " + items.get(position).getCreateTs());
        // The placeholder shows until loading finishes. Loading into a recycled view through Glide
        // replaces any earlier request on that view.
        Glide.with(context)
                .load(items.get(position).getBanner())
                .placeholder(R.drawable.placeholder)
                .into(finalHolder.imageView);

        Glide.with(context)
                .load(items.get(position).getAvatar())
                .placeholder(R.drawable.placeholder)
                .into(finalHolder.avatarView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_dated, viewGroup, false);
        return new DatedAdapter.DatedViewHolder(view);
    }

    public DatedAdapter(Context c, List<CanvasBase> itemList, int selectedPosition, ChildCallback childCallback) {
        context = c;
        items = itemList;
        this.selectedPosition = selectedPosition;
    }
}
