/*
 * Gson reads one subcategory entry into this class: its id, name, image and the name of the
 * category it belongs to. All values are strings and are null when absent.
 */
package com.evretix.model.subcategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubcategoryModel {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("img")
    @Expose
    private String img;
    /**
     * The parent category travels as a display name, not an id.
     */
    @SerializedName("category_name")
    @Expose
    private String categoryName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
