/*
 * Holds one subscription record as Gson fills it from a JSON object, one field per key named in
 * each @SerializedName annotation, and hands the values back unchanged through plain getters and
 * setters. Nothing here parses, checks or derives a value: dates stay as raw strings, numeric
 * values stay as boxed Integer, and four fields are typed Object so they take whatever JSON shape
 * arrives. The class declares no constructor, so Gson and callers build it through the implicit
 * no-argument one and then set fields. toString prints every field on one line for logging,
 * starting with a line break.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class SubscribedPackage {

    @SerializedName("id")
    private Integer id;
    /**
     * Boxed Integer rather than int, so an absent or JSON null user_id stays null; auto-unboxing
     * it into an int would throw NullPointerException.
     */
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("package_id")
    private Integer packageId;
    @SerializedName("servicekey")
    private String servicekey;
    /**
     * Dates such as reg_date, next_renew_date and updated_at are kept as the server's text with no
     * parsing, so any comparison or date arithmetic has to parse them first and depends on the
     * format the server sends.
     */
    @SerializedName("reg_date")
    private String regDate;
    /**
     * This key and several below (subscriptionId, referenceCode, activationDate and others) are
     * camelCase while most are snake_case; the annotation value must keep the server's exact
     * spelling either way.
     */
    @SerializedName("lastRenewalDate")
    private String lastRenewalDate;
    @SerializedName("next_renew_date")
    private String nextRenewDate;
    @SerializedName("subscriptionId")
    private String subscriptionId;
    @SerializedName("subscription_status")
    private String subscriptionStatus;
    /**
     * Typed Object, so Gson picks the Java type from the JSON value: null stays null, a string
     * becomes String, a number becomes Double, an object becomes a map and an array a list;
     * callers must check the runtime type before casting.
     */
    @SerializedName("dereg_date")
    private Object deregDate;
    @SerializedName("billing_operator")
    private Integer billingOperator;
    @SerializedName("isp")
    private Integer isp;
    @SerializedName("profile_limit")
    private Integer profileLimit;
    @SerializedName("validity")
    private Integer validity;
    /**
     * Integer, not Boolean: Gson maps a JSON number here, and a JSON true or false would fail to
     * parse into this field.
     */
    @SerializedName("is_auto_stopped")
    private Integer isAutoStopped;
    @SerializedName("service_code")
    private String serviceCode;
    @SerializedName("charge_code")
    private String chargeCode;
    @SerializedName("referenceCode")
    private String referenceCode;
    @SerializedName("activationDate")
    private Object activationDate;
    @SerializedName("serviceIdentifier")
    private Object serviceIdentifier;
    @SerializedName("productIdentifier")
    private Object productIdentifier;
    @SerializedName("lastChangedAmount")
    private Integer lastChangedAmount;
    @SerializedName("reword_point")
    private Integer rewordPoint;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * The key string "tittle" must stay as spelled to match the JSON; the getter and setter names
     * follow the field.
     */
    @SerializedName("tittle")
    private String tittle;
    @SerializedName("billing_operator_icon")
    private String billingOperatorIcon;
    /**
     * remaining_day arrives ready-made from the server; nothing in this class computes it from the
     * stored date strings.
     */
    @SerializedName("remaining_day")
    private Integer remainingDay;
    @SerializedName("package_type")
    private String packageType;

    /**
     * Getters return the stored reference as is, with no defaults, so each may return null and an
     * Object getter may return any of the types Gson produces.
     */
    public Object getActivationDate() {
        return activationDate;
    }

    public Integer getBillingOperator() {
        return billingOperator;
    }

    public String getBillingOperatorIcon() {
        return billingOperatorIcon;
    }

    public String getChargeCode() {
        return chargeCode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getDeregDate() {
        return deregDate;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsAutoStopped() {
        return isAutoStopped;
    }

    public Integer getIsp() {
        return isp;
    }

    public Integer getLastChangedAmount() {
        return lastChangedAmount;
    }

    public String getLastRenewalDate() {
        return lastRenewalDate;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getNextRenewDate() {
        return nextRenewDate;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public String getPackageType() {
        return packageType;
    }

    public Object getProductIdentifier() {
        return productIdentifier;
    }

    public Integer getProfileLimit() {
        return profileLimit;
    }

    public String getReferenceCode() {
        return referenceCode;
    }

    public String getRegDate() {
        return regDate;
    }

    public Integer getRemainingDay() {
        return remainingDay;
    }

    public String getRemarks() {
        return remarks;
    }

    public Integer getRewordPoint() {
        return rewordPoint;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public Object getServiceIdentifier() {
        return serviceIdentifier;
    }

    public String getServicekey() {
        return servicekey;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public String getTittle() {
        return tittle;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getValidity() {
        return validity;
    }

    /**
     * Setters store the argument without any check, so null or an out-of-range value is accepted
     * and shows up later in getters and toString.
     */
    public void setActivationDate(Object activationDate) {
        this.activationDate = activationDate;
    }

    public void setBillingOperator(Integer billingOperator) {
        this.billingOperator = billingOperator;
    }

    public void setBillingOperatorIcon(String billingOperatorIcon) {
        this.billingOperatorIcon = billingOperatorIcon;
    }

    public void setChargeCode(String chargeCode) {
        this.chargeCode = chargeCode;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeregDate(Object deregDate) {
        this.deregDate = deregDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsAutoStopped(Integer isAutoStopped) {
        this.isAutoStopped = isAutoStopped;
    }

    public void setIsp(Integer isp) {
        this.isp = isp;
    }

    public void setLastChangedAmount(Integer lastChangedAmount) {
        this.lastChangedAmount = lastChangedAmount;
    }

    public void setLastRenewalDate(String lastRenewalDate) {
        this.lastRenewalDate = lastRenewalDate;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setNextRenewDate(String nextRenewDate) {
        this.nextRenewDate = nextRenewDate;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setProductIdentifier(Object productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public void setProfileLimit(Integer profileLimit) {
        this.profileLimit = profileLimit;
    }

    public void setReferenceCode(String referenceCode) {
        this.referenceCode = referenceCode;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setRemainingDay(Integer remainingDay) {
        this.remainingDay = remainingDay;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRewordPoint(Integer rewordPoint) {
        this.rewordPoint = rewordPoint;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceIdentifier(Object serviceIdentifier) {
        this.serviceIdentifier = serviceIdentifier;
    }

    public void setServicekey(String servicekey) {
        this.servicekey = servicekey;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setSubscriptionStatus(String subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setValidity(Integer validity) {
        this.validity = validity;
    }

    @Override
    public String toString() {
        // Starts with a line break so that printing a List of these, whose toString joins elements
        // with ", ", puts each record on its own line. String fields are wrapped in single quotes
        // and others are not, so a null string prints as msisdn='null', which looks the same as
        // the literal text null.
        return "\nSubscribedPackage{" +
                "id=" + id +
                ", userId=" + userId +
                ", msisdn='" + msisdn + '\'' +
                ", packageId=" + packageId +
                ", servicekey='" + servicekey + '\'' +
                ", regDate='" + regDate + '\'' +
                ", lastRenewalDate='" + lastRenewalDate + '\'' +
                ", nextRenewDate='" + nextRenewDate + '\'' +
                ", subscriptionId='" + subscriptionId + '\'' +
                ", subscriptionStatus='" + subscriptionStatus + '\'' +
                ", deregDate=" + deregDate +
                ", billingOperator=" + billingOperator +
                ", isp=" + isp +
                ", profileLimit=" + profileLimit +
                ", validity=" + validity +
                ", isAutoStopped=" + isAutoStopped +
                ", serviceCode='" + serviceCode + '\'' +
                ", chargeCode='" + chargeCode + '\'' +
                ", referenceCode='" + referenceCode + '\'' +
                ", activationDate=" + activationDate +
                ", serviceIdentifier=" + serviceIdentifier +
                ", productIdentifier=" + productIdentifier +
                ", lastChangedAmount=" + lastChangedAmount +
                ", rewordPoint=" + rewordPoint +
                ", remarks='" + remarks + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", tittle='" + tittle + '\'' +
                ", billingOperatorIcon='" + billingOperatorIcon + '\'' +
                ", remainingDay=" + remainingDay +
                ", packageType='" + packageType + '\'' +
                '}';
    }
}
