/*
 * Builds the About screen. onCreateView inflates the layout, wires six buttons to listener classes
 * that each receive this fragment, shows the installed version name, and fills the name, email and
 * avatar from stored user info. onAttach requires the host activity to implement
 * NavigationListener. compareVersions orders dotted version strings numerically. VersionCheckTask
 * fetches the version listed on the store page off the main thread, compares it with the installed
 * one in onPostExecute, and then either opens the store listing or shows a toast.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.download.AppUtils;
import app.util.StringHelper;

import com.bumptech.glide.Glide;
import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.UserInfo;

import java.io.IOException;

import net.cachapa.expandablelayout.ExpandableLayout;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

public class AboutFragment extends Fragment {

    /**
     * The view references below are assigned in onCreateView and stay null until it runs.
     */
    public View rootView;
    public ExpandableLayout expandableLayout;
    public TextView versionText;
    public TextView nameText;
    public TextView emailText;
    public ImageView avatarView;
    public NavigationListener callback;

    private final String TAG = getClass().getSimpleName();

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public AboutFragment() {
        //do nothing
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // If the host does not implement NavigationListener, the cast throws; the error is logged
        // and rethrown with a message naming the activity, so attaching fails.
        try {
            callback = (NavigationListener) getActivity();
        } catch (ClassCastException e) {
            Log.d("mKiddo", "callback not found");
            throw new ClassCastException(getActivity().toString() + " must implement OnNavigationItemClickedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_about, container, false);

        expandableLayout = rootView.findViewById(R.id.expandable_layout);
        versionText = rootView.findViewById(R.id.version_text);
        nameText = rootView.findViewById(R.id.name_text);
        emailText = rootView.findViewById(R.id.email_text);
        avatarView = rootView.findViewById(R.id.avatar_image);

        View notificationButton = rootView.findViewById(R.id.notification_button);
        notificationButton.setOnClickListener(new NotificationClickListener(this));

        View termsButton = rootView.findViewById(R.id.terms_button);
        termsButton.setOnClickListener(new TermsClickListener(this));

        View privacyPolicyButton = rootView.findViewById(R.id.privacy_policy_button);
        privacyPolicyButton.setOnClickListener(new PrivacyPolicyClickListener(this));

        View upgradeButton = rootView.findViewById(R.id.upgrade_button);
        upgradeButton.setOnClickListener(new UpgradeClickListener(this));

        View settingsButton = rootView.findViewById(R.id.settings_button);
        settingsButton.setOnClickListener(new ToggleClickListener(this));

        View updateButton = rootView.findViewById(R.id.update_button);
        updateButton.setOnClickListener(new UpdateClickListener(this));

        // If the package lookup fails, the stack trace is printed and versionText keeps its layout
        // text.
        try {
            PackageInfo pInfo = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
            String version = "Version " + pInfo.versionName;
            versionText.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        UserInfo userInfo = AppUtils.getUserInfo(requireContext());

        // With no stored user info, every profile view keeps its layout content.
        if (userInfo != null) {
            // The phone number is shown only when the name is null, with a + prefix (msisdn 12345
            // shows as +12345); a non-null but empty name sets nothing.
            if (userInfo.getName() != null) {
                if (!userInfo.getName().isEmpty()) {
                    nameText.setText(userInfo.getName());
                }
            } else if (userInfo.getMsisdn() != null && !userInfo.getMsisdn().isEmpty()) {
                String msisdn = StringHelper.newBuilder("+").append(userInfo.getMsisdn()).toString();
                nameText.setText(msisdn);
            }

            if (userInfo.getEmail() != null && !userInfo.getEmail().isEmpty()) {
                emailText.setText(userInfo.getEmail());
            }

            // Glide shows image_placeholder while the profile URL loads and ties the request to
            // this fragment's lifecycle.
            if (userInfo.getProfile() != null && !userInfo.getProfile().isEmpty()) {
                Glide.with(AboutFragment.this)
                        .load(userInfo.getProfile())
                        .placeholder(R.drawable.image_placeholder)
                        .into(avatarView);
            }
        }

        return rootView;
    }

    /**
     * The host activity must implement this; onAttach enforces it.
     */
    public interface NavigationListener {
        void onNavigationItemClicked(String title);
    }

    // Compares dot-separated versions part by part as whole numbers; non-digit characters in
    // a part are ignored and a missing or empty part counts as 0.
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Each part keeps only its digits and loses leading zeros, so "007" and "7" both
            // become "7", and "0" becomes empty.
            String p = i < x.length ? x[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            String q = i < y.length ? y[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            // With leading zeros gone, a longer digit string is the larger number: "10" against
            // "6" returns 2 - 1 = 1. Equal lengths fall back to character order, which then
            // matches numeric order, and comparing strings also copes with parts too long for an
            // int.
            if (p.length() != q.length()) {
                return p.length() - q.length();
            }
            int c = p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        // Reached when every part matches; for example "1.0" and "1" compare as 0.
        return 0;
    }

    /**
     * Because this is an inner class, onPostExecute can call the fragment's startActivity.
     * doInBackground runs off the main thread, and its return value reaches onPostExecute on the
     * main thread.
     */
    public class VersionCheckTask extends AsyncTask<Void, String, String> {
        public Context context;

        public VersionCheckTask(Context context) {
            this.context = context;
        }

        // Reads the published version from the store page
        @Override
        public String doInBackground(Void... parameters) {
            String newVersion = null;
            try {
                HttpConnection connection = (HttpConnection) AppUtils.connect(
                        "https://play.google.com/store/apps/details?id=com.renlabex.mkiddo&hl=en");
                // jsoup timeouts are in milliseconds, so this waits up to 30 seconds.
                connection.timeout(30000);
                AppUtils.notNull("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6",
                        "User agent must not be null");
                // A desktop browser user agent and a referrer are set on the request before get()
                // sends it.
                connection.request()
                        .header("User-Agent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                AppUtils.notNull("http://www.google.com", "Referrer must not be null");
                connection.request().header("Referer", "http://www.google.com");
                Document document = connection.get();
                // Each loop pass overwrites newVersion, so the result is the text of the last
                // sibling of the last element whose own text contains "Current Version", or null
                // when nothing matches.
                for (Element element : AppUtils.collect(new Evaluator.ContainsOwnText("Current Version"), document)) {
                    element.siblingElements();
                    for (Element element1 : element.siblingElements()) {
                        newVersion = element1.text();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return newVersion;
        }

        @Override
        public void onPostExecute(String playStoreVersion) {
            super.onPostExecute(playStoreVersion);
            // This stays "0" when the package lookup fails. Then compareVersions("0", "2.6.4")
            // compares an empty part against "2", returns -1, and the store is opened.
            String oldVersion = "0";
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo("com.renlabex.mkiddo", 0);
                oldVersion = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (playStoreVersion != null && !playStoreVersion.isEmpty()) {
                // The versions are compared part by part, e.g. "2.6.4" is older than "2.10.0".
                if (compareVersions(oldVersion, playStoreVersion) < 0) {

                    // The market URI opens the store app; if no activity handles it, the web store
                    // page is opened instead.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.renlabex.mkiddo")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.renlabex.mkiddo")));
                    }
                } else {
                    // Reached when the installed version is equal to or newer than the store
                    // version.
                    Toast.makeText(context, "No update available", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Reached when doInBackground returned null or empty text, which includes a fetch
                // that failed with IOException.
                Toast.makeText(context, "No play-store app found", Toast.LENGTH_SHORT).show();
            }
            Log.d("mKiddo", "Current version " + oldVersion + ", playstore version " + playStoreVersion);
        }
    }
}
