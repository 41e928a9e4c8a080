package app.download;

import com.facebook.FacebookSdk;

public class ResourcePaths {

    /**
     * Evaluated when the class loads, so the SDK context must already exist.
     */
    public static final String rootPath = FacebookSdk.getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/.";

    /**
     * The shape puzzle bundle (in_fa_sp.zip): in.txt and the shared in/sc/fa sounds.
     */
    public static final String resourceDir = rootPath + "in_fa_sp/";

}
