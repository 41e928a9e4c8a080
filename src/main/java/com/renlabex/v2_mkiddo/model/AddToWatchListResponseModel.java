package com.renlabex.v2_mkiddo.model;

import d.i.e.w.b_2;

/**
 * Response for adding a watch-list entry. Every field is boxed and null until set, so compare
 * success with Boolean.TRUE rather than unboxing it.
 */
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

    @b_2("affected_rows")
    private Integer affectedRows;
    @b_2("message")
    private String message;
    @b_2("status_code")
    private Integer statusCode;
    @b_2("success")
    private Boolean success;
    @b_2("watch_id")
    private Integer watchId;

    /**
     * Includes every field, printing null ones as "null", with message wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "AddToWatchListResponseModel{" +
                "success=" + success +
                ", statusCode=" + statusCode +
                ", message='" + message + '\'' +
                ", affectedRows=" + affectedRows +
                ", watchId=" + watchId +
                '}';
    }
}
