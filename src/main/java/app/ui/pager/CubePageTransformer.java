/*
 * Gives a ViewPager a cube-like transition. A page to the right, within one page width, is pinned
 * in place and scaled slightly down. Any other page is pinned to the visible viewport and rotated
 * about its left edge. It is shown only while its position lies strictly between -0.5 and 0.5.
 */
package app.ui.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CubePageTransformer implements ViewPager.PageTransformer{
    @Override
    public void transformPage(View view, float position) {

        float absPosition= Math.abs(position);
        // Shifting by -position × width cancels the pager's own offset, so this page stays under
        // the current one.
        if (position > 0 && position <= 1) { // page to the right of the current one
            view.setTranslationX(-position * view.getWidth());
            view.setTranslationY(0);
            view.setRotation(0);
            float scale;
            // Scale runs from 1 near 0 down to 0.95 near 1. For example, position 0.5 gives
            // (0.5×5+95)/100 = 0.975. At exactly 1 the ternary forces 1.
            scale = ((1f-absPosition) * 5f + 95f) / 100f;
            view.setScaleX(position != 0 && position != 1 ? scale : 1f);
            view.setScaleY(position != 0 && position != 1 ? scale : 1f);
        }else {
            view.setVisibility(View.VISIBLE);
            view.setCameraDistance(-12000);
            if (position < 0.5 && position > -0.5) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
            // The pager's scrollX minus the page's left edge moves the page onto the visible area,
            // whatever its slot.
            view.setTranslationX(((ViewPager) view.getParent()).getScrollX() - view.getLeft());
            // The angle is (2 − |position|) × 180. Position 0 gives 360, which looks flat, and
            // ±0.5 gives 270.
            float rotation = ((1 - absPosition) + 1) * 180;
            float f=view.getHeight() * 0.5f;
            view.setPivotX(0);
            view.setPivotY(f);
            if (position > 0) {
                view.setRotationY(-rotation);
            } else {
                view.setRotationY(rotation);
            }
        }
    }
}
