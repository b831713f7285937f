/*
 * Gson reads one filter entry into this class, an attribute and a value, both kept as strings and
 * left null when their key is missing.
 */
package com.evretix.model.productdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterModel {
    @SerializedName("attribute")
    @Expose
    private String attribute;
    @SerializedName("value")
    @Expose
    private String value;

    public String getAttribute() {
        return attribute;
    }

    public String getValue() {
        return value;
    }
}
