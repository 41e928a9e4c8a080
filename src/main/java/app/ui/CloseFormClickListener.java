package app.ui;

import android.view.View;

/**
 * Leaves the contact form: pops the manager that holds the fragment.
 */
public class CloseFormClickListener implements View.OnClickListener {
    public final ChildInputFragment screen;

    public CloseFormClickListener(ChildInputFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.getParentFragmentManager().popBackStack();
    }
}
