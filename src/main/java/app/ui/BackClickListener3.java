/*
 * Click handler that closes the hosting activity of a DropLetterFragment2, logging any exception
 * the finish call throws instead of letting it propagate.
 */
package app.ui;

import android.util.Log;
import android.view.View;

public class BackClickListener3 implements View.OnClickListener {
        public final DropLetterFragment2 host;

        public BackClickListener3(DropLetterFragment2 host) {
            this.host = host;
        }

        @Override
        public void onClick(View view) {
            try {
                host.hostActivity.finish();
            } catch (Exception e) {
                Log.d("mKiddo", e.toString());
            }
        }
    }
