/*
 * Read-only Gson target for bank account details: the bank, account type and name, account number,
 * ifsc and branch, each taken from the key in its @SerializedName. All are Strings, so the account
 * number and ifsc are shown as received, leading zeros included, and missing keys give null.
 */
package com.evretix.model.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankDetailsModel {
    @SerializedName("bank")
    @Expose
    private String bank;
    @SerializedName("account_type")
    @Expose
    private String accountType;
    @SerializedName("account_name")
    @Expose
    private String accountName;
    @SerializedName("account_number")
    @Expose
    private String accountNumber;
    @SerializedName("ifsc")
    @Expose
    private String ifsc;
    @SerializedName("branch")
    @Expose
    private String branch;

    public String getBank() {
        return bank;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getBranch() {
        return branch;
    }
}
