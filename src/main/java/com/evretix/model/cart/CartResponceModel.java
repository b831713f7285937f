/*
 * Wraps the cart reply: Gson fills a MasterModel of totals, the list of CartModel lines, a
 * GlobalvarsModel, a BankDetailsModel, and the code and message, each from its own JSON key. The
 * lines and the totals arrive side by side; nothing here recomputes master from data, so the two
 * agree only as far as the reply itself makes them agree.
 */
package com.evretix.model.cart;

import com.evretix.model.GlobalvarsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartResponceModel {

    /**
     * Totals for the whole cart; left null when the reply omits the master key.
     */
    @SerializedName("master")
    @Expose
    private MasterModel master;

    public MasterModel getMaster() {
        return master;
    }

    public void setMaster(MasterModel master) {
        this.master = master;
    }

    public List<CartModel> getData() {
        return data;
    }

    public void setData(List<CartModel> data) {
        this.data = data;
    }

    public GlobalvarsModel getGlobalvars() {
        return globalvars;
    }

    public void setGlobalvars(GlobalvarsModel globalvars) {
        this.globalvars = globalvars;
    }

    public BankDetailsModel getBankDetails() {
        return bankDetails;
    }

    public void setBankDetails(BankDetailsModel bankDetails) {
        this.bankDetails = bankDetails;
    }

    /**
     * Null when the data key is absent and an empty list for an empty JSON array, so check for
     * null before looping.
     */
    @SerializedName("data")
    @Expose
    private List<CartModel> data = null;
    @SerializedName("globalvars")
    @Expose
    private GlobalvarsModel globalvars;
    @SerializedName("bank_details")
    @Expose
    private BankDetailsModel bankDetails;

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
