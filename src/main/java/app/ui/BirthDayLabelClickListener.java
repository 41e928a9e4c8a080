/*
 * Same behaviour as BirthDayClickListener: each click logs and opens ChildProfileFragment2's date
 * picker, whichever view it is attached to.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class BirthDayLabelClickListener implements View.OnClickListener {
    public final ChildProfileFragment2 owner;

    public BirthDayLabelClickListener(ChildProfileFragment2 childProfileFragment2) {
        this.owner = childProfileFragment2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Log.d("mKiddo", " birth day clicked");
        ChildProfileFragment2 childProfileFragment2 = this.owner;
        TextView textView = ChildProfileFragment2.birthDateText;
        childProfileFragment2.showDatePicker();
    }
}
