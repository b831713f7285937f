/*
 * Gson reads one user's profile into this class. It holds identity, contact, address and discount
 * values, all as strings, and only getters, so a profile is read-only once parsed. Any key the
 * server leaves out gives null, not an empty string. To change a profile, callers send new values
 * to the server instead of editing this object.
 */
package com.evretix.model.usermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserModel {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("user_type")
    @Expose
    private String userType;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("address_type")
    @Expose
    private String addressType;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * cmobile is the main mobile number and cmobile_secondary an extra one; both keep the server's
     * text unchanged.
     */
    @SerializedName("cmobile")
    @Expose
    private String cmobile;
    @SerializedName("cmobile_secondary")
    @Expose
    private String cmobileSecondary;
    /**
     * The zip code is a string, so leading zeros and any non-digit text survive.
     */
    @SerializedName("zipcode")
    @Expose
    private String zipcode;
    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("landmark_1")
    @Expose
    private String landmark1;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * The user's discount is text and has to be parsed before it is used in a price.
     */
    @SerializedName("user_discount")
    @Expose
    private String userDiscount;

    public String getId() {
        return id;
    }

    public String getFullname() {
        return fullname;
    }

    public String getUsername() {
        return username;
    }

    public String getUserType() {
        return userType;
    }

    public String getEmail() {
        return email;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getCountry() {
        return country;
    }

    public String getCmobile() {
        return cmobile;
    }

    public String getCmobileSecondary() {
        return cmobileSecondary;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getAddress1() {
        return address1;
    }

    public String getLandmark1() {
        return landmark1;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getUserDiscount() {
        return userDiscount;
    }
}
