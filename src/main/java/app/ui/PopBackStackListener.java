package app.ui;

import android.view.View;

/**
 * Listener for popping the back stack when a button is clicked.
 */
public class PopBackStackListener implements View.OnClickListener {

    /**
     * The fragment instance.
     */
    public final AllBlockContentsFragment2 fragment;

    /**
     * Constructor for creating a listener with the given fragment instance.
     *
     * @param fragment The AllBlockContentsFragment2 instance.
     */
    public PopBackStackListener(AllBlockContentsFragment2 fragment) {
        // The fragment is kept rather than its manager, so getParentFragmentManager is looked up
        // at click time. It throws if the fragment is no longer attached by then.
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Pop the back stack when the button is clicked.
        fragment.getParentFragmentManager().popBackStack();
    }
}
