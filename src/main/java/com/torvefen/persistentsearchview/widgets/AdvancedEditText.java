/*
 * EditText that first offers each touch event to an optional outside OnTouchListener. Default
 * editing runs only when no listener is set or the listener returns false. The listener is cleared
 * when the view detaches from its window, so it must be set again after the view is reattached.
 */
package com.torvefen.persistentsearchview.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class AdvancedEditText extends AppCompatEditText {

    public View.OnTouchListener mTouchEventInterceptor;


    public AdvancedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Dropping the reference keeps a detached view from holding the listener and whatever it
        // captures.
        mTouchEventInterceptor = null;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Short-circuits, so the listener is asked only when one is set.
        boolean isInterceptedEvent = (mTouchEventInterceptor != null) && (mTouchEventInterceptor.onTouch(this, event));

        if(isInterceptedEvent) {
            return true;

        } else {
            return super.onTouchEvent(event);
        }
    }


    public final void setTouchEventInterceptor(View.OnTouchListener touchEventInterceptor) {
        mTouchEventInterceptor = touchEventInterceptor;
    }

}
