/*
 * Click listener that sends a back press to the LetterPracticeFragment's activity, so the view it
 * is set on acts as a back button.
 */
package app.ui;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final LetterPracticeFragment owner;

    public BackClickListener(LetterPracticeFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.activity.onBackPressed();
    }
}
