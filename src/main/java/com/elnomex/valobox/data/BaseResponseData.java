/*
 * Holds the response fields every reply subclass inherits: Gson fills resultCode and resultMessage
 * from "result_code" and "result_message", and toString prints only these two.
 */
package com.elnomex.valobox.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class BaseResponseData {

    @Expose
    @SerializedName("result_code")
    public String resultCode;

    @Expose
    @SerializedName("result_message")
    public String resultMessage;

    @Override
    public String toString() {
        return "BaseResponseData(resultCode=" + this.resultCode + ", resultMessage=" + this.resultMessage + ")";
    }
}
