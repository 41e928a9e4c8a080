/*
 * Click listener that hides LetterPracticeFragment's lockNoticeView with GONE, which also frees
 * the space it took in the layout.
 */
package app.ui;

import android.view.View;

public class HideOverlayClickListener implements View.OnClickListener {
    public final LetterPracticeFragment owner;

    public HideOverlayClickListener(LetterPracticeFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.lockNoticeView.setVisibility(View.GONE);
    }
}
