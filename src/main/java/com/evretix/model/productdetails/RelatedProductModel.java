/*
 * Gson reads one related product from a product-details answer into this class. Prices, discount
 * and stock come as strings, so callers parse them and must allow null when a key is missing. The
 * fields have only getters, except cart_count, which is public.
 */
package com.evretix.model.productdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelatedProductModel {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("img1")
    @Expose
    private String img1;
    /**
     * Both prices stay text exactly as the server sent them, so any arithmetic needs a parse
     * first.
     */
    @SerializedName("sellprice")
    @Expose
    private String sellprice;
    @SerializedName("mrpprice")
    @Expose
    private String mrpprice;
    @SerializedName("reseller_discount")
    @Expose
    private String resellerDiscount;
    @SerializedName("shipping_type")
    @Expose
    private String shippingType;
    @SerializedName("stockstatus")
    @Expose
    private String stockstatus;
    public String cart_count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg1() {
        return img1;
    }

    public String getSellprice() {
        return sellprice;
    }

    public String getMrpprice() {
        return mrpprice;
    }

    public String getResellerDiscount() {
        return resellerDiscount;
    }

    public String getShippingType() {
        return shippingType;
    }

    public String getStockstatus() {
        return stockstatus;
    }

    public String getCart_count() {
        return cart_count;
    }
}
