/*
 * Click listener for a pager whose clicks only write a debug log line.
 */
package app.ui;

import android.util.Log;
import android.view.View;

public class PagerClickListener implements View.OnClickListener {
    public PagerClickListener(ChildRegistrationFragment imageHost) {

    }

    @Override
    public void onClick(View v) {
        Log.d("mKiddo", "pager.setOnClickListener");

    }
}
