/*
 * Shows five letter-tracing views, one for a capital letter and four for small letters, each given
 * a vector drawable from LetterUtils' lists by fixed index. Every view gets its own touch listener
 * with the same body. When the touched RichPath has a bitmap, the listener sets that path's stroke
 * colour, stroke width and fill to one colour and calls onPathUpdated after each change. The
 * fourth small view is hidden but still receives a drawable and a listener.
 */
package com.renlabex.j_activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.activity.callbacks.ThemeSelectActivity;
import app.callback.SubscriptionCallback;
import app.swipe.transform.RichPath;
import app.download.LetterUtils;

import com.renlabex.v2_mkiddo.library.JRichPathView;

public class WordTracingActivity extends ThemeSelectActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_tracing_layout);

        // All five views must be looked up before the drawable and listener calls below use them.
        capitalPath = findViewById(R.id.capital_path);
        smallPath1 = findViewById(R.id.small_path1);
        smallPath2 = findViewById(R.id.small_path2);
        smallPath3 = findViewById(R.id.small_path3);
        smallPath4 = findViewById(R.id.small_path4);

        // Indexes are zero-based positions in each list. A list shorter than the index throws
        // IndexOutOfBoundsException.
        capitalPath.setVectorDrawable(LetterUtils.getLetters("CAPITAL").get(1).getLetterImage());
        smallPath1.setVectorDrawable(LetterUtils.getLetters("SMALL").get(14).getLetterImage());
        // Uses the same index as the view above, so both views show the same small letter.
        smallPath2.setVectorDrawable(LetterUtils.getLetters("SMALL").get(14).getLetterImage());
        smallPath3.setVectorDrawable(LetterUtils.getLetters("SMALL").get(10).getLetterImage());
        // Hidden before its drawable and listener are set. Those stay attached, so making the view
        // visible would show a working tracer.
        smallPath4.setVisibility(View.GONE);
        smallPath4.setVectorDrawable(LetterUtils.getLetters("SMALL").get(2).getLetterImage());


        capitalPath.setMyTouchListener(new SubscriptionCallback() {
            @Override
            public void onSubscriptionResult(RichPath richPath) {
                // Paths without a bitmap are left unchanged.
                if (richPath.bitmap != null) {
                    // The colour string is parsed again on every touch result and gives the same
                    // value each time.
                    richPath.strokeColor = Color.parseColor("#FFD064");
                    // Each assignment has its own onPathUpdated call, so one event triggers three
                    // updates.
                    richPath.onPathUpdated();
                    richPath.strokeWidth = 2F;
                    richPath.onPathUpdated();
                    richPath.fillColor = Color.parseColor("#FFD064");
                    richPath.onPathUpdated();
                }
            }
        });

        // Same restyling as the capital view's listener.
        smallPath1.setMyTouchListener(new SubscriptionCallback() {
            @Override
            public void onSubscriptionResult(RichPath richPath) {
                if (richPath.bitmap != null) {
                    richPath.strokeColor = Color.parseColor("#FFD064");
                    richPath.onPathUpdated();
                    richPath.strokeWidth = 2F;
                    richPath.onPathUpdated();
                    richPath.fillColor = Color.parseColor("#FFD064");
                    richPath.onPathUpdated();
                }
            }
        });

        // Same restyling as the capital view's listener.
        smallPath2.setMyTouchListener(new SubscriptionCallback() {
            @Override
            public void onSubscriptionResult(RichPath richPath) {
                if (richPath.bitmap != null) {
                    richPath.strokeColor = Color.parseColor("#FFD064");
                    richPath.onPathUpdated();
                    richPath.strokeWidth = 2F;
                    richPath.onPathUpdated();
                    richPath.fillColor = Color.parseColor("#FFD064");
                    richPath.onPathUpdated();
                }
            }
        });

        // Same restyling as the capital view's listener.
        smallPath3.setMyTouchListener(new SubscriptionCallback() {
            @Override
            public void onSubscriptionResult(RichPath richPath) {
                if (richPath.bitmap != null) {
                    richPath.strokeColor = Color.parseColor("#FFD064");
                    richPath.onPathUpdated();
                    richPath.strokeWidth = 2F;
                    richPath.onPathUpdated();
                    richPath.fillColor = Color.parseColor("#FFD064");
                    richPath.onPathUpdated();
                }
            }
        });

        // Same restyling, attached even though this view is hidden.
        smallPath4.setMyTouchListener(new SubscriptionCallback() {
            @Override
            public void onSubscriptionResult(RichPath richPath) {
                if (richPath.bitmap != null) {
                    richPath.strokeColor = Color.parseColor("#FFD064");
                    richPath.onPathUpdated();
                    richPath.strokeWidth = 2F;
                    richPath.onPathUpdated();
                    richPath.fillColor = Color.parseColor("#FFD064");
                    richPath.onPathUpdated();
                }
            }
        });

    }

    /**
     * Declared after onCreate, which is fine because Java fields can be used in methods regardless
     * of where they are declared in the class.
     */
    public JRichPathView capitalPath, smallPath1, smallPath2, smallPath3, smallPath4;
}
