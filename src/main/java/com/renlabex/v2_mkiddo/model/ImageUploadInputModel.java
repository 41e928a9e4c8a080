/*
 * Carries an image file together with a user number; Gson maps the fields to the JSON keys "image"
 * and "user_id" when it reads or writes one.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.io.File;

public class ImageUploadInputModel {

 @SerializedName("image")
 private File image;
 @SerializedName("user_id")
 private Integer userID;

 public File getImage() {
  return image;
 }

 public Integer getUserID() {
  return userID;
 }

 public void setImage(File image) {
  this.image = image;
 }

 public void setUserID(Integer userID) {
  this.userID = userID;
 }
}
