/*
 * Reads a group's rotation, scale, translation and pivot from android-namespace attributes of an
 * XML element and folds them into one Matrix. Missing attributes keep the field defaults: no
 * rotation, unit scale, zero offsets. The matrix is built in the constructor and cached by
 * getMatrix.
 */
package app.swipe.transform;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Matrix;

public class GroupTransform {
    public float rotation = 0;
    public float pivotX = 0;
    public float pivotY = 0;
    public float scaleX = 1;
    public float scaleY = 1;
    public float translateX = 0;
    public float translateY = 0;

    public Matrix matrix;

    public String name;

    public GroupTransform(Context context, XmlResourceParser parser) {
        // The current value, null, serves as the default when no name is given.
        name = app.common.ShareHelper.getAttributeString(context, parser, "name", name);

        String rotationValue = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "rotation");
        // Float.parseFloat throws on a value that is not a number.
        rotation = rotationValue != null ? Float.parseFloat(rotationValue) : rotation;
        String scaleXValue = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleX");
        scaleX = scaleXValue != null ? Float.parseFloat(scaleXValue) : scaleX;
        String scaleYValue = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleY");
        scaleY = scaleYValue != null ? Float.parseFloat(scaleYValue) : scaleY;

        String translateXValue = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "translateX");
        translateX = translateXValue != null ? Float.parseFloat(translateXValue) : translateX;
        String translateYValue = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "translateY");
        translateY = translateYValue != null ? Float.parseFloat(translateYValue) : translateY;

        String pivotXValue = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "pivotX");
        // The stored pivot includes the translation: pivotX 10 with translateX 5 stores 15.
        pivotX = (pivotXValue != null ? Float.parseFloat(pivotXValue) : pivotX) + translateX;
        String pivotYValue = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "pivotY");
        pivotY = (pivotYValue != null ? Float.parseFloat(pivotYValue) : pivotY) + translateY;

        getMatrix();
    }

    /**
     * Built once: later field changes do not alter it. The steps move the pivot to the origin,
     * scale, rotate, then move back plus the translation; with pivotX stored as 15 and translateX
     * 5, the pivot point maps to 20.
     */
    public Matrix getMatrix() {
        if (matrix == null) {
            matrix = new Matrix();
            matrix.postTranslate(-pivotX, -pivotY);
            matrix.postScale(scaleX, scaleY);
            matrix.postRotate(rotation, 0, 0);
            matrix.postTranslate(translateX + pivotX, translateY + pivotY);
        }
        return matrix;
    }
}
