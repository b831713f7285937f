/*
 * Gson reads one page of a product-list answer into this class: a result code, the rows of that
 * page, a message, the page count and the shared globalvars block. The boxed Integer fields stay
 * null when the key is missing, so compare them with equals.
 */
package com.evretix.model.productlist;

import com.evretix.model.GlobalvarsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListResponceModel {
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("data")
    @Expose
    private List<ProductListModel> data = null;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * This is the number of pages on offer, which paging code can use to tell when the last page
     * has arrived.
     */
    @SerializedName("total_page")
    @Expose
    private Integer totalPage;
    @SerializedName("globalvars")
    @Expose
    private GlobalvarsModel globalvars;

    public Integer getCode() {
        return code;
    }

    public List<ProductListModel> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public GlobalvarsModel getGlobalvars() {
        return globalvars;
    }
}
