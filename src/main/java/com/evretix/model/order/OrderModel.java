/*
 * Read-only Gson target for one placed order: the customer and address, money totals, tax amounts,
 * payment and status, courier tracking, a date and the ordered products. Every value, amounts
 * included, is a String exactly as the JSON sent it, so totals must be parsed before any sum or
 * comparison, and any missing key gives null.
 */
package com.evretix.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderModel {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("cmobile")
    @Expose
    private String cmobile;
    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * The five money fields from subtotal to grandtotal are independent strings, and this class
     * does not check that they add up.
     */
    @SerializedName("subtotal")
    @Expose
    private String subtotal;
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("scharge")
    @Expose
    private String scharge;
    @SerializedName("scharge_cod")
    @Expose
    private String schargeCod;
    @SerializedName("grandtotal")
    @Expose
    private String grandtotal;
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * gst_type comes with three tax amount fields, cgst, sgst and igst, all strings that are null
     * when their key is absent.
     */
    @SerializedName("gst_type")
    @Expose
    private String gstType;
    @SerializedName("cgst_tax_amount")
    @Expose
    private String cgstTaxAmount;
    @SerializedName("sgst_tax_amount")
    @Expose
    private String sgstTaxAmount;
    @SerializedName("igst_tax_amount")
    @Expose
    private String igstTaxAmount;
    /**
     * The tracking docket, courier name and link are plain strings; absent keys leave them null,
     * so check them before showing or opening them.
     */
    @SerializedName("tracking_docket")
    @Expose
    private String trackingDocket;
    @SerializedName("courier_name")
    @Expose
    private String courierName;
    @SerializedName("courier_tracking_link")
    @Expose
    private String courierTrackingLink;
    /**
     * The date is not parsed; its format is whatever the JSON holds.
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Null when order is absent; an empty array gives an empty list.
     */
    @SerializedName("order")
    @Expose
    private List<OrderProductModel> order = null;

    public String getId() {
        return id;
    }

    public String getFullname() {
        return fullname;
    }

    public String getCmobile() {
        return cmobile;
    }

    public String getAddress1() {
        return address1;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getDiscount() {
        return discount;
    }

    public String getScharge() {
        return scharge;
    }

    public String getSchargeCod() {
        return schargeCod;
    }

    public String getGrandtotal() {
        return grandtotal;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getStatus() {
        return status;
    }

    public String getGstType() {
        return gstType;
    }

    public String getCgstTaxAmount() {
        return cgstTaxAmount;
    }

    public String getSgstTaxAmount() {
        return sgstTaxAmount;
    }

    public String getIgstTaxAmount() {
        return igstTaxAmount;
    }

    public String getTrackingDocket() {
        return trackingDocket;
    }

    public String getCourierName() {
        return courierName;
    }

    public String getCourierTrackingLink() {
        return courierTrackingLink;
    }

    public String getDate() {
        return date;
    }

    /**
     * Returns the list Gson built, not a copy, so changes to it change this order.
     */
    public List<OrderProductModel> getOrder() {
        return order;
    }
}
