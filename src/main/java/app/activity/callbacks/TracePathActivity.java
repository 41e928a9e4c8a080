/*
 * Runs a path-tracing game over a vector drawable. The names of its named paths are loaded into an
 * ordered list, and a touch on the path at the head of that list fills it with the current colour
 * and removes it. When the list empties, a completed toast shows, the colour flips between red and
 * green, and the names are loaded again.
 */
package app.activity.callbacks;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.renlabex.v2_mkiddo.library.JRichPathView;

import app.callback.SubscriptionCallback;
import app.swipe.transform.RichPath;

import java.util.ArrayList;
import java.util.List;
import androidx.appcompat.app.AppCompatActivity;

public class TracePathActivity extends AppCompatActivity {

    public JRichPathView pathView;
    public List<String> remainingPaths;
    public int currentColor = Color.RED;
    public int strokeWidth = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131623977);

        ImageView     resetButton = findViewById(2131428029);
        remainingPaths = new ArrayList<>();
        pathView = findViewById(2131428348);
        pathView.setVectorDrawable(2131232156);

        loadPathNames();

        pathView.setMyTouchListener(new SubscriptionCallback() {
            @Override
            public void onSubscriptionResult(RichPath jRichPath) {

                // After the last path the list is refilled at once, so this guard only trips when
                // the drawable has no named paths.
                if (remainingPaths.size() == 0) {
                    return;
                }

                Log.d(" zzzzz", new StringBuilder("\njRichPath.getName() ").append(jRichPath.name)
                        .append(" \npathCollection.get(0) ").append(remainingPaths.get(0)).toString());

                // paths must be touched in order; the touched one is coloured and removed
                if (jRichPath.name != null && jRichPath.name.equals(remainingPaths.get(0))) {
                    jRichPath.fillColor = currentColor;
                    jRichPath.onPathUpdated();
                    // Removing from the front moves the expected path forward. With names A, B and
                    // C, touching B first is ignored, and filling A makes B the next one that
                    // counts.
                    remainingPaths.remove(0);

                    if (remainingPaths.size() == 0) {
                        Toast.makeText(TracePathActivity.this, "completed", Toast.LENGTH_SHORT).show();
                        if (currentColor == Color.RED) {
                            currentColor = Color.GREEN;
                            // The fills are not reset before reloading, so the next round paints
                            // over the previous colour.
                            loadPathNames();
                        } else {
                            currentColor = Color.RED;
                            loadPathNames();
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the expected order from the drawable's path order and skips unnamed paths; clearing
     * first stops names from doubling on each reload.
     */
    public final void loadPathNames() {
        remainingPaths.clear();
        for (RichPath richPath : pathView.getPaths()) {
            String name = richPath.name;
            if (name != null) {
                Log.d(" zzzzz", name);
                remainingPaths.add(richPath.name);
            }
        }
    }
}
