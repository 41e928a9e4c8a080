/*
 * Click listener that pops the guideline fragment's parent back stack; popBackStack is
 * asynchronous, so the pop happens on a later main-thread pass.
 */
package app.ui;

import android.view.View;

/**
 * Click listener for the back stack button.
 */
public class BackStackClickListener implements View.OnClickListener {

    public final GuidelineFragment owner;

    public BackStackClickListener(GuidelineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getParentFragmentManager().popBackStack();
    }
}
