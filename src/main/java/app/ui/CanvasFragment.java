/*
 * Hosts a drawing canvas with a colour strip, an image-category grid and an image strip.
 * onCreateView binds the buttons, reads the three brush sizes from integer resources, and builds
 * the colour, category and image lists behind three adapters, each given this fragment as its
 * callback. onColorSelected, onCategorySelected and onImageSelected pass the choice into
 * drawingView and refresh the adapter's selection. onClick switches between the three brush sizes
 * and the eraser, dimming the buttons not in use. onDestroy reports how long the session lasted,
 * and the two save methods write a bitmap as a JPEG either to the shared Pictures collection or to
 * an app-specific folder.
 */
package app.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.renlabex.custom_view.DrawingView2;
import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.CanvasCategoryModel;
import com.renlabex.v2_mkiddo.model.CanvasColorModel;
import com.renlabex.v2_mkiddo.model.CanvasImageModel;

import app.callback.PlayerCallback;
import app.ui.adapter.CanvasCategoryAdapter;
import app.ui.adapter.CanvasColorAdapter;
import app.ui.adapter.CanvasImageAdapter;
import app.ui.adapter.ImagePathAdapter;
import app.common.ShareHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CanvasFragment extends Fragment implements View.OnClickListener, PlayerCallback {

    /**
     * Argument keys read in onCreate: the value under param1 is read and discarded, and the value
     * under param2 becomes sessionId.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public View rootView;
    public DrawingView2 drawingView;
    public ImageButton brushSmallButton;
    public ImageButton brushMediumButton;
    public ImageButton brushLargeButton;
    public ImageButton eraserButton;
    public ImageButton paletteButton;
    public ImageButton undoButton;
    public ImageButton galleryButton;
    public View emptyView;
    public View colorPanel;
    public View toolPanel;
    public View sidePanel;

    public Activity activity;
    /**
     * Filled from integer resources in onCreateView. The medium size is also the starting size and
     * the size the eraser uses.
     */
    public float brushSmallSize, brushLargeSize, brushMediumSize;
    public String sessionId;
    public RecyclerView colorRecycler,imageRecycler,categoryRecycler,extraRecycler;
    public CanvasColorAdapter colorAdapter;
    public CanvasCategoryAdapter categoryAdapter;
    public CanvasImageAdapter imageAdapter;
    public ImagePathAdapter spareAdapter;
    public List<CanvasCategoryModel> categories;
    public List<CanvasColorModel> colors;
    /**
     * currentImages is the list object imageAdapter was built with, so it is cleared and refilled
     * in place and never reassigned. The other four lists are the fixed contents of the
     * categories.
     */
    public List<CanvasImageModel> defaultImages,shapeImages,animalImages,vehicleImages,natureImages,currentImages;
    public TextView undoLabel,clearLabel,saveLabel;
    public ImageView canvasImageView;
    public ImageView saveImageView;
    public ImageView shareImageView;
    /**
     * Built in onCreateView as sessionId + "_" + startTime. For example, sessionId "abc" with
     * startTime 5000 gives "abc_5000".
     */
    public String sessionKey = "";
    public long startTime = 0, endTime = 0;
    /**
     * Alpha out of 255 for tool buttons that are not selected. The selected button is set to 255.
     */
    public int inactiveAlpha = 100;

    public ImageView previewImageView,thumbnailImageView,backgroundImageView;
    /**
     * Only saveImageToCache uses this stream, and it opens a new one on each call.
     */
    public OutputStream fileStream;

    /**
     * position must be a valid index into categories (0 to 4), or get() throws. The category's
     * images are copied into currentImages, and the category icon is loaded into galleryButton so
     * the button shows the current category.
     */
    @Override
    public void onCategorySelected(int position) {
        emptyView.setVisibility(View.GONE);
        currentImages.clear();
        currentImages.addAll(categories.get(position).getCanvasImageModelList());
        Log.d("mKiddo","canvasCategoryModelList.get(position).getCanvasImageModelList() "+position+categories.get(position).getCanvasImageModelList().size());
        // The old selected index pointed into the previous category's list, so it is reset to -1
        // (no selection) before the redraw.
        imageAdapter.selectedPosition = -1;
        imageAdapter.notifyDataSetChanged();
        Glide.with(activity).load(categories.get(position).getCategoryDrawable()).placeholder(R.drawable.image_loading_placeholder).into(galleryButton);
    }

    /**
     * position indexes currentImages. Passing the model to drawingView.setImageMode switches the
     * canvas to placing that image.
     */
    @Override
    public void onImageSelected(int position) {
        imageAdapter.selectedPosition = position;
        drawingView.setImageMode(currentImages.get(position));
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Picking a colour also turns the eraser off and restores getLastBrushSize(). The eraser
     * forces the medium size without updating the last size, so after erasing with the large
     * brush, picking a colour brings the large size back.
     */
    @Override
    public void onColorSelected(int position) {
        drawingView.setColor(colors.get(position).getColorCode());
        drawingView.setErase(false);
        drawingView.setBrushSize(drawingView.getLastBrushSize());
        colorAdapter.selectedIndex = position;
        colorAdapter.notifyDataSetChanged();
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     * Arguments arrive through getArguments() instead.
     */
    public CanvasFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            sessionId = getArguments().getString(ARG_PARAM2);

        }
        // Cached for use by the adapters, Glide, the save methods and onDestroy.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_canvas, container, false);
        // The session clock starts when the view is created. onDestroy subtracts this value to get
        // the duration.
        startTime = System.currentTimeMillis();
        sessionKey = sessionId + "_" + startTime;

        // The touch and click handlers are separate classes, each built with this fragment.
        rootView.findViewById(R.id.mainContainer).setOnTouchListener(new TouchForwardListener(this));

        rootView.findViewById(R.id.backImageView).setOnClickListener(new BackClickListener2(this));

        drawingView = rootView.findViewById(R.id.drawing);
        emptyView = rootView.findViewById(R.id.canvasEmptyView);
        colorPanel = rootView.findViewById(R.id.colorPanel);
        toolPanel = rootView.findViewById(R.id.toolPanel);
        sidePanel = rootView.findViewById(R.id.sidePanel);



        undoLabel = rootView.findViewById(R.id.undoButton);
        clearLabel = rootView.findViewById(R.id.clearLabel);
        saveLabel = rootView.findViewById(R.id.saveLabel);
        canvasImageView = rootView.findViewById(R.id.backgroundCanvasImageView);
        saveImageView = rootView.findViewById(R.id.saveImageView);
        shareImageView = rootView.findViewById(R.id.shareImageView);

        brushSmallButton = rootView.findViewById(R.id.brushSmallButton);
        brushMediumButton = rootView.findViewById(R.id.brushMediumButton);
        brushLargeButton = rootView.findViewById(R.id.brushLargeButton);

        previewImageView = rootView.findViewById(R.id.previewImageView);
        thumbnailImageView = rootView.findViewById(R.id.thumbnailImageView);
        backgroundImageView = rootView.findViewById(R.id.backgroundImageView);

        brushSmallButton.setOnClickListener(this);
        brushMediumButton.setOnClickListener(this);
        brushLargeButton.setOnClickListener(this);

        eraserButton = rootView.findViewById(R.id.eraserButton);
        eraserButton.setOnClickListener(this);
        paletteButton = rootView.findViewById(R.id.paletteButton);
        paletteButton.setOnClickListener(this);
        undoButton = rootView.findViewById(R.id.undoIv);
        galleryButton = rootView.findViewById(R.id.galleryButton);

        undoLabel.setOnClickListener(new ClearDrawingClickListener2(this));
        saveLabel.setOnClickListener(new ScreenshotClickListener4(this));
        clearLabel.setOnClickListener(new HideClickListener(this));
        undoButton.setOnClickListener(new ShareScreenshotListener(this));
        saveImageView.setOnClickListener(new HideViewClickListener(this));
        shareImageView.setOnClickListener(new CanvasImageLoadClickListener(this));

        //set initial brush sizes
        brushSmallButton.setImageAlpha(inactiveAlpha);
        // Only the medium button stays at full opacity, which matches the medium size set on
        // drawingView below.
        brushLargeButton.setImageAlpha(inactiveAlpha);
        eraserButton.setImageAlpha(inactiveAlpha);
        // getInteger returns an int, which is widened to float for the brush size fields.
        brushLargeSize = getResources().getInteger(R.integer.large_size_I);
        brushMediumSize = getResources().getInteger(R.integer.medium_size_I);
        brushSmallSize = getResources().getInteger(R.integer.small_size_I);

        // Only the current size is set here; setLastBrushSize is not called at startup.
        drawingView.setBrushSize(brushMediumSize);

        galleryButton.setOnClickListener(new ShowOverlayClickListener(this));
        thumbnailImageView.setOnClickListener(new HidePanelClickListener(this));
        previewImageView.setOnClickListener(new HideCardClickListener(this));
        backgroundImageView.setOnClickListener(new DismissClickListener(this));

        // Each entry pairs a swatch drawable with the hex colour passed to drawingView.setColor. A
        // position in this list is the index onColorSelected receives.
        colors = new ArrayList<>();
        colors.add(new CanvasColorModel(R.drawable.black_circle,"#272725"));
        colors.add(new CanvasColorModel(R.drawable.brown_circle,"#4E281B"));
        colors.add(new CanvasColorModel(R.drawable.red_circle,"#B10708"));
        colors.add(new CanvasColorModel(R.drawable.orange_circle,"#E46112"));
        colors.add(new CanvasColorModel(R.drawable.pink_circle,"#FC3F88"));
        colors.add(new CanvasColorModel(R.drawable.yellow_circle,"#F6DF4A"));
        colors.add(new CanvasColorModel(R.drawable.light_green_circle,"#71CCA1"));
        colors.add(new CanvasColorModel(R.drawable.light_blue_circle,"#64A9DA"));
        colors.add(new CanvasColorModel(R.drawable.green_circle,"#134939"));
        colors.add(new CanvasColorModel(R.drawable.blue_circle,"#2D3995"));
        colors.add(new CanvasColorModel(R.drawable.dark_purple_circle,"#4C3784"));
        colors.add(new CanvasColorModel(R.drawable.light_purple_circle,"#8C2770"));

        colorRecycler = rootView.findViewById(R.id.colorRecycler);

        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        colorRecycler.setLayoutManager(colorLayoutManager);

        colorAdapter = new CanvasColorAdapter(activity,colors,0,this);
        colorRecycler.setAdapter(colorAdapter);

        // Category order fixes the positions: 0 default, 1 shapes, 2 animals, 3 vehicles, 4
        // nature. These positions are what onCategorySelected indexes.
        categories = new ArrayList<>();
        currentImages = new ArrayList<>();
        defaultImages = new ArrayList<>();
        shapeImages = new ArrayList<>();
        animalImages = new ArrayList<>();
        vehicleImages = new ArrayList<>();
        natureImages = new ArrayList<>();

        defaultImages.add(new CanvasImageModel(R.drawable.abcd,"",200,200));
        defaultImages.add(new CanvasImageModel(R.drawable.confetti,"",200,200));
        defaultImages.add(new CanvasImageModel(R.drawable.exclaim,"",200,200));
        defaultImages.add(new CanvasImageModel(R.drawable.accept,"",200,200));
        defaultImages.add(new CanvasImageModel(R.drawable.bang,"",200,200));
        defaultImages.add(new CanvasImageModel(R.drawable.decline,"",200,200));
        defaultImages.add(new CanvasImageModel(R.drawable.firework,"",200,200));
        defaultImages.add(new CanvasImageModel(R.drawable.ok,"",200,200));
        defaultImages.add(new CanvasImageModel(R.drawable.delete,"",200,200));
        defaultImages.add(new CanvasImageModel(R.drawable.boom,"",200,200));

        shapeImages.add(new CanvasImageModel(R.drawable.triangle,"",300,300));
        shapeImages.add(new CanvasImageModel(R.drawable.square,"",300,300));
        shapeImages.add(new CanvasImageModel(R.drawable.star,"",300,400));
        shapeImages.add(new CanvasImageModel(R.drawable.love,"",600,500));
        shapeImages.add(new CanvasImageModel(R.drawable.rectangle,"",300,300));
        shapeImages.add(new CanvasImageModel(R.drawable.circle,"",300,300));

        animalImages.add(new CanvasImageModel(R.drawable.fish,"",200,200));
        animalImages.add(new CanvasImageModel(R.drawable.seahorse,"",200,200));
        animalImages.add(new CanvasImageModel(R.drawable.dolphin,"",200,200));
        animalImages.add(new CanvasImageModel(R.drawable.butterfly,"",200,200));
        animalImages.add(new CanvasImageModel(R.drawable.robin,"",200,200));
        animalImages.add(new CanvasImageModel(R.drawable.crab,"",200,200));
        animalImages.add(new CanvasImageModel(R.drawable.ant,"",200,200));
        animalImages.add(new CanvasImageModel(R.drawable.elephant,"",200,200));
        animalImages.add(new CanvasImageModel(R.drawable.butterfly2,"",200,200));
        animalImages.add(new CanvasImageModel(R.drawable.lion,"",200,200));

        vehicleImages.add(new CanvasImageModel(R.drawable.train,"",200,200));
        vehicleImages.add(new CanvasImageModel(R.drawable.bus,"",200,200));
        vehicleImages.add(new CanvasImageModel(R.drawable.car,"",200,200));
        vehicleImages.add(new CanvasImageModel(R.drawable.ambulance,"",200,200));
        vehicleImages.add(new CanvasImageModel(R.drawable.aeroplane,"",200,200));
        vehicleImages.add(new CanvasImageModel(R.drawable.helicopter,"",200,200));
        vehicleImages.add(new CanvasImageModel(R.drawable.bike,"",200,200));
        vehicleImages.add(new CanvasImageModel(R.drawable.truck,"",200,200));
        vehicleImages.add(new CanvasImageModel(R.drawable.ship,"",200,200));
        vehicleImages.add(new CanvasImageModel(R.drawable.bicycle,"",200,200));

        natureImages.add(new CanvasImageModel(R.drawable.leaf,"",200,200));
        natureImages.add(new CanvasImageModel(R.drawable.coconut,"",200,200));
        natureImages.add(new CanvasImageModel(R.drawable.palm,"",200,200));
        natureImages.add(new CanvasImageModel(R.drawable.rose,"",200,200));
        natureImages.add(new CanvasImageModel(R.drawable.sun,"",200,200));
        natureImages.add(new CanvasImageModel(R.drawable.moon,"",200,200));
        natureImages.add(new CanvasImageModel(R.drawable.flower,"",200,200));
        natureImages.add(new CanvasImageModel(R.drawable.cloud,"",200,200));
        natureImages.add(new CanvasImageModel(R.drawable.fruit,"",200,200));



        // Each category holds a reference to its image list. onCategorySelected copies from that
        // list into currentImages rather than sharing it.
        categories.add(new CanvasCategoryModel(R.drawable.category_default,"",defaultImages));
        categories.add(new CanvasCategoryModel(R.drawable.category_shape,"",shapeImages));
        categories.add(new CanvasCategoryModel(R.drawable.category_animal,"",animalImages));
        categories.add(new CanvasCategoryModel(R.drawable.category_vehicle,"",vehicleImages));
        categories.add(new CanvasCategoryModel(R.drawable.category_nature,"",natureImages));

        categoryRecycler = rootView.findViewById(R.id.categoryRecycler);

        // GridLayoutManager extends LinearLayoutManager, so the declared type fits. With
        // horizontal orientation the span count of 2 means two rows, so the five categories fill
        // three columns (2, 2, 1).
        LinearLayoutManager categoryLayoutManager = new GridLayoutManager(activity, 2);
        categoryLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        categoryRecycler.setLayoutManager(categoryLayoutManager);

        // The category adapter is given 1 here, matching the shape category that the two steps
        // below preload.
        categoryAdapter = new CanvasCategoryAdapter(activity,categories,1,this);
        categoryRecycler.setAdapter(categoryAdapter);

        // The shape category (index 1) is preloaded so the image strip and the gallery icon agree
        // with the category adapter before any selection is made.
        currentImages.clear();
        currentImages.addAll(categories.get(1).getCanvasImageModelList());

        imageRecycler = rootView.findViewById(R.id.shapeRecycler);

        LinearLayoutManager shapeLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        imageRecycler.setLayoutManager(shapeLayoutManager);

        // -1 means no image is selected. onCategorySelected resets to the same value.
        imageAdapter = new CanvasImageAdapter(activity,currentImages,-1,this);
        imageRecycler.setAdapter(imageAdapter);

        Glide.with(activity).load(categories.get(1).getCategoryDrawable()).placeholder(R.drawable.image_loading_placeholder).into(galleryButton);


        return rootView;
    }

    /**
     * Only the palette, the three brush buttons and the eraser are registered with this listener,
     * and any other id is ignored. Each brush button sets both the current and the last size, so
     * onColorSelected can restore it after erasing.
     */
    @Override
    public void onClick(View v) {
        //respond to clicks
        if(v.getId()==R.id.paletteButton){
            // This branch only shows the colour panel and does not hide it.
            colorPanel.setVisibility(View.VISIBLE);
        }
        else if(v.getId()==R.id.brushSmallButton){
            drawingView.setBrushSize(brushSmallSize);
            drawingView.setLastBrushSize(brushSmallSize);
            drawingView.setErase(false);
            brushSmallButton.setImageAlpha(255);
            brushMediumButton.setImageAlpha(inactiveAlpha);
            brushLargeButton.setImageAlpha(inactiveAlpha);
            eraserButton.setImageAlpha(inactiveAlpha);
        }
        else if(v.getId()==R.id.brushMediumButton){
            drawingView.setBrushSize(brushMediumSize);
            drawingView.setLastBrushSize(brushMediumSize);
            drawingView.setErase(false);
            brushMediumButton.setImageAlpha(255);
            brushSmallButton.setImageAlpha(inactiveAlpha);
            brushLargeButton.setImageAlpha(inactiveAlpha);
            eraserButton.setImageAlpha(inactiveAlpha);
        }
        else if(v.getId()==R.id.brushLargeButton){
            drawingView.setBrushSize(brushLargeSize);
            drawingView.setLastBrushSize(brushLargeSize);
            drawingView.setErase(false);
            brushLargeButton.setImageAlpha(255);
            brushSmallButton.setImageAlpha(inactiveAlpha);
            brushMediumButton.setImageAlpha(inactiveAlpha);
            eraserButton.setImageAlpha(inactiveAlpha);
        }
        else if(v.getId()==R.id.eraserButton){
            //switch to erase
            drawingView.setErase(true);
            // The eraser always uses the medium size and leaves the last brush size unchanged,
            // which is what lets a later colour pick restore the earlier brush.
            drawingView.setBrushSize(brushMediumSize);
            eraserButton.setImageAlpha(255);
            brushSmallButton.setImageAlpha(inactiveAlpha);
            brushMediumButton.setImageAlpha(inactiveAlpha);
            brushLargeButton.setImageAlpha(inactiveAlpha);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Any exception while reporting is caught and logged, so teardown is not interrupted.
        try {
            endTime = System.currentTimeMillis();
            // The duration is truncated to whole seconds. For example, 125400 ms becomes 125. The
            // same string is passed as both duration arguments, and sessionKey is passed three
            // times.
            int durationSeconds = (int) ((endTime - startTime) / 1000);
            String duration = String.valueOf(durationSeconds);
            ShareHelper.sendGameSessionEvent(activity, sessionId, sessionKey, sessionKey, sessionKey, duration, duration, activity.getString(R.string.input_200), activity.getString(R.string.input_200));
        }
        catch(Exception e){
            Log.d("mKiddo",e.toString());
        }
    }

    /**
     * Appends ".jpg" to imageName. On API 29 and later the image is inserted into MediaStore under
     * Pictures and written through the content resolver. On older versions a file is written
     * straight into the public Pictures directory. Open or write failures surface as IOException
     * to the caller.
     */
    public final void saveImageToGallery(Bitmap bitmap, String imageName) throws IOException {
        OutputStream fos;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = activity.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName + ".jpg");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // insert returns the URI of the new row or null. requireNonNull turns a null into a
            // NullPointerException instead of opening a null URI.
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos =  resolver.openOutputStream(Objects.requireNonNull(imageUri));
        } else {
            String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File image = new File(imagesDir,  imageName + ".jpg");
            fos = new FileOutputStream(image);
        }

        // Quality 100 is the highest JPEG quality. The stream is closed once compress returns.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        Objects.requireNonNull(fos).close();
    }

    /**
     * Writes the bitmap into a "canvasIm" folder under the app's external files directory,
     * creating the folder if needed. The file is named after the current time in milliseconds, for
     * example 5000.jpg. If the file cannot be opened, the method logs the error and returns
     * without showing the toast.
     */
    public final void saveImageToCache(Bitmap bitmap){
        File storageFile;

        // Passing "" to getExternalFilesDir selects the app's external files root. The context
        // comes from FacebookSdk rather than from the activity.
        File file = new File(FacebookSdk.getApplicationContext().getExternalFilesDir("").getAbsolutePath());
        storageFile = new File(file, "canvasIm");
        if(!storageFile.exists()){
            // mkdir creates only the last level, which is enough because the parent is the
            // directory getExternalFilesDir returned.
            storageFile.mkdir();
        }
        File imageFile = new File(storageFile,System.currentTimeMillis()+".jpg");

        try{
            fileStream = new FileOutputStream(imageFile);
        }catch (FileNotFoundException e){
            e.printStackTrace();
            return;
        }

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileStream);
        // The toast is shown as soon as compress returns, before the flush and close below.
        Toast.makeText(activity, "Successfully Saved", Toast.LENGTH_SHORT).show();

        try {
            // Flush and close are in separate try blocks, so close is still attempted when flush
            // fails.
            fileStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fileStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
