/*
 * Holds one notification as Gson parses it: ids, a title, a message, a logo, a banner, a link, a
 * status, a type, timestamps and a msisdn string. Timestamps are kept as raw strings with no date
 * parsing, and childId is typed Object so it accepts whatever JSON type the server sends.
 * NotificationListResponseModel returns a list of these.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class NotificationModel {

 @SerializedName("banner")
 private String banner;
 /**
  * Because the field is typed Object, Gson uses its default mapping: a JSON number becomes a
  * Double (7 becomes 7.0), a string becomes a String and null stays null, so callers must check
  * the type before casting.
  */
 @SerializedName("child_id")
 private Object childId;
 /**
  * createdAt and updatedAt are plain strings; any sorting or formatting by time must parse them
  * first.
  */
 @SerializedName("created_at")
 private String createdAt;
 @SerializedName("id")
 private Integer id;
 @SerializedName("link")
 private String link;
 @SerializedName("logo")
 private String logo;
 @SerializedName("msg")
 private String msg;
 @SerializedName("msisdn")
 private String msisdn;
 @SerializedName("notification_type")
 private String notificationType;
 @SerializedName("status")
 private String status;
 @SerializedName("title")
 private String title;
 @SerializedName("updated_at")
 private String updatedAt;
 @SerializedName("user_id")
 private Integer userId;

 public String getBanner() {
  return banner;
 }

 public Object getChildId() {
  return childId;
 }

 public String getCreatedAt() {
  return createdAt;
 }

 public Integer getId() {
  return id;
 }

 public String getLink() {
  return link;
 }

 public String getLogo() {
  return logo;
 }

 public String getMsg() {
  return msg;
 }

 public String getMsisdn() {
  return msisdn;
 }

 public String getNotificationType() {
  return notificationType;
 }

 public String getStatus() {
  return status;
 }

 public String getTitle() {
  return title;
 }

 public String getUpdatedAt() {
  return updatedAt;
 }

 public Integer getUserId() {
  return userId;
 }

 public void setBanner(String banner) {
  this.banner = banner;
 }

 public void setChildId(Object childId) {
  this.childId = childId;
 }

 public void setCreatedAt(String createdAt) {
  this.createdAt = createdAt;
 }

 public void setId(Integer id) {
  this.id = id;
 }

 public void setLink(String link) {
  this.link = link;
 }

 public void setLogo(String logo) {
  this.logo = logo;
 }

 public void setMsg(String msg) {
  this.msg = msg;
 }

 public void setMsisdn(String msisdn) {
  this.msisdn = msisdn;
 }

 public void setNotificationType(String notificationType) {
  this.notificationType = notificationType;
 }

 public void setStatus(String status) {
  this.status = status;
 }

 public void setTitle(String title) {
  this.title = title;
 }

 public void setUpdatedAt(String updatedAt) {
  this.updatedAt = updatedAt;
 }

 public void setUserId(Integer userId) {
  this.userId = userId;
 }

 /**
  * Starts with a newline so that printing a whole list puts each notification on its own line; a
  * list of two prints as "[\nNotificationModel{...}, \nNotificationModel{...}]". Every field is
  * included.
  */
 @Override
 public String toString() {
  return "\nNotificationModel{" +
   "id=" + id +
   ", msisdn='" + msisdn + '\'' +
   ", userId=" + userId +
   ", childId=" + childId +
   ", title='" + title + '\'' +
   ", logo='" + logo + '\'' +
   ", banner='" + banner + '\'' +
   ", msg='" + msg + '\'' +
   ", link='" + link + '\'' +
   ", status='" + status + '\'' +
   ", notificationType='" + notificationType + '\'' +
   ", createdAt='" + createdAt + '\'' +
   ", updatedAt='" + updatedAt + '\'' +
   '}';
 }
}
