package app.storybook.ui;

import com.renlabex.mkiddo.StoryBookCoverActivity;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts the page images of a story's images folder (imageN.jpg); each accepted file is one page.
 */
public class ImageFileFilter implements FileFilter {
    public final StoryBookCoverActivity activity;

    public ImageFileFilter(StoryBookCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().toLowerCase(Locale.ROOT).endsWith(".jpg");
    }
}
