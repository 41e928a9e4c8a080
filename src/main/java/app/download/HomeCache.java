/*
 * Holds one process-wide home response and content list, created lazily by getInstance without
 * synchronization. The fields are filled elsewhere.
 */
package app.download;

import com.renlabex.v2_mkiddo.model.Content;
import com.renlabex.v2_mkiddo.model.HomeResponseModel;

import java.util.List;

public class HomeCache {
    public static HomeCache instance;
    public HomeResponseModel homeResponse;
    public List<Content> contents;
    public boolean ready;

    public static HomeCache getInstance() {
        if(instance == null) instance = new HomeCache();
        return instance;
    }
}
