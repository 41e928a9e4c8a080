/*
 * Hides the canvas fragment's color panel on click; GONE also removes the panel from the layout.
 */
package app.ui;

import android.view.View;

    public class DismissClickListener implements View.OnClickListener {
        public final CanvasFragment host;

        public DismissClickListener(CanvasFragment host) {
            this.host = host;
        }

        @Override
        public void onClick(View v) {
            host.colorPanel.setVisibility(View.GONE);
        }
    }
