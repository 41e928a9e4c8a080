/*
 * Custom View that lets the user drag a finger over an ImageView and reads the image's pixel
 * colour under the touch. A touch down starts a path and snapshots imageResult through its drawing
 * cache. It then samples the colour at the touch point, shows it in the status TextView and
 * records it once in colorListCheck. Moves extend a smoothed yellow path with a blue circle
 * following the finger. Touch up samples again for display only and paints the path permanently
 * into an offscreen bitmap, which onDraw draws beneath the live path. isColorListCompleted
 * compares the recorded colours with the target list built by setColorList.
 */
package com.renlabex.old.j_util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.listener.PageListener;

import java.util.ArrayList;
import java.util.List;

public class ColorPicker extends View {

    /**
     * Minimum change in pixels on either axis before a move extends the path.
     */
    public static final float TOUCH_TOLERANCE = 4;
    private static final String TAG = "ColorPicker";
    public Context context;
    public Bitmap bitmapMaster;
    public Canvas canvasMaster;
    public int colour;
    public int width;
    public int height;
    public float mX, mY;
    public int[] colorListArray = {-7864299, 32985, -12629812, -14503604, -16777216};
    public List<Integer> colorList;
    public int reset = 0, count = 0, check = 0, start_outside = 0, start_inside = 0;
    public int N = 11;
    public int count_complete = 0;
    /**
     * Sized from N when the object is built, so changing N afterwards does not resize it.
     */
    public int[][] flag = new int[N][3];
    public int set = 0, z = 0, clear = 0;
    public float[][] boxes = new float[9][4];
    public Uri source;
    private PageListener appClickListener;
    private TextView textInfo;
    private Bitmap mBitmap;
    private ImageView imageResult;
    private Paint mPaint, circlePaint;
    private Path mPath, circlePath;
    private Paint mBitmapPaint;
    private Canvas mCanvas;
    private ColorPicker parentPicker;
    private TextView textSelectedColorStatus;
    /**
     * Distinct colours sampled on touch down, in first-seen order; setColorList replaces it with
     * an empty list.
     */
    public List<Integer> colorListCheck;

    /**
     * The textInfo argument is stored as textSelectedColorStatus, the view that shows each sampled
     * colour; the textInfo field stays null.
     */
    public ColorPicker(Context context, TextView textInfo, ImageView imageResult, PageListener appClickListener) {
        super(context);

        this.context = context;
        this.textSelectedColorStatus = textInfo;
        this.imageResult = imageResult;
        this.appClickListener = appClickListener;

        mPath = new Path();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);

        circlePaint = new Paint();
        circlePath = new Path();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.BLUE);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeJoin(Paint.Join.MITER);
        circlePaint.setStrokeWidth(4f);

        colorListCheck = new ArrayList<>();

        setUpPaint();
    }

    /**
     * Maps a point in view pixels to bitmap pixels by scaling each axis by bitmap size over view
     * size. For example, a 1080-wide bitmap in a 540-wide view maps x=100 to 200. Points that land
     * outside the bitmap give 0 instead of throwing from getPixel. The caller passes this view's
     * touch coordinates, so they match imageResult only where both views cover the same area.
     */
    private Integer getProjectedColor(ImageView view, Bitmap bitmap, int x_view, int y_view) {
        int actualImageX = (int) (x_view * (bitmap.getWidth() / ((double) view.getWidth())));
        int actualImageY = (int) (y_view * (bitmap.getHeight() / ((double) view.getHeight())));
        if (actualImageX >= bitmap.getWidth() || actualImageY >= bitmap.getHeight() || actualImageX < 0 || actualImageY < 0)
            return 0;
        else {
            // return the color
            return bitmap.getPixel(actualImageX, actualImageY);
        }
    }

    /**
     * True once every colour in colorList has been sampled at least once; order and extra colours
     * do not matter. setColorList must have run first, otherwise colorList is null.
     */
    private boolean isColorListCompleted() {
        if (colorListCheck.containsAll(colorList))
            return true;
        else
            return false;
    }

    /**
     * Logs every recorded colour as a colorList.add(...) line, in the same form setColorList uses.
     */
    private void printColorCode() {
        String s = "";
        for (Integer i : colorListCheck)
            s = s + "\n colorList.add(" + i + ");";
        Log.i(TAG, " list :" + s);
    }


    /**
     * Builds the 11 target colours and also empties colorListCheck, so any progress towards
     * isColorListCompleted is lost.
     */
    private void setColorList() {
        colorList = new ArrayList<>();
        colorListCheck = new ArrayList<>();
        colorList.add(Color.rgb(136, 0, 21));
        colorList.add(Color.rgb(237, 28, 36));
        colorList.add(Color.rgb(255, 127, 39));
        colorList.add(Color.rgb(255, 242, 0));
        colorList.add(Color.rgb(34, 177, 76));
        colorList.add(Color.rgb(0, 162, 232));
        colorList.add(Color.rgb(63, 72, 204));
        colorList.add(Color.rgb(163, 73, 164));

        colorList.add(Color.rgb(112, 146, 190));
        colorList.add(Color.rgb(153, 217, 234));
        colorList.add(Color.rgb(185, 122, 87));
    }

    /**
     * Stroke for the finger trail: 66 pixels wide, with round joins and caps so the thick line has
     * no sharp corners.
     */
    private void setUpPaint() {
        mPaint = new Paint();

        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.YELLOW);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(66);
    }

    /**
     * Adds a colour only if it is not already present, so colorListCheck holds no duplicates. A 0
     * from an off-image touch is recorded like any other colour.
     */
    private void updateColorListCache(int color){
        if (!colorListCheck.contains(color))
            colorListCheck.add(color);
    }

    /**
     * Captures the image view as a bitmap
     */
    public void imageCache() {
        // The cache is rebuilt on each touch down and up, so the sample reflects what imageResult
        // shows at that moment.
        imageResult.buildDrawingCache();
        bitmapMaster = imageResult.getDrawingCache();
    }

    /**
     * paint canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mBitmap holds the committed strokes and is drawn first; the live path and the circle
        // marker go on top. onSizeChanged creates it, so it must have run before the first draw.
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        canvas.drawPath(mPath, mPaint);
        canvas.drawPath(circlePath, circlePaint);
    }

    /**
     * Create a new paint of view size
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new blank bitmap replaces the old one, so strokes committed before a size change are
        // dropped.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
    }

    /**
     * onTouch get coordinate here and take required action
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                // This text is replaced a few lines later, before the view redraws, so only the
                // colour text stays visible.
                textSelectedColorStatus.setText("ACTION_DOWN- " + x + " : " + y);

                imageCache();

                colour = getProjectedColor(imageResult, bitmapMaster, (int) x, (int) y);
                textSelectedColorStatus.setText("color is " + colour);
                textSelectedColorStatus.setBackgroundColor(colour);
                Log.i(TAG, "Color code is ACTION_DOWN: " + colour);
                // Only touch-down colours are recorded; the colour sampled at touch up is shown
                // but not added.
                updateColorListCache(colour);

                invalidate();

                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                textSelectedColorStatus.setText("ACTION_UP- " +x + " : "+ y);
                imageCache();

                colour = getProjectedColor(imageResult, bitmapMaster, (int) x, (int) y);
                // The text shown is a string resource followed by the raw colour int.
                textSelectedColorStatus.setText(getContext().getString(2131951723)+colour);
                textSelectedColorStatus.setBackgroundColor(colour);
                Log.i(TAG, "Color code is ACTION_UP: " + colour);

                Log.i(TAG, "check list :" + colorListCheck.toString());
                printColorCode();

                invalidate();
                break;
        }

        // Returning true for ACTION_DOWN keeps this view receiving the MOVE and UP events of the
        // same gesture.
        return true;
    }

    /**
     * check whether the boundary is touched
     * 0 -- no, anything else -- yes
     */
    public boolean insideBoundary(int check) {
        // Any non-zero value counts as inside: 0 gives false, while 1 or -1 gives true.
        switch (check) {
            case 0:                //outside boundary
                return false;
            default:

                return true;       //inside Boundary
        }
    }

    /**
     * get x and y when touch moves
     */
    public void touch_move(float x, float y) {
        // Moves shorter than TOUCH_TOLERANCE on both axes are ignored. Otherwise a quadratic
        // curve, with the previous point as its control, ends at the midpoint, which rounds the
        // corners. For example, from (10,10) to (20,10) the curve ends at (15,10), mX and mY
        // become (20,10), and the radius-30 circle is redrawn there.
        Log.d("move xy==>", x + "," + y);
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);

        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {         //set x and y
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
            circlePath.reset();
            circlePath.addCircle(mX, mY, 30, Path.Direction.CW);
        }
    }

    /**
     * get x and y when touch started
     */
    public void touch_start(float x, float y) {

        // Each gesture starts a fresh stroke; mX and mY seed the tolerance check in touch_move.
        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;

        Log.d("start xy==>", x + "," + y);
    }

    /**
     * get x and y when touch ends
     */
    public void touch_up() {
        // lineTo closes the gap from the last curve midpoint to the final accepted point. The path
        // is then painted into mCanvas, which draws into mBitmap.
        mPath.lineTo(mX, mY);
        Log.d("end xy", mX + "," + mY);
        // commit the path to our offscreen
        circlePath.reset();
        mCanvas.drawPath(mPath, mPaint);
        // kill this so we don't double draw
        mPath.reset();

    }
}
