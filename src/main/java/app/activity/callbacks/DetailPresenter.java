package app.activity.callbacks;

/**
 * Binds the title, description and subtitle of a {@link Movie} to the details view.
 */
public class DetailPresenter extends c.r.h.a {

    @Override
    public void i(c.r.h.a.a_2 vh, Object item) {
        Movie movie = (Movie) item;
        // A null item leaves the views as they were.
        if (movie != null) {
            vh.b.setText(movie.title);
            vh.c.setText(movie.description);
            vh.d.setText(movie.subtitle);
        }
    }
}
