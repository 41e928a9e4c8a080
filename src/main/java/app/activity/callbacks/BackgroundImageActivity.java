/*
 * An activity that inflates its layout and then has the shared loader fill the background image
 * view. The view must exist once setContentView has run.
 */
package app.activity.callbacks;

import android.os.Bundle;
import android.widget.ImageView;

import com.renlabex.R;

import app.download.AppUtils;
import androidx.fragment.app.FragmentActivity;

public class BackgroundImageActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_image_gl);
        AppUtils.loadBackgroundImage((ImageView) findViewById(R.id.currentSectionBackgroundImage));
    }
}
