/*
 * Checks an editor action for search, done, or a key press or release, yet never claims the action
 * as handled.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EditorActionListener implements TextView.OnEditorActionListener {

    public EditorActionListener(ChildInputFragment childInputFragment) {
    }
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                (keyEvent != null && (keyEvent.getAction() == KeyEvent.ACTION_DOWN ||
                keyEvent.getAction() == KeyEvent.ACTION_UP))) {
        }
        // Returns false in every case, so the text view's default handling still runs.
        return false;
    }
}
