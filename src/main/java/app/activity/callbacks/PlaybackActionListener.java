/*
 * Handles clicks on the action buttons of VideoDetailsFragment's details row.
 */
package app.activity.callbacks;

import android.content.Intent;
import android.widget.Toast;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.OnActionClickedListener;

import com.renlabex.j_activity.PlaybackActivity;

public class PlaybackActionListener implements OnActionClickedListener {
    public final VideoDetailsFragment fragment;

    public PlaybackActionListener(VideoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionClicked(Action action) {


            // Id 1 is the fragment's watch-trailer action; it opens PlaybackActivity carrying the
            // fragment's movie under the Movie key. Ids 2 and 3 fall through to the toast below.
            if (action.getId() == 1L) {

                Intent intent = new Intent(fragment.getActivity(), PlaybackActivity.class);

                intent.putExtra("Movie", fragment.movie);

                fragment.startActivity(intent);

            }
            else {

                // Only shows the action's text form.
                Toast.makeText(fragment.getActivity(), action.toString(), Toast.LENGTH_SHORT).show();

            }

        }
    }
