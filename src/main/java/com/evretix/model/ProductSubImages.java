/*
 * Gson target for one extra product image: an id, an image string and a thumbnail string, read
 * from product_img_id, product_img and product_img_thumb. The setters allow filling or changing an
 * entry after deserialization.
 */
package com.evretix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductSubImages {
    @SerializedName("product_img_id")
    @Expose
    private String productImgId;
    @SerializedName("product_img")
    @Expose
    private String productImg;
    @SerializedName("product_img_thumb")
    @Expose
    private String productImgThumb;

    public String getProductImgId() {
        return productImgId;
    }

    public void setProductImgId(String productImgId) {
        this.productImgId = productImgId;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductImgThumb(String productImgThumb) {
        this.productImgThumb = productImgThumb;
    }
}
