/*
 * Handles a click on the item whose position was fixed at construction. It first stops any
 * animation on the host's spinningIcon, then, if letterRepository is set, calls its onError with
 * that position, 1 and the host's learningType.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import app.callback.ErrorCallback;

    public class ItemClickListener implements View.OnClickListener {
        public final LetterPracticeFragment host;
        public final int position;

        public ItemClickListener(LetterPracticeFragment host, int position) {
            this.host = host;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            ImageView spinningIcon = host.spinningIcon;
            if (spinningIcon != null) {
                spinningIcon.clearAnimation();
            }

            LetterPracticeFragment host = this.host;
            ErrorCallback callback = host.letterRepository;
            if (callback != null) {
                callback.onError(position, 1, host.learningType);
            }
        }
    }
