package app.weltalor;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.renlabex.mkiddo.R;
import com.renlabex.v2_mkiddo.model.ConnectingObjectItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * View that lets the user connect image nodes of a left and a right column
 * by dragging lines between nodes that share the same item number.
 * */
public class WeltaLorView extends View{
	
	
	/** Listener for both start and end of the node animations, and for the
	 * pattern the user has drawn. */
	public interface WeltaLorListener {		
	
		/**
		 * Receives the view's own connectionOrder list. It holds an even number of node indexes,
		 * read as consecutive (from, to) pairs.
		 */
		public void onPatternComplete(ArrayList<Integer> connectArray);

		public void onAnimationsFinished();
		
		public void onAnimationsStarted();
		
		/**
		 * Called after the finger lifts when fewer than two nodes remain in connectionOrder.
		 */
		public void onPatternTooShort();
		
	}
	
	/**
	 * The constructor picks a node layout only for the counts 2, 3, 5, 6, 8 and 9.
	 */
	public int connectorCount = 8, circleColor = 0x00000000;
	
	public int lineColor = 0xffff0000, imageSize;
	
	/**
	 * nodeSize starts as a dp value, but the constructor always ends with nodeSize equal to twice
	 * nodeRadius, in pixels.
	 */
	public int lineWidth = 8, nodeRadius = 34, nodeSize = nodeRadius, 
			touchRadius = 48;
	
	/**
	 * Mode 1 slides nodes out from node 4. Any other mode drops them up from the bottom, and mode
	 * 0 does that with zero duration.
	 */
	public int animationMode = 1;
	
	public Drawable nodeDrawable;
	
	/** Notified when the animations start and end and when the user
	 * lifts the finger after drawing a pattern. */
	public WeltaLorListener patternListener;
	public String imagePrefix;
	 
	
	public int centerX, centerY, leftColumn, rightColumn, 
		topRow, upperRow, lowerRow, bottomRow;
	
	public Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG), 
			linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	/** A small square around the current touch point. Used for both drawing
	 * and checking to see whether each node has been touched. */
	public Rect touchRect = new Rect();
	
	/** These rectangles represent each view node, and are positioned relative 
	 * to each other using the {@code onSizeChanged} method. These nodes are
	 * what are actually drawn, and what we compare the touch event to in
	 * order to check whether each node has been visited. */
	public Rect[] nodeRects = new Rect[9];
	
	/** Indexes of the node rectangles in use; even indexes lie in the left
	 * column, odd indexes in the right column. */
	public int[] nodeIndexes;
	/**
	 * Maps a node index to its item number. It is filled only in onDraw, and only while
	 * nodeDrawable is null. Touch matching reads these entries, so a draw must come before a drag.
	 */
	public HashMap<Integer, Integer> itemNumbers = new HashMap<Integer, Integer>();
	
	/** Array of the order in which the user traverses the nodes. Used to track
	 * the order in which nodes have been touched, the pattern that the user 
	 * created. */
	public ArrayList<Integer> connectionOrder = new ArrayList<Integer>();
	public List<ConnectingObjectItem> leftItems;
	 
	public List<ConnectingObjectItem> rightItems;

	/**
	 * Colors passed here are replaced by theme values when WeltaLorView attributes are
	 * defined.
	 */
	public WeltaLorView(Context context, String imagePrefix, int imageSize,
			List<ConnectingObjectItem> leftItems, List<ConnectingObjectItem> rightItems, int lineColor, int circleColor) {
		super(context);
		this.leftItems = leftItems;
		this.rightItems = rightItems;
		this.imagePrefix = imagePrefix;
		this.lineColor = lineColor;
		this.circleColor = circleColor;
		this.imageSize = imageSize;
		
		float density = context.getResources().getDisplayMetrics().density;
		
		//convert default dp to pixels, in case the attributes aren't set
		lineWidth = (int) (lineWidth * density);
		nodeRadius = (int) (nodeRadius * density);
		nodeSize = (int) (nodeSize * density);
		touchRadius = (int) (touchRadius * density);
		
		//set member field values for colors and stroke width if defined in the theme
		TypedArray attributes = context.obtainStyledAttributes(null, R.styleable.WeltaLorView);
		try{
			// The numbers are positions within R.styleable.WeltaLorView, so reordering that
			// styleable changes which value each line reads.
			connectorCount = attributes.getInt(6, connectorCount);
			Log.d("jjj", "numbersOfConnectors " + connectorCount);
			this.circleColor = attributes.getColor(1, this.circleColor);
			nodeRadius = (int) attributes.getDimension(2, nodeRadius);
			// nodeSize is the node diameter whatever the attribute gives, and node rectangles are
			// nodeSize squares.
			nodeSize = nodeRadius * 2;
			this.lineColor = attributes.getColor(4, this.lineColor);
			lineWidth = (int) attributes.getDimension(5, lineWidth);
			nodeDrawable = attributes.getDrawable(3);
			animationMode = attributes.getInt(0, animationMode);
		}finally {
			//always recycle the TypedArray
		    attributes.recycle();
		}
		
		/* Pick the node rectangles used for the configured number of connectors. */
		switch (connectorCount) {
		case 2:
			nodeIndexes = new int[]{0 , 2};
			break;
		case 3:
			nodeIndexes = new int[]{0, 2, 4};
			break;
		case 5:
			nodeIndexes = new int[]{0,2,4, 6, 8};
			//falls through
		case 6:
			nodeIndexes = new int[]{0, 2, 3 , 5, 6, 8};
			nodeIndexes = new int[]{0, 1 , 2, 3, 4, 5, 6, 7};
			break;
		case 8:
			nodeIndexes = new int[]{0, 1 , 2, 3, 4, 5, 6, 7};
			break;
		case 9:
			nodeIndexes = new int[]{0, 1 , 2, 3, 4, 5, 6, 7, 8};
			break;
		default:
			break;
		}
		
		//set values for node, line, etc.
		
		circlePaint.setColor(this.circleColor);
		linePaint.setColor(this.lineColor);			
		linePaint.setStrokeWidth(lineWidth);	    
	}	

	/**
	 * Pass a MotionEvent to set its coords as those of the touch rectangle.
	 */
	private void setTouchPoint(MotionEvent ev) {
		// The half-size is the larger of lineWidth and touchRadius / 12. At density 2 that is
		// max(16, 8) = 16, which gives a 32 px square.
		int touchReducedBy = lineWidth;
		
		if(touchReducedBy < touchRadius / 12)
			touchReducedBy = touchRadius / 12;
		
		touchRect.top = (int)ev.getY() - touchReducedBy;
		touchRect.left = (int)ev.getX() - touchReducedBy;
		touchRect.bottom = (int)ev.getY() + touchReducedBy;
		touchRect.right = (int)ev.getX() + touchReducedBy;
	}
	
	
	/**
	 * Initiates internal animation pattern, then plays them after a 
	 * start delay.
	 * @param startDelay number of milliseconds to wait before the animations start.
	 * */
	public void playAnimation(final long startDelay) {
		// The view is disabled while an animation set runs, so a second call during playback is
		// ignored.
		if(!isEnabled())
			return;
		
		// INVISIBLE rather than GONE, so the view still gets a size and onSizeChanged can create
		// the node rectangles.
		if(this.getVisibility() == View.GONE)
			this.setVisibility(View.INVISIBLE);
		
		/* Retry after a second until the nodes have been laid out. */
		if(nodeRects[0] == null){
			postDelayed(new Runnable() {
				@Override
				public void run() {
					playAnimation(startDelay);					
				}
			}, 1000);
			
			return;
		}		
		
		
		List<Animator> animList = 
				new ArrayList<Animator>();
		
		if(animationMode == 1){			
			for(int i = 0; i < nodeIndexes.length; i++){
				ValueAnimator tempAnimation = 
						ValueAnimator.ofInt(
								nodeRects[4].left, 
								nodeRects[nodeIndexes[i]].left);					
				
				tempAnimation.setInterpolator(new OvershootInterpolator());	
				// This updater does not invalidate. The row updater added for the same node
				// triggers the redraw for both.
				HorizontalNodeUpdater nodeAnimUpdater = 
						new HorizontalNodeUpdater(this);
				nodeAnimUpdater.rect = nodeRects[nodeIndexes[i]];
				tempAnimation.addUpdateListener(nodeAnimUpdater);										
				animList.add(tempAnimation);
				
				tempAnimation = 
						ValueAnimator.ofInt(
								nodeRects[4].top, 
								nodeRects[nodeIndexes[i]].top);		
				
				tempAnimation.setInterpolator(new OvershootInterpolator());
				RowAnimUpdater rowAnimUpdater = 
						new RowAnimUpdater(this);
				rowAnimUpdater.rect = nodeRects[nodeIndexes[i]];
				tempAnimation.addUpdateListener(rowAnimUpdater);					
				
				animList.add(tempAnimation);
				
			}
		}else {
			/* Move each node to the bottom of the view (or of the screen while
			 * the view has no height yet), then animate it back to its default
			 * position with a staggered start. */
			animList = new ArrayList<Animator>();
			
			int drawHeight = getHeight();
			
			if(drawHeight <= 0)
				drawHeight = getResources().getDisplayMetrics().heightPixels;
			
			for(int i = 0; i < nodeIndexes.length; i++){

				final int
					defaultTop = nodeRects[nodeIndexes[i]].top;
				
				// The node is moved below the visible area right away, so during the start delay
				// it isn't drawn at its resting place.
				nodeRects[nodeIndexes[i]].top = drawHeight;
				nodeRects[nodeIndexes[i]].bottom = nodeSize + drawHeight;
				
				ValueAnimator dropAnimation =
						ValueAnimator.ofInt(
								drawHeight,
								defaultTop
								);
				dropAnimation.setInterpolator(new DecelerateInterpolator());
				// The stagger uses integer math. With eight nodes 1000 / 8 = 125, so delays cycle
				// through 0, 125 and 250 ms.
				dropAnimation.setStartDelay(1000 / nodeIndexes.length * (i % 3));				
				DropAnimUpdater dropAnimUpdater = 
						new DropAnimUpdater(this);
				dropAnimUpdater.rect = nodeRects[nodeIndexes[i]];
				dropAnimation.addUpdateListener(dropAnimUpdater);
				
				animList.add(dropAnimation);									
			}
			
			invalidate();
		}		
		
		//summon animation set(s) all together
		AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(animList);
		animSet.setDuration(animationMode == 0 ? 0 : 1000);		
		
		//Implement a simple listener to disable touches during animation
		animSet.addListener(new Animator.AnimatorListener() {			
			
			@Override
			public void onAnimationStart(Animator animation) {
				// Disabling makes onTouchEvent return false until onAnimationEnd re-enables the
				// view.
				WeltaLorView.this.setEnabled(false);			
				WeltaLorView.this.setVisibility(View.VISIBLE);				
				
				if(patternListener != null)
					patternListener.onAnimationsStarted();
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				WeltaLorView.this.setEnabled(true);
				
				if(patternListener != null)
					patternListener.onAnimationsFinished();
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		
		animSet.setStartDelay(startDelay);
		animSet.start();
		
	}
	
	//draw small helper method
	public final void drawConnection(Canvas canvas, Rect fromNode, Rect toNode){
		canvas.drawLine(fromNode.centerX(), 
				fromNode.centerY(), 
				toNode.centerX(), 
				toNode.centerY(), 
				linePaint);
	}
	
	@Override
	public void onDraw(Canvas canvas) {		
		super.onDraw(canvas);
		// Only pairs (0,1), (2,3) and so on are joined, so each connection is a separate line, not
		// a chain.
		for(int i = 0; i < connectionOrder.size() - 1; i++){
			if(i % 2 == 0){
				drawConnection(canvas,
						nodeRects[connectionOrder.get(i)], 
						nodeRects[connectionOrder.get(i + 1)]);				
			}
		}
		
		/* Draw the current dynamic one, which is the straight line from the 
		 * last connected node to the touch point.*/
		if(touchRect.width() > 0 && touchRect.height() > 0 && connectionOrder.size() > 0)
			drawConnection(canvas, nodeRects[connectionOrder.get(connectionOrder.size() - 1)], touchRect);								
		
		//j indexes the left items, k the right items
		int j=0;
		int k=0;
		// i % 2 follows the position in nodeIndexes, not the node index. leftItems and rightItems
		// need as many entries as the even and odd positions. Each image is decoded from
		// imagePrefix + name + ".png" on every draw.
		for(int i=0; i<nodeIndexes.length; i++){			
			if(nodeDrawable == null){
				canvas.drawCircle(nodeRects[nodeIndexes[i]].centerX(),
						nodeRects[nodeIndexes[i]].centerY(), nodeRadius, circlePaint);
				
				String fileName = "";
				if(i%2==0){
					fileName = imagePrefix+leftItems.get(j).getItemImageLeft()+".png";
					this.itemNumbers.put(nodeIndexes[i], leftItems.get(j).getItemNumber());
					j++;
				}else{
					fileName = imagePrefix+rightItems.get(k).getItemImageRight()+".png";
					this.itemNumbers.put(nodeIndexes[i], rightItems.get(k).getItemNumber());
					k++;
				}
				
				
				Bitmap bitmap = BitmapFactory.decodeFile(fileName);
				 
				Bitmap scaledbitmap = Bitmap.createScaledBitmap(bitmap, this.imageSize, this.imageSize, false);
				canvas.drawBitmap(scaledbitmap, nodeRects[nodeIndexes[i]].left, nodeRects[nodeIndexes[i]].top, null);
			}
		}
	}	
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {	
		super.onSizeChanged(w, h, oldw, oldh);
		centerX = w/2;
		centerY = h/2;
		
		float deviceDensity = getContext().getResources().getDisplayMetrics().density;
		
		// Rows are spaced in units of h / 9. For h = 900: size 100, centerY 400, rows at 100, 300,
		// 500 and 700. For w = 600 the columns start at 150 and 450.
		int size = h /9;
		
		int size2 = size*2;
		
		this.centerY = this.centerY - size/2;
		
		
		this.upperRow = (this.centerY - size);
		this.topRow = (this.upperRow - size2);
		
		this.lowerRow = (this.centerY + size);
		this.bottomRow = (this.lowerRow + size2);
		
		this.leftColumn = this.centerX - w/4;
		this.rightColumn = this.centerX + w/4;

		//the padding is read but not applied to the rows
		getPaddingTop();
		getPaddingBottom();

		// Even indexes sit in the left column and odd ones in the right. Only indexes 0 to 7 are
		// created here.
		nodeRects[0] = new Rect (this.leftColumn, this.topRow, this.leftColumn + this.nodeSize, this.topRow + this.nodeSize);
		nodeRects[2] = new Rect (this.leftColumn, this.upperRow, this.leftColumn + this.nodeSize, this.upperRow + this.nodeSize);
		nodeRects[4] = new Rect (this.leftColumn, this.lowerRow, this.leftColumn + this.nodeSize, this.lowerRow + this.nodeSize);
		nodeRects[6] = new Rect (this.leftColumn, this.bottomRow, this.leftColumn + this.nodeSize, this.bottomRow + this.nodeSize);


		nodeRects[1] = new Rect (this.rightColumn, this.topRow, this.rightColumn + this.nodeSize, this.topRow + this.nodeSize);
		nodeRects[3] = new Rect (this.rightColumn, this.upperRow, this.rightColumn + this.nodeSize, this.upperRow + this.nodeSize);
		nodeRects[5] = new Rect (this.rightColumn, this.lowerRow, this.rightColumn + this.nodeSize, this.lowerRow + this.nodeSize);
		nodeRects[7] = new Rect (this.rightColumn, this.bottomRow, this.rightColumn + this.nodeSize, this.bottomRow + this.nodeSize);

	}	
	
	/** Checks for the touch event being over each node with a virtual area
	 * around the touch point for larger targets, and records the connections
	 * the user draws between matching nodes. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(!isEnabled())
			return false;
		
		boolean handled = false;
    	
    	switch(event.getAction()){
    	case MotionEvent.ACTION_DOWN:
    		setTouchPoint(event);
    		
    		for(int i = 0; i < nodeIndexes.length; i++){
    			if(touchRect.intersect(nodeRects[nodeIndexes[i]])){
    				/* If the node has been visited before, don't add it again. */
    				if(!connectionOrder.contains(nodeIndexes[i])){
    					Log.d("mKiddo", "\nstarting circle " + nodeIndexes[i]);
    					
    					connectionOrder.add(nodeIndexes[i]);
	    				
	    			}
    				handled = true;
    				break;
    			}    			    			
    		}
    		break;
		case MotionEvent.ACTION_MOVE:
			setTouchPoint(event);
			
			for(int i = 0; i < nodeIndexes.length; i++){
    			if(Rect.intersects(touchRect, nodeRects[nodeIndexes[i]])){
    				/* Only connect a node that hasn't been visited before and
    				 * whose item number matches the last connected node. */
    				if(!connectionOrder.contains(nodeIndexes[i])){
	    				// A move never starts a pattern. It only extends a list begun by
	    				// ACTION_DOWN, and only toward a node with the same item number.
	    				if(connectionOrder.size() != 0 ){
	    					int connectedNode = connectionOrder.get(connectionOrder.size()-1);
	    					// Both nodes need an itemNumbers entry here, and Integer values are
	    					// compared with equals, not ==.
	    					if(itemNumbers.get(connectedNode).equals(itemNumbers.get(nodeIndexes[i]))){
	    						connectionOrder.add(nodeIndexes[i]);
	    					}
	    				}	    				
	    			}
    			}    			    			
    		}
			invalidate();
			handled = true;
    		break;
		case MotionEvent.ACTION_UP: {
			
			this.setEnabled(true);
			
			touchRect.left = 0;
			touchRect.right = 0;
			touchRect.top = 0;
			touchRect.bottom = 0;
			
			// An odd size means the last pair was never completed. Dropping its start keeps the
			// list as whole pairs for onDraw and the listener.
			if(connectionOrder.size()%2!=0){
				
				Log.d("jjj"," connectionOrder.size() "+connectionOrder.size());
				connectionOrder.remove(connectionOrder.size() - 1);
			}
			// Posting runs the listener after this touch event has been fully handled.
			postDelayed(new Runnable() {
    			@Override
    			public void run() {
    				WeltaLorView.this.setEnabled(true);
    				
    				if(patternListener != null){
    					// More than one entry means at least one complete pair.
    					if(connectionOrder.size() > 1){
    						patternListener.onPatternComplete(connectionOrder);
    					}
    					else
    						patternListener.onPatternTooShort();
    				}
    				
    				//redraw without the line to the touch point
    				invalidate();
    			}
    		}, 0);				
    		handled = true;
    		
			break;
		}
		default:
			break;
		
    	}
		
		return handled;	
		
		
	}
	
	/**
	 * nodeIndexes are chosen only in the constructor. This method stores the count and redraws.
	 */
	public void setWeltaLorNumber(int numberofConnectors){
		connectorCount=numberofConnectors;
		
		invalidate();
		
	}
	public void setOnWeltaLorListener(WeltaLorListener listener){
		this.patternListener = listener;		
	}

}
