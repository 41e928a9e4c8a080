package app.weltalor;

import android.animation.ValueAnimator;
import android.graphics.Rect;

/** Simple class for updating top/bottom of a dropping node based on animation value. */
public class DropAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
		public Rect rect;
		public final WeltaLorView view;
		
		public DropAnimUpdater(WeltaLorView v){
			view = v;
			rect = null;
		}
		
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			int animVal = (Integer)animation.getAnimatedValue();						
			
			// The top moves from the drop height to the resting top. The bottom follows, so height
			// stays nodeSize throughout the drop.
			rect.top = animVal;
			rect.bottom = animVal + view.nodeSize;
			
			view.invalidate();					
		}			
	}
