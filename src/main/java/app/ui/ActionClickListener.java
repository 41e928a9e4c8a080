/*
 * Click listener that, on any click, asks the PlacementGameFragment it was built with to finish
 * its activity.
 */
package app.ui;

import android.view.View;

public class ActionClickListener implements View.OnClickListener{

    public final PlacementGameFragment host;

    public ActionClickListener(PlacementGameFragment host){
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.finishActivity();
    }
}
