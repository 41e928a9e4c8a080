/*
 * Lets the user trace a word with a finger over a coloured image and tracks which of the word's
 * target colours the strokes have touched. On each touch event the ImageView's drawing cache is
 * rebuilt and the pixel under the finger is sampled, scaled to the bitmap size and checked against
 * allColorList from FindWord. Strokes are built in mPath, shown live in onDraw with a circle
 * cursor, and committed to the offscreen mBitmap on lift. On each lift the listener receives
 * colorListCheck, and the first time that list covers every target colour a toast is shown and the
 * listener's onDestroy is called.
 */
package com.renlabex.old.j_util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.listener.PageListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WordDrawingView extends View {

    public float mX, mY;
    /**
     * Minimum move in pixels on either axis before touch_move extends the path; smaller jitters
     * are dropped.
     */
    public final static float TOUCH_TOLERANCE = 4;
    private static final String TAG = "MyDrawingView";
    public Bitmap bitmapMaster;
    public Canvas canvasMaster;
    public int width;
    public int height;
    public Uri source;
    private MyDrawingView dv;
    private Bitmap mBitmap;
    private int reset = 0;
    private int count = 0;
    private int check = 0;
    private int start_outside = 0;
    private int start_inside = 0;
    private int N = 11;
    private int count_complete = 0;
    private int set = 0;
    private int z = 0;
    private int clear = 0;
    private Canvas mCanvas;
    private Path mPath;
    private Paint mBitmapPaint;
    private Paint mPaint;
    private boolean isCompleted = false;
    /**
     * Nine rectangles, each row read by findBox as {left, right, top, bottom}, with left and top
     * inclusive and right and bottom exclusive.
     */
    public float[][] boxes = new float[9][4];
    /**
     * Gates path extension in ACTION_MOVE. It starts false, is cleared when the finger reaches a
     * colour outside allColorList, and is set true only on ACTION_UP. So moves extend the path
     * only in gestures after the first, and only until a non-target colour is crossed.
     */
    private boolean isInside = false;
    private TextView textSelectedColorStatus;
    private ImageView imageResult;
    private int projectedColour;
    private char currentLetter;
    private int currentWordNumber;
    /**
     * Target colours for the current word; the constructor replaces it with the
     * FindWord.getWordColors result.
     */
    public List<Integer> allColorList;
    /**
     * Target colours touched so far, each recorded at most once, in the order first reached.
     */
    public List<Integer> colorListCheck;
    private PageListener appClickListener;
    private TextView textInfo;
    private Context context;
    private Paint circlePaint;
    private Path circlePath;




    /**
     * The color argument becomes the stroke colour, while the circle cursor is a fixed 4px blue
     * outline. allColorList is first given an empty list and then replaced by the FindWord result,
     * so the target set depends entirely on that call.
     */
    public WordDrawingView(Context c, TextView textSelectedColorStatus, ImageView imageResult, char currentLetter, int currentWordNumber, PageListener appClickListener, int color) {
        super(c);
        context = c;
        this.textSelectedColorStatus = textSelectedColorStatus;
        this.imageResult = imageResult;
        this.currentLetter = currentLetter;
        this.currentWordNumber = currentWordNumber;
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
        setUpPaint(color);
        allColorList = new ArrayList<>();
        colorListCheck = new ArrayList<>();
        allColorList = FindWord.getWordColors(currentWordNumber);
    }

    /**
     * Maps view coordinates to bitmap pixels by the ratio of bitmap size to imageView size. For
     * example, a 1000px-wide bitmap in a 500px-wide view gives ratio 2.0, so x=120 reads pixel
     * column 240. Points that map outside the bitmap return 0 instead of reaching getPixel.
     */
    private Integer getProjectedColor(ImageView imageView, Bitmap bitmap, int x, int y) {

        double widthRatio = (double) bitmap.getWidth() / imageView.getWidth();
        double heightRatio = (double) bitmap.getHeight() / imageView.getHeight();
        int realX = (int) (widthRatio * x);
        int realY = (int) (heightRatio * y);
        int myColor = 0;
        if (realX < bitmap.getWidth() && realY < bitmap.getHeight() && realX >= 0 && realY >= 0) {
            myColor = bitmap.getPixel(realX, realY);
        }
        return myColor;

    }

    /**
     * True once every target colour is in colorListCheck; with an empty allColorList containsAll
     * is already true, so the first lift counts as complete.
     */
    private boolean isColorListCompleted() {
        if (colorListCheck.containsAll(allColorList)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Changes the shared stroke paint, so the live path and later commits use the new colour,
     * while strokes already drawn into mBitmap keep theirs.
     */
    public void changePaintColor(int color) {
        mPaint.setColor(color);
        Log.d(TAG, "current color is " + mPaint.getColor());
    }


    /**
     * Logs the collected colours as lines of Java text of the form colorList.add(value);, one per
     * entry.
     */
    private void printColorCode() {

        Iterator iterator = colorListCheck.iterator();
        String list = "";
        while (iterator.hasNext()) {
            list += "\n colorList.add(" + iterator.next() + ");";
        }
        Log.i(TAG, " list :" + list);
    }


    /**
     * Builds a new stroke paint 66px wide with round caps and joins, so each drawn segment is a
     * thick rounded band.
     */
    private void setUpPaint(int color)
    {
        Log.d(TAG, "current color is " + color);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(66);

    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The offscreen bitmap and its canvas are recreated at the new size, discarding strokes
        // already committed; touch_up and clearScreen need this to have run first.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw order: committed strokes first, then the stroke in progress, then the cursor circle
        // on top.
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        canvas.drawPath(mPath, mPaint);
        canvas.drawPath(circlePath, circlePaint);
    }

    /**
     * Adds a colour only if it is a target and not yet recorded, which keeps colorListCheck free
     * of duplicates and a subset of allColorList.
     */
    private void updateColorListCache(int color) {
        if (!colorListCheck.contains(color) && allColorList.contains(color)) {
            colorListCheck.add(color);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture first tells the listener to stop.
                appClickListener.onStop();
                textSelectedColorStatus.setText("ACTION_DOWN- " + x + " : " + y);
                // The cache is rebuilt before every sample so the colour is read from the image as
                // currently displayed.
                imageCache();
                projectedColour = getProjectedColor(imageResult, bitmapMaster, (int) x, (int) y);
                textSelectedColorStatus.setText("color is " + projectedColour);
                textSelectedColorStatus.setBackgroundColor(projectedColour);
                Log.i(TAG, "Color code is ACTION_DOWN: " + projectedColour);
                // A new stroke starts even on a non-target colour; the colour is recorded only if
                // it is a target.
                touch_start(x, y);
                if (allColorList.contains(projectedColour))
                    updateColorListCache(projectedColour);
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                textSelectedColorStatus.setText("ACTION_MOVE- " + x + " : " + y);
                imageCache();
                projectedColour = getProjectedColor(imageResult, bitmapMaster, (int) x, (int) y);
                textSelectedColorStatus.setText("color is " + projectedColour + "box is" + findBox(x, y));
                textSelectedColorStatus.setBackgroundColor(projectedColour);
                // Leaving the target colours clears isInside for the rest of this gesture, so
                // moving back onto a target colour does not resume the stroke.
                if (!allColorList.contains(projectedColour))
                    isInside = false;
                if (allColorList.contains(projectedColour) && isInside) {
                    touch_move(x, y);
                    updateColorListCache(projectedColour);
                }

                Log.i(TAG, "Color code is ACTION_MOVE: " + projectedColour);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                textSelectedColorStatus.setText("ACTION_UP- " + x + " : " + y);
                imageCache();
                projectedColour = getProjectedColor(imageResult, bitmapMaster, (int) x, (int) y);
                textSelectedColorStatus.setText(getContext().getString(R.string.colour_is) + projectedColour);
                textSelectedColorStatus.setBackgroundColor(projectedColour);
                // The stroke is committed before the listener sees the updated list.
                touch_up();
                appClickListener.onItemsSelected(colorListCheck);
                Log.i(TAG, "Color code is ACTION_UP: " + projectedColour);
                Log.i(TAG, "main list " + allColorList.toString() + " check list :" + colorListCheck.toString());
                // isCompleted makes the toast and onDestroy fire only once per view, even if later
                // lifts still cover every colour.
                if (isColorListCompleted() && !isCompleted) {
                    Toast.makeText(context, "Congratulations", Toast.LENGTH_LONG).show();
                    appClickListener.onDestroy();
                    isCompleted = true;
                }
                isInside = true;
                printColorCode();
                invalidate();
                break;
        }
        return true;
    }


    /**
     * Smooths the stroke with a quadratic curve whose control point is the last accepted point and
     * whose end is the midpoint to the new one; from (10,10) to (20,10) the curve ends at (15,10).
     * A move under TOUCH_TOLERANCE on both axes, such as 3px by 2px, is ignored without updating
     * mX and mY, so small steps add up until one axis reaches 4px. The radius-30 cursor circle
     * follows each accepted point.
     */
    public void touch_move(float x, float y)
    {
        Log.d("move xy==>", x + "," + y);
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
            circlePath.reset();
            circlePath.addCircle(mX, mY, 30, Path.Direction.CW);
        }
    }

    /**
     * Begins a fresh path at the touch point and records it as the last accepted point for
     * touch_move.
     */
    public void touch_start(float x, float y)
    {
        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
        Log.d("start xy==>", x + "," + y);
    }

    /**
     * Ends at the last accepted point, not the lift position, then hides the cursor and paints the
     * stroke permanently into mBitmap.
     */
    public void touch_up()
    {
        mPath.lineTo(mX, mY);
        Log.d("end xy", mX + "," + mY);
        circlePath.reset();
        // commit the path to our offscreen
        mCanvas.drawPath(mPath, mPaint);
        // kill this so we don't double draw
        mPath.reset();

    }

    /**
     * Erases all of mBitmap to transparent with CLEAR mode. The collected colours and the
     * completion flag are left as they are, and the view is not invalidated here.
     */
    public void clearScreen() {
        count_complete = 0;
        z = 0;
        count = 0;
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Rect rect = new Rect(0, 0, mCanvas.getWidth(), mCanvas.getHeight());
        mCanvas.drawRect(rect, paint);
    }

    /**
     * Returns the index of the first box containing the point, or 50 when none does; here it only
     * feeds the status text.
     */
    public int findBox(float x, float y) {

        for (int i = 0; i < 9; i++) {

            if ((x >= boxes[i][0] && x < boxes[i][1]) && (y >= boxes[i][2] && y < boxes[i][3]))
                return i;
        }

        return 50;
    }

    /**
     * Rebuilds the ImageView's drawing cache and keeps the resulting bitmap for colour sampling.
     */
    public void imageCache() {
        imageResult.buildDrawingCache();
        bitmapMaster = imageResult.getDrawingCache();
    }

    /**
     * Reports whether the most recently sampled colour is a target colour, the same test
     * ACTION_MOVE applies.
     */
    public boolean insideBoundary() {
        if (allColorList.contains(projectedColour)) {
            return true;
        } else {
            return false;
        }

    }

}
