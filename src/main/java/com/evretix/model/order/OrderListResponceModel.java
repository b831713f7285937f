/*
 * Gson target for one page of orders: a code, a message, the OrderModel entries under data, and
 * total_page.
 */
package com.evretix.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListResponceModel {
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("data")
    @Expose
    private List<OrderModel> data = null;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Boxed, so it is null when the key is missing; check it before comparing it with a page
     * number.
     */
    @SerializedName("total_page")
    @Expose
    private Integer totalPage;

    public Integer getCode() {
        return code;
    }

    public List<OrderModel> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getTotalPage() {
        return totalPage;
    }
}
