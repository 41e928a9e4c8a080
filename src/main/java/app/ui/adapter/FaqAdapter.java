/*
 * Shows FAQ entries as question rows whose answers expand and collapse when the row's toggle area
 * is tapped. Each holder records its arrow rotation and expanded state as inflated. Every bind
 * restores that state without animation before attaching a new FaqToggleClickListener, so a
 * recycled holder never carries another entry's open state. The open state lives only in the views
 * and not in the data, so it resets whenever a row is rebound.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.GuidelineModel;

import app.callback.ChildCallback;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FaqAdapter extends RecyclerView.Adapter {
    public List<GuidelineModel> items;
    public int selectedPosition;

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

    public class FaqViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout toggleLayout;
        public TextView questionView, answerView;
        public ImageView arrowView;
        public ExpandableLayout expandableLayout;
        /**
         * These are captured right after lookup and before any toggle, so they hold the layout's
         * default state.
         */
        private final float initialArrowRotation;
        private final boolean initialExpanded;

        public FaqViewHolder(@NonNull View view) {
            super(view);
            questionView = view.findViewById(R.id.question);
            answerView = view.findViewById(R.id.answer);
            toggleLayout = view.findViewById(R.id.toggle);
            expandableLayout = view.findViewById(R.id.expandable_faq);
            arrowView = view.findViewById(R.id.arrow);
            initialArrowRotation = arrowView.getRotation();
            initialExpanded = expandableLayout.isExpanded();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FaqViewHolder finalHolder = (FaqViewHolder) holder;
        finalHolder.questionView.setText(items.get(position).getQuestion());
        finalHolder.answerView.setText(items.get(position).getAnswer());
        // Passing false skips the animation, so a reused row snaps to its default state at once.
        finalHolder.expandableLayout.setExpanded(finalHolder.initialExpanded, false);
        finalHolder.arrowView.setRotation(finalHolder.initialArrowRotation);
        // A new listener on each bind ties the toggle to this holder's own views rather than to a
        // position.
        finalHolder.toggleLayout.setOnClickListener(new FaqToggleClickListener(this, finalHolder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_faq, viewGroup, false);
        return new FaqViewHolder(view);
    }

    public FaqAdapter(Context c, List<GuidelineModel> list, int selectedposition, ChildCallback callback) {
        items = list;
        selectedPosition = selectedposition;
    }
}
