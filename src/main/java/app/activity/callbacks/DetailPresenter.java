package app.activity.callbacks;

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;

/**
 * Binds the title, description and subtitle of a {@link Movie} to the details view.
 */
public class DetailPresenter extends AbstractDetailsDescriptionPresenter {

    @Override
    protected void onBindDescription(AbstractDetailsDescriptionPresenter.ViewHolder vh, Object item) {
        Movie movie = (Movie) item;
        // A null item leaves the views as they were.
        if (movie != null) {
            vh.getTitle().setText(movie.title);
            vh.getSubtitle().setText(movie.subtitle);
            vh.getBody().setText(movie.description);
        }
    }
}
