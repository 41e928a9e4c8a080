/*
 * Receives an OTP reply from Gson: the affected rows, a message, a msisdn string, a status code
 * and a success flag, each read from the key in its annotation.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class OTPResponseModel {
 /**
  * The key is camelCase "affectedRows" while "status_code" is snake_case; each annotation must
  * match the server's spelling exactly, or the field stays null.
  */
 @SerializedName("affectedRows")
 private Integer affectedRows;
 @SerializedName("message")
 private String message;
 @SerializedName("msisdn")
 private String msisdn;
 @SerializedName("status_code")
 private Integer statusCode;
 @SerializedName("success")
 private Boolean success;

 public Integer getAffectedRows() {
  return affectedRows;
 }

 public String getMessage() {
  return message;
 }

 public String getMsisdn() {
  return msisdn;
 }

 public Integer getStatusCode() {
  return statusCode;
 }

 public Boolean getSuccess() {
  return success;
 }

 public void setAffectedRows(Integer affectedRows) {
  this.affectedRows = affectedRows;
 }

 public void setMessage(String message) {
  this.message = message;
 }

 public void setMsisdn(String msisdn) {
  this.msisdn = msisdn;
 }

 public void setStatusCode(Integer statusCode) {
  this.statusCode = statusCode;
 }

 public void setSuccess(Boolean success) {
  this.success = success;
 }
}
