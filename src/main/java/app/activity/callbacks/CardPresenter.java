package app.activity.callbacks;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;

/** Presenter that shows {@link Movie} items as image cards. */
public class CardPresenter extends c.r.h.n1 {

    /**
     * These colours are static and shared by every instance. They are loaded again each time a
     * view holder is created.
     */
    public static int selectedColor;
    public static int defaultColor;
    public Drawable placeholderDrawable;

    @Override
    public void c(c.r.h.n1.a viewHolder, Object item) {
        Movie movie = (Movie) item;
        c.r.h.k0 cardView = (c.r.h.k0) viewHolder.a;

        Log.d("CardPresenter", "onBindViewHolder");
        // Items without imageUrl get no title, text or image.
        if (movie.imageUrl != null) {
            cardView.setTitleText(movie.title);
            cardView.setContentText(movie.description);

            ViewGroup.LayoutParams params = cardView.D.getLayoutParams();
            // The sizes are fixed pixel values: 313 by 176 is about 16:9 (313 / 176 ≈ 1.78).
            params.width = 313;
            params.height = 176;
            cardView.D.setLayoutParams(params);

            Glide.with(viewHolder.a.getContext())
                    .load(movie.imageUrl)
                    .centerCrop()
                    .error(placeholderDrawable)
                    .into(cardView.getMainImageView());
        }
    }

    @Override
    public c.r.h.n1.a d(ViewGroup parent) {

        Log.d("CardPresenter", "onCreateViewHolder");

        defaultColor = ContextCompat.getColor(parent.getContext(), 2131099759);
        selectedColor = ContextCompat.getColor(parent.getContext(), 2131100020);
        placeholderDrawable = parent.getContext().getDrawable(2131232527);

        c.r.h.k0 cardView = new c.r.h.k0(parent.getContext()) {
            @Override
            public void setSelected(boolean selected) {
                // Background and info area follow the selection, switching between selectedColor
                // and defaultColor.
                int color = selected?selectedColor:defaultColor;

                setBackgroundColor(color);
                setInfoAreaBackgroundColor(color);
                super.setSelected(selected);
            }
        };

        // Focusable, so that selection can move onto the card.
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        cardView.setBackgroundColor(defaultColor);
        cardView.setInfoAreaBackgroundColor(defaultColor);
        return new c.r.h.n1.a(cardView);
    }

    @Override
    public void e(c.r.h.n1.a viewHolder) {
        Log.d("CardPresenter", "onUnbindViewHolder");
        c.r.h.k0 cardView = (c.r.h.k0) viewHolder.a;
        // The images are cleared so a reused card does not show the previous item's picture.
        cardView.setBadgeImage(null);
        cardView.setMainImage(null);
    }
}
