/*
 * Search button handler for the browse fragment; it only shows a long toast, using the fragment's
 * activity as the context.
 */
package app.activity.callbacks;

import android.view.View;
import android.widget.Toast;

public class SearchClickListener implements View.OnClickListener{

    public final MainFragment fragment;

    public SearchClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(fragment.getActivity(), "Implement your own in-app search", Toast.LENGTH_LONG)
                .show();
    }
}
