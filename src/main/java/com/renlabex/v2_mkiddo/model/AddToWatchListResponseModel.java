/*
 * Gson-mapped reply to a watch-list add request, holding the outcome flag, the status code, the
 * server message, the affected row count and the new watch id. Each field binds to the JSON key
 * named in its @SerializedName, and any key the response lacks leaves its field null.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class AddToWatchListResponseModel {
    public Integer getAffectedRows() {
        return affectedRows;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Integer getWatchId() {
        return watchId;
    }

    public void setAffectedRows(Integer affectedRows) {
        this.affectedRows = affectedRows;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setWatchId(Integer watchId) {
        this.watchId = watchId;
    }

    /**
     * Boxed, so null means the key was absent, while 0 means the server reported no changed row.
     */
    @SerializedName("affected_rows")
    private Integer affectedRows;
    @SerializedName("message")
    private String message;
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("success")
    private Boolean success;
    /**
     * Null whenever the response omits watch_id, for example when no row was added.
     */
    @SerializedName("watch_id")
    private Integer watchId;

    @Override
    public String toString() {
        // Prints every field on one line, with absent values shown as "null", so a whole response
        // can be logged at once.
        return "AddToWatchListResponseModel{" +
                "success=" + success +
                ", statusCode=" + statusCode +
                ", message='" + message + '\'' +
                ", affectedRows=" + affectedRows +
                ", watchId=" + watchId +
                '}';
    }
}
