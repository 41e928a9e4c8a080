/*
 * Packs media items into an intent as action, data and extras, and rebuilds them on the receiving
 * side. Only each item's uri, mime type and title make the trip. Writer and reader must agree on
 * the key scheme: no suffix for a single item, and "_0", "_1", ... for a list.
 */
package app.storybook.choice;

import android.content.Intent;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.util.Assertions;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries media items in an intent and reads them back (the ExoPlayer demo's IntentUtil): uri,
 * mime type and title of each item.
 */
public final class IntentUtil {

    public static final String ACTION_VIEW = "com.google.android.exoplayer.demo.action.VIEW";
    public static final String ACTION_VIEW_LIST = "com.google.android.exoplayer.demo.action.VIEW_LIST";
    public static final String URI_EXTRA = "uri";
    public static final String MIME_TYPE_EXTRA = "mime_type";
    public static final String TITLE_EXTRA = "title";

    /**
     * One item travels as the intent data with action VIEW; several as "uri_0", "uri_1", ... with
     * action VIEW_LIST.
     */
    public static void addToIntent(List<MediaItem> mediaItems, Intent intent) {
        // An empty list throws IllegalArgumentException, because there would be nothing to put in
        // the intent data.
        Assertions.checkArgument(!mediaItems.isEmpty());
        if (mediaItems.size() == 1) {
            intent.setAction(ACTION_VIEW).setData(Assertions.checkNotNull(mediaItems.get(0).playbackProperties).uri);
            putItemExtras(mediaItems.get(0), intent, "");
        } else {
            intent.setAction(ACTION_VIEW_LIST);
            for (int i = 0; i < mediaItems.size(); i++) {
                // With three items the intent gets uri_0, uri_1 and uri_2, plus mime_type_0..2,
                // and title_i only for items that have a title.
                intent.putExtra(URI_EXTRA + "_" + i, Assertions.checkNotNull(mediaItems.get(i).playbackProperties).uri.toString());
                putItemExtras(mediaItems.get(i), intent, "_" + i);
            }
        }
    }

    public static List<MediaItem> createMediaItemsFromIntent(Intent intent) {
        List<MediaItem> mediaItems = new ArrayList<>();
        if (ACTION_VIEW_LIST.equals(intent.getAction())) {
            // Reading stops at the first missing index, so the count is taken from the extras
            // themselves.
            for (int i = 0; intent.hasExtra(URI_EXTRA + "_" + i); i++) {
                mediaItems.add(createMediaItem(Uri.parse(intent.getStringExtra(URI_EXTRA + "_" + i)), intent, "_" + i));
            }
        } else {
            // Any action other than VIEW_LIST, including none, is read as a single item taken from
            // the intent data.
            mediaItems.add(createMediaItem(intent.getData(), intent, ""));
        }
        return mediaItems;
    }

    private static void putItemExtras(MediaItem mediaItem, Intent intent, String suffix) {
        intent.putExtra(MIME_TYPE_EXTRA + suffix, mediaItem.playbackProperties.mimeType);
        // A missing title is left out, so the reader gets null back and builds the item without a
        // title.
        if (mediaItem.mediaMetadata.title != null) {
            intent.putExtra(TITLE_EXTRA + suffix, mediaItem.mediaMetadata.title.toString());
        }
    }

    private static MediaItem createMediaItem(Uri uri, Intent intent, String suffix) {
        return new MediaItem.Builder()
                .setUri(uri)
                .setMimeType(intent.getStringExtra(MIME_TYPE_EXTRA + suffix))
                .setMediaMetadata(new MediaMetadata.Builder().setTitle(intent.getStringExtra(TITLE_EXTRA + suffix)).build())
                .build();
    }
}
