/*
 * Click handler that reveals the canvas fragment's side panel and fills a two-row horizontal grid
 * with the absolute paths of files saved in the canvasIm folder. A new path list and a new
 * ImagePathAdapter are built on every click, replacing the owner's extraRecycler and spareAdapter.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ImagePathAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import com.facebook.FacebookSdk;

/**
 * Click listener that shows the side panel and lists the saved canvas images.
 */
public class CanvasImageLoadClickListener implements View.OnClickListener {

    public final CanvasFragment owner;

    public CanvasImageLoadClickListener(CanvasFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.sidePanel.setVisibility(View.VISIBLE);
        ArrayList<String> imageList = new ArrayList<>();
        // The folder is the canvasIm subfolder of the app-specific external files directory,
        // reached through the Facebook SDK's application context.
        File dir = new File(FacebookSdk.getApplicationContext().getExternalFilesDir("").getAbsolutePath(), "canvasIm");
        File[] files = dir.listFiles();
        // listFiles returns null when the folder does not exist or cannot be read; the list then
        // stays empty and the grid shows nothing.
        if (files != null) {
            for (File file : files) {
                imageList.add(file.getAbsolutePath());
                if (new File(file.getName()).exists()) {
                    imageList.add(dir + "/" + file.getAbsolutePath());
                }
            }
        }
        owner.extraRecycler = owner.rootView.findViewById(2131428739);
        LinearLayoutManager layoutManager = new GridLayoutManager(owner.activity, 2);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        owner.extraRecycler.setLayoutManager(layoutManager);
        owner.spareAdapter = new ImagePathAdapter(owner.activity, imageList, 0, null);
        owner.extraRecycler.setAdapter(owner.spareAdapter);
    }
}
