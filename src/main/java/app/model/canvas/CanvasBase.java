/*
 * Gson fills each field from the JSON key named in its @SerializedName. There are no setters, so a
 * key missing from the response leaves its field null, and create_ts stays an unparsed string.
 */
package app.model.canvas;

import com.google.gson.annotations.SerializedName;

/**
 * One picture of the art competition gallery, as DatedAdapter shows it.
 */
public class CanvasBase {
    @SerializedName("name")
    private String name;
    @SerializedName("create_ts")
    private String createTs;
    @SerializedName("banner")
    private String banner;
    @SerializedName("avatar")
    private String avatar;

    public String getName() {
        return name;
    }

    public String getCreateTs() {
        return createTs;
    }

    public String getBanner() {
        return banner;
    }

    public String getAvatar() {
        return avatar;
    }
}
