/*
 * Opens the birth date picker on the child profile fragment when the bound view is clicked, and
 * logs the click first.
 */
package app.ui;

import android.util.Log;
import android.view.View;

public class BirthDayClickListener2 implements View.OnClickListener {


    /**
     * The fragment whose date picker each click opens.
     */
    public final ChildProfileFragment2 target;


    public BirthDayClickListener2(ChildProfileFragment2 target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {

        Log.d("mKiddo", " birth day clicked");
        target.showDatePicker();

    }
}
