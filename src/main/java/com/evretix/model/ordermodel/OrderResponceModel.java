/*
 * Wraps a reply made of an Integer code, a message and one nested OrderModel, which Gson fills
 * from the "data" object in the same pass. When "data" is missing or null, getData returns null,
 * so a caller checks it before reading the invoice or order id; a null code likewise throws
 * NullPointerException if unboxed to int.
 */
package com.evretix.model.ordermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderResponceModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("data")
    @Expose
    private OrderModel data;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getCode() {
        return code;
    }

    public OrderModel getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(OrderModel data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }


}
