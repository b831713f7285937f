/*
 * Gson reads the answer to a user request into this class: a result code, the profile, a message
 * and the shared globalvars block. Callers check the boxed code, which is null when absent, before
 * they trust data.
 */
package com.evretix.model.usermodel;

import com.evretix.model.GlobalvarsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserResponceModel {
    @SerializedName("code")
    @Expose
    private Integer code;
    /**
     * data is one profile object, not a list, and stays null if the answer has no data key.
     */
    @SerializedName("data")
    @Expose
    private UserModel data;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("globalvars")
    @Expose
    private GlobalvarsModel globalvars;

    public Integer getCode() {
        return code;
    }

    public UserModel getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public GlobalvarsModel getGlobalvars() {
        return globalvars;
    }
}
