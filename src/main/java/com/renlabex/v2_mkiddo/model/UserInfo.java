/*
 * Holds one flat record decoded by Gson from JSON, mixing subscription, registration,
 * login-provider, billing and package fields in a single object. Each field is bound to its JSON
 * key by @SerializedName, so Java names can change freely but the key strings must match the
 * payload exactly, including its mix of camelCase, snake_case and the all-lowercase "servicekey".
 * Numbers use boxed types, so a key missing from the JSON leaves the field null rather than zero.
 * The accessors only read and write fields with no checks, and toString prints every field for
 * logging.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson creates instances through the implicit no-argument constructor and fills the fields by
 * reflection, so the setters are not called during parsing, and any logic added to them would be
 * skipped for parsed objects.
 */
public class UserInfo {
    /**
     * These first keys are camelCase on the wire while most later keys are snake_case, so each
     * annotation string has to be copied exactly from the payload rather than derived from one
     * naming rule.
     */
    @SerializedName("subscriptionId")
    private String subscriptionId;
    @SerializedName("referenceCode")
    private String referenceCode;
    /**
     * Dates here and in the other date fields are kept as raw strings; this class never parses or
     * checks their format, so comparing or sorting them needs a parse step in the caller.
     */
    @SerializedName("activationDate")
    private String activationDate;
    @SerializedName("serviceIdentifier")
    private String serviceIdentifier;
    @SerializedName("productIdentifier")
    private String productIdentifier;
    @SerializedName("lastRenewalDate")
    private String lastRenewalDate;
    @SerializedName("lastNotifyDate")
    private String lastNotifyDate;
    /**
     * Money values such as this one and amount, tax and price are Double, so they carry binary
     * floating-point rounding; a JSON value of 0.1 is stored as the nearest double, not exactly
     * 0.1.
     */
    @SerializedName("lastChangedAmount")
    private Double lastChangedAmount;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * The key is the lowercase "servicekey", unlike the snake_case service_code and service_name
     * further down, and the getter and setter keep that casing as getServicekey and setServicekey.
     */
    @SerializedName("servicekey")
    private String servicekey;
    @SerializedName("next_renew_date")
    private String nextRenewDate;
    @SerializedName("status")
    private String status;
    /**
     * Integer fields like this one stay null when the key is absent or JSON null; auto-unboxing
     * them, for example in getIsp() == 1, then throws NullPointerException.
     */
    @SerializedName("billing_operator")
    private Integer billingOperator;
    @SerializedName("isp")
    private Integer isp;
    /**
     * facebook_id, google_id and registration_type sit side by side; nothing in this class
     * requires any of them to be set or ties them to each other.
     */
    @SerializedName("facebook_id")
    private String facebookId;
    @SerializedName("google_id")
    private String googleId;
    @SerializedName("registration_type")
    private String registrationType;
    @SerializedName("profile_limit")
    private Integer profileLimit;
    @SerializedName("profile")
    private String profile;
    /**
     * id is an Integer, so compare two records' ids with equals rather than ==; == on boxed values
     * outside the cached range of -128 to 127 compares references and can be false for equal
     * numbers.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("reg_date")
    private String regDate;
    @SerializedName("payment_status")
    private Integer paymentStatus;
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("email")
    private String email;
    @SerializedName("name")
    private String name;
    @SerializedName("package_id")
    private Integer packageId;
    @SerializedName("dereg_date")
    private String deregDate;
    @SerializedName("service_code")
    private String serviceCode;
    @SerializedName("charge_code")
    private String chargeCode;
    @SerializedName("service_name")
    private String serviceName;
    @SerializedName("amount")
    private Double amount;
    @SerializedName("tax")
    private Double tax;
    @SerializedName("price")
    private Double price;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("thumbnail_path")
    private String thumbnailPath;
    @SerializedName("package_type")
    private String packageType;
    @SerializedName("published_at")
    private String publishedAt;
    /**
     * Adding a field means adding its annotation, a getter and setter pair and, if it should show
     * in logs, an entry in toString, since nothing links these together.
     */
    @SerializedName("validity")
    private Integer validity;

    /**
     * Getters return the stored value as is, including null for keys the JSON did not carry; no
     * defaults are substituted.
     */
    public String getActivationDate() {
        return activationDate;
    }

    public Double getAmount() {
        return amount;
    }

    public Integer getBillingOperator() {
        return billingOperator;
    }

    public String getChargeCode() {
        return chargeCode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeregDate() {
        return deregDate;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getGoogleId() {
        return googleId;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsp() {
        return isp;
    }

    public Double getLastChangedAmount() {
        return lastChangedAmount;
    }

    public String getLastNotifyDate() {
        return lastNotifyDate;
    }

    public String getLastRenewalDate() {
        return lastRenewalDate;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getName() {
        return name;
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

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public Double getPrice() {
        return price;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public String getProfile() {
        return profile;
    }

    public Integer getProfileLimit() {
        return profileLimit;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getReferenceCode() {
        return referenceCode;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegistrationType() {
        return registrationType;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceIdentifier() {
        return serviceIdentifier;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServicekey() {
        return servicekey;
    }

    public String getStatus() {
        return status;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public Double getTax() {
        return tax;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getValidity() {
        return validity;
    }

    /**
     * Setters assign directly and accept null; when the object is later serialized with Gson's
     * default settings, null fields are left out of the output.
     */
    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setBillingOperator(Integer billingOperator) {
        this.billingOperator = billingOperator;
    }

    public void setChargeCode(String chargeCode) {
        this.chargeCode = chargeCode;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeregDate(String deregDate) {
        this.deregDate = deregDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsp(Integer isp) {
        this.isp = isp;
    }

    public void setLastChangedAmount(Double lastChangedAmount) {
        this.lastChangedAmount = lastChangedAmount;
    }

    public void setLastNotifyDate(String lastNotifyDate) {
        this.lastNotifyDate = lastNotifyDate;
    }

    public void setLastRenewalDate(String lastRenewalDate) {
        this.lastRenewalDate = lastRenewalDate;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setProfileLimit(Integer profileLimit) {
        this.profileLimit = profileLimit;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setReferenceCode(String referenceCode) {
        this.referenceCode = referenceCode;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setRegistrationType(String registrationType) {
        this.registrationType = registrationType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceIdentifier(String serviceIdentifier) {
        this.serviceIdentifier = serviceIdentifier;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServicekey(String servicekey) {
        this.servicekey = servicekey;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setValidity(Integer validity) {
        this.validity = validity;
    }

    @Override
    public String toString() {
        // String concatenation turns null fields into the text null; some values are wrapped in
        // single quotes and others are not, so for an unquoted field a null and a string equal to
        // "null" print the same. The output includes msisdn, email and the social ids.
        return "/n UserInfo{id=" + this.id + ", regDate='" + this.regDate + '\'' + ", paymentStatus=" + this.paymentStatus + ", msisdn='" + this.msisdn + '\'' + ", email=" + this.email + ", facebookId=" + this.facebookId + ", googleId=" + this.googleId + ", name=" + this.name + ", profile=" + this.profile + ", packageId=" + this.packageId + ", servicekey='" + this.servicekey + '\'' + ", nextRenewDate='" + this.nextRenewDate + '\'' + ", status='" + this.status + '\'' + ", deregDate=" + this.deregDate + ", billingOperator=" + this.billingOperator + ", isp=" + this.isp + ", referenceCode='" + this.referenceCode + '\'' + ", activationDate='" + this.activationDate + '\'' + ", subscriptionId='" + this.subscriptionId + '\'' + ", serviceIdentifier='" + this.serviceIdentifier + '\'' + ", productIdentifier='" + this.productIdentifier + '\'' + ", lastRenewalDate=" + this.lastRenewalDate + ", lastNotifyDate=" + this.lastNotifyDate + ", lastChangedAmount=" + this.lastChangedAmount + ", remarks='" + this.remarks + '\'' + ", updatedAt='" + this.updatedAt + '\'' + ", createdAt='" + this.createdAt + '\'' + ", serviceCode='" + this.serviceCode + '\'' + ", chargeCode='" + this.chargeCode + '\'' + ", serviceName='" + this.serviceName + '\'' + ", amount=" + this.amount + ", tax=" + this.tax + ", price=" + this.price + ", title='" + this.title + '\'' + ", description='" + this.description + '\'' + ", thumbnailPath=" + this.thumbnailPath + ", packageType='" + this.packageType + '\'' + ", publishedAt='" + this.publishedAt + '\'' + ", validity=" + this.validity + '}';
    }
}
