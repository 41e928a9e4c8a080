package app.download;

import com.facebook.FacebookSdk;

public class AppPaths {

    /**
     * Evaluated when the class loads, so the SDK context must already exist. The trailing "/."
     * makes each folder named after it dot-prefixed, as FileDownloader extracts them.
     */
    public static final String rootPath = FacebookSdk.getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/.";

    /**
     * Game assets: "<files dir>/.<containing_file>/<name>".
     */
    public static final String appDir = rootPath;

    /**
     * The flash card bundle (in_fa_flash_crd.zip) with its in.txt index.
     */
    public static final String contentDir = rootPath + "in_fa_flash_crd/";

}
