/*
 * Finishes the presenter's host activity on click. Any exception, including one from a null
 * hostActivity, is logged instead of propagated.
 */
package app.ui;

import android.util.Log;
import android.view.View;

    public class CloseClickListener2 implements View.OnClickListener {
        public final ProfilePresenter host;

        public CloseClickListener2(ProfilePresenter host) {
            this.host = host;
        }

        @Override
        public void onClick(View v) {
            try {
                host.hostActivity.finish();
            } catch (Exception e) {
                Log.d("mKiddo", e.toString());
            }
        }
    }
