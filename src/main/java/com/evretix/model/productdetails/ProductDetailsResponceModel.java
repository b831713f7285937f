/*
 * Wraps a product-details reply: an Integer code, a message, a list of ProductDetailsModel under
 * "data", a GlobalvarsModel, a list of RelatedProductModel under "related_product" and a
 * total_page string, all filled by Gson in one pass. Absent keys leave their fields null, lists
 * included, so a caller checks each one before use.
 */
package com.evretix.model.productdetails;

import com.evretix.model.GlobalvarsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailsResponceModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    /**
     * data is a list even though it carries details, so reading getData().get(0) needs both a null
     * check and a size check, since an empty array yields a list of size 0.
     */
    @SerializedName("data")
    @Expose
    private List<ProductDetailsModel> data = null;
    @SerializedName("globalvars")
    @Expose
    private GlobalvarsModel globalvars;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("related_product")
    @Expose
    private List<RelatedProductModel> relatedProduct = null;
    /**
     * total_page is a String; paging arithmetic requires parsing it, e.g. "3" to 3, and that fails
     * on null or non-numeric text.
     */
    @SerializedName("total_page")
    @Expose
    private String totalPage;

    public Integer getCode() {
        return code;
    }

    public List<ProductDetailsModel> getData() {
        return data;
    }

    public GlobalvarsModel getGlobalvars() {
        return globalvars;
    }

    public String getMessage() {
        return message;
    }

    public List<RelatedProductModel> getRelatedProduct() {
        return relatedProduct;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<ProductDetailsModel> data) {
        this.data = data;
    }

    public void setGlobalvars(GlobalvarsModel globalvars) {
        this.globalvars = globalvars;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRelatedProduct(List<RelatedProductModel> relatedProduct) {
        this.relatedProduct = relatedProduct;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

}
