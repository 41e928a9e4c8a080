/*
 * Click listener that closes the dialog passed to its constructor when the view is clicked; the
 * activity argument is not stored.
 */
package app.activity.callbacks;

import android.app.Dialog;
import android.view.View;

import com.renlabex.j_activity.ParentsActivity;

public class DialogDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissClickListener(ParentsActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
