package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of subscription-url and payment-plan/subscription-url: the payment page to open.
 */
public class PaymentUrlResponseModel {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
