/*
 * On click, stops the drop-letter fragment's sounds through stopAllSounds, then calls
 * playLetterAudio. This order sends the stop request before the letter audio starts.
 */
package app.ui;

import android.view.View;

    public class ResetClickListener implements View.OnClickListener {
        public final DropLetterFragment host;

        public ResetClickListener(DropLetterFragment host) {
            this.host = host;
        }

        @Override
        public void onClick(View v) {
            DropLetterFragment host = this.host;
            String language = DropLetterFragment.language;
            host.stopAllSounds();
            host.playLetterAudio();
        }
    }
