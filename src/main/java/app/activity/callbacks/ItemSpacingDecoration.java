/*
 * Gives each letter in a RecyclerView negative horizontal offsets so neighbours overlap, with a
 * wider overlap around the item the adapter marks as selected.
 */
package app.activity.callbacks;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.LetterAdapter;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public LetterAdapter adapter;
    public ItemSpacingDecoration(int spacingLeft, int spacingRight, LetterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // For selectedPosition 0, item 0 gets left 0 and right -30 and stays flush with the start;
        // for selectedPosition 2, item 0 gets -10 on each side.
        if (position == 0 && position == adapter.selectedPosition) { // selected first item
            outRect.left = 0; // left spacing for first item
            outRect.right = -30;
        } else if (position == adapter.selectedPosition) { // selected item elsewhere
            outRect.left = -30;
            outRect.right = -30;
        }else{
            outRect.left = -10;
            outRect.right = -10;
        }


    }
}
