package com.evretix.model.productdetails;

import d6.a_2;
import d6.c_2;

import java.io.Serializable;

/**
 * The fields are public as well as reachable through the accessors, so a direct write skips the
 * setters. Both fields are Strings, which keeps instances serializable.
 */
public class ProductImageModel implements Serializable {

    @c_2("img")
    @a_2
    public String img;
    @c_2("timg")
    @a_2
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
