/*
 * Holds the parameters of one bridge call, mapped by Gson under each @SerializedName key. These
 * are a callback name, user id, language, url, id, a single FileInfo and a list of FileInfo.
 */
package com.elnomex.valobox.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BridgeParam {

    @Expose
    @SerializedName("callbackfunc")
    public String callbackfunc;

    @Expose
    @SerializedName("fileInfo")
    public FileInfo fileInfo;

    @Expose
    @SerializedName("fileList")
    public ArrayList<FileInfo> fileList;

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("language")
    public String language;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("userId")
    public String userId;

    /**
     * Prints every field; the nested FileInfo values print through their own toString.
     */
    @Override
    public String toString() {
        return "BridgeParam(callbackfunc=" + this.callbackfunc + ", userId=" + this.userId + ", language=" + this.language + ", fileInfo=" + this.fileInfo + ", fileList=" + this.fileList + ", url=" + this.url + ", id=" + this.id + ")";
    }
}
