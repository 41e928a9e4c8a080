/*
 * Runs on a worker thread, decodes the drawable of the avatar selected in the host fragment's
 * adapter, compresses it to JPEG at quality 50, stores the base64 text in the host's pendingText,
 * then posts an UpdateChildTask to the given handler.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;

/**
 * Runnable that encodes the selected avatar into a base64 string.
 * Posts the result back to the main thread via a Handler.
 */
public final class AvatarEncodeTask2 implements Runnable {

    public final ChildProfileFragment2 host;
    public final Handler handler;

    public AvatarEncodeTask2(ChildProfileFragment2 host, Handler handler) {
        this.host = host;
        this.handler = handler;
    }

    @Override
    public final void run() {
        ChildProfileFragment2 fragment = host;
        Handler sink = handler;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Bitmap bmp = BitmapFactory.decodeResource(fragment.getResources(),
                    fragment.avatars.get(fragment.avatarAdapter.selectedIndex).getAvatarImage());
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            fragment.pendingText = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            // Any failure here, such as a selected index outside the avatar list, is logged and
            // pendingText keeps its previous value.
            Log.d("mKiddo", e.toString());
        }
        // This post sits outside the try, so UpdateChildTask runs on the handler's thread whether
        // or not encoding succeeded.
        sink.post(new UpdateChildTask(fragment));
    }
}
