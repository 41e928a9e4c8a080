/*
 * A finger-painting view that keeps finished strokes on an off-screen bitmap. Touch events build a
 * Path, and on lift the path is drawn into the bitmap's canvas; onDraw shows the bitmap with the
 * stroke in progress on top. Three modes share one paint: plain colour, erase (white paint, with
 * CLEAR applied only when a stroke is committed) and image stamp (transparent paint, with a scaled
 * bitmap drawn centred on each touch-down). Changing the brush size or the erase mode leaves stamp
 * mode. handleTouch runs the same logic as onTouchEvent for events passed in by other code.
 */
package com.renlabex.custom_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.renlabex.v2_mkiddo.model.CanvasImageModel;

public class DrawingView2 extends View {

    public Path path;
    public Paint strokePaint;
    /**
     * brushSize is in pixels and sets the stroke width; lastBrushSize keeps the unconverted value.
     */
    public float brushSize, lastBrushSize;
    public boolean erasing;
    public Canvas canvas;
    public Bitmap bitmap;
    public Paint bitmapPaint;
    /**
     * lastColor is restored when erase mode ends.
     */
    public int color, lastColor;
    /**
     * Non-null means stamp mode.
     */
    public CanvasImageModel imageModel;
    /**
     * The latest event coordinates, moved to the stamp's top-left corner when a stamp is drawn.
     */
    public float touchX;
    public float touchY;

    public DrawingView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = 0XFF000000;
        lastColor = 0XFF000000;
        erasing = false;
        imageModel = null;
        touchX = 0;
        touchY = 0;
        path = new Path();
        strokePaint = new Paint();
        strokePaint.setColor(color);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Bitmap paint with dithering, used only to draw the stroke bitmap in onDraw.
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        // integer resource holding the initial brush size
        lastBrushSize = getResources().getInteger(2131492918);
        // The resource value is in dp and is converted to pixels, as setBrushSize does.
        brushSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                lastBrushSize, getResources().getDisplayMetrics());
        // Example: a resource value of 10 at a display density of 2.0 gives a 20-pixel stroke.
        strokePaint.setStrokeWidth(brushSize);
    }

    /**
     * Leaves stamp mode but leaves lastBrushSize unchanged; callers update it through
     * setLastBrushSize.
     */
    public void setBrushSize(float newSize) {
        imageModel = null;
        float pixelAmount = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                newSize, getResources().getDisplayMetrics());
        brushSize = pixelAmount;
        strokePaint.setStrokeWidth(brushSize);
    }

    public float getLastBrushSize() {
        return lastBrushSize;
    }

    public void setLastBrushSize(float lastSize) {
        lastBrushSize = lastSize;
    }

    /**
     * Erasing paints white, so the live stroke shows as white; CLEAR is applied only at ACTION_UP,
     * so the committed stroke sets bitmap pixels to transparent. Turning erase off restores
     * lastColor and plain blending.
     */
    public void setErase(boolean isErase) {
        imageModel = null;
        erasing = isErase;
        if (erasing) strokePaint.setColor(Color.WHITE);
        else {
            strokePaint.setColor(lastColor);
            strokePaint.setXfermode(null);
        }
    }
    /**
     * A transparent colour with normal blending draws nothing, so dragging in stamp mode leaves no
     * visible line; only the stamp appears.
     */
    public void setImageMode(CanvasImageModel imageModel) {
        erasing = false;
        this.imageModel = imageModel;
        strokePaint.setColor(Color.TRANSPARENT);
        strokePaint.setXfermode(null);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for text it cannot read; "#FF0000", for
     * example, gives opaque red. In erase mode this replaces the white paint with the new colour.
     */
    public void setColor(String newColor) {
        //set color
        invalidate();
        // The redraw requested above runs later, so it already uses the new colour.
        color = Color.parseColor(newColor);
        strokePaint.setColor(color);
        lastColor = color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bitmap exists only after onSizeChanged has run.
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Created once at the first size; later size changes keep the first bitmap and canvas.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        if (canvas == null) {
            canvas = new Canvas(bitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        // Actions other than down, move and up, cancel among them, return false without a redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (imageModel != null) {
                    int resId = imageModel.getImageId();
                    int imageHeight = imageModel.getImageHeight();
                    int imageWidth = imageModel.getImageWidth();
                    // Decoded and scaled on every touch-down. Example: an 80x60 stamp touched at
                    // (200,150) is drawn with its top-left at (160,120), centred on the finger.
                    Bitmap stamp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), resId), imageWidth, imageHeight, false);
                    touchX = touchX - (stamp.getWidth()/2);
                    touchY = touchY - (stamp.getHeight()/2);
                    canvas.drawBitmap(stamp, touchX, touchY, null);
                }
                // Starts the path at the raw touch point, not at the stamp's corner.
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // touchX and touchY were reset from the event above, so this uses the raw
                // position.
                path.lineTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                // The CLEAR mode is applied only for this commit and removed right after, so the
                // next live stroke draws normally.
                if (erasing) strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawPath(path, strokePaint);
                // Clears the stroke in progress so onDraw shows only the committed bitmap.
                path.reset();
                strokePaint.setXfermode(null);
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
    /**
     * Applies the same stroke, stamp and commit steps as onTouchEvent, for events passed in by
     * other code.
     */
    public boolean handleTouch(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (imageModel != null) {
                    int resId = imageModel.getImageId();
                    int imageHeight = imageModel.getImageHeight();
                    int imageWidth = imageModel.getImageWidth();
                    Bitmap stamp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), resId), imageWidth, imageHeight, false);
                    touchX = touchX - (stamp.getWidth()/2);
                    touchY = touchY - (stamp.getHeight()/2);
                    canvas.drawBitmap(stamp, touchX, touchY, null);
                }
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                if (erasing) strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawPath(path, strokePaint);
                path.reset();
                strokePaint.setXfermode(null);
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
