/*
 * Holds one favourite product entry as Gson reads it, with every value kept as a String mapped
 * from its JSON key, from prices and stock status to category and subcategory. It also has a
 * public cart_count field that carries no Gson annotations and can be reached both directly and
 * through its getter and setter.
 */
package com.evretix.model.fevourite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FevouriteModel {
    @SerializedName("img1")
    @Expose
    private String img1;
    @SerializedName("alias")
    @Expose
    private String alias;
    /**
     * Stock status is raw text; this class does not turn it into a flag, so callers compare the
     * string themselves.
     */
    @SerializedName("stockstatus")
    @Expose
    private String stockstatus;
    @SerializedName("shipping_type")
    @Expose
    private String shippingType;
    @SerializedName("timg1")
    @Expose
    private String timg1;
    @SerializedName("mrpprice")
    @Expose
    private String mrpprice;
    /**
     * product_qty and moq are Strings, and comparing them as text gives the wrong order, since
     * "10" sorts before "9", so parse them before any quantity check.
     */
    @SerializedName("product_qty")
    @Expose
    private String productQty;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("reseller_discount")
    @Expose
    private String resellerDiscount;
    @SerializedName("moq")
    @Expose
    private String moq;
    @SerializedName("sellprice")
    @Expose
    private String sellprice;
    public String cart_count;

    public String getCart_count() {
        return cart_count;
    }

    public void setCart_count(String cart_count) {
        this.cart_count = cart_count;
    }

    @SerializedName("category")
    @Expose
    private String category;
    /**
     * The id is a String, so ids must be compared with equals, not ==.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("subcategory")
    @Expose
    private String subcategory;

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getStockstatus() {
        return stockstatus;
    }

    public void setStockstatus(String stockstatus) {
        this.stockstatus = stockstatus;
    }

    public String getShippingType() {
        return shippingType;
    }

    public void setShippingType(String shippingType) {
        this.shippingType = shippingType;
    }

    public String getTimg1() {
        return timg1;
    }

    public void setTimg1(String timg1) {
        this.timg1 = timg1;
    }

    public String getMrpprice() {
        return mrpprice;
    }

    public void setMrpprice(String mrpprice) {
        this.mrpprice = mrpprice;
    }

    public String getProductQty() {
        return productQty;
    }

    public void setProductQty(String productQty) {
        this.productQty = productQty;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getResellerDiscount() {
        return resellerDiscount;
    }

    public void setResellerDiscount(String resellerDiscount) {
        this.resellerDiscount = resellerDiscount;
    }

    public String getMoq() {
        return moq;
    }

    public void setMoq(String moq) {
        this.moq = moq;
    }

    public String getSellprice() {
        return sellprice;
    }

    public void setSellprice(String sellprice) {
        this.sellprice = sellprice;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }
}
