/*
 * Wraps a category-list reply, with Gson filling code, message and a data list of CategoryModel
 * entries from keys of the same names.
 */
package com.evretix.model.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponceModel
{
    @SerializedName("code")
    @Expose
    private Integer code;

    public Integer getCode() {
        return code;
    }

    public List<CategoryModel> getData() {
        return data;
    }

    /**
     * Left null when the reply has no data key; an empty JSON array gives an empty list, so
     * callers must tell the two apart.
     */
    @SerializedName("data")
    @Expose
    private List<CategoryModel> data = null;
    @SerializedName("message")
    @Expose
    private String message;

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<CategoryModel> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
