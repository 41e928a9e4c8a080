package app.ui;

import android.graphics.Bitmap;

import app.api.ApiUtils.InternetCheckTask;

/**
 * Submits the saved drawing to the art competition: after an internet check, ImageUploadCallback
 * uploads the bitmap.
 */
public class ScreenshotRunnable implements Runnable {
    public final DrawingFragment fragment;
    public final Bitmap bitmap;

    public ScreenshotRunnable(DrawingFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        new InternetCheckTask(new ImageUploadCallback(fragment, bitmap));
    }
}
