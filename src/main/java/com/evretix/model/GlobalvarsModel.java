/*
 * Read-only Gson target for a set of numeric settings, each mapped from the JSON key in its
 * @SerializedName; with no setters, values come only from deserialization. Every field is boxed
 * and stays null when its key is absent or null, so callers that compare with an int must check
 * for null before unboxing or they get a NullPointerException.
 */
package com.evretix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GlobalvarsModel {
    /**
     * The Integer fields reject fractional JSON numbers: Gson fails on a value such as 1.5 here,
     * while whole numbers and numeric strings like "1" are read.
     */
    @SerializedName("dis_cod_charge_apply")
    @Expose
    private Integer disCodChargeApply;
    @SerializedName("dis_cod_charge_fixed_rate_apply")
    @Expose
    private Integer disCodChargeFixedRateApply;
    @SerializedName("dis_cod_charge_fixed_rate_amount")
    @Expose
    private Integer disCodChargeFixedRateAmount;
    @SerializedName("dis_cod_charge_partialy_advanced_payment_apply")
    @Expose
    private Integer disCodChargePartialyAdvancedPaymentApply;
    /**
     * Integer, so only whole percentages such as 20 fit; a value like 12.5 makes deserialization
     * fail.
     */
    @SerializedName("dis_cod_charge_partialy_advanced_payment_in_percentage")
    @Expose
    private Integer disCodChargePartialyAdvancedPaymentInPercentage;
    @SerializedName("dis_gst_charge_apply")
    @Expose
    private Integer disGstChargeApply;
    @SerializedName("dis_gst_charge_by_default_fixed")
    @Expose
    private Integer disGstChargeByDefaultFixed;
    /**
     * The two Double fields accept fractions such as 2.5, and a whole 9 is read as 9.0.
     */
    @SerializedName("dis_gst_charge_by_cgst")
    @Expose
    private Double disGstChargeByCgst;
    @SerializedName("dis_gst_charge_by_sgst")
    @Expose
    private Double disGstChargeBySgst;
    @SerializedName("dis_shipping_charge_apply")
    @Expose
    private Integer disShippingChargeApply;
    @SerializedName("define_shipping_type_free_paid_activation")
    @Expose
    private Integer defineShippingTypeFreePaidActivation;
    @SerializedName("define_reseller_module_activation")
    @Expose
    private Integer defineResellerModuleActivation;
    @SerializedName("define_reseller_discount_activation")
    @Expose
    private Integer defineResellerDiscountActivation;
    @SerializedName("define_reseller_discount_by_user_seperate_activation")
    @Expose
    private Integer defineResellerDiscountByUserSeperateActivation;
    @SerializedName("define_product_out_of_stock_buycart_activation")
    @Expose
    private Integer defineProductOutOfStockBuycartActivation;

    /**
     * Each getter returns the boxed value itself, so a null passes straight through.
     */
    public Integer getDisCodChargeApply() {
        return disCodChargeApply;
    }

    public Integer getDisCodChargeFixedRateApply() {
        return disCodChargeFixedRateApply;
    }

    public Integer getDisCodChargeFixedRateAmount() {
        return disCodChargeFixedRateAmount;
    }

    public Integer getDisCodChargePartialyAdvancedPaymentApply() {
        return disCodChargePartialyAdvancedPaymentApply;
    }

    public Integer getDisCodChargePartialyAdvancedPaymentInPercentage() {
        return disCodChargePartialyAdvancedPaymentInPercentage;
    }

    public Integer getDisGstChargeApply() {
        return disGstChargeApply;
    }

    public Integer getDisGstChargeByDefaultFixed() {
        return disGstChargeByDefaultFixed;
    }

    public Double getDisGstChargeByCgst() {
        return disGstChargeByCgst;
    }

    public Double getDisGstChargeBySgst() {
        return disGstChargeBySgst;
    }

    public Integer getDisShippingChargeApply() {
        return disShippingChargeApply;
    }

    public Integer getDefineShippingTypeFreePaidActivation() {
        return defineShippingTypeFreePaidActivation;
    }

    public Integer getDefineResellerModuleActivation() {
        return defineResellerModuleActivation;
    }

    public Integer getDefineResellerDiscountActivation() {
        return defineResellerDiscountActivation;
    }

    public Integer getDefineResellerDiscountByUserSeperateActivation() {
        return defineResellerDiscountByUserSeperateActivation;
    }

    public Integer getDefineProductOutOfStockBuycartActivation() {
        return defineProductOutOfStockBuycartActivation;
    }
}
