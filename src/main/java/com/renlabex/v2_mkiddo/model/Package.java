/*
 * Holds one purchasable package as Gson parses it from JSON. Each @SerializedName string is the
 * exact, case-sensitive key whose value Gson writes into the field beside it. Gson sets fields
 * directly and does not call the setters. The accessors only read and replace fields, with no
 * checks or derived values. Every field is a reference type, so a key missing from the JSON leaves
 * its field null. Code that unboxes a price, id or count must check for null first.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

/**
 * Inside this package the simple name Package means this class. Other files need a single-type
 * import, because a wildcard import of this package together with the implicit java.lang import
 * makes the name ambiguous wherever it is used.
 */
public class Package {

    @SerializedName("package_id")
    private Integer packageId;
    @SerializedName("billing_operator")
    private Integer billingOperator;
    @SerializedName("billing_operator_name")
    private String billingOperatorName;
    @SerializedName("package_type")
    private String packageType;

    @SerializedName("status")
    private String status;
    /**
     * The five money values, actualAmount, discountAmount, discountPercent, amount and price, are
     * stored exactly as the server sends them. Nothing in this class computes one from another or
     * checks that they agree, so any arithmetic on them is left to the caller.
     */
    @SerializedName("actual_amount")
    private Double actualAmount;
    @SerializedName("discount_amount")
    private Double discountAmount;
    @SerializedName("discount_percent")
    private Double discountPercent;
    @SerializedName("amount")
    private Double amount;
    @SerializedName("price")
    private Double price;
    /**
     * Validity arrives as a whole number. A value that cannot be read as an integer makes Gson
     * parsing fail rather than leaving the field null.
     */
    @SerializedName("validity")
    private Integer validity;
    @SerializedName("charge_code")
    private String chargeCode;
    @SerializedName("tax")
    private Double tax;
    @SerializedName("service_code")
    private String serviceCode;
    @SerializedName("service_name")
    private String serviceName;
    @SerializedName("servicekey")
    private String servicekey;
    @SerializedName("profile_limit")
    private Integer profileLimit;
    /**
     * Both timestamps stay unparsed strings, so code that compares or formats them has to parse
     * them itself.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * Gson picks the Java type from the JSON value itself. A string becomes a String, any number
     * becomes a Double, true or false becomes a Boolean, an object becomes a map and an array
     * becomes a list. For example, 7 arrives as 7.0, so callers test with instanceof before
     * casting.
     */
    @SerializedName("reference_code")
    private Object referenceCode;

    @SerializedName("heading")
    private String heading;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("published_at")
    private String publishedAt;
    @SerializedName("description_after_discount")
    private String descriptionAfterDiscount;
    @SerializedName("reward")
    private Integer reward;
    /**
     * Here the Java name differs from the JSON key. Renaming the field is harmless, but changing
     * the key string changes which value gets parsed. The value stays whatever text the server
     * sends.
     */
    @SerializedName("discount_ends_in")
    private String discountRemainingTime;
    /**
     * The key is background_path even though the field and its accessors speak of a discount
     * background image.
     */
    @SerializedName("background_path")
    private String discountBackgroundImage;
    @SerializedName("svg_path")
    private String svgPath;
    @SerializedName("png_path")
    private String pngPath;
    @SerializedName("thumbnail_path")
    private String thumbnailPath;
    @SerializedName("billing_operator_icon")
    private String billingOperatorIcon;

    /**
     * Each getter returns the field as stored, so a value Gson never filled comes back as null
     * with no default substituted.
     */
    public Double getActualAmount() {
        return actualAmount;
    }

    public Double getAmount() {
        return amount;
    }

    public Integer getBillingOperator() {
        return billingOperator;
    }

    public String getBillingOperatorIcon() {
        return billingOperatorIcon;
    }

    public String getBillingOperatorName() {
        return billingOperatorName;
    }

    public String getChargeCode() {
        return chargeCode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionAfterDiscount() {
        return descriptionAfterDiscount;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountBackgroundImage() {
        return discountBackgroundImage;
    }

    public Double getDiscountPercent() {
        return discountPercent;
    }

    public String getDiscountRemainingTime() {
        return discountRemainingTime;
    }

    public String getHeading() {
        return heading;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getPngPath() {
        return pngPath;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getProfileLimit() {
        return profileLimit;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    /**
     * The return type is Object because the JSON type is not fixed, so callers must check the
     * runtime type before using the value.
     */
    public Object getReferenceCode() {
        return referenceCode;
    }

    public Integer getReward() {
        return reward;
    }

    public String getServiceCode() {
        return serviceCode;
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

    public String getSvgPath() {
        return svgPath;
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
     * The setters serve code that builds or edits a Package by hand. Gson bypasses them while
     * parsing, so logic added to a setter would not run on parsed objects.
     */
    public void setActualAmount(Double actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setBillingOperator(Integer billingOperator) {
        this.billingOperator = billingOperator;
    }

    public void setBillingOperatorIcon(String billingOperatorIcon) {
        this.billingOperatorIcon = billingOperatorIcon;
    }

    public void setBillingOperatorName(String billingOperatorName) {
        this.billingOperatorName = billingOperatorName;
    }

    public void setChargeCode(String chargeCode) {
        this.chargeCode = chargeCode;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionAfterDiscount(String descriptionAfterDiscount) {
        this.descriptionAfterDiscount = descriptionAfterDiscount;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountBackgroundImage(String discountBackgroundImage) {
        this.discountBackgroundImage = discountBackgroundImage;
    }

    public void setDiscountPercent(Double discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setDiscountRemainingTime(String discountRemainingTime) {
        this.discountRemainingTime = discountRemainingTime;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPngPath(String pngPath) {
        this.pngPath = pngPath;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setProfileLimit(Integer profileLimit) {
        this.profileLimit = profileLimit;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setReferenceCode(Object referenceCode) {
        this.referenceCode = referenceCode;
    }

    public void setReward(Integer reward) {
        this.reward = reward;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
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

    public void setSvgPath(String svgPath) {
        this.svgPath = svgPath;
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

    /**
     * Only twelve fields are printed: id, billing operator and its name, type, status, the four
     * amount fields, heading, title and description. The leading newline puts each element of a
     * printed list on its own line. String fields are wrapped in single quotes, so a missing one
     * prints as 'null'. For example, parsing {"package_id":5} prints "Package{packageId=5,
     * billingOperator=null, billingOperatorName='null', ..." after the newline.
     */
    @Override
    public String toString() {
        return "\nPackage{" + "packageId=" + packageId + ", billingOperator=" + billingOperator + ", billingOperatorName='" + billingOperatorName + '\'' + ", packageType='" + packageType + '\'' + ", status='" + status + '\'' + ", actualAmount=" + actualAmount + ", discountAmount=" + discountAmount + ", discountPercent=" + discountPercent + ", amount=" + amount + ", heading='" + heading + '\'' + ", title='" + title + '\'' + ", description='" + description + '\'' + '}';
    }
}
