/*
 * Forwards a click to the host's letterRepository by calling its onError with 1, 1 and an empty
 * message, and does nothing when no repository is set.
 */
package app.ui;

import android.view.View;

import app.callback.ErrorCallback;

    public class ActionClickListener2 implements View.OnClickListener {
        public final LetterPracticeFragment host;

        public ActionClickListener2(LetterPracticeFragment host) {
            this.host = host;
        }

        @Override
        public void onClick(View v) {
            ErrorCallback callback = host.letterRepository;
            if (callback != null) {
                callback.onError(1, 1, "");
            }
        }
    }
