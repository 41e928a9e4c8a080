package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renlabex.v2_mkiddo.model.ChildInfo;
import com.renlabex.v2_mkiddo.model.ThemeModel;

import java.util.ArrayList;
import java.util.List;

import app.callback.ChildCallback;
import app.common.ShareHelper;
import app.download.AppUtils;
import app.ui.adapter.ThemeAdapter;
import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * The home screen's side menu: the selected child, the theme swatches, the music switch and the
 * parents, payment and logout entries. Each choice reaches the listener as an action code: 2
 * parents, 7 logout, 21 payment, 25 music on/off, 26 theme changed.
 */
public class SettingsFragment extends Fragment implements ChildCallback {

    public interface OnThemeSelectedListener {
        void onThemeSelected(int theme);
    }

    // colorPrimary of the styles theme_1 .. theme_7; the eighth swatch (theme 8) picks one at random.
    private static final String[] THEME_COLORS = {"#3F51B5", "#E91E63", "#4CAF50", "#FF9800", "#9C27B0", "#009688", "#795548", "#9E9E9E"};

    public Activity activity;
    public View rootView;
    public OnThemeSelectedListener listener;
    public ExpandableLayout expandableLayout;
    public ImageView sfxIcon, profileImage;
    public TextView childName;
    public List<ThemeModel> themes = new ArrayList<>();
    public ThemeAdapter themeAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        childName = rootView.findViewById(R.id.child_name);
        profileImage = rootView.findViewById(R.id.profile_image);
        sfxIcon = rootView.findViewById(R.id.sfx_icon);
        expandableLayout = rootView.findViewById(R.id.expandable_theme_menu);

        int storedTheme = PreferenceManager.getDefaultSharedPreferences(activity).getInt(getString(R.string.pref_key_theme), 0);
        themes.clear();
        for (int i = 0; i < THEME_COLORS.length; i++) {
            themes.add(new ThemeModel(String.valueOf(i + 1), THEME_COLORS[i], i + 1, storedTheme == i + 1));
        }
        themeAdapter = new ThemeAdapter(activity, themes, storedTheme - 1, this);
        RecyclerView themeList = rootView.findViewById(R.id.theme_list);
        themeList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        themeList.setAdapter(themeAdapter);

        // The icon shows what a tap does, as SfxMuteClickListener sets it after each tap.
        boolean muted = ShareHelper.getBooleanPreference(activity, "mute_storybook_sfx");
        sfxIcon.setImageDrawable(activity.getDrawable(muted ? R.drawable.mute_speaker : R.drawable.muted_speaker));

        rootView.findViewById(R.id.theme_button).setOnClickListener(new ToggleOnClickListener(this));
        sfxIcon.setOnClickListener(new SfxMuteClickListener(this));
        rootView.findViewById(R.id.parents_button).setOnClickListener(new VariantButtonClickListener(this));
        rootView.findViewById(R.id.payment_button).setOnClickListener(v -> listener.onThemeSelected(21));
        rootView.findViewById(R.id.logout_button).setOnClickListener(v -> listener.onThemeSelected(7));
        updateChildInfo();
        return rootView;
    }

    /**
     * Shows the selected child's name and picture.
     */
    public void updateChildInfo() {
        ChildInfo child = AppUtils.getCurrentChild(activity);
        if (rootView == null || child == null) {
            return;
        }
        childName.setText(child.getName());
        Glide.with(activity).load(child.getProfilePath()).placeholder(R.drawable.ic_profile).into(profileImage);
    }

    /**
     * A swatch was tapped: its theme is stored where ThemeSelectActivity reads it, and the host
     * recreates itself in it (code 26).
     */
    @Override
    public void onSelected(int position) {
        for (ThemeModel theme : themes) {
            theme.setSelected(theme == themes.get(position));
        }
        themeAdapter.notifyDataSetChanged();
        ShareHelper.saveTheme(activity, themes.get(position).getThemeNumber());
        listener.onThemeSelected(26);
    }

    @Override
    public void onNameChanged(int position, String name) {
    }
}
