package app.swipe.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import androidx.core.graphics.PathParser;

/**
 * Stand-in for RichPath of the RichPath vector library (com.richpath), which the app vendored under this
 * name (also referred to as PathModel and TracingPath) and no registry serves: one {@code <path>} of a
 * vector drawable, parsed from its path data into an android.graphics.Path, drawn by
 * {@link com.renlabex.v2_mkiddo.library.JRichPathView}. Colour and width fields are public; after changing
 * one, onPathUpdated() redraws.
 */
public class RichPath extends Path {
    /** android:name of the path; id is the same name (a path without a name has neither). */
    public String name;
    public String id;
    public int fillColor;
    public int originalFillColor;
    public int strokeColor;
    public float strokeWidth;
    /** The path's shape in view pixels over its bounds (alpha mask), made once the view has a size. */
    public Bitmap bitmap;

    private final Path source;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float scale = 1;
    private View view;

    public RichPath(String pathData) {
        super(PathParser.createPathFromPathData(pathData));
        source = new Path(this);
    }

    public void setFillColor(int color) {
        fillColor = color;
        onPathUpdated();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        onPathUpdated();
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        onPathUpdated();
    }

    public void onPathUpdated() {
        if (view != null) {
            view.invalidate();
        }
    }

    /** Applies a group transform to the path as read from the drawable (viewport units). */
    public void applyGroupMatrix(Matrix matrix) {
        source.transform(matrix);
        set(source);
    }

    /** Maps the path from viewport units into the view and renders its hit mask. */
    public void layout(View owner, Matrix matrix, float matrixScale) {
        view = owner;
        scale = matrixScale;
        set(source);
        transform(matrix);
        computeBounds(bounds, true);
        int width = (int) Math.ceil(bounds.width()) + 1;
        int height = (int) Math.ceil(bounds.height()) + 1;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-(int) bounds.left, -(int) bounds.top);
        Paint mask = new Paint(Paint.ANTI_ALIAS_FLAG);
        mask.setStyle(Paint.Style.FILL_AND_STROKE);
        mask.setStrokeWidth(strokeWidth * scale);
        canvas.drawPath(this, mask);
    }

    public boolean isTouched(float x, float y) {
        if (bitmap == null) {
            return false;
        }
        int px = (int) x - (int) bounds.left;
        int py = (int) y - (int) bounds.top;
        return px >= 0 && py >= 0 && px < bitmap.getWidth() && py < bitmap.getHeight()
                && Color.alpha(bitmap.getPixel(px, py)) != 0;
    }

    public void draw(Canvas canvas) {
        if (fillColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawPath(this, paint);
        }
        if (strokeColor != 0 && strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            paint.setStrokeWidth(strokeWidth * scale);
            canvas.drawPath(this, paint);
        }
    }
}
