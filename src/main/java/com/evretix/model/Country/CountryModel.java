/*
 * Holds one country entry read by Gson, mapping the JSON keys name, countrycode and id onto three
 * String fields that callers read and write through plain getters and setters.
 */
package com.evretix.model.Country;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryModel
{
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("countrycode")
    @Expose
    private String countrycode;
    /**
     * Kept as a String, so Gson reads a numeric JSON id as its text and ids compare as strings.
     */
    @SerializedName("id")
    @Expose
    private String id;

    public String getCountrycode() {
        return countrycode;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
