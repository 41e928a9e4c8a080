package app.storybook.choice;

import com.google.android.exoplayer2.MediaItem;

import java.util.List;

/**
 * A titled list of media items handed to the player and the download button (the ExoPlayer demo's
 * PlaylistHolder).
 */
public final class PlaylistHolder {

    public final String title;
    public final List<MediaItem> mediaItems;

    public PlaylistHolder(String title, List<MediaItem> mediaItems) {
        this.title = title;
        this.mediaItems = mediaItems;
    }
}
