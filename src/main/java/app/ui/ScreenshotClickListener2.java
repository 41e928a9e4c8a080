/*
 * Click handler that saves an image of the letter practice finish card to the gallery under a name
 * built from the current child's name and the time. It also plays the fragment's intro sound when
 * a player is loaded.
 */
package app.ui;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import app.download.AppUtils;

import java.util.Date;

public class ScreenshotClickListener2 implements View.OnClickListener {
    private final LetterPracticeFragment fragment;

    public ScreenshotClickListener2(LetterPracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String certificate;
        try {
            certificate = "certificate_" + AppUtils.getCurrentChild(fragment.activity).getName();
        }catch (NullPointerException npe){
            Log.e("mKiddo",npe.toString());
            certificate = "certificate_";
        }

        // the view to capture
        View v1 = fragment.finishCard;
        // play a sound while capturing
        MediaPlayer player = fragment.introPlayer;
        if(player !=null){
            player.start();
        }

        Date date = new Date();
        Log.d("mKiddo","screenshot");
        // The timestamp follows the prefix directly and uses a 12-hour clock (hh).
        CharSequence chSe = DateFormat.format("yyyy-MM-dd_hh:mm:ss", date);
        String imageName = certificate + chSe;

        try {
            // The drawing cache is turned on so getDrawingCache returns the rendered card, which
            // is copied into a new bitmap before saving; any failure is printed and not rethrown.
            v1.setDrawingCacheEnabled(true);
            Bitmap b = Bitmap.createBitmap(v1.getDrawingCache());
            fragment.saveBitmapToGallery(b,imageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
