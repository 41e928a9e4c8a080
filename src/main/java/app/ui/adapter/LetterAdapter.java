/*
 * Shows letters in a RecyclerView, inflating the row at selectedPosition from a separate
 * selected-letter layout. getItemViewType returns 1 for the selected position and 2 otherwise, and
 * onCreateViewHolder picks the layout from that type. Both layouts must supply the letter and
 * container views that LetterViewHolder looks up. Taps go to LetterClickListener, which moves
 * selectedPosition and notifies the ChildCallback.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.Letter;

import app.callback.ChildCallback;
import app.util.StringHelper;

import java.util.List;

public class LetterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public int selectedPosition;
    public List<Letter> letters;
    public ChildCallback listener;

    public LetterAdapter(Context context, List<Letter> letters, int selectedPos, ChildCallback callback) {

        this.letters = letters;
        this.selectedPosition = selectedPos;
        this.listener = callback;
    }

    @Override
    public int getItemCount() {
        return letters.size();
    }

    /**
     * The view type changes with selectedPosition. When the selection moves and the rows are
     * rebound, RecyclerView has to supply holders of the other layout for the old and new
     * positions.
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
        LetterAdapter.LetterViewHolder viewHolder = (LetterAdapter.LetterViewHolder) holder;
        viewHolder.letterView.setText(letters.get(position).getLetter());
        // Rows other than the selected one raise their container above its siblings inside the
        // row. The selected row keeps the z-order of its own layout.
        if(selectedPosition!=position)
        viewHolder.container.bringToFront();
        viewHolder.itemView.setOnClickListener(new LetterClickListener(this,position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LetterAdapter.LetterViewHolder viewHolder = null;
        View view = null;

        if (viewType == 1) {
            view = StringHelper.inflateLayout(parent, R.layout.item_letter_selected,
                    parent, false);
            viewHolder = new LetterAdapter.LetterViewHolder(view);
        } else {
            view = StringHelper.inflateLayout(parent, R.layout.item_letter,
                    parent, false);
            viewHolder = new LetterAdapter.LetterViewHolder(view);
        }

        return viewHolder;
    }

    public class LetterViewHolder extends RecyclerView.ViewHolder {
        public TextView letterView;
        public ConstraintLayout container;

        public LetterViewHolder(@NonNull View itemView) {
            super(itemView);
            letterView = itemView.findViewById(R.id.letter);
            container = itemView.findViewById(R.id.container);

        }
    }
}
