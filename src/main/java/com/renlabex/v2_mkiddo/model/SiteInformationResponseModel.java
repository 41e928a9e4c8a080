/*
 * Gson fills this class from a response with three text fields (FAQ, privacy policy and terms)
 * plus a status code and success flag; the class only stores them.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class SiteInformationResponseModel {

    @SerializedName("faq")
    private String faq;
    /**
     * Unlike the snake_case keys beside it, these two keys are camelCase, so the JSON must use
     * exactly "privacyPolicy" and "termsAndConditions".
     */
    @SerializedName("privacyPolicy")
    private String privacyPolicy;
    @SerializedName("status_code")
    private Integer statusCode;
    /**
     * Boxed Boolean and Integer stay null when the key is missing, so unboxing them in a condition
     * throws NullPointerException.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("termsAndConditions")
    private String termsAndConditions;

    public String getFaq() {
        return faq;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

}
