/*
 * Reply to the initial download request. Besides the inherited code and message, it holds files to
 * download ("result_list"), files to delete ("delete_list") and totals ("result_data"). The field
 * names differ from these JSON keys.
 */
package com.elnomex.valobox.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InitialDownloadOutputResponseData extends BaseResponseData {

    @Expose
    @SerializedName("delete_list")
    public ArrayList<FileInfo> deleteFileList;

    @Expose
    @SerializedName("result_list")
    public ArrayList<FileInfo> downloadFileList;

    @Expose
    @SerializedName("result_data")
    public FileTotInfo fileTotInfo;

    @Override
    public String toString() {
        return "InitialDownloadOutputResponseData(fileTotInfo=" + this.fileTotInfo + ", downloadFileList=" + this.downloadFileList + ", deleteFileList=" + this.deleteFileList + ")";
    }
}
