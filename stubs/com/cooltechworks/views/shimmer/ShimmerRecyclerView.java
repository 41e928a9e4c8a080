/*
 * A RecyclerView that swaps in its own placeholder adapter: setAdapter records the real one, and
 * hideShimmerAdapter puts it back. Placeholder rows fade with an alpha pulse here, not the
 * library's sweeping shimmer gradient.
 */
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for ShimmerRecyclerView of com.cooltechworks:shimmerrecyclerview, which no registry serves:
 * a RecyclerView that, while showShimmerAdapter() is in force, shows shimmer_demo_child_count (default
 * 10) pulsing placeholder rows (shimmer_demo_layout, or grey bars) instead of its adapter. Setting an
 * adapter or hideShimmerAdapter() shows the real items again.
 */
public class ShimmerRecyclerView extends RecyclerView {
    private Adapter actualAdapter;
    private int childCount = 10;
    private int demoLayout;

    private final Adapter<ViewHolder> shimmerAdapter = new Adapter<ViewHolder>() {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (demoLayout != 0) {
                view = LayoutInflater.from(parent.getContext()).inflate(demoLayout, parent, false);
            } else {
                view = new View(parent.getContext());
                int height = (int) (64 * parent.getResources().getDisplayMetrics().density);
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
                view.setBackgroundColor(Color.LTGRAY);
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Animation pulse = new AlphaAnimation(1f, 0.4f);
            pulse.setDuration(800);
            pulse.setRepeatMode(Animation.REVERSE);
            pulse.setRepeatCount(Animation.INFINITE);
            holder.itemView.startAnimation(pulse);
        }

        @Override
        public int getItemCount() {
            return childCount;
        }
    };

    public ShimmerRecyclerView(Context context) {
        this(context, null);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("shimmer_demo_child_count".equals(attrs.getAttributeName(i))) {
                childCount = attrs.getAttributeIntValue(i, childCount);
            } else if ("shimmer_demo_layout".equals(attrs.getAttributeName(i))) {
                demoLayout = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    public void showShimmerAdapter() {
        super.setAdapter(shimmerAdapter);
    }

    public void hideShimmerAdapter() {
        super.setAdapter(actualAdapter);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        actualAdapter = adapter;
        super.setAdapter(adapter);
    }
}
