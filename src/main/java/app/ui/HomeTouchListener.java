/*
 * Turns a tap on the child pager into a switch to another, randomly chosen child. ACTION_DOWN
 * stores the start point, and ACTION_UP checks whether the finger stayed within 100 pixels on both
 * axes. For such a tap with more than one child registered, it saves a different child as selected
 * and restarts HomeActivity.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.download.AppUtils;

import com.renlabex.j_activity.HomeActivity;
import com.renlabex.v2_mkiddo.model.ChildInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeTouchListener implements View.OnTouchListener {
    public float downX;
    public float downY;
    public final ChildRegistrationFragment homeFragment;

    public HomeTouchListener(ChildRegistrationFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                // Example: down at (10, 10) and up at (90, 150) moves 140 on y, so the gesture
                // counts as a drag and nothing happens.
                boolean isAClick =
                        Math.abs(downX - upX) <= 100 && Math.abs(downY - upY) <= 100;
                if (isAClick) {
                    Log.d("mKiddo", "isAClick ");
                    if (homeFragment.childList.size() > 1) {
                        // The copy leaves childList intact. Removing the pager's current index
                        // excludes the child on screen, and after the shuffle index 0 is a random
                        // one of the rest; for example, three children with item 1 showing leave
                        // two candidates.
                        List<ChildInfo> childInfoListTemp = new ArrayList<>(homeFragment.childList);
                        childInfoListTemp.remove(homeFragment.childPager.getCurrentItem());
                        Collections.shuffle(childInfoListTemp);
                        if (childInfoListTemp.get(0) != null) {
                            AppUtils.saveSelectedChild(homeFragment.activity, childInfoListTemp.get(0));
                            Intent intent = new Intent(homeFragment.getActivity(), HomeActivity.class);
                            homeFragment.startActivity(intent);
                            homeFragment.requireActivity().finish();
                        }
                        Log.d("mKiddo", (new StringBuilder()).append(" childInfoListTemp ").append(childInfoListTemp).toString());
                    }
                }
                break;
            default:
        }

        // This runs for every action and asks the parent not to take over the gesture. Returning
        // false leaves the event to the view's own handling.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
