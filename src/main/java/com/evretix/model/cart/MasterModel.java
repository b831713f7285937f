/*
 * Carries the cart totals that the cart reply holds under its master key: reseller and online
 * payment discounts, the subtotal and two weights, each read by Gson into an Integer.
 */
package com.evretix.model.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MasterModel
{
    /**
     * Each total is a boxed Integer, so a missing key leaves null, and auto-unboxing it, as in int
     * s = getSubTotal(), then throws NullPointerException; a fractional JSON value such as 99.5
     * fails the whole parse.
     */
    @SerializedName("resellerDiscount")
    @Expose
    private Integer resellerDiscount;
    /**
     * totalShippingWeight and totalWeight are read from separate keys, and this class does not
     * relate one to the other.
     */
    @SerializedName("totalShippingWeight")
    @Expose
    private Integer totalShippingWeight;
    @SerializedName("subTotal")
    @Expose
    private Integer subTotal;
    @SerializedName("totalWeight")
    @Expose
    private Integer totalWeight;
    @SerializedName("onlinePaymentDiscount")
    @Expose
    private Integer onlinePaymentDiscount;

    public Integer getResellerDiscount() {
        return resellerDiscount;
    }

    public void setResellerDiscount(Integer resellerDiscount) {
        this.resellerDiscount = resellerDiscount;
    }

    public Integer getTotalShippingWeight() {
        return totalShippingWeight;
    }

    public void setTotalShippingWeight(Integer totalShippingWeight) {
        this.totalShippingWeight = totalShippingWeight;
    }

    public Integer getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Integer subTotal) {
        this.subTotal = subTotal;
    }

    public Integer getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(Integer totalWeight) {
        this.totalWeight = totalWeight;
    }

    public Integer getOnlinePaymentDiscount() {
        return onlinePaymentDiscount;
    }

    public void setOnlinePaymentDiscount(Integer onlinePaymentDiscount) {
        this.onlinePaymentDiscount = onlinePaymentDiscount;
    }

}
