/*
 * Background job that turns the avatar currently selected in AddChildFragment into a Base64 JPEG
 * string and stores it in the fragment's pendingValue. It then posts an AddChildRequest to the
 * given handler, so the request runs on the handler's thread after encoding.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public final class AvatarEncodeTask implements Runnable {
    public final AddChildFragment fragment;
    public final Handler handler;

    public AvatarEncodeTask(AddChildFragment fragment, Handler handler){
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public final void run() {
        AddChildFragment f=this.fragment;
        Handler handler=this.handler;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            /** get a selected avatar. */
            int position = f.avatarAdapter.selectedIndex;
            // The adapter's selectedIndex indexes the fragment's avatars list, and an index
            // outside that list ends up in the catch block.
            int selectedDrawable = fragment.avatars.get(position).getAvatarImage();
            BitmapFactory.decodeResource(f.getResources(), selectedDrawable).compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);

            /** to base64 */
            byte[] data = byteArrayOutputStream.toByteArray();
            // Base64.DEFAULT inserts line breaks into the output, unlike NO_WRAP.
            String base64String = Base64.encodeToString(data, Base64.DEFAULT);

            f.pendingValue = base64String;

        } catch (Exception ex) {
            Log.d("mKiddo", ex.toString());
        }
        // The request is posted even when encoding threw, so it then sees whatever pendingValue
        // held before.
        handler.post(new AddChildRequest(f));
    }
}
