package com.like;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for LikeButton of com.github.jd-alexander:LikeButton, which no registry serves: a button
 * whose icon is red when liked and grey when not. A click toggles it and reports the new state to
 * the OnLikeListener, unless the app puts its own OnClickListener in place of that.
 */
public class LikeButton extends FrameLayout implements View.OnClickListener {
    public interface OnLikeListener {
        void liked(LikeButton likeButton);

        void unLiked(LikeButton likeButton);
    }

    private final ShapeDrawable icon = new ShapeDrawable(new OvalShape());
    private boolean liked;
    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView image = new ImageView(context);
        image.setImageDrawable(icon);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setLiked(false);
        setOnClickListener(this);
    }

    public void setLiked(Boolean status) {
        liked = status;
        icon.getPaint().setColor(liked ? Color.RED : Color.GRAY);
        setActivated(liked);
        invalidate();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener listener) {
        likeListener = listener;
    }

    @Override
    public void onClick(View view) {
        setLiked(!liked);
        if (likeListener != null) {
            if (liked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        }
    }
}
