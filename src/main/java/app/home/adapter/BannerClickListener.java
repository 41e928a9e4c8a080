/*
 * Reports the first content of a ContentGridAdapter to its ContentCallback as added, whichever
 * item was tapped, when a listener exists and that content has a block id.
 */
package app.home.adapter;

import android.view.View;

public class BannerClickListener implements View.OnClickListener {
    public final ContentGridAdapter adapter;
    public BannerClickListener(ContentGridAdapter adapter)
    {this.adapter=adapter;}

    @Override
    public void onClick(View view) {
        if(adapter.listener!=null) {
            if(adapter.contents.get(0).getBlockId()!=null) {
                adapter.listener.onContentAdded(adapter.contents.get(0));
            }
        }
    }

}
