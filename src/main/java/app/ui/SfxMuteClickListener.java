/*
 * On a click, sets the host's speaker icon from the stored storybook sound-effects mute flag, then
 * notifies the host's listener with value 25.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import app.common.ShareHelper;

public class SfxMuteClickListener implements View.OnClickListener {

    public final SettingsFragment host;

    public SfxMuteClickListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {

        try {
            if (ShareHelper.getBooleanPreference(this.host.activity, "mute_storybook_sfx"))
            {
                this.host.sfxIcon.setImageDrawable(this.host.activity.getDrawable(R.drawable.muted_speaker));
                Log.d("mKiddo", "STORYBOOK_SFX_MUTED ");
            }
            else {
                this.host.sfxIcon.setImageDrawable(this.host.activity.getDrawable(R.drawable.mute_speaker));
                Log.d("mKiddo", "not STORYBOOK_SFX_MUTED ");
            }
        }catch (Exception e){
            Log.d("mKiddo", "Fab Exception: " + Log.getStackTraceString(e));

        }

        // Runs even if reading the preference or loading the drawable throws, because that
        // exception is caught and only logged above.
        this.host.listener.onThemeSelected(25);
    }
}
