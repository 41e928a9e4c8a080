/*
 * Copies one catalogue Content into plain public string fields at construction, so the object can
 * travel between screens by Java serialization. The thumbnail fills both image fields, the banner
 * fills both background fields, and the duration becomes the subtitle.
 */
package app.activity.callbacks;

import com.renlabex.v2_mkiddo.model.Content;

import java.io.Serializable;

/**
 * One video of the catalogue as the TV screens show it; passed between them as the "Movie" extra.
 */
public class Movie implements Serializable {
    public String title;
    public String description;
    public String studio;
    public String subtitle;
    public String videoUrl;
    public String imageUrl;
    public String posterUrl;
    public String backgroundImageUrl;
    public String backgroundUrl;

    public Movie(Content content) {
        title = content.getContentName();
        description = content.getDescription();
        studio = content.getBlockName();
        subtitle = content.getDuration();
        videoUrl = content.getLink();
        imageUrl = content.getThumbnail();
        posterUrl = content.getThumbnail();
        backgroundImageUrl = content.getBanner();
        backgroundUrl = content.getBanner();
    }

    @Override
    public String toString() {
        // Only the fields useful in log lines are printed, as they are or as null.
        return "Movie{title='" + title + "', studio='" + studio + "', videoUrl='" + videoUrl + "', imageUrl='" + imageUrl + "'}";
    }
}
