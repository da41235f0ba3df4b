/*
 * Holds the request fields shared by every subclass, a language and a user id, which Gson maps to
 * the keys "lang" and "user_id".
 */
package com.elnomex.valobox.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class BaseRequestData {

    @Expose
    @SerializedName("lang")
    public String lang;

    @Expose
    @SerializedName("user_id")
    public String userId;

    @Override
    public String toString() {
        return "BaseRequestData(lang=" + this.lang + ", userId=" + this.userId + ")";
    }
}
