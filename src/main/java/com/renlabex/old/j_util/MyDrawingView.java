/*
 * A custom View that lets the user trace over a reference ImageView with a thick brush and tracks
 * which target values of the underlying image have been touched. On each touch the view rebuilds
 * the ImageView's drawing cache, maps the touch point to a pixel of that cached bitmap, and
 * compares the pixel value with allColorList, which is loaded from FindLetter for the current
 * letter number. Strokes draw only while the finger stays on listed values. Leaving them clears
 * isInside and calls the listener's onStart, and the next finger lift turns drawing back on. Each
 * lift commits the stroke to the off-screen bitmap and reports the values collected so far. Once
 * every listed value has been touched, it shows a toast and calls onDestroy one time.
 * onSizeChanged must run before touch_up or clearScreen, because it creates the bitmap and canvas
 * they draw on.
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
import java.util.List;

public class MyDrawingView extends View
{
 private static final String TAG = "MyDrawingView";
 /**
  * Minimum distance in pixels along x or y that a finger must move before touch_move extends the
  * path.
  */
 public static final float TOUCH_TOLERANCE = 10.0f;
 /**
  * Off-screen bitmap that keeps committed strokes. It is recreated at view size on every size
  * change.
  */
 private Bitmap mBitmap;
 private Canvas mCanvas;
 private Path mPath;
 private Paint mBitmapPaint;
 private Paint mPaint;
 public float mX;
 public float mY;
 private Context context;
 public Bitmap bitmapMaster;
 public Canvas canvasMaster;
 private MyDrawingView dv;
 private char currentLetter;
 private int currentLetterNumber;
 public int height;
 public Uri source;
 private Paint  circlePaint;
 private Path circlePath;
 private int reset = 0;

 private int count = 0;
 private int check = 0;

 private int start_outside = 0;
 private int start_inside = 0;
 private int N = 11;

 /**
  * Each row holds the left, right, top and bottom bounds used by findBox. The rows stay zero until
  * they are filled from outside.
  */
 public float[][] boxes=new float[9][4];
 public int width;

 private PageListener appClickListener;
 private TextView textInfo;
 private ImageView imageResult;
 private TextView textSelectedColorStatus;
 /**
  * Starts false, so moves draw nothing until the first finger lift sets it true.
  */
 private boolean isInside=false;

 private int count_complete = 0;
 private int set = 0;
 private int z = 0;
 private int projectedColour;
 private int clear=0;

 /**
  * Guards the completion toast and onDestroy so they fire only once per view.
  */
 private boolean isCompleted=false;
 public List<Integer> allColorList;
 public List<Integer> colorListCheck;

 public MyDrawingView(Context c, TextView selectedColorViewExtra, ImageView imageView, char let, int lnum, PageListener listener, int color) {
  super(c);


  context=c;
  textSelectedColorStatus=selectedColorViewExtra;
  imageResult=imageView;
  currentLetter=let;
  currentLetterNumber=lnum;


  appClickListener = listener;

  mPath = new Path();
  mBitmapPaint = new Paint(Paint.DITHER_FLAG);

  circlePaint = new Paint();

  circlePath = new Path();

  circlePaint.setAntiAlias(true);
  circlePaint.setColor(Color.BLUE);
  circlePaint.setStyle(Paint.Style.STROKE);
  circlePaint.setStrokeJoin(Paint.Join.MITER);

  circlePaint.setStrokeWidth(4f);



  this.setUpPaint(color);

  allColorList =new ArrayList<Integer>();

  colorListCheck =new ArrayList<Integer>();

  // Replaces the empty list made above with the target values for letter number lnum.
  allColorList =FindLetter.getLetterColorFromDisk(c,lnum);

 }



 /* maps a touch point in the view to the matching pixel of the bitmap and returns its color, 0 when outside */
 private Integer getProjectedColor(ImageView imageView, Bitmap bm,int x,int y){
  // Example: a 1000-pixel-wide bitmap shown in a 500-pixel-wide view gives a ratio of 2, so a
  // touch at x=120 reads pixel column 240.
  double widthRatio =(double)bm.getWidth()/imageView.getWidth();
  double heightRatio = (double)bm.getHeight()/imageView.getHeight();

  x =(int)(x*widthRatio);
  y = (int)(y*heightRatio);

  int c = 0;
  if(x<bm.getWidth() && y<bm.getHeight() && x>=0 && y>=0)
   c = bm.getPixel(x, y);

  return c;
 }


 @Override
 public void onSizeChanged(int w, int h, int oldw, int oldh) {
  super.onSizeChanged(w, h, oldw, oldh);
  // The new bitmap replaces the old one, so strokes committed before a resize are lost.
  mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
  mCanvas = new Canvas(mBitmap);


 }

 @Override
 public void onDraw(Canvas canvas) {
  super.onDraw(canvas);
  // Committed strokes are drawn first, then the live path over them, then the circle marking the
  // last accepted finger point.
  canvas.drawBitmap( mBitmap, 0, 0, mBitmapPaint);
  canvas.drawPath(mPath, mPaint);
  canvas.drawPath(circlePath,  circlePaint);

 }





 private boolean isColorListCompleted(){
  // An empty allColorList makes this true at once, so the first finger lift would count as
  // completion.
  if(colorListCheck.containsAll(allColorList)){
   return true;
  }else{
   return false;

  }
 }
 private void printColorCode(){
  String s="";
  for(Integer color:colorListCheck){
   s+="\n colorList.add("+color+");";
  }
  Log.i(TAG," list :"+s);
 }

 private void setUpPaint(int color) {

  Log.d(TAG,"current color is "+color);

  mPaint = new Paint();
  mPaint.setAntiAlias(true);
  mPaint.setDither(true);
  mPaint.setColor(color);
  mPaint.setStyle(Paint.Style.STROKE);

  mPaint.setStrokeJoin(Paint.Join.ROUND);
  mPaint.setStrokeCap(Paint.Cap.ROUND);
  mPaint.setStrokeWidth(66.0f);
 }



 public void clearScreen(){

  count_complete = 0;
  z=0;
  count = 0;
  Paint clearPaint = new Paint();
  clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
  // CLEAR mode wipes committed pixels to transparent. mPath is not reset here, so a stroke in
  // progress stays until the next touch_start.
  Rect rect = new Rect(0, 0, mCanvas.getWidth(), mCanvas.getHeight());
  mCanvas.drawRect(rect, clearPaint);
 }


 public void imageCache(){

  // The cache is rebuilt on every touch event, so the value is read from what the ImageView shows
  // at that moment.
  imageResult.buildDrawingCache();//Obtain the source image
  bitmapMaster = imageResult.getDrawingCache();

 }


public boolean insideBoundary(){
   if(allColorList.contains(projectedColour)){
       return true;
   }else{
       return false;
   }
}

 @Override
 public boolean onTouchEvent(MotionEvent event) {
  float x = event.getX();
  float y = event.getY();
  int eventaction=event.getAction();
  switch(eventaction){
   case MotionEvent.ACTION_DOWN:
    appClickListener.onStop();
    textSelectedColorStatus.setText("ACTION_DOWN- "+x+" : "+y);
    imageCache();
    projectedColour =getProjectedColor(imageResult,bitmapMaster,(int)x,(int)y);
    textSelectedColorStatus.setText("color is "+projectedColour);
    textSelectedColorStatus.setBackgroundColor(projectedColour);
    Log.i(TAG,"Color code is ACTION_DOWN: "+projectedColour);
    touch_start(x, y);

    // The down point is added to the collected values only if it is listed, but the path starts
    // even when it is not.
    if(allColorList.contains(projectedColour)){
     updateColorListCache(projectedColour);
    }


    invalidate();
    break;

   case MotionEvent.ACTION_MOVE:
    textSelectedColorStatus.setText("ACTION_MOVE- "+x+" : "+y);

    imageCache();
    projectedColour =getProjectedColor(imageResult,bitmapMaster,(int)x,(int)y);

    textSelectedColorStatus.setText("color is "+ projectedColour+"box is"+findBox(x,y));
    textSelectedColorStatus.setBackgroundColor(projectedColour);
    // Leaving the listed values stops drawing until the finger lifts, because isInside only
    // becomes true again in ACTION_UP.
    if(!allColorList.contains(projectedColour)){
     isInside=false;
     touchedOutside();

    }
    if(allColorList.contains(projectedColour)&&isInside){
     touch_move(x,y);
     updateColorListCache(projectedColour);
    }

    Log.i(TAG,"Color code is ACTION_MOVE: "+projectedColour);
    invalidate();
    break;

   case MotionEvent.ACTION_UP:

    textSelectedColorStatus.setText("ACTION_UP- "+x+" : "+y);

    imageCache();
    projectedColour =getProjectedColor(imageResult,bitmapMaster,(int)x,(int)y);
    textSelectedColorStatus.setText(getContext().getString(2131951723)+projectedColour);
    textSelectedColorStatus.setBackgroundColor(projectedColour);
    touch_up();
    // The listener receives the live collected list itself, so later touches keep changing what it
    // holds.
    appClickListener.onItemsSelected(colorListCheck );


    Log.i(TAG,"Color code is ACTION_UP: "+projectedColour);

    Log.i(TAG,"main list "+allColorList.toString()+" check list :"+ colorListCheck.toString());

    if(isColorListCompleted()&&!isCompleted){


     Toast.makeText(context,"Congratulations",Toast.LENGTH_LONG).show();

     appClickListener.onDestroy();
     isCompleted=true;


    }

    isInside=true;
    printColorCode();
    invalidate();
    break;

  }
  return true;
 }



 private void touchedOutside(){
  appClickListener.onStart();

 }

private void updateColorListCache(int color){
    // Keeps colorListCheck free of duplicates and limited to values found in allColorList.
    if(!colorListCheck.contains(color)){

        if(allColorList.contains(color)){
            colorListCheck.add(color);
        }

    }

}
 public void changePaintColor(final int paintColor){
  mPaint.setColor(paintColor);
  Log.d(TAG,"current color is "+mPaint.getColor());
 }

 public void touch_start(float x, float y) {
  mPath.reset();
  mPath.moveTo(x, y);
  mX = x;
  mY = y;
  Log.d("start xy==>", x + "," + y);
 }
 public void touch_move(float x, float y) {

  Log.d("move xy==>", x + "," + y);
  float dx = Math.abs(x - mX);
  float dy = Math.abs(y - mY);
  if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
   // Curves through the previous point to the midpoint. For example, moving from (0,0) to (20,4)
   // ends the segment at (10,2).
   mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
   mX = x;
   mY = y;
   circlePath.reset();
   circlePath.addCircle(mX, mY, 30, Path.Direction.CW);
  }


 }

 public void touch_up() {

  // Closes the path at the last accepted point, then draws it into mBitmap so it survives the
  // reset below.
  mPath.lineTo(mX, mY);
  Log.d("end xy", mX + "," + mY);
  circlePath.reset();
  mCanvas.drawPath(mPath, mPaint);

  mPath.reset();
 }

/**
 * Returns the index of the first box that contains the point, or 50 when none does. With all
 * bounds at zero, every point gives 50, because x>=0 and x<0 cannot both hold.
 */
public int findBox(float x,float y){
   for(int i=0;i<9;i++){
       if(x>=boxes[i][0] && x<boxes[i][1] && y>=boxes[i][2] && y<boxes[i][3]){
           return i;
       }
   }
   return 50;
}




}
