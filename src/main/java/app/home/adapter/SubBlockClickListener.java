/*
 * Reports the first item of the first sub-block row of a MixRowAdapter as added when a listener is
 * set and that item has a block id. An exception from an empty row is only logged.
 */
package app.home.adapter;

import android.util.Log;
import android.view.View;

public class SubBlockClickListener implements View.OnClickListener{
    public final MixRowAdapter adapter;
    public SubBlockClickListener(MixRowAdapter adapter)
    {this.adapter=adapter;}

    @Override
    public void onClick(View view) {
        try {
            if (adapter.listener != null) {
                if (adapter.rowContents.get(0).get(0).getBlockId() != null) {
                    adapter.listener.onContentAdded(adapter.rowContents.get(0).get(0));
                }
            }
        }
        catch (Exception e)
        {
            Log.d("mKiddo",e.toString());
        }
    }

}
