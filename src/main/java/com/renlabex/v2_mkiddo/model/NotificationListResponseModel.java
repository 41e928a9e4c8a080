/*
 * Wraps the notification list reply: Gson reads the "data" array into NotificationModel objects
 * and also keeps the status code and the success flag.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationListResponseModel {

 /**
  * The JSON key is "data" while the field is notificationModelList; the list is null, not empty,
  * when the key is absent.
  */
 @SerializedName("data")
 private List<NotificationModel>notificationModelList = null;
 @SerializedName("status_code")
 private Integer statusCode;
 @SerializedName("success")
 private Boolean success;

 public List<NotificationModel> getNotificationModelList() {
  return notificationModelList;
 }

 public Integer getStatusCode() {
  return statusCode;
 }

 public Boolean getSuccess() {
  return success;
 }

 public void setNotificationModelList(List<NotificationModel> notificationModelList) {
  this.notificationModelList = notificationModelList;
 }

 public void setStatusCode(Integer statusCode) {
  this.statusCode = statusCode;
 }

 public void setSuccess(Boolean success) {
  this.success = success;
 }
}
