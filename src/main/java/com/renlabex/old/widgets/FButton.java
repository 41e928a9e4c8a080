/*
 * Draws a button background as two stacked rounded rectangles, a face layer and a shadow layer
 * offset by shadowHeight, and swaps between a normal and a pressed drawable as the view is
 * touched. The constructor loads defaults from resources, overrides them with any XML attributes
 * and records the declared padding. updateBackground rebuilds both drawables and the padding from
 * the current fields. Every setter, onFinishInflate and setEnabled call it, so each change is
 * drawn at once. onTouch only applies the drawables built there and shifts the padding, and never
 * consumes the event.
 */
package com.renlabex.old.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.renlabex.mkiddo.R;

public class FButton extends AppCompatButton implements View.OnTouchListener {

    /**
     * Face color, and the base from which the default shadow color and the disabled color are
     * derived.
     */
    public int buttonColor;
    public int shadowColor;
    /**
     * Becomes true once a shadow color comes from XML or setShadowColor; while false, each
     * updateBackground overwrites shadowColor with a darkened buttonColor.
     */
    public boolean shadowColorSet = false;
    public int shadowHeight;
    public int cornerRadius;

    /**
     * Both are null until updateBackground first runs, which applyBackground tolerates by doing
     * nothing.
     */
    public Drawable pressedDrawable;
    public Drawable normalDrawable;
    /**
     * Padding as declared in XML without the shadow; each rebuild and touch adds shadowHeight on
     * top of these, so padding set on the view by other means is replaced.
     */
    public int paddingLeft,paddingRight,paddingTop,paddingBottom;
    public boolean shadowEnabled = true;


    @Override
    public int getShadowColor() {
        return shadowColor;
    }

    /**
     * Pins the color so later rebuilds stop deriving the shadow from buttonColor.
     */
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        this.shadowColorSet = true;
        updateBackground();
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        updateBackground();
    }

    public int getShadowHeight() {
        return shadowHeight;
    }

    public void setShadowHeight(int shadowHeight) {
        this.shadowHeight = shadowHeight;
        updateBackground();
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(int mButtonColor) {
        this.buttonColor = mButtonColor;
        updateBackground();
    }

    /**
     * shadowHeight is set to zero whichever flag is passed, and the background is rebuilt twice,
     * once inside setShadowHeight and once here.
     */
    public void setShadowEnabled(boolean shadowEnabled) {
        this.shadowEnabled = shadowEnabled;
        setShadowHeight(0);
        updateBackground();
    }

    public FButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowEnabled = true;
        Resources resource = getResources();
        if (resource != null) {
            buttonColor =  resource.getColor(R.color.fbutton_default_color);
            shadowColor = resource.getColor(R.color.fbutton_default_shadow_color);
            shadowHeight = resource.getDimensionPixelSize(R.dimen.fbutton_shadow_height);
            cornerRadius = resource.getDimensionPixelSize(R.dimen.fbutton_corner_radius);
        }

        // Only attributes present in the XML are visited, so the resource defaults above remain
        // for the rest.
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.FButton);
        if (attributeArray != null) {
            for (int i = 0; i < attributeArray.getIndexCount(); i++) {
                int attr = attributeArray.getIndex(i);
                if (attr == R.styleable.FButton_shadowEnabled) {
                    shadowEnabled = attributeArray.getBoolean(attr, true);
                }
                else if (attr == R.styleable.FButton_buttonColor) {
                    buttonColor = attributeArray.getColor(attr, R.color.fbutton_default_color);
                }
                else if (attr == R.styleable.FButton_shadowColor) {
                    shadowColor = attributeArray.getColor(attr, R.color.fbutton_default_shadow_color);
                    // Keeps the XML shadow color from being replaced by the derived one in
                    // updateBackground.
                    shadowColorSet = true;
                }
                else if(attr == R.styleable.FButton_shadowHeight){
                    shadowHeight = attributeArray.getDimensionPixelSize(attr, R.dimen.fbutton_shadow_height);
                }
                else if (attr == R.styleable.FButton_cornerRadius) {
                    cornerRadius = attributeArray.getDimensionPixelSize(attr, R.dimen.fbutton_corner_radius);
                }

            }
            attributeArray.recycle();

            // Obtain original padding
            TypedArray paddingArray = context.obtainStyledAttributes(attrs, new int[] {
                    android.R.attr.paddingLeft,
                    android.R.attr.paddingRight
            });
            if (paddingArray != null) {
                paddingLeft = paddingArray.getDimensionPixelSize(0, 0);
                paddingRight = paddingArray.getDimensionPixelSize(1, 0);
                paddingArray.recycle();

                paddingArray = context.obtainStyledAttributes(attrs, new int[] {
                        android.R.attr.paddingTop,
                        android.R.attr.paddingBottom
                });
                if (paddingArray != null) {
                    paddingTop = paddingArray.getDimensionPixelSize(0, 0);
                    paddingBottom = paddingArray.getDimensionPixelSize(1, 0);
                    paddingArray.recycle();
                }
            }
        }


        // The button is its own touch listener; a listener set later through setOnTouchListener
        // replaces it and the pressed look stops switching.
        setOnTouchListener(FButton.this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The first rebuild runs after inflation, when all XML values are in the fields.
        updateBackground();
    }

    public void updateBackground() {
        // The alpha is carried over so derived colors keep the button's transparency.
        int alpha = Color.alpha(buttonColor);
        float[] hsv = new float[3];
        Color.colorToHSV(buttonColor, hsv) ;
        hsv[2] *= 0.8f; // value component
        // The default shadow is buttonColor at 80% of its HSV value, for example value 0.5 becomes
        // 0.4 with hue, saturation and alpha unchanged.
        if (!shadowColorSet) {
            shadowColor = Color.HSVToColor(alpha, hsv);
        }

        if (this.isEnabled()) {
            if (shadowEnabled) {
                pressedDrawable = buildLayerDrawable(cornerRadius, Color.TRANSPARENT,buttonColor);
                normalDrawable = buildLayerDrawable(cornerRadius, buttonColor, shadowColor);
            } else {
                // The zero is written to the field itself, so padding and layer insets lose the
                // shadow, and it stays zero until setShadowHeight is called.
                shadowHeight = 0;
                pressedDrawable = buildLayerDrawable( cornerRadius, shadowColor, Color.TRANSPARENT);
                normalDrawable = buildLayerDrawable( cornerRadius, buttonColor, Color.TRANSPARENT);
            }
        } else {
            // hsv is read again because its value was darkened above; a saturation of 0.8 becomes
            // 0.2, and both states share one look, so a disabled button shows no press.
            Color.colorToHSV(buttonColor, hsv) ;
            hsv[1] *= 0.25f;
            int disabledColor = Color.HSVToColor(alpha, hsv);
            pressedDrawable = buildLayerDrawable( cornerRadius, disabledColor, Color.TRANSPARENT);
            normalDrawable = buildLayerDrawable( cornerRadius, disabledColor, Color.TRANSPARENT);
        }

        applyBackground(normalDrawable);
        // In the normal state the shadow height is added at both top and bottom, keeping the text
        // centred over the raised face.
        setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom + shadowHeight);
    }

    public final void applyBackground(Drawable drawable) {
        if (drawable == null) {
            return;
        }

        setBackground(drawable);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event to the button's own handling, so clicks still fire.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                applyBackground(pressedDrawable);
                // Bottom padding loses the shadow height, so the content sits lower, matching the
                // pressed face drawn shadowHeight further down.
                setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom);
                break;
            case MotionEvent.ACTION_MOVE:
                Rect viewRect = new Rect();
                v.getLocalVisibleRect(viewRect);
                int viewX = (int) (event.getX());
                int viewY = (int) (event.getY());
                // Stays pressed while the finger is within three shadow heights above or below the
                // visible rect, e.g. 12 px for a 4 px shadow; past that, control falls through to
                // restore the normal state.
                if (viewRect.contains(viewX, viewY + shadowHeight*3) || viewRect.contains((int) (event.getX()), (int) event.getY() - shadowHeight*3)) {
                    break;
                }
                // the finger left the button: restore the normal state
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                applyBackground(normalDrawable);
                setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom + shadowHeight);
                break;
        }

        return false;

    }

    /**
     * Layer 0 is painted with the shadowColor argument and layer 1 with backgroundColor, with
     * layer 1 on top. Layer 1 is always inset shadowHeight from the bottom. With a 4 px shadow on
     * a 48 px view, the normal state shows the face over 0 to 44 and the shadow in the 44 to 48
     * strip. The pressed state has a transparent face, so its layer 0 is inset 4 px from the top
     * and shows buttonColor over 4 to 48, as if pushed down.
     */
    public final LayerDrawable buildLayerDrawable(int cornerRadius, int backgroundColor, int shadowColor) {
        float r = cornerRadius;
        float[] outerRadii = new float[]{r, r, r, r, r, r, r, r};

        RoundRectShape backgroundShape = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable background = new ShapeDrawable(backgroundShape);
        background.getPaint().setColor(shadowColor);

        ShapeDrawable progress = new ShapeDrawable(new RoundRectShape(outerRadii, null,
                null));
        progress.getPaint().setColor(backgroundColor);

        Drawable[] layerDrawables = new Drawable[2];
        layerDrawables[0] = background;
        layerDrawables[1] = progress;
        LayerDrawable layerDrawable = new LayerDrawable(layerDrawables);

        // An opaque face with shadow enabled hides the top of a full-size layer 0; otherwise layer
        // 0 is moved down by shadowHeight so it reads as the shifted button.
        if (shadowEnabled && backgroundColor!=Color.TRANSPARENT){
            layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        }else {
            layerDrawable.setLayerInset(0, 0, shadowHeight, 0, 0);
        }
        layerDrawable.setLayerInset(1,0,0,0,shadowHeight);

        return layerDrawable;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateBackground();
    }
}
