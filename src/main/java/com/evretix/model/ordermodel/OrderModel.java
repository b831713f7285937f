package com.evretix.model.ordermodel;

import d6.a_2;
import d6.c_2;

/**
 * Holds an invoice string and an order id, and nothing else.
 */
public class OrderModel {

    @c_2("invoice")
    @a_2
    private String invoice;
    /**
     * orderId is a boxed Integer, so unboxing it while it is unset throws NullPointerException.
     */
    @c_2("order_id")
    @a_2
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
