/*
 * Version-check reply: the inherited result code and message, plus one string under "result_data"
 * and a string list under "result_list"; toString omits the inherited fields.
 */
package com.elnomex.valobox.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VersionCheckOutputResponseData extends BaseResponseData {

    @Expose
    @SerializedName("result_data")
    public String resultData;

    @Expose
    @SerializedName("result_list")
    public ArrayList<String> resultList;

    @Override
    public String toString() {
        return "VersionCheckOutputResponseData(resultData=" + this.resultData + ", resultList=" + this.resultList + ")";
    }
}
