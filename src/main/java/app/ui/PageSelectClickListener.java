package app.ui;

import android.util.Log;
import android.view.View;

import app.util.StringHelper;

/**
 * Click listener that opens the home screen for the currently shown child.
 */
public class PageSelectClickListener implements View.OnClickListener {

    public final ChildRegistrationFragment owner;

    public PageSelectClickListener(ChildRegistrationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The current pager index picks both the logged child name and the child that is opened.
        // childList must hold an entry at that index, or get throws.
        Log.d("mKiddo", StringHelper.newBuilder("--->")
                .append(owner.childList.get(owner.childPager.getCurrentItem()).getName()).toString());
        ChildRegistrationFragment.openHomeForChild(owner, owner.childPager.getCurrentItem());
    }
}
