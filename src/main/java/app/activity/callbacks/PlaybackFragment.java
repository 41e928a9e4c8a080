package app.activity.callbacks;

import android.net.Uri;
import android.os.Bundle;

import androidx.leanback.app.VideoSupportFragment;
import androidx.leanback.app.VideoSupportFragmentGlueHost;
import androidx.leanback.media.MediaPlayerAdapter;
import androidx.leanback.media.PlaybackBaseControlGlue;
import androidx.leanback.media.PlaybackTransportControlGlue;

public class PlaybackFragment extends VideoSupportFragment {

    public PlaybackTransportControlGlue<MediaPlayerAdapter> playerController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects a serializable Movie under the "Movie" extra. Without it, the field reads below
        // throw.
        Movie movie = (Movie) getActivity().getIntent().getSerializableExtra("Movie");

        // Host that connects the playback controller to this fragment
        VideoSupportFragmentGlueHost glueHost = new VideoSupportFragmentGlueHost(this);

        // Create playback adapter for a given context/fragment.
        MediaPlayerAdapter playerAdapter = new MediaPlayerAdapter(getActivity());

        // Init playback controller, and attach it to the host.
        playerController = new PlaybackTransportControlGlue<>(getActivity(), playerAdapter);
        playerController.setHost(glueHost);

        // Set UI elements
        playerController.setTitle(movie.title);
        playerController.setSubtitle(movie.studio);

        // Play now if prepared, otherwise once preparation completes.
        playerController.playWhenPrepared();

        // Set media source
        playerAdapter.setDataSource(Uri.parse(movie.videoUrl));
    }


    @Override
    public void onPause() {
        super.onPause();

        // Guarded because the controller is assigned only in onCreate.
        PlaybackBaseControlGlue controller = playerController;
        if (controller != null) {
            controller.pause();
        }
    }
}
