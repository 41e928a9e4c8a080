/*
 * Click listener that dismisses the dialog passed to its constructor, whichever view was clicked.
 */
package app.activity.callbacks;

import android.app.Dialog;
import android.view.View;

import com.renlabex.j_activity.HomeActivity;

public class DialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener2(HomeActivity homeActivity, Dialog dialog2) {
        dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
