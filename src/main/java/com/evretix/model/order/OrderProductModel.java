/*
 * Holds one product line of an order as Gson maps it from JSON: each field is bound to a
 * snake_case key by @SerializedName, and Gson writes the fields directly by reflection, so none of
 * the setters run during parsing. Every value, including prices, quantities and tax amounts, is
 * kept as a String exactly as received, and a key that is absent or null in the JSON leaves its
 * field null. The accessors only read and write these fields, with no parsing, validation or
 * arithmetic, so a caller that does math must parse the text itself and cope with null or
 * non-numeric values.
 */
package com.evretix.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderProductModel {

    /**
     * cgst_tax and cgst_tax_amount arrive as two separate strings; nothing here derives one from
     * the other, so they can disagree if the server sends values that do not match.
     */
    @SerializedName("cgst_tax")
    @Expose
    private String cgstTax;
    @SerializedName("cgst_tax_amount")
    @Expose
    private String cgstTaxAmount;
    @SerializedName("discount")
    @Expose
    private String discount;
    /**
     * gst_type is stored as raw text and checked against no set of allowed values, so a caller
     * comparing it must match the server's spelling and case exactly.
     */
    @SerializedName("gst_type")
    @Expose
    private String gstType;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("igst_tax")
    @Expose
    private String igstTax;
    @SerializedName("igst_tax_amount")
    @Expose
    private String igstTaxAmount;
    @SerializedName("img1")
    @Expose
    private String img1;
    @SerializedName("orderr_id")
    @Expose
    private String orderrId;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("product_name")
    @Expose
    private String productName;
    /**
     * product_price, product_price_sub, product_unique_price and purchase_product_unique_price are
     * independent strings; Gson stores a JSON number such as 120.5 as the text "120.5", so
     * Double.parseDouble on it gives 120.5 while Integer.parseInt would throw
     * NumberFormatException.
     */
    @SerializedName("product_price")
    @Expose
    private String productPrice;
    @SerializedName("product_price_sub")
    @Expose
    private String productPriceSub;
    /**
     * product_qty is text, so a caller converting it must handle null and non-numeric values, on
     * which Integer.parseInt throws NumberFormatException.
     */
    @SerializedName("product_qty")
    @Expose
    private String productQty;
    @SerializedName("product_sku")
    @Expose
    private String productSku;
    @SerializedName("product_unique_price")
    @Expose
    private String productUniquePrice;
    @SerializedName("purchase_product_unique_price")
    @Expose
    private String purchaseProductUniquePrice;
    @SerializedName("sgst_tax")
    @Expose
    private String sgstTax;
    @SerializedName("sgst_tax_amount")
    @Expose
    private String sgstTaxAmount;
    @SerializedName("special_online_payment_discount")
    @Expose
    private String specialOnlinePaymentDiscount;
    @SerializedName("special_online_payment_discount_amount")
    @Expose
    private String specialOnlinePaymentDiscountAmount;
    @SerializedName("timg1")
    @Expose
    private String timg1;
    @SerializedName("vendor_id")
    @Expose
    private String vendorId;
    /**
     * product_additional_parameter_shopcart is a single String; if the server sends a JSON object
     * or array under this key, Gson fails with JsonSyntaxException instead of storing it.
     */
    @SerializedName("product_additional_parameter_shopcart")
    @Expose
    private String productAdditionalParameterShopcart;
    /**
     * pr_img and pr_imgt keep underscore names in Java, so their accessors are getPr_img and
     * getPr_imgt rather than camel case.
     */
    @SerializedName("pr_img")
    @Expose
    private String pr_img;
    @SerializedName("pr_imgt")
    @Expose
    private String pr_imgt;

    /**
     * Getters hand back the stored String, so comparing two of them with equals is textual: "1.0"
     * and "1" are not equal even though they parse to the same number.
     */
    public String getCgstTax() {
        return cgstTax;
    }

    public String getCgstTaxAmount() {
        return cgstTaxAmount;
    }

    public String getDiscount() {
        return discount;
    }

    public String getGstType() {
        return gstType;
    }

    public String getId() {
        return id;
    }

    public String getIgstTax() {
        return igstTax;
    }

    public String getIgstTaxAmount() {
        return igstTaxAmount;
    }

    public String getImg1() {
        return img1;
    }

    public String getOrderrId() {
        return orderrId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductPriceSub() {
        return productPriceSub;
    }

    public String getProductQty() {
        return productQty;
    }

    public String getProductSku() {
        return productSku;
    }

    public String getProductUniquePrice() {
        return productUniquePrice;
    }

    public String getPurchaseProductUniquePrice() {
        return purchaseProductUniquePrice;
    }

    public String getSgstTax() {
        return sgstTax;
    }

    public String getSgstTaxAmount() {
        return sgstTaxAmount;
    }

    public String getSpecialOnlinePaymentDiscount() {
        return specialOnlinePaymentDiscount;
    }

    public String getSpecialOnlinePaymentDiscountAmount() {
        return specialOnlinePaymentDiscountAmount;
    }

    public String getTimg1() {
        return timg1;
    }

    public String getVendorId() {
        return vendorId;
    }

    /**
     * Setters assign without checks and accept null or any text; when the object is later
     * serialized with default Gson settings, fields left null are left out of the output.
     */
    public void setCgstTax(String cgstTax) {
        this.cgstTax = cgstTax;
    }

    public void setCgstTaxAmount(String cgstTaxAmount) {
        this.cgstTaxAmount = cgstTaxAmount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setGstType(String gstType) {
        this.gstType = gstType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIgstTax(String igstTax) {
        this.igstTax = igstTax;
    }

    public void setIgstTaxAmount(String igstTaxAmount) {
        this.igstTaxAmount = igstTaxAmount;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public void setOrderrId(String orderrId) {
        this.orderrId = orderrId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductPriceSub(String productPriceSub) {
        this.productPriceSub = productPriceSub;
    }

    public void setProductQty(String productQty) {
        this.productQty = productQty;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public void setProductUniquePrice(String productUniquePrice) {
        this.productUniquePrice = productUniquePrice;
    }

    public void setPurchaseProductUniquePrice(String purchaseProductUniquePrice) {
        this.purchaseProductUniquePrice = purchaseProductUniquePrice;
    }

    public void setSgstTax(String sgstTax) {
        this.sgstTax = sgstTax;
    }

    public void setSgstTaxAmount(String sgstTaxAmount) {
        this.sgstTaxAmount = sgstTaxAmount;
    }

    public void setSpecialOnlinePaymentDiscount(String specialOnlinePaymentDiscount) {
        this.specialOnlinePaymentDiscount = specialOnlinePaymentDiscount;
    }

    public void setSpecialOnlinePaymentDiscountAmount(String specialOnlinePaymentDiscountAmount) {
        this.specialOnlinePaymentDiscountAmount = specialOnlinePaymentDiscountAmount;
    }

    public void setTimg1(String timg1) {
        this.timg1 = timg1;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getProductAdditionalParameterShopcart() {
        return productAdditionalParameterShopcart;
    }

    public void setProductAdditionalParameterShopcart(String productAdditionalParameterShopcart) {
        this.productAdditionalParameterShopcart = productAdditionalParameterShopcart;
    }

    public String getPr_img() {
        return pr_img;
    }

    public String getPr_imgt() {
        return pr_imgt;
    }

    public void setPr_img(String pr_img) {
        this.pr_img = pr_img;
    }

    public void setPr_imgt(String pr_imgt) {
        this.pr_imgt = pr_imgt;
    }
}
