/*
 * Lists child profiles, each with a photo, a name and a delete button. onBindViewHolder loads each
 * photo with Glide and sets the name. It also wires two listeners built with this adapter and the
 * bound position: ChildEditClickListener for a tap on the row and ChildDeleteClickListener for the
 * delete button. Those listeners read listener back from this adapter, so that field is the state
 * they share.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.TaskMarker;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.ChildInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SELECTED_CELL = 1;
    private static final int NORMAL_CELL = 2;

    public List<ChildInfo> children;
    public Context context;
    /**
     * Only used to choose the view type in getItemViewType; the layout and the binding are the
     * same for both types.
     */
    public int selectedIndex;
    /**
     * Both click listeners cast this to FragmentController, so any other TaskMarker makes taps throw.
     */
    public TaskMarker listener;

    
    public ChildAdapter(Context context, List<ChildInfo> children, int selectedIndex, TaskMarker listener) {
        this.context = context;
        this.children = children;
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
        view = StringHelper.inflateLayout(parent, R.layout.cell_child, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Logs the profile path at debug level under the tag mKiddo.
        Log.d("mKiddo", StringHelper.newBuilder(" \n child image in parent home adapter  ").append(children.get(position).getProfilePath()).toString());
        // Memory and disk caches are both skipped, so each bind fetches getProfilePath() again and
        // a replaced image at the same path shows its new content; icon_me is shown while it
        // loads.
        Glide.with(context).load(children.get(position).getProfilePath()).placeholder(R.drawable.icon_me).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(((ChildViewHolder) holder).profileImage);

        // The row and its delete button get separate listeners, so a tap on the button goes to the
        // delete flow instead of the edit flow.
        holder.itemView.setOnClickListener(new ChildEditClickListener(this, position));
        ((ChildViewHolder) holder).deleteButton.setOnClickListener(new ChildDeleteClickListener(this, position));

        ((ChildViewHolder) holder).nameText.setText(children.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView profileImage;
        public ImageView deleteButton;

        public ChildViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.child_name);
            profileImage = itemView.findViewById(R.id.image);
            deleteButton = itemView.findViewById(R.id.cross_); 
        }
    }

}
