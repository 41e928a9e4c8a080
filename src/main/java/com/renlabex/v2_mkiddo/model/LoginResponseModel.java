/*
 * Receives the login reply that Gson parses: access and refresh tokens, an expiry value, a
 * message, a status code, a success flag, a uid, a UserInfo object and a list of ChildInfo. Each
 * field is set from the JSON key in its annotation, and absent keys leave the field null.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponseModel {

 @SerializedName("accessToken")
 private String accessToken;
 /**
  * Read as a Long, so numbers beyond the int range still parse; the field is null when "expiresIn"
  * is missing.
  */
 @SerializedName("expiresIn")
 private Long expiresIn;
 @SerializedName("message")
 private String message;
 @SerializedName("refreshToken")
 private String refreshToken;
 @SerializedName("status_code")
 private Integer statusCode;
 /**
  * Boolean, not boolean: writing if (model.getSuccess()) throws NullPointerException when the
  * reply has no "success" key, while Boolean.TRUE.equals(model.getSuccess()) treats that case as
  * false.
  */
 @SerializedName("success")
 private Boolean success;
 @SerializedName("uid")
 private Integer uid;
 @SerializedName("user_info")
 private UserInfo userInfo;

 @SerializedName("child_info")
 private List<ChildInfo>childInfo =  null;

 public String getAccessToken() {
  return accessToken;
 }

 public List<ChildInfo> getChildInfo() {
  return childInfo;
 }

 public Long getExpiresIn() {
  return expiresIn;
 }

 public String getMessage() {
  return message;
 }

 public String getRefreshToken() {
  return refreshToken;
 }

 public Integer getStatusCode() {
  return statusCode;
 }

 public Boolean getSuccess() {
  return success;
 }

 public Integer getUid() {
  return uid;
 }

 public UserInfo getUserInfo() {
  return userInfo;
 }

 public void setAccessToken(String accessToken) {
  this.accessToken = accessToken;
 }

 public void setChildInfo(List<ChildInfo> childInfo) {
  this.childInfo = childInfo;
 }

 public void setExpiresIn(Long expiresIn) {
  this.expiresIn = expiresIn;
 }

 public void setMessage(String message) {
  this.message = message;
 }

 public void setRefreshToken(String refreshToken) {
  this.refreshToken = refreshToken;
 }

 public void setStatusCode(Integer statusCode) {
  this.statusCode = statusCode;
 }

 public void setSuccess(Boolean success) {
  this.success = success;
 }

 public void setUid(Integer uid) {
  this.uid = uid;
 }

 public void setUserInfo(UserInfo userInfo) {
  this.userInfo = userInfo;
 }
}
