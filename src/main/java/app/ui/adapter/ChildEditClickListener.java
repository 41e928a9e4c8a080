/*
 * Opens the edit screen for a tapped child. It builds a ChildProfileFragment2, gives it the
 * ChildInfo at the bound position of the host FragmentController's childList, and swaps it into
 * main_container through the host's parent fragment manager. The transaction goes on the back
 * stack, so Back returns to the list.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;

import app.callback.TaskMarker;
import app.ui.ChildProfileFragment2;
import app.ui.FragmentController;

import com.renlabex.v2_mkiddo.R;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ChildEditClickListener implements View.OnClickListener {
    public final ChildAdapter adapter;
    public final int position;

    public ChildEditClickListener(ChildAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener must be a FragmentController; any other TaskMarker makes the cast throw.
        TaskMarker listener = adapter.listener;
        if (listener != null) {
            FragmentController fragment = (FragmentController) listener;
            Log.d("mKiddo", "clicked " + position);
            ChildProfileFragment2 editFragment = ChildProfileFragment2.newInstance("", "");
            // childInfo is set directly on the new instance after newInstance returns, not passed
            // through arguments.
            editFragment.childInfo = fragment.childList.get(position);
            FragmentManager fragmentManager = fragment.getParentFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // addToBackStack must come before commit; without it, Back would not bring the
            // replaced fragment back.
            transaction.addToBackStack("");
            transaction.replace(R.id.main_container, editFragment, "EditChildFragment");
            transaction.commit();
        }
    }
}
