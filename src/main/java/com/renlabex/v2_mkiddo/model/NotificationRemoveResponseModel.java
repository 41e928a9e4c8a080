/*
 * Receives the reply to a notification removal: the count under "data_removed", a message, a
 * status code and a success flag, all nullable boxed values or strings filled by Gson.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class NotificationRemoveResponseModel {

 /**
  * Integer rather than int, so a reply without "data_removed" gives null, not 0.
  */
 @SerializedName("data_removed")
 private Integer dataRemoved;
 @SerializedName("message")
 private String message;
 @SerializedName("status_code")
 private Integer statusCode;
 @SerializedName("success")
 private Boolean success;

 public Integer getDataRemoved() {
  return dataRemoved;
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

 public void setDataRemoved(Integer dataRemoved) {
  this.dataRemoved = dataRemoved;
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
}
