/*
 * Gson reads a subcategory-list answer into this class, holding the entries and a message; data
 * stays null if the key is missing.
 */
package com.evretix.model.subcategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubcategoryResponceModel {
    @SerializedName("data")
    @Expose
    private List<SubcategoryModel> data = null;
    @SerializedName("message")
    @Expose
    private String message;

    public List<SubcategoryModel> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
