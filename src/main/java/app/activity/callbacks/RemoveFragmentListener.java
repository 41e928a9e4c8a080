/*
 * Click listener that removes the error fragment through its parent fragment manager.
 */
package app.activity.callbacks;

import android.view.View;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class RemoveFragmentListener implements View.OnClickListener{

    public final ErrorFragment fragment;

    public RemoveFragmentListener(ErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentManager fm = this.fragment.getParentFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(fragment);
        // commit() applies the removal asynchronously and throws if the host has already saved its
        // state.
        ft.commit();
    }
}
