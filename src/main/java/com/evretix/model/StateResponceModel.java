/*
 * Gson target for a state list response: a code, a message and the StateModel entries under data.
 */
package com.evretix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateResponceModel {
    @SerializedName("code")
    @Expose
    private Integer code;
    /**
     * Stays null if data is absent; an empty array gives an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<StateModel> data = null;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getCode() {
        return code;
    }

    public List<StateModel> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
