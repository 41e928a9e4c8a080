package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Reloads the screen on tap. The drag-and-drop game asks its host activity to rebuild the game
 * fragment (SyncCallback.clear); the drawing screen recreates its activity.
 */
public class ReloadClickListener implements View.OnClickListener {
    public final Fragment host;

    public ReloadClickListener(DropLetterFragment host) {
        this.host = host;
    }

    public ReloadClickListener(DrawingFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host instanceof DropLetterFragment) {
            DropLetterFragment fragment = (DropLetterFragment) host;
            if (fragment.fragmentListener != null) {
                fragment.fragmentListener.clear();
            }
        } else {
            host.requireActivity().recreate();
        }
    }
}
