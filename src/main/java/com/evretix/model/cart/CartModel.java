/*
 * Holds one cart line as Gson reads it from JSON, with each field bound to its key by
 * @SerializedName rather than by the Java name. Prices, taxes, quantity, weight and discounts are
 * kept as Strings, while total_price alone is an Integer, so any arithmetic needs the caller to
 * parse the text first. The class is also Serializable, so a cart line can be written with Java
 * serialization as well as with Gson.
 */
package com.evretix.model.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String or an Integer, both Serializable, so no custom serialization is needed;
 * adding a field of a non-Serializable type would make Java serialization throw
 * NotSerializableException.
 */
public class CartModel implements Serializable {

    @SerializedName("timg1")
    @Expose
    private String timg1;
    /**
     * Gson accepts either a JSON string or a JSON number here and keeps its text, so parse it
     * before counting or comparing quantities.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;
    /**
     * The JSON key comes from the annotation, so renaming the Java field leaves Gson mapping
     * unchanged but does change the Java-serialized form of the class.
     */
    @SerializedName("prod_img_thum")
    @Expose
    private String prodimgthum;
    @SerializedName("hsn_code")
    @Expose
    private String hsnCode;
    @SerializedName("login_name")
    @Expose
    private String loginName;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("created_date")
    @Expose
    private String createdDate;

    public String getShippingType() {
        return shippingType;
    }

    /**
     * Shipping type is plain text; this class attaches no meaning to its values.
     */
    @SerializedName("shipping_type")
    @Expose
    private String shippingType;

    public void setShippingType(String shippingType) {
        this.shippingType = shippingType;
    }

    public Integer getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Integer totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getSpecialOnlinePaymentDiscountAmount() {
        return specialOnlinePaymentDiscountAmount;
    }

    public void setSpecialOnlinePaymentDiscountAmount(String specialOnlinePaymentDiscountAmount) {
        this.specialOnlinePaymentDiscountAmount = specialOnlinePaymentDiscountAmount;
    }

    public String getResellerSeperateDiscount() {
        return resellerSeperateDiscount;
    }

    public void setResellerSeperateDiscount(String resellerSeperateDiscount) {
        this.resellerSeperateDiscount = resellerSeperateDiscount;
    }

    /**
     * The only Integer among the line's money fields: Gson accepts a whole number or a quoted
     * whole number here, but a fractional value such as 12.5 fails the whole reply with a
     * JsonSyntaxException.
     */
    @SerializedName("total_price")
    @Expose
    private Integer totalPrice;
    /**
     * Discount amounts are held as text, so a missing key leaves null rather than zero; code that
     * sums discounts has to treat null as absent.
     */
    @SerializedName("special_online_payment_discount_amount")
    @Expose
    private String specialOnlinePaymentDiscountAmount;
    @SerializedName("reseller_seperate_discount")
    @Expose
    private String resellerSeperateDiscount;

    public String getTimg1() {
        return timg1;
    }

    public void setTimg1(String timg1) {
        this.timg1 = timg1;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getProdimgthum() {
        return prodimgthum;
    }

    public void setProdimgthum(String prodimgthum) {
        this.prodimgthum = prodimgthum;
    }

    public String getHsnCode() {
        return hsnCode;
    }

    public void setHsnCode(String hsnCode) {
        this.hsnCode = hsnCode;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Product id is a String like the line id, so the two compare with equals and never by numeric
     * value.
     */
    @SerializedName("product_id")
    @Expose
    private String productId;

    public String getResellerDiscount() {
        return resellerDiscount;
    }

    public void setResellerDiscount(String resellerDiscount) {
        this.resellerDiscount = resellerDiscount;
    }

    @SerializedName("reseller_discount")
    @Expose
    private String resellerDiscount;

    public String getProductimageid() {
        return productimageid;
    }

    public void setProductimageid(String productimageid) {
        this.productimageid = productimageid;
    }

    @SerializedName("product_image_id")
    @Expose
    private String productimageid;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * price, sellprice and mrpprice are three separate keys read independently; nothing in this
     * class derives one from another or checks that they agree.
     */
    @SerializedName("price")
    @Expose
    private String price;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @SerializedName("weight")
    @Expose
    private String weight;

    public String getSgstTax() {
        return sgstTax;
    }

    public void setSgstTax(String sgstTax) {
        this.sgstTax = sgstTax;
    }

    /**
     * sgst_tax and cgst_tax are read as separate strings and are not computed from price here, so
     * they reflect only what the server sent.
     */
    @SerializedName("sgst_tax")
    @Expose
    private String sgstTax;

    public String getProdimg() {
        return prodimg;
    }

    public void setProdimg(String prodimg) {
        this.prodimg = prodimg;
    }

    @SerializedName("prod_img")
    @Expose
    private String prodimg;

    public String getMrpprice() {
        return mrpprice;
    }

    public void setMrpprice(String mrpprice) {
        this.mrpprice = mrpprice;
    }

    @SerializedName("mrpprice")
    @Expose
    private String mrpprice;

    public String getCgstTax() {
        return cgstTax;
    }

    public void setCgstTax(String cgstTax) {
        this.cgstTax = cgstTax;
    }

    @SerializedName("cgst_tax")
    @Expose
    private String cgstTax;

    public String getSellprice() {
        return sellprice;
    }

    public void setSellprice(String sellprice) {
        this.sellprice = sellprice;
    }

    @SerializedName("sellprice")
    @Expose
    private String sellprice;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @SerializedName("product_name")
    @Expose
    private String productName;
}
