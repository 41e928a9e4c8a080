package app.weltalor;

import android.animation.ValueAnimator;
import android.graphics.Rect;

/** Simple class for updating top/bottom of a node based on animation value. */
public class RowAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
		public Rect rect;
		public final WeltaLorView view;
		
		public RowAnimUpdater(WeltaLorView v){
			view = v;
			rect = null;
		}
		
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			int animVal = (Integer)animation.getAnimatedValue();						
			
			// Keeps height equal to nodeSize. The invalidate below also shows the horizontal
			// change made in the same frame.
			rect.top = animVal;
			rect.bottom = animVal + view.nodeSize;
			
			view.invalidate();					
		}
	}
