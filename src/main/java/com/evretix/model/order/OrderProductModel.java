package com.evretix.model.order;

import d6.a_2;
import d6.c_2;

/**
 * One order line held as plain values. Every field, prices, quantities and tax figures included,
 * is a String that may be null, and no accessor checks, trims or converts what it is given.
 */
public class OrderProductModel {

    /**
     * Each of cgst, sgst and igst has its rate and its amount in two separate strings. Nothing
     * here checks that an amount agrees with its rate, or which set is filled for a given gstType.
     */
    @c_2("cgst_tax")
    @a_2
    private String cgstTax;
    @c_2("cgst_tax_amount")
    @a_2
    private String cgstTaxAmount;
    @c_2("discount")
    @a_2
    private String discount;
    @c_2("gst_type")
    @a_2
    private String gstType;
    @c_2("id")
    @a_2
    private String id;
    @c_2("igst_tax")
    @a_2
    private String igstTax;
    @c_2("igst_tax_amount")
    @a_2
    private String igstTaxAmount;
    @c_2("img1")
    @a_2
    private String img1;
    /**
     * The accessors getOrderrId and setOrderrId take their spelling from this field, so a rename
     * has to reach every caller.
     */
    @c_2("orderr_id")
    @a_2
    private String orderrId;
    @c_2("product_id")
    @a_2
    private String productId;
    @c_2("product_name")
    @a_2
    private String productName;
    @c_2("product_price")
    @a_2
    private String productPrice;
    @c_2("product_price_sub")
    @a_2
    private String productPriceSub;
    /**
     * Quantity is text too, so totals need an explicit parse. A null or non-numeric value fails
     * that parse instead of counting as zero.
     */
    @c_2("product_qty")
    @a_2
    private String productQty;
    @c_2("product_sku")
    @a_2
    private String productSku;
    @c_2("product_unique_price")
    @a_2
    private String productUniquePrice;
    @c_2("purchase_product_unique_price")
    @a_2
    private String purchaseProductUniquePrice;
    @c_2("sgst_tax")
    @a_2
    private String sgstTax;
    @c_2("sgst_tax_amount")
    @a_2
    private String sgstTaxAmount;
    /**
     * Like the tax pairs, the discount and its amount are two independent strings, and they are
     * not reconciled here.
     */
    @c_2("special_online_payment_discount")
    @a_2
    private String specialOnlinePaymentDiscount;
    @c_2("special_online_payment_discount_amount")
    @a_2
    private String specialOnlinePaymentDiscountAmount;
    @c_2("timg1")
    @a_2
    private String timg1;
    @c_2("vendor_id")
    @a_2
    private String vendorId;
    /**
     * This value is kept as one opaque string; no structure is read out of it in this class.
     */
    @c_2("product_additional_parameter_shopcart")
    @a_2
    private String productAdditionalParameterShopcart;
    /**
     * The underscore names carry into the public accessors getPr_img and getPr_imgt, so renaming
     * means updating callers. These fields are set independently of img1 and timg1, and nothing
     * keeps the two pairs in step.
     */
    @c_2("pr_img")
    @a_2
    private String pr_img;
    @c_2("pr_imgt")
    @a_2
    private String pr_imgt;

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
