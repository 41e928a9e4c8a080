/*
 * Leanback presenter that turns Movie items into focusable ImageCardView cards. Creating a holder
 * reads the two card colours and the error placeholder from resources, and builds a card that
 * repaints its background and info area whenever its selection changes. Binding fills the title,
 * description and a centre-cropped image loaded by Glide, and unbinding clears the badge and main
 * images so a recycled card shows nothing stale. The colours are static, so all instances share
 * the values read last.
 */
package app.activity.callbacks;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;
import com.bumptech.glide.Glide;

/** Presenter that shows {@link Movie} items as image cards. */
public class CardPresenter extends Presenter {

    public static int selectedColor;
    public static int defaultColor;
    public Drawable placeholderDrawable;

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        Movie movie = (Movie) item;
        ImageCardView cardView = (ImageCardView) viewHolder.view;

        Log.d("CardPresenter", "onBindViewHolder");
        // A movie without an image URL leaves the card untouched, with no title or text set
        // either.
        if (movie.imageUrl != null) {
            cardView.setTitleText(movie.title);
            cardView.setContentText(movie.description);

            // The image area is fixed at 313 wide by 176 high, and centerCrop fills that area.
            cardView.setMainImageDimensions(313, 176);

            Glide.with(viewHolder.view.getContext())
                    .load(movie.imageUrl)
                    .centerCrop()
                    .error(placeholderDrawable)
                    .into(cardView.getMainImageView());
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {

        Log.d("CardPresenter", "onCreateViewHolder");

        defaultColor = ContextCompat.getColor(parent.getContext(), 2131099759);
        selectedColor = ContextCompat.getColor(parent.getContext(), 2131100020);
        placeholderDrawable = parent.getContext().getDrawable(2131232527);

        ImageCardView cardView = new ImageCardView(parent.getContext()) {
            @Override
            public void setSelected(boolean selected) {
                // Selection chooses between the two colours read in onCreateViewHolder, and both
                // the card and its info area follow.
                int color = selected?selectedColor:defaultColor;

                setBackgroundColor(color);
                setInfoAreaBackgroundColor(color);
                super.setSelected(selected);
            }
        };

        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        cardView.setBackgroundColor(defaultColor);
        cardView.setInfoAreaBackgroundColor(defaultColor);
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        Log.d("CardPresenter", "onUnbindViewHolder");
        ImageCardView cardView = (ImageCardView) viewHolder.view;
        cardView.setBadgeImage(null);
        cardView.setMainImage(null);
    }
}
