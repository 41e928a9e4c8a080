/*
 * Moves the jigsaw game forward each time a sound finishes. While items of the current level
 * remain, it asks the fragment for the next one. After the last item, it switches to the next
 * piece count, saves that count, hides the animation and reloads content.
 */
package app.ui;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import app.util.StringHelper;

import com.renlabex.v2_mkiddo.model.JigSawItem;

import java.util.List;

public class JigSawCompletionListener implements MediaPlayer.OnCompletionListener {
    public final JigSawFragment owner;

    public JigSawCompletionListener(JigSawFragment jigSawFragment) {
        this.owner = jigSawFragment;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public void onCompletion(MediaPlayer mediaPlayer) {
        JigSawFragment jigSawFragment = this.owner;
        List<JigSawItem> currentItems = jigSawFragment.currentItems;
        // With no item list, a finished sound does nothing.
        if (currentItems != null) {
            // itemIndex equal to the item count means the level is finished.
            if (jigSawFragment.itemIndex == currentItems.size()) {
                this.owner.itemIndex = 0;
                int i = this.owner.pieceCount;
                // The piece count cycles 4 to 9 to 16 and back to 4; any other value also restarts
                // at 4.
                int i2 = 9;
                if (i != 4) {
                    if (i == 9) {
                        i2 = 16;
                    } else {
                        i2 = 4;
                    }
                }
                this.owner.pieceCount = i2;
                try {
                    // A failed save is only logged; the new count is still used in memory.
                    app.common.ShareHelper.setInt(this.owner.activity, "JigSawCurrentLevel", i2);
                } catch (Exception e) {
                    Log.d("mKiddo", e.toString());
                }
                StringBuilder newBuilder = StringHelper.newBuilder("currentLevelPieceNumber ");
                newBuilder.append(this.owner.pieceCount);
                Log.d("mKiddo", newBuilder.toString());
                this.owner.gifView.setVisibility(View.GONE);
                this.owner.loadContent();
                return;
            }
            this.owner.setupItems();
        }
    }
}
