/*
 * Runnable that ends a sort-item round: it always re-enables touch on the activity window. It then
 * reveals the content panel when no combinations remain; otherwise it rebuilds the header from
 * word_building_header, reloads the animal vector, calls setupLayout for the next round and hides
 * the passed layout.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ClearFlagsRunnable implements Runnable {

    public final SortItemFragment owner;
    public final ConstraintLayout layout;

    public ClearFlagsRunnable(SortItemFragment owner, ConstraintLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        if (owner.combinations.isEmpty()) {
            owner.contentPanel.setVisibility(View.VISIBLE);
            owner.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            owner.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Slots filled in the finished round are cleared before setupLayout lays out the next
            // round.
            owner.filledSlotIds.clear();
            owner.headerLayout.removeAllViews();
            View newView = owner.getLayoutInflater().inflate(R.layout.word_building_header, null);
            owner.headerLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            newView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            owner.headerLayout.addView(newView);
            owner.vectorView = owner.rootView.findViewById(R.id.menu_view);
            owner.vectorView.setVectorDrawable(R.drawable.animal);
            owner.setupLayout();
            layout.setVisibility(View.GONE);
        }
    }
}
