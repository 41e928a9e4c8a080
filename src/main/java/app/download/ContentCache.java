package app.download;

import android.app.Activity;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.renlabex.v2_mkiddo.model.ConnectObjectTextInformationModel;
import com.renlabex.v2_mkiddo.model.ConnectingObjectCategory;
import com.renlabex.v2_mkiddo.model.ConnectingObjectItem;

import java.io.File;

/**
 * The connecting-objects content on disk: the shared bundle in_fa_cun_ob.zip (its in.txt index) and
 * the category folders it names.
 */
public class ContentCache {

    /**
     * Evaluated when the class loads, so the SDK context must already exist. The trailing "/."
     * makes each folder named after it dot-prefixed, as FileDownloader extracts them.
     */
    public static final String basePath = FacebookSdk.getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/.";

    /**
     * The shared bundle (in_fa_cun_ob.zip) with its in.txt index.
     */
    public static final String contentDir = basePath + "in_fa_cun_ob/";

    public static boolean isContentAvailable() {
        return new File(contentDir + "in.txt").exists();
    }

    /**
     * The category whose category_id equals categoryId, or null when the index has none or any
     * of its left or right images is missing.
     */
    public static ConnectingObjectCategory loadCategory(Activity activity, int categoryId) {
        ConnectingObjectCategory category = null;
        try {
            ConnectObjectTextInformationModel model = new Gson().fromJson(
                    AppUtils.readFileText(new File(contentDir + "in.txt")), ConnectObjectTextInformationModel.class);
            for (ConnectingObjectCategory available : model.getConnectingObjectCategory()) {
                if (available.getCategoryId() == categoryId) {
                    category = available;
                }
            }
            if (category != null) {
                String folder = basePath + category.getContainingFile() + "/";
                for (ConnectingObjectItem item : category.getConnectingObjectItem()) {
                    if (!new File(folder + item.getItemImageLeft() + ".png").exists()
                            || !new File(folder + item.getItemImageRight() + ".png").exists()) {
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }
        return category;
    }
}
