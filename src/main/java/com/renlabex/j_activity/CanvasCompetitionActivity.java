/*
 * Shows canvas competition entries in a vertical RecyclerView whose DatedAdapter is built over the
 * items list, which starts empty. Loading is started through an InternetCheckTask that wraps a
 * CompetitionGalleryCallback holding this activity. The static hideLoading hides the progress
 * image of the activity it is given. The back button simply finishes the activity.
 */
package com.renlabex.j_activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.activity.callbacks.CompetitionGalleryCallback;
import app.activity.callbacks.ThemeSelectActivity;
import app.ui.adapter.DatedAdapter;
import app.download.AppUtils;
import app.api.ApiUtils.InternetCheckTask;
import app.model.canvas.CanvasBase;

import java.util.ArrayList;
import java.util.List;

public class CanvasCompetitionActivity extends ThemeSelectActivity {
    public RecyclerView recyclerView;
    public DatedAdapter adapter;
    public List<CanvasBase> items = new ArrayList<>();
    public List<?> extraItems = new ArrayList<>();
    public ViewPager viewPager;
    public LinearLayout contentLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canvas_competition);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        contentLayout = findViewById(R.id.contentLayout);
        recyclerView = findViewById(R.id.pdfRecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DatedAdapter(this, items, 0, null);
        recyclerView.setAdapter(adapter);

        new InternetCheckTask(new CompetitionGalleryCallback(CanvasCompetitionActivity.this));
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Takes the activity as a parameter instead of using this. It logs, then passes the view with
     * id progressBar, cast to ImageView, to AppUtils.hideLoader.
     */
    public static void hideLoading(CanvasCompetitionActivity activity) {
        Log.d("KidsApp", "hideLoading");
        AppUtils.hideLoader((ImageView) activity.findViewById(R.id.progressBar));
    }
}
