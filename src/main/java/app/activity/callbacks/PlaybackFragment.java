package app.activity.callbacks;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import c.r.d.b_2$a;

import java.io.IOException;
import java.util.ArrayList;

public class PlaybackFragment extends c.r.b.d0 {

    public c.r.d.g_2<c.r.d.a> playerController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects a serializable Movie under the "Movie" extra. Without it, the field reads below
        // throw.
        Movie movie = (Movie) getActivity().getIntent().getSerializableExtra("Movie");

        // Host that connects the playback controller to this fragment
        c.r.b.e0 glueHost = new c.r.b.e0(this);

        // Create playback adapter for a given context/fragment.
        c.r.d.a playerAdapter = new c.r.d.a(getActivity());

        // Init playback controller, and attach it to the host.
        playerController = new c.r.d.g_2<>(getActivity(), playerAdapter);
        playerController.g(glueHost);

        // Set UI elements
        String title = movie.title;
        // Title and studio are assigned only when they change, and host.c() runs only then.
        // TextUtils.equals treats two nulls as equal, so a null value with no prior value changes
        // nothing.
        if (!TextUtils.equals(title, playerController.u)) {
            playerController.u = title;
            c.r.d.f_2 host = playerController.m;
            if (host != null) {
                host.c();
            }
        }
        String studio = movie.studio;
        if (!TextUtils.equals(studio, playerController.t)) {
            playerController.t = studio;
            c.r.d.f_2 host = playerController.m;
            if (host != null) {
                host.c();
            }
        }

        // Play now if prepared, otherwise once preparation completes.
        if (playerController.c()) {
            playerController.f();
        } else {
            c.r.d.c_2 playWhenPrepared = new c.r.d.c_2(playerController);
            // The list n starts out null, so it is created on first use.
            if (playerController.n == null) {
                playerController.n = new ArrayList<>();
            }
            playerController.n.add(playWhenPrepared);
        }

        // Set media source
        Uri uri = Uri.parse(movie.videoUrl);
        Uri currentUri = playerAdapter.h;
        // Null-safe comparison: the source is reset and reloaded only when the new URI differs
        // from the current one.
        if (currentUri != null ? !currentUri.equals(uri) : uri != null) {
            playerAdapter.h = uri;
            playerAdapter.f();
            try {
                Uri source = playerAdapter.h;
                if (source == null) {
                    return;
                }
                playerAdapter.c.setDataSource(playerAdapter.b, source);
            } catch (IOException e) {
                e.printStackTrace();
                // A source that cannot be opened is fatal, because the IOException is rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
            playerAdapter.c.setAudioStreamType(3);
            // All listeners are attached before prepareAsync(), so the prepared and error
            // callbacks cannot fire before they are set.
            playerAdapter.c.setOnPreparedListener(playerAdapter.k);
            playerAdapter.c.setOnVideoSizeChangedListener(playerAdapter.n);
            playerAdapter.c.setOnErrorListener(playerAdapter.o);
            playerAdapter.c.setOnSeekCompleteListener(playerAdapter.p);
            playerAdapter.c.setOnCompletionListener(playerAdapter.l);
            playerAdapter.c.setOnInfoListener(playerAdapter.q);
            playerAdapter.c.setOnBufferingUpdateListener(playerAdapter.m);
            playerAdapter.e();
            playerAdapter.c.prepareAsync();
            ((b_2$a) playerAdapter.a).this$0.k();
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        // Guarded because the controller is assigned only in onCreate.
        c.r.d.b_2 controller = playerController;
        if (controller != null) {
            controller.m();
        }
    }
}
