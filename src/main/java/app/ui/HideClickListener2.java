/*
 * Click handler that hides the palette view of its DrawingFragment; it keeps no state of its own.
 */
package app.ui;

import android.view.View;

public class HideClickListener2 implements View.OnClickListener {
        public final DrawingFragment host;

        public HideClickListener2(DrawingFragment host) {
            this.host = host;
        }

        @Override
        public void onClick(View view) {
            host.paletteView.setVisibility(View.GONE);
        }
    }
