/*
 * Click handler that sends every tap to the owning SortItemFragment's playCombinationAudio,
 * whichever view was tapped.
 */
package app.ui;

import android.view.View;

public class ActionClickListener3 implements View.OnClickListener {

    public final SortItemFragment owner;

    public ActionClickListener3(SortItemFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.playCombinationAudio();
    }
}
