/*
 * Wraps a paged favourites reply: Gson fills code, message, a data list of FevouriteModel entries,
 * a GlobalvarsModel and the total_page count. Callers read one page of entries from data and use
 * totalPage for the number of pages the reply states.
 */
package com.evretix.model.fevourite;

import com.evretix.model.GlobalvarsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FevouriteResponceModel {
    @SerializedName("code")
    @Expose
    private Integer code;

    public Integer getCode() {
        return code;
    }

    public List<FevouriteModel> getData() {
        return data;
    }

    /**
     * Null when the reply has no data key; an empty array gives an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<FevouriteModel> data = null;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("globalvars")
    @Expose
    private GlobalvarsModel globalvars;
    /**
     * A boxed Integer mapped from total_page, so it is null if the key is missing, and unboxing it
     * then throws NullPointerException.
     */
    @SerializedName("total_page")
    @Expose
    private Integer totalPage;

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<FevouriteModel> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public GlobalvarsModel getGlobalvars() {
        return globalvars;
    }

    public void setGlobalvars(GlobalvarsModel globalvars) {
        this.globalvars = globalvars;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

}
