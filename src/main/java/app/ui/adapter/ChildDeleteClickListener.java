/*
 * Handles the delete button on a child row. It asks the hosting FragmentController to show a
 * remove-profile confirmation, except for the child that AppUtils reports as current, which gets a
 * toast instead. The child is looked up in the fragment's childList at the bound position, so that
 * list and the adapter's children must match index for index. Nothing happens when the adapter has
 * no listener.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.callback.TaskMarker;
import app.download.AppUtils;
import app.ui.FragmentController;

import com.renlabex.v2_mkiddo.R;

public class ChildDeleteClickListener implements View.OnClickListener {
    public final ChildAdapter adapter;
    public final int position;

    public ChildDeleteClickListener(ChildAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TaskMarker listener = adapter.listener;
        if (listener != null) {
            // The listener must be a FragmentController; any other TaskMarker makes the cast throw.
            FragmentController fragment = (FragmentController) listener;
            Log.d("mKiddo", "\n onCrossClicked");
            // With no current child, any row may be removed, so the confirmation is shown
            // directly.
            if (AppUtils.getCurrentChild(fragment.activity) != null) {
                // the currently selected child profile must not be removed
                if (AppUtils.getCurrentChild(fragment.activity).getChildId().equals(fragment.childList.get(position).getChildId())) {
                    Toast.makeText(fragment.activity, "You cannot delete the selected child profile", Toast.LENGTH_SHORT).show();
                } else {
                    // The child id and the tag REMOVE_PROFILE are passed along with the title and
                    // message strings.
                    fragment.showConfirmDialog(fragment.getString(R.string.remove_profile_title), fragment.getString(R.string.remove_profile_message), fragment.childList.get(position).getChildId(), "REMOVE_PROFILE");
                }
            } else {
                fragment.showConfirmDialog(fragment.getString(R.string.remove_profile_title), fragment.getString(R.string.remove_profile_message), fragment.childList.get(position).getChildId(), "REMOVE_PROFILE");
            }
        }
    }
}
