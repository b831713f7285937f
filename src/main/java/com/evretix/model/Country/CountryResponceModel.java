/*
 * Wraps a country-list reply: Gson fills code, message and a data list of CountryModel entries
 * from the JSON keys of the same names, and callers read them through the getters.
 */
package com.evretix.model.Country;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryResponceModel
{
    @SerializedName("code")
    @Expose
    private Integer code;

    public Integer getCode() {
        return code;
    }

    public List<com.evretix.model.Country.CountryModel> getData() {
        return data;
    }

    /**
     * Starts null and stays null when the reply has no data key, so callers must check it before
     * iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private List<com.evretix.model.Country.CountryModel> data = null;
    @SerializedName("message")
    @Expose
    private String message;

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<com.evretix.model.Country.CountryModel> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
