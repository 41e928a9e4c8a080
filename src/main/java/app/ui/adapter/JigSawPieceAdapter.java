/*
 * Lists jigsaw puzzle pieces as images. Each piece is tagged with its piece number as a string and
 * loaded from its stored image location through StringHelper.loadFileRequest with Glide. Every
 * bound image gets a touch listener built as an inner TouchListener of JigSawFragment, so all
 * touch handling for pieces lives in that fragment class.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.JigSawPieces;

import com.bumptech.glide.Glide;
import app.ui.JigSawFragment;
import app.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class JigSawPieceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<JigSawPieces> pieces = new ArrayList<>();
    public Context context;

    public JigSawPieceAdapter(Context context, List<JigSawPieces> pieces, String folderLocation) {
        this.context = context;
        this.pieces = pieces;
    }

    @Override
    public int getItemCount() {
        return pieces.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JigSawPieceAdapter.JigSawPieceViewHolder viewHolder = (JigSawPieceAdapter.JigSawPieceViewHolder) holder;
        String imagePath = pieces.get(position).getImageLocation();
        // The piece number is stored as text, so piece 7 is tagged "7". The tag is set on every
        // bind, so a recycled view always carries the number of the piece it now shows.
        viewHolder.image.setTag(new StringBuilder().append(pieces.get(position).getPieceNumber()).toString());
        StringHelper.loadFileRequest(imagePath, Glide.with(context)).into(viewHolder.image);
        // A new JigSawFragment instance is created on each bind only to construct the inner
        // listener. The listener is therefore tied to that fresh instance, not to a fragment
        // already on screen.
        viewHolder.image.setOnTouchListener(new JigSawFragment().new TouchListener());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        JigSawPieceAdapter.JigSawPieceViewHolder viewHolder = null;
        View view = null;
        view = StringHelper.inflateLayout(parent, R.layout.item_jigsaw_piece, parent, false);
        viewHolder = new JigSawPieceViewHolder(view);

        return viewHolder;
    }

    public class JigSawPieceViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public JigSawPieceViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.pieceImage);
        }
    }
}
