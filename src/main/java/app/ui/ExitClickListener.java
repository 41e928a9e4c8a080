/*
 * Closes the flash card screen by finishing the host fragment's activity. A null host fails at
 * requireNonNull, while an exception from finish, such as one from a null activity, is logged and
 * swallowed.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import java.util.Objects;

    public class ExitClickListener implements View.OnClickListener {
        public final FlashCardFragment host;

        public ExitClickListener(FlashCardFragment host) {
            this.host = host;
        }

        @Override
        public void onClick(View v) {
            FlashCardFragment fragment = host;
            String basePath = FlashCardFragment.basePath;
            Objects.requireNonNull(fragment);
            try {
                fragment.activity.finish();
            } catch (Exception e) {
                Log.d("mKiddo", e.toString());
            }

        }
    }
