/*
 * Picks and applies a colour theme in onCreate. The saved theme number is read from default shared
 * preferences, and 0 (nothing stored) or 8 means a random theme from 1 to 7. applyTheme saves the
 * number and maps it to a style. onResume hides the navigation bar in sticky immersive mode.
 */
package app.activity.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.appcompat.app.AppCompatActivity;

public class ThemeSelectActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Context applicationContext = getApplicationContext();
        int theme = PreferenceManager.getDefaultSharedPreferences(applicationContext).getInt(applicationContext.getString(2131952073), 0);

        // no stored theme (0) or 8: pick one of the seven themes at random
        if (theme == 8 || theme == 0) {
            List<Integer> themes = new ArrayList<>();

            themes.add(1);
            themes.add(2);
            themes.add(3);
            themes.add(4);
            themes.add(5);
            themes.add(6);
            themes.add(7);

            // Shuffling and then taking the first element gives each of the seven themes an equal
            // chance.
            Collections.shuffle(themes);

            applyTheme(themes.get(0));
        } else {
            applyTheme(theme);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSystemUi();
    }

    public void hideSystemUi() {
        // In sticky immersive mode a swipe shows the navigation bar only briefly before it hides
        // again; calling this from onResume reapplies the flags after the activity returns to the
        // front.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Values outside 1..7 are still saved but keep the current theme. setTheme only affects views
     * inflated later, so this has to run before setContentView.
     */
    public void applyTheme(int theme) {
        app.common.ShareHelper.saveTheme(this, theme);

        if (theme == 1)
            setTheme(2132017176);
        else if (theme == 2)
            setTheme(2132017181);
        else if (theme == 3)
            setTheme(2132017179);
        else if (theme == 4)
            setTheme(2132017182);
        else if (theme == 5)
            setTheme(2132017180);
        else if (theme == 6)
            setTheme(2132017178);
        else if (theme == 7)
            setTheme(2132017177);
    }
}
