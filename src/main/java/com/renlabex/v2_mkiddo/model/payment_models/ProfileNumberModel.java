/*
 * Mutable pair of a package id and a profile number, both boxed Integers that may be null, with
 * setters for each and a toString listing the two fields.
 */
package com.renlabex.v2_mkiddo.model.payment_models;

public class ProfileNumberModel {
    private Integer packageID;
    private Integer profileNumber;

    public ProfileNumberModel(Integer packageID, Integer profileNumber) {
        this.packageID = packageID;
        this.profileNumber = profileNumber;
    }

    public Integer getPackageID() {
        return packageID;
    }

    public Integer getProfileNumber() {
        return profileNumber;
    }

    public void setPackageID(Integer packageID) {
        this.packageID = packageID;
    }

    public void setProfileNumber(Integer profileNumber) {
        this.profileNumber = profileNumber;
    }

    @Override
    public String toString() {
        return "ProfileNumberModel{" +
                "packageID=" + packageID +
                ", profileNumber=" + profileNumber +
                '}';
    }
}
