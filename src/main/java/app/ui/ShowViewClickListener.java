/*
 * Click handler that makes the LetterPracticeFragment's lockNoticeView visible; nothing here hides
 * it again.
 */
package app.ui;

import android.view.View;

public class ShowViewClickListener implements View.OnClickListener{

    public final LetterPracticeFragment host;

    public ShowViewClickListener(LetterPracticeFragment host){
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.lockNoticeView.setVisibility(View.VISIBLE);
    }
}
