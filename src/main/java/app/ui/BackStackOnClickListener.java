/*
 * Pops the back stack of the given WebViewFragment's parent fragment manager on each click, which
 * closes the screen on top.
 */
package app.ui;

import android.view.View;

public class BackStackOnClickListener implements View.OnClickListener {
    public final WebViewFragment parent;

    public BackStackOnClickListener(WebViewFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View v) {
        parent.getParentFragmentManager().popBackStack();
    }
}
