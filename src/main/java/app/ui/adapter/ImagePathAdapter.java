/*
 * Shows local image files, given as path strings, in a RecyclerView. Each path becomes a file Uri
 * that Glide loads into the row's image, without a placeholder. Rows get no click handling.
 * selectedPosition only decides the view type, and onCreateViewHolder inflates the same layout for
 * either type.
 */
package app.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.v2_mkiddo.R;

import app.callback.ChildCallback;
import com.bumptech.glide.Glide;
import app.util.StringHelper;

import java.io.File;
import java.util.List;

public class ImagePathAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public int selectedPosition;

    public List<String> paths;

    public ImagePathAdapter(Context context, List<String> paths, int selectedPosition, ChildCallback callback) {
        this.context = context;
        this.paths = paths;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return paths.size();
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
        ImagePathAdapter.ImagePathViewHolder viewHolder = (ImagePathAdapter.ImagePathViewHolder) holder;
        Log.d("mKiddo", new StringBuilder().append("onBindViewHolder ").append(paths.get(position)).toString());

        Glide.with(context).load(Uri.fromFile(new File(paths.get(position)))).into(viewHolder.image);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImagePathAdapter.ImagePathViewHolder viewHolder = null;
        View view = null;

        view = StringHelper.inflateLayout(parent, R.layout.item_local_photo,
                parent, false);
        viewHolder = new ImagePathAdapter.ImagePathViewHolder(view);


        return viewHolder;
    }

    public class ImagePathViewHolder extends RecyclerView.ViewHolder {


        public ImageView image;

        public ImagePathViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.packageImage);
        }
    }


}
