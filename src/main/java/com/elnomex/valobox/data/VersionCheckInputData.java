/*
 * Version-check request body: the inherited lang and user_id plus the strings "app_version" and
 * "os_gubun"; toString omits the inherited fields.
 */
package com.elnomex.valobox.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionCheckInputData extends BaseRequestData {

    @Expose
    @SerializedName("app_version")
    public String appVersion;

    @Expose
    @SerializedName("os_gubun")
    public String osGubun;

    @Override
    public String toString() {
        return "VersionCheckInputData(osGubun=" + this.osGubun + ", appVersion=" + this.appVersion + ")";
    }
}
