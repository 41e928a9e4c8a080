/*
 * Drawing screen that builds a DrawingView2 canvas with brush, eraser and palette buttons, plus
 * horizontal lists of colors, image categories and the chosen category's images, and turns each
 * choice into calls on the canvas. Adapters report back through onColorSelected,
 * onCategorySelected and onImageSelected, while brush buttons reach onClick and are told apart by
 * view id. The public fields are state shared with the listener classes attached in onCreateView,
 * so that method must run before those listeners or the static helpers use rootView or the views.
 * Drawings are written out by saveToGallery as JPEG or by saveBitmapToFile as PNG.
 */
package app.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.PlayerCallback;
import app.download.AppUtils;
import app.ui.adapter.CanvasCategoryAdapter;
import app.ui.adapter.CanvasColorAdapter;
import app.ui.adapter.CanvasImageAdapter;

import com.renlabex.custom_view.DrawingView2;
import com.renlabex.j_activity.CanvasCompetitionActivity;
import com.renlabex.v2_mkiddo.model.CanvasCategoryModel;
import com.renlabex.v2_mkiddo.model.CanvasColorModel;
import com.renlabex.v2_mkiddo.model.CanvasImageModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.FacebookSdk;

/**
 * A simple {@link Fragment} subclass.
 */
public class DrawingFragment extends Fragment implements View.OnClickListener, PlayerCallback {

    //custom drawing view
    public DrawingView2 drawingView;
    //buttons
    public ImageButton brushLargeButton, brushMediumButton, brushSmallButton, eraserButton, paletteButton, toggleButton;
    //sizes
    public float smallBrushSize, mediumBrushSize, largeBrushSize;

    public TextView galleryLabel, backLabel, saveLabel, shareLabel, ratingLabel;
    /**
     * Cached in onCreate and used as the Context for the layout managers, the adapters, Glide and
     * the content resolver in saveToGallery.
     */
    public Activity activity;

    public ImageView previewImage, undoIcon, redoIcon, clearIcon;

    /**
     * Image alpha, on the 0 to 255 scale, for tool buttons that are not active. The active button
     * is set to 255, so after each brush or eraser click exactly one of large, medium, small and
     * eraser looks lit.
     */
    public int inactiveAlpha = 100;
    /**
     * Inflated layout root. The static helpers and ScreenshotClickListener3 look views up through
     * it, so it stays null until onCreateView runs.
     */
    public View rootView;
    public View paletteView;
    public View loadingView;
    public View screenshotPanel, overlayView;
    public View infoView;

    public RecyclerView categoryRecycler, colorRecycler, imageRecycler;
    /**
     * Adapters are kept as fields so the selection callbacks can set their highlighted index and
     * refresh them.
     */
    public CanvasColorAdapter colorAdapter;
    public CanvasCategoryAdapter categoryAdapter;
    public CanvasImageAdapter imageAdapter;

    /**
     * Backing lists handed to the adapters; the positions the adapters report index into these
     * lists.
     */
    public List<CanvasColorModel> colors;
    public List<CanvasCategoryModel> categories;
    /**
     * images is the instance handed to imageAdapter and indexed by onImageSelected, so it is
     * refilled in place with clear and addAll. Its contents mirror the last selected category, or
     * category 0 at start.
     */
    public List<CanvasImageModel> images;

    /**
     * Per-category image lists, each wrapped in a CanvasCategoryModel further down.
     */
    public List<CanvasImageModel> animalImages;
    public List<CanvasImageModel> otherImages;
    public List<CanvasImageModel> foodImages;
    public List<CanvasImageModel> vehicleImages;
    public List<CanvasImageModel> shapeImages;

    /**
     * Only caches the host activity for later use as a Context; all views are built in
     * onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
        /** activity */
        activity = getActivity();
    }

    /**
     * Inflates the layout, wires each button and label to its listener, sets the initial tool
     * state and fills the color, category and image lists. The image strip starts with the images
     * of category 0.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment.
        rootView = inflater.inflate(R.layout.fragment_drawing, container, false);

        /** drawing view */
        drawingView = rootView.findViewById(R.id.drawing);
        loadingView = rootView.findViewById(R.id.loading_view);
        paletteView = rootView.findViewById(R.id.palette_view);
        screenshotPanel = rootView.findViewById(R.id.screenshot_panel);
        overlayView = rootView.findViewById(R.id.overlay_view);
        infoView = rootView.findViewById(R.id.info_view);
        overlayView.setVisibility(View.VISIBLE);

        /** viewContents */
        galleryLabel = rootView.findViewById(R.id.gallery_label);
        backLabel = rootView.findViewById(R.id.back_label);

        //preview
        previewImage = rootView.findViewById(R.id.preview_image);

        undoIcon = rootView.findViewById(R.id.island15);
        redoIcon = rootView.findViewById(R.id.island13);
        clearIcon = rootView.findViewById(R.id.island16);

        shareLabel = rootView.findViewById(R.id.share_label);
        saveLabel = rootView.findViewById(R.id.save_label);
        ratingLabel = rootView.findViewById(R.id.rating_label);

        /** brush buttons */
        brushLargeButton = rootView.findViewById(R.id.large);

        brushMediumButton = rootView.findViewById(R.id.medium);
        brushSmallButton = rootView.findViewById(R.id.small);

        // All three brush buttons share this fragment as listener, and onClick tells them apart by
        // id.
        brushLargeButton.setOnClickListener(this);
        brushMediumButton.setOnClickListener(this);
        brushSmallButton.setOnClickListener(this);
        /** eraser button */
        eraserButton = rootView.findViewById(R.id.erase);
        eraserButton.setOnClickListener(this);

        /** palette button */
        paletteButton = rootView.findViewById(R.id.palette);
        paletteButton.setOnClickListener(this);

        /** toggle button */
        toggleButton = rootView.findViewById(R.id.scale);

        rootView.findViewById(R.id.show_info).setOnTouchListener(new ViewTouchListener(this));

        /** attach listener */
        rootView.findViewById(R.id.close_notice).setOnClickListener(new HideOnClickListener(this));
        rootView.findViewById(R.id.reload_notice).setOnClickListener(new ReloadClickListener(this));
        rootView.findViewById(R.id.show_notice).setOnClickListener(new DismissClickListener2(this));

        rootView.findViewById(R.id.banner_back).setOnClickListener(new BackClickListener5(this));
        rootView.findViewById(R.id.banner_home).setOnClickListener(new BackPressClickListener(this));

        galleryLabel.setOnClickListener(new ClearDrawingClickListener(this));
        shareLabel.setOnClickListener(new ScreenshotClickListener(this));

        /** screenshot the drawing and save it */
        saveLabel.setOnClickListener(new ScreenshotClickListener3(this));
        backLabel.setOnClickListener(new PanelHideClickListener(this));

        // Medium is left at full alpha while the others are dimmed, matching the medium brush size
        // applied just below.
        brushLargeButton.setImageAlpha(inactiveAlpha);
        brushSmallButton.setImageAlpha(inactiveAlpha);
        eraserButton.setImageAlpha(inactiveAlpha);

        /** brush size */
        smallBrushSize = getResources().getInteger(R.integer.small_size);
        // Sizes come from integer resources and are stored as floats for
        // DrawingView2.setBrushSize.
        mediumBrushSize = getResources().getInteger(R.integer.medium_size);
        largeBrushSize = getResources().getInteger(R.integer.large_size);
        drawingView.setBrushSize(mediumBrushSize);

        toggleButton.setOnClickListener(new ShowPanelClickListener(this));

        undoIcon.setOnClickListener(new BannerHideClickListener(this));

        redoIcon.setOnClickListener(new HideClickListener2(this));

        clearIcon.setOnClickListener(new HideViewOnClickListener(this));

        // Insertion order fixes positions: onColorSelected(0) uses the first entry and position 11
        // the last of the twelve.
        colors = new ArrayList<>();

        colors.add(new CanvasColorModel(R.drawable.color1, "#272725"));
        colors.add(new CanvasColorModel(R.drawable.color2, "#4E281B"));
        colors.add(new CanvasColorModel(R.drawable.color3, "#B10708"));
        colors.add(new CanvasColorModel(R.drawable.color4, "#E46112"));
        colors.add(new CanvasColorModel(R.drawable.color5, "#FC3F88"));
        colors.add(new CanvasColorModel(R.drawable.color6, "#F6DF4A"));
        colors.add(new CanvasColorModel(R.drawable.color7, "#71CCA1"));
        colors.add(new CanvasColorModel(R.drawable.color8, "#64A9DA"));
        colors.add(new CanvasColorModel(R.drawable.color9, "#134939"));
        colors.add(new CanvasColorModel(R.drawable.color10, "#2D3995"));
        colors.add(new CanvasColorModel(R.drawable.color11, "#4C3784"));
        colors.add(new CanvasColorModel(R.drawable.color12, "#8C2770"));

        colorRecycler = rootView.findViewById(R.id.color_container);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        colorRecycler.setLayoutManager(layoutManager);
        // The adapter gets this fragment as its callback, which is how color taps reach
        // onColorSelected.
        colorAdapter = new CanvasColorAdapter(activity, colors,0,this);
        colorRecycler.setAdapter(colorAdapter);

        categories = new ArrayList<>();
        images = new ArrayList<>();
        animalImages = new ArrayList<>();
        otherImages = new ArrayList<>();
        foodImages = new ArrayList<>();
        vehicleImages = new ArrayList<>();
        shapeImages = new ArrayList<>();

        // Each image model gets a drawable, an empty string and two numbers; every entry in this
        // list uses 200 and 200.
        animalImages.add(new CanvasImageModel(R.drawable.canvas_image1, "", 200, 200));
        animalImages.add(new CanvasImageModel(R.drawable.canvas_image2, "", 200, 200));
        animalImages.add(new CanvasImageModel(R.drawable.canvas_image3, "", 200, 200));
        animalImages.add(new CanvasImageModel(R.drawable.canvas_image4, "", 200, 200));
        animalImages.add(new CanvasImageModel(R.drawable.canvas_image5, "", 200, 200));
        animalImages.add(new CanvasImageModel(R.drawable.canvas_image6, "", 200, 200));
        animalImages.add(new CanvasImageModel(R.drawable.canvas_image7, "", 200, 200));
        animalImages.add(new CanvasImageModel(R.drawable.canvas_image8, "", 200, 200));
        animalImages.add(new CanvasImageModel(R.drawable.canvas_image9, "", 200, 200));
        animalImages.add(new CanvasImageModel(R.drawable.canvas_image10, "", 200, 200));

        otherImages.add(new CanvasImageModel(R.drawable.other1, "", 300, 300));
        otherImages.add(new CanvasImageModel(R.drawable.other2, "",300, 300));
        otherImages.add(new CanvasImageModel(R.drawable.other3, "",300, 400));
        otherImages.add(new CanvasImageModel(R.drawable.other4, "",600, 500));
        otherImages.add(new CanvasImageModel(R.drawable.other5, "",300, 300));
        otherImages.add(new CanvasImageModel(R.drawable.other6, "",300, 300));

        foodImages.add(new CanvasImageModel(R.drawable.food1, "", 200, 200));
        // List order, not the resource number, sets the adapter position. food2 is added last, so
        // it sits at position 9, and vehicle2 below does the same.
        foodImages.add(new CanvasImageModel(R.drawable.food3, "", 200, 200));
        foodImages.add(new CanvasImageModel(R.drawable.food4, "", 200, 200));
        foodImages.add(new CanvasImageModel(R.drawable.food5, "", 200, 200));
        foodImages.add(new CanvasImageModel(R.drawable.food6, "", 200, 200));
        foodImages.add(new CanvasImageModel(R.drawable.food7, "", 200, 200));
        foodImages.add(new CanvasImageModel(R.drawable.food8, "", 200, 200));
        foodImages.add(new CanvasImageModel(R.drawable.food9, "", 200, 200));
        foodImages.add(new CanvasImageModel(R.drawable.food10, "", 200, 200));
        foodImages.add(new CanvasImageModel(R.drawable.food2, "", 200, 200));

        vehicleImages.add(new CanvasImageModel(R.drawable.vehicle1, "", 200, 200));
        vehicleImages.add(new CanvasImageModel(R.drawable.vehicle3, "", 200, 200));
        vehicleImages.add(new CanvasImageModel(R.drawable.vehicle4, "", 200, 200));
        vehicleImages.add(new CanvasImageModel(R.drawable.vehicle5, "", 200, 200));
        vehicleImages.add(new CanvasImageModel(R.drawable.vehicle6, "", 200, 200));
        vehicleImages.add(new CanvasImageModel(R.drawable.vehicle7, "", 200, 200));
        vehicleImages.add(new CanvasImageModel(R.drawable.vehicle8, "", 200, 200));
        vehicleImages.add(new CanvasImageModel(R.drawable.vehicle9, "", 200, 200));
        vehicleImages.add(new CanvasImageModel(R.drawable.vehicle10, "", 200, 200));
        vehicleImages.add(new CanvasImageModel(R.drawable.vehicle2, "", 200, 200));

        shapeImages.add(new CanvasImageModel(R.drawable.shape1, "", 200, 200));
        shapeImages.add(new CanvasImageModel(R.drawable.shape2, "", 200, 200));
        shapeImages.add(new CanvasImageModel(R.drawable.shape3, "", 200, 200));
        shapeImages.add(new CanvasImageModel(R.drawable.shape4, "", 200, 200));
        shapeImages.add(new CanvasImageModel(R.drawable.shape5, "", 200, 200));
        shapeImages.add(new CanvasImageModel(R.drawable.shape6, "", 200, 200));
        shapeImages.add(new CanvasImageModel(R.drawable.shape7, "", 200, 200));
        shapeImages.add(new CanvasImageModel(R.drawable.shape8, "", 200, 200));
        shapeImages.add(new CanvasImageModel(R.drawable.shape9, "", 200, 200));

        // Category positions are 0 animals, 1 other, 2 food, 3 vehicles and 4 shapes;
        // onCategorySelected indexes this list.
        categories.add(new CanvasCategoryModel(R.drawable.category1, "", animalImages));
        categories.add(new CanvasCategoryModel(R.drawable.category2, "", otherImages));
        categories.add(new CanvasCategoryModel(R.drawable.category3, "", foodImages));
        categories.add(new CanvasCategoryModel(R.drawable.category4, "", vehicleImages));
        categories.add(new CanvasCategoryModel(R.drawable.category5, "", shapeImages));

        categoryRecycler = rootView.findViewById(R.id.category_container);
        // A two-span GridLayoutManager set to horizontal lays the categories out in two rows that
        // scroll sideways. It can be held as a LinearLayoutManager because GridLayoutManager
        // extends it.
        final LinearLayoutManager categoryLayoutManager = new GridLayoutManager(activity, 2 );
        categoryLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        categoryAdapter  = new CanvasCategoryAdapter(activity, categories, 0, this);
        categoryRecycler.setAdapter(categoryAdapter);

        // Seeds the image strip with category 0 so images exist before any category tap.
        images.clear();
        images.addAll(categories.get(0).getCanvasImageModelList());
        imageRecycler = rootView.findViewById(R.id.image_container);
        final LinearLayoutManager imgLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        imageRecycler.setLayoutManager(imgLayoutManager);
        // -1 is the same value onCategorySelected writes to selectedPosition when it clears the
        // image highlight.
        imageAdapter  = new CanvasImageAdapter(activity, images,-1, this);
        imageRecycler.setAdapter(imageAdapter);
        return rootView;
    }

    /** get selected color */
    @Override
    public void onColorSelected(int position) {
        // Picking a color also leaves eraser mode and restores the last drawing size, because the
        // eraser switches to medium without updating lastBrushSize. After choosing large and then
        // the eraser, a color tap brings the brush back to large.
        drawingView.setColor(colors.get(position).getColorCode());
        drawingView.setErase(false);
        drawingView.setBrushSize(drawingView.getLastBrushSize());
        // notifyDataSetChanged redraws the whole strip so the highlight moves to the new position.
        colorAdapter.selectedIndex = position;
        colorAdapter.notifyDataSetChanged();
    }

    /** get selected category */
    @Override
    public void onCategorySelected(int position) {
       // Hides the loading view and refills images in place from the chosen category. It then
       // clears the image highlight with -1 and shows the category drawable on toggleButton
       // through Glide, with place_holder shown while it loads.
       loadingView.setVisibility(View.GONE);
       /** update image */
       images.clear();
       images.addAll(categories.get(position).getCanvasImageModelList());
       Log.d("mKiddo", "canvasCategoryModelList.get(position).getCanvasImageModelList() " + position + categories.get(position).getCanvasImageModelList().size());
       imageAdapter.selectedPosition = -1;
       imageAdapter.notifyDataSetChanged();

       /** show the category image on the toggle button */
       ((RequestBuilder) Glide
                .with(activity)
                .load(categories.get(position).getCategoryDrawable())
               .placeholder(R.drawable.place_holder))
                .into(toggleButton);
    }

    /** get selected image */
    @Override
    public void onImageSelected(int position) {
        // position indexes images, which holds the current category's list. The chosen model goes
        // to the canvas through setImageMode, and the strip is redrawn to move the highlight.
        imageAdapter.selectedPosition = position;
        drawingView.setImageMode(images.get(position));
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the brush, eraser and palette buttons by view id; other ids do nothing. Each brush
     * branch sets both the current and the last brush size and leaves erase mode, then lights only
     * its own button.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.large) {
            //draw button clicked
            drawingView.setBrushSize(largeBrushSize);
            drawingView.setLastBrushSize(largeBrushSize);
            drawingView.setErase(false);
            brushLargeButton.setImageAlpha(255);
            brushMediumButton.setImageAlpha(inactiveAlpha);
            brushSmallButton.setImageAlpha(inactiveAlpha);
            eraserButton.setImageAlpha(inactiveAlpha);
        } else if (view.getId() == R.id.small) {
            drawingView.setBrushSize(smallBrushSize);
            drawingView.setLastBrushSize(smallBrushSize);
            drawingView.setErase(false);
            brushSmallButton.setImageAlpha(255);
            brushLargeButton.setImageAlpha(inactiveAlpha);
            brushMediumButton.setImageAlpha(inactiveAlpha);
            eraserButton.setImageAlpha(inactiveAlpha);
        } else if (view.getId() == R.id.erase) {
            //switch to erase - choose size
            drawingView.setErase(true);
            // The eraser uses the medium size but leaves lastBrushSize alone, so onColorSelected
            // can return to the size used before erasing.
            drawingView.setBrushSize(mediumBrushSize);
            eraserButton.setImageAlpha(255);
            brushLargeButton.setImageAlpha(inactiveAlpha);
            brushMediumButton.setImageAlpha(inactiveAlpha);
            brushSmallButton.setImageAlpha(inactiveAlpha);
        }else if (view.getId() == R.id.medium){
            drawingView.setBrushSize(mediumBrushSize);
            drawingView.setLastBrushSize(mediumBrushSize);
            drawingView.setErase(false);
            brushMediumButton.setImageAlpha(255);
            brushLargeButton.setImageAlpha(inactiveAlpha);
            brushSmallButton.setImageAlpha(inactiveAlpha);
            eraserButton.setImageAlpha(inactiveAlpha);

        }else if (view.getId() == R.id.palette){
            // Only opens the palette; nothing in this method closes it.
            paletteView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the bitmap as PNG to imgName in the root of the app's external files directory, found
     * through FacebookSdk's application context. Any exception inside the try is printed and the
     * File is still returned, so a non-null result does not prove the write succeeded.
     */
    public final File saveBitmapToFile(Bitmap bitmap,String imgName) {
        String file_path = FacebookSdk.getApplicationContext().getExternalFilesDir("").getAbsolutePath();
        File file = null;

        try
        {
            file = new File (file_path+ File.separator+imgName);
            file.createNewFile();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bytes);
            byte[] bitmapdata = bytes.toByteArray();
            // try-with-resources closes the stream even if the write throws.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(bitmapdata);
                fos.flush();
                fos.close();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Static so listeners can call it with the fragment. requireActivity throws when the fragment
     * is not attached, and that exception is caught and only logged.
     */
    public static void openCompetition(DrawingFragment f){
        try{
            f.startActivity(
                    new Intent(f.requireActivity(),
                    CanvasCompetitionActivity.class));
        }catch (Exception ex){
            Log.d("mKiddo", ex.toString());
        }
    }

    /**
     * Looks up the spinner under rootView on each call, so onCreateView must have run first.
     */
    public static void hideLoading(DrawingFragment f) {
        Log.d("mKiddo", "hideLoading");
        ImageView spinner = f.rootView.findViewById(R.id.spinner_two);
        AppUtils.hideLoader(spinner);
    }


    /**
     * @param bitmap  the bitmap we want to save in the device
     * @param fileName the name of the image
     * @throws IOException if the output stream cannot be opened or written
     */
     public final void saveToGallery(Bitmap bitmap, String fileName) throws IOException {

        Uri imageCollection;
        ContentResolver resolver;
        OutputStream fos ;

        // From API level Q, the image is inserted into MediaStore under Pictures with display name
        // fileName.jpg and written through the resolver. requireNonNull turns a failed insert into
        // a NullPointerException rather than an IOException. Older versions write a file straight
        // into the public Pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            imageCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            resolver = activity.getContentResolver();

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName + ".jpg");
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            Uri imageUri = resolver.insert(imageCollection, contentValues);

            fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
        }
        else {
            String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File image = new File(imagesDir, fileName + ".jpg");
            fos = new FileOutputStream(image);
        }

        // JPEG at quality 100 matches the .jpg name and the image/jpeg type set above, and the
        // stream is closed right after.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        Objects.requireNonNull(fos).close();
    }
}
