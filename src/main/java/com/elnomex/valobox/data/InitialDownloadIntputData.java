/*
 * Request body that lists files under "file_list" alongside the inherited lang and user_id;
 * toString shows only the list.
 */
package com.elnomex.valobox.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InitialDownloadIntputData extends BaseRequestData {

    @Expose
    @SerializedName("file_list")
    public ArrayList<FileInfo> fileList;

    @Override
    public String toString() {
        return "InitialDownloadIntputData(fileList=" + this.fileList + ")";
    }
}
