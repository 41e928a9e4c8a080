package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

/**
 * Decodes a drawable resource, stores it on the host as Base64 JPEG text, then hands the request
 * name, child name and phone number to a ChildAddTask posted through the handler.
 */
public final class ThumbnailEncoder implements Runnable {
    public final ChildRegistrationFragment target;
    public final int resourceId;
    public final Handler handler;
    public final String titleText;
    public final String messageText;
    public final String categoryId;

    @Override
    public final void run() {
        ChildRegistrationFragment target = this.target;
        int resourceId = this.resourceId;
        Handler handler = this.handler;
        String titleText = this.titleText;
        String messageText = this.messageText;
        String categoryId = this.categoryId;
        Objects.requireNonNull(target);
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Quality 50 of 100 gives a smaller byte array and so a shorter Base64 string.
            BitmapFactory.decodeResource(target.getResources(), resourceId).compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
            // Flag 0 is Base64.DEFAULT, which breaks the output into lines.
            target.pendingText = Base64.encodeToString(outputStream.toByteArray(), 0);
        } catch (Exception e) {
            Log.d("LearnApp", e.toString());
        }
        // Posted even when encoding throws, so the request still goes ahead and pendingText keeps
        // whatever value it held before.
        handler.post(new ChildAddTask(target, titleText, messageText, categoryId));
    }

    public ThumbnailEncoder(ChildRegistrationFragment target, int i, Handler handler, String str, String str2, String str3) {
        this.target = target;
        this.resourceId = i;
        this.handler = handler;
        this.titleText = str;
        this.messageText = str2;
        this.categoryId = str3;
    }
}
