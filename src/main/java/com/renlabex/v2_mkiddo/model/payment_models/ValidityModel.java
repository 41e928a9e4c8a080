/*
 * Mutable model of a validity offer for one package. The constructor and setters fill its scalar
 * fields. It also holds two lists, one of profile numbers and one of BillingOperator entries; both
 * start empty and grow only through the add methods. The getters return the live lists, so a
 * caller's changes to them affect this object.
 */
package com.renlabex.v2_mkiddo.model.payment_models;

import java.util.ArrayList;
import java.util.List;

public class ValidityModel {
    private Integer packageID;
    private String title;
    private Integer validity;
    private Integer numberOfProfile;
    private Integer operatorID;
    private String operatorName;
    private String operatorIconLink;
    /**
     * Both lists are created when the object is built, so add and get calls never see null;
     * duplicates are kept in insertion order.
     */
    private List<Integer> profileNumberList = new ArrayList<>();
    private List<BillingOperator> billingOperatorList = new ArrayList<>();


    public ValidityModel(Integer packageID, String title, Integer validity, Integer numberOfProfile, Integer operatorID, String operatorName, String operatorIconLink) {
        this.packageID = packageID;
        this.title = title;
        this.validity = validity;
        this.numberOfProfile = numberOfProfile;
        this.operatorID = operatorID;
        this.operatorName = operatorName;
        this.operatorIconLink = operatorIconLink;
    }

    public void addToBillingOperatorList(BillingOperator item) {
        this.billingOperatorList.add(item);
    }

    public void addToProfileNumberList(Integer profileNumber) {
        this.profileNumberList.add(profileNumber);
    }

    /**
     * Returns the backing list, not a copy. Neither list has a setter, so this instance is the
     * only one the model ever holds.
     */
    public List<BillingOperator> getBillingOperatorList() {
        return billingOperatorList;
    }

    public Integer getNumberOfProfile() {
        return numberOfProfile;
    }

    public Integer getOperatorID() {
        return operatorID;
    }

    public String getOperatorIconLink() {
        return operatorIconLink;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public Integer getPackageID() {
        return packageID;
    }

    public List<Integer> getProfileNumberList() {
        return profileNumberList;
    }

    public String getTitle() {
        return title;
    }

    public Integer getValidity() {
        return validity;
    }

    public void setNumberOfProfile(Integer numberOfProfile) {
        this.numberOfProfile = numberOfProfile;
    }

    public void setOperatorID(Integer operatorID) {
        this.operatorID = operatorID;
    }

    public void setOperatorIconLink(String operatorIconLink) {
        this.operatorIconLink = operatorIconLink;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setPackageID(Integer packageID) {
        this.packageID = packageID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValidity(Integer validity) {
        this.validity = validity;
    }

    @Override
    public String toString() {
        // Opens with a newline like BillingOperator and prints only packageID, validity and
        // operatorID, leaving out the title, names, link and both lists.
        return "\nValidityModel{" +
                "packageID=" + packageID +
                ", validity=" + validity +
                ", operatorID=" + operatorID +
                '}';
    }
}
