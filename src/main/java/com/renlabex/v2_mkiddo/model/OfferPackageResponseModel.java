/*
 * Receives an offer reply from Gson: whether there is an offer, its title, description and image,
 * a promo video string, a list of packages, a status code and a success flag. Nothing in the class
 * ties the offer fields to hasOffer, so they hold whatever the reply contains whatever that flag
 * says.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferPackageResponseModel {

    /**
     * Boolean, so if (getHasOffer()) throws NullPointerException when "has_offer" is absent, while
     * Boolean.TRUE.equals(getHasOffer()) treats that case as false.
     */
    @SerializedName("has_offer")
    private Boolean hasOffer;
    @SerializedName("offer_description")
    private String offerDescription;
    @SerializedName("offer_image")
    private String offerImage;
    @SerializedName("offer_title")
    private String offerTitle;
    /**
     * Package resolves to a class named Package in this package if one exists, otherwise to
     * java.lang.Package; the list is null when "packages" is absent.
     */
    @SerializedName("packages")
    private List<Package> packages = null;
    @SerializedName("promo_video")
    private String promoVideo;
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("success")
    private Boolean success;

    public Boolean getHasOffer() {
        return hasOffer;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public String getOfferImage() {
        return offerImage;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public List<Package> getPackages() {
        return packages;
    }

    public String getPromoVideo() {
        return promoVideo;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setHasOffer(Boolean hasOffer) {
        this.hasOffer = hasOffer;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    public void setOfferImage(String offerImage) {
        this.offerImage = offerImage;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public void setPackages(List<Package> packages) {
        this.packages = packages;
    }

    public void setPromoVideo(String promoVideo) {
        this.promoVideo = promoVideo;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
