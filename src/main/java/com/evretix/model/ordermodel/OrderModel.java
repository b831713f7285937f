/*
 * Pairs an invoice string with an Integer order_id read by Gson; order_id stays null when the key
 * is absent, and non-numeric text there makes Gson throw JsonSyntaxException.
 */
package com.evretix.model.ordermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderModel {

    @SerializedName("invoice")
    @Expose
    private String invoice;
    @SerializedName("order_id")
    @Expose
    private Integer orderId;

    public String getInvoice() {
        return invoice;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

}
