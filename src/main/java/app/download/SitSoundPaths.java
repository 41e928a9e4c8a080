/*
 * Holds static folder paths under the app's external files directory, computed once when the class
 * loads.
 */
package app.download;

import com.facebook.FacebookSdk;

public class SitSoundPaths {

    public static final String rootPath = FacebookSdk.getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/.";

    public static final String sitPlcPath = rootPath + "in_fa_sit_plc/";

}
