/*
 * Pairs an img string with a timg string read from JSON; both fields are public, so code can
 * bypass the accessors, and Serializable lets instances go through standard Java serialization.
 */
package com.evretix.model.productdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductImageModel implements Serializable {

    @SerializedName("img")
    @Expose
    public String img;
    @SerializedName("timg")
    @Expose
    public String timg;

    public String getImg() {
        return img;
    }

    public String getTimg() {
        return timg;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTimg(String timg) {
        this.timg = timg;
    }
}
