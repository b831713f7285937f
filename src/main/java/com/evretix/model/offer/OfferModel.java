/*
 * Gson target for one offer: a name, an img string, the category_id it points to and an
 * offer_value.
 */
package com.evretix.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferModel {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    /**
     * Kept as a String, so it must be parsed before any arithmetic.
     */
    @SerializedName("offer_value")
    @Expose
    private String offerValue;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getOfferValue() {
        return offerValue;
    }
}
