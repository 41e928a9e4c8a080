/*
 * A memory-game tile. It shows its back image until it is flipped, then switches between front and
 * back on each flip. Once it is marked matched, flips are ignored. The constructor places it in
 * one GridLayout cell, 105 by 130 dp with 14 dp margins on every side.
 */
package app.weltalor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.widget.GridLayout;

import androidx.appcompat.widget.AppCompatButton;

public class CardButton extends AppCompatButton {
    /**
     * True while the front drawable is shown; only flip changes it.
     */
    public boolean flipped = false;
    public boolean matched = false;
    public Drawable frontDrawable;
    public Drawable backDrawable;
    public int tileId;


    public CardButton(Context context, int row, int col, int frontResId, int backResId) {
        super(context,null);

        // The front resource id doubles as the card's identity, returned by getTileId.
        tileId = frontResId;

        // Set the front drawable
        frontDrawable = context.getDrawable(frontResId);

        // Set the back drawable
        backDrawable = context.getDrawable(backResId);

        setBackground(backDrawable);

        // Each spec puts the tile in one row and one column with the default span of one.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams( GridLayout.spec(row), GridLayout.spec(col));

        // applyDimension turns dp into pixels using the display density, so 130 dp at density 2.0
        // becomes 260 px, truncated by the int cast.
        int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130, getResources().getDisplayMetrics());

        int marginDp = 14;
        int widthDp = 105;

        int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, getResources().getDisplayMetrics());


        int margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, getResources().getDisplayMetrics());
        Log.d("mKiddo","HeightOrWeight"+": "+getResources().getDisplayMetrics().density);
        params.width = width;
        params.height = height;
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.topMargin = margin;
        params.bottomMargin = margin;



        setLayoutParams(params);

    }

    public void flip() {

        // A matched tile stays on whichever face it shows, even when flip is called.
        if (matched){
            return;
        }
        if (flipped) {
            setBackground(backDrawable);
            flipped = false;
        } else {
            setBackground(frontDrawable);
            flipped = true;
        }
    }

    /**
     * Returns the front resource id, so two tiles with the same front image share an id.
     */
    public int getTileId() {
        return tileId;
    }

    public void setMatched(boolean b) {
        matched = b;
    }
}
