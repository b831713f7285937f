/*
 * Gson target for an offer list response; unlike the state and order list responses, it has no
 * code field, only data and message.
 */
package com.evretix.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferResponceModel {
    @SerializedName("data")
    @Expose
    private List<OfferModel> data = null;
    @SerializedName("message")
    @Expose
    private String message;

    public List<OfferModel> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
