package app.weltalor;

import android.animation.ValueAnimator;
import android.graphics.Rect;

/** Simple class for updating left/right of a node based on animation value. */
public class HorizontalNodeUpdater implements ValueAnimator.AnimatorUpdateListener {
		public Rect rect;
		public final WeltaLorView view;
		
		public HorizontalNodeUpdater(WeltaLorView v){
			view = v;	
			rect = null;
		}
		
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			// Moves the node horizontally while keeping its width at nodeSize. It relies on the
			// paired row updater to invalidate.
			final int animVal = (Integer)animation.getAnimatedValue();					
			rect.left = animVal;
			rect.right = animVal + view.nodeSize;
						
		}
	}
