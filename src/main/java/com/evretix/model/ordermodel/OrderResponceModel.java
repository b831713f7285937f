package com.evretix.model.ordermodel;

import d6.a_2;
import d6.c_2;

/**
 * A wrapper of code, data and message, any of which may be null. Check data before reading its
 * invoice or order id, and check code before unboxing it.
 */
public class OrderResponceModel {

    @c_2("code")
    @a_2
    private Integer code;
    @c_2("data")
    @a_2
    private OrderModel data;
    @c_2("message")
    @a_2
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
