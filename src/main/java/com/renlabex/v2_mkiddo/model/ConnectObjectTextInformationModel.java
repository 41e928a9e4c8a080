/*
 * Wraps the top-level JSON object whose connecting_object_category array Gson turns into a list of
 * ConnectingObjectCategory.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConnectObjectTextInformationModel {


    /**
     * Left null, not empty, when the key is absent.
     */
    @SerializedName("connecting_object_category")
    private List<ConnectingObjectCategory> connectingObjectCategory = null;

    public List<ConnectingObjectCategory> getConnectingObjectCategory() {
        return connectingObjectCategory;
    }

    public void setConnectingObjectCategory(List<ConnectingObjectCategory> connectingObjectCategory) {
        this.connectingObjectCategory = connectingObjectCategory;
    }
}
