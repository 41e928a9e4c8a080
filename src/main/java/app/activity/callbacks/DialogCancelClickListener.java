/*
 * Click listener that dismisses the dialog given at construction; the activity argument is
 * accepted but not kept.
 */
package app.activity.callbacks;

import android.app.Dialog;
import android.view.View;

import com.renlabex.j_activity.ParentsActivity;

public class DialogCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public DialogCancelClickListener(ParentsActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
