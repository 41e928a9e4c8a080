package app.download;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.LetterAdapter;

/**
 * Item decoration that sets the horizontal gaps between the items.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    public LetterAdapter adapter;

    public SpacingDecoration(int spacingValue, int decoType, LetterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // Negative offsets pull neighbours together so they overlap: 30 px beside the selected
        // item, 10 px elsewhere.
        int negativisingVal_ = -30;
        // For the selected first : We have 0 on the left
        if(itemPosition == 0 && itemPosition == adapter.selectedPosition){
            outRect.left = 0;
            outRect.right = negativisingVal_;
        } else if(itemPosition == adapter.selectedPosition){
            // For the selected other than first : We add extra on the left
            outRect.left = negativisingVal_;
            outRect.right = negativisingVal_;
        } else {
            outRect.left = -10;
            outRect.right = -10;
        }
    }

}
