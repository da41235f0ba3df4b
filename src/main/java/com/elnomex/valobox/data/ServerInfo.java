/*
 * Pairs a server code with its URL under the same JSON key names; the two-argument constructor is
 * the only one declared.
 */
package com.elnomex.valobox.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerInfo {

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("url")
    public String url;

    public ServerInfo(String code, String url) {
        this.code = code;
        this.url = url;
    }

    @Override
    public String toString() {
        return "ServerInfo(code=" + this.code + ", url=" + this.url + ")";
    }
}
