/*
 * Reads a vector drawable into RichPaths. Nested group matrices are composed so that inner
 * transforms apply first. The paths are scaled to fit the view, centred, and drawn in document
 * order. setVectorDrawable and onSizeChanged both lay the paths out, so either may come first.
 * Until the view has a size, or when the viewport is zero, no hit masks exist and touches find
 * nothing. A touch reports a path only when the finger enters it, checking the topmost path first.
 */
package com.renlabex.v2_mkiddo.library;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import app.callback.SubscriptionCallback;
import app.common.ShareHelper;
import app.swipe.transform.GroupTransform;
import app.swipe.transform.RichPath;

/**
 * Stand-in for RichPathView of the RichPath vector library (com.richpath), vendored in the app under this
 * name, which no registry serves. setVectorDrawable reads the {@code <vector>}, {@code <group>} and
 * {@code <path>} elements of a vector drawable resource (Resources.getXml), parses each path's data
 * into a {@link RichPath}, fits the viewport into the view (centred, aspect kept) and draws the paths in
 * order. While a finger is down, each path it moves onto (the topmost one under it) goes to the touch
 * listener once.
 */
public class JRichPathView extends View {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final List<RichPath> paths = new ArrayList<>();
    private float viewportWidth;
    private float viewportHeight;
    private SubscriptionCallback touchListener;
    private RichPath touchedPath;

    public JRichPathView(Context context) {
        super(context);
    }

    public JRichPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVectorDrawable(int resId) {
        paths.clear();
        Deque<Matrix> groups = new ArrayDeque<>();
        try (XmlResourceParser parser = getResources().getXml(resId)) {
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                String tag = parser.getName();
                if (event == XmlResourceParser.START_TAG && "vector".equals(tag)) {
                    viewportWidth = parser.getAttributeFloatValue(ANDROID, "viewportWidth", 0);
                    viewportHeight = parser.getAttributeFloatValue(ANDROID, "viewportHeight", 0);
                } else if (event == XmlResourceParser.START_TAG && "group".equals(tag)) {
                    Matrix matrix = new Matrix(new GroupTransform(getContext(), parser).getMatrix());
                    if (!groups.isEmpty()) {
                        matrix.postConcat(groups.peek());
                    }
                    groups.push(matrix);
                } else if (event == XmlResourceParser.END_TAG && "group".equals(tag)) {
                    groups.pop();
                } else if (event == XmlResourceParser.START_TAG && "path".equals(tag)) {
                    RichPath path = new RichPath(ShareHelper.getAttributeString(getContext(), parser, "pathData", ""));
                    path.name = ShareHelper.getAttributeString(getContext(), parser, "name", null);
                    path.id = path.name;
                    path.fillColor = color(parser, "fillColor");
                    path.originalFillColor = path.fillColor;
                    path.strokeColor = color(parser, "strokeColor");
                    path.strokeWidth = parser.getAttributeFloatValue(ANDROID, "strokeWidth", 0);
                    if (!groups.isEmpty()) {
                        path.applyGroupMatrix(groups.peek());
                    }
                    paths.add(path);
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read vector drawable " + resId, e);
        }
        layoutPaths(getWidth(), getHeight());
        invalidate();
    }

    private int color(XmlResourceParser parser, String attribute) {
        int resId = parser.getAttributeResourceValue(ANDROID, attribute, 0);
        return resId != 0 ? ContextCompat.getColor(getContext(), resId) : parser.getAttributeIntValue(ANDROID, attribute, 0);
    }

    public RichPath findRichPathByName(String name) {
        for (RichPath path : paths) {
            if (name.equals(path.name)) {
                return path;
            }
        }
        return null;
    }

    public RichPath[] getPaths() {
        return paths.toArray(new RichPath[0]);
    }

    public void setMyTouchListener(SubscriptionCallback listener) {
        touchListener = listener;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        layoutPaths(width, height);
    }

    private void layoutPaths(int width, int height) {
        if (width == 0 || height == 0 || viewportWidth <= 0 || viewportHeight <= 0) {
            return;
        }
        float scale = Math.min(width / viewportWidth, height / viewportHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - viewportWidth * scale) / 2, (height - viewportHeight * scale) / 2);
        for (RichPath path : paths) {
            path.layout(this, matrix, scale);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (RichPath path : paths) {
            path.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            RichPath path = null;
            for (int i = paths.size() - 1; i >= 0 && path == null; i--) {
                path = paths.get(i).isTouched(event.getX(), event.getY()) ? paths.get(i) : null;
            }
            if (path != null && path != touchedPath && touchListener != null) {
                touchListener.onSubscriptionResult(path);
            }
            touchedPath = path;
        } else if (action == MotionEvent.ACTION_UP) {
            touchedPath = null;
            performClick();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            touchedPath = null;
        }
        return true;
    }
}
