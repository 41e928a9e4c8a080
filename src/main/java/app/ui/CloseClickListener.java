/*
 * Close button handler that hides the soft keyboard first, then pops the top entry off the parent
 * fragment manager's back stack.
 */
package app.ui;

import android.view.View;

public class CloseClickListener implements View.OnClickListener{

    public final ChildProfileFragment2 host;

    public CloseClickListener(ChildProfileFragment2 host){
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.hideKeyboard();
        host.getParentFragmentManager().popBackStack();
    }
}
