/*
 * Shows avatar pictures from a list of Avatar models and puts a tick on the one at selectedIndex.
 * onCreateViewHolder makes one AvatarViewHolder per avatar_cell view. onBindViewHolder fills that
 * holder from the Avatar at the bound position and hands the row's tap to a SelectionClickListener
 * built with this adapter and that position. The public fields are the state that listener can
 * reach through the adapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ChildCallback;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.Avatar;

import java.util.List;

public class AvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Avatar> avatars;
    public Context context;
    /**
     * Position whose tick is shown; a value outside 0 to size minus 1, such as -1, leaves every
     * tick hidden.
     */
    public int selectedIndex;
    public ChildCallback listener;
    public String selectedAvatarKey;

    
    public AvatarAdapter(Context context, List<Avatar> avatars, int selectedIndex, ChildCallback listener, String selectedAvatarKey) {
        this.context = context;
        this.avatars = avatars;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        this.selectedAvatarKey = selectedAvatarKey;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = StringHelper.inflateLayout(parent, R.layout.avatar_cell, parent, false);
        return new AvatarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((AvatarViewHolder) holder).avatarImage.setImageDrawable(context.getDrawable(avatars.get(position).getAvatarImage()));
        // Both branches set visibility because a recycled holder may still show the tick from an
        // earlier position.
        if (position == selectedIndex) {
            ((AvatarViewHolder) holder).selectedMark.setVisibility(View.VISIBLE);
        } else {
            ((AvatarViewHolder) holder).selectedMark.setVisibility(View.GONE);
        }

        // A new listener is made on every bind so that it carries the position this holder now
        // shows.
        holder.itemView.setOnClickListener(new SelectionClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return avatars.size();
    }

    public class AvatarViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectedMark;
        public ImageView avatarImage;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            ImageView avatarBackground = itemView.findViewById(R.id.avatar_bg);
            avatarImage = itemView.findViewById(R.id.avatar_img);
            selectedMark = itemView.findViewById(R.id.avatar_tick);
        }
    }


}
