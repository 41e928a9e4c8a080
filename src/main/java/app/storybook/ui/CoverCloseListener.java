/*
 * Closes the cover screen by finishing its activity when the bound view is clicked.
 */
package app.storybook.ui;

import android.view.View;

import com.renlabex.mkiddo.StoryBookCoverActivity;

public class CoverCloseListener implements View.OnClickListener {

    public final StoryBookCoverActivity activity;

    public CoverCloseListener(StoryBookCoverActivity ac) {
        activity = ac;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
