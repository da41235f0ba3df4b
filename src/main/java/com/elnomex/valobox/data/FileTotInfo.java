/*
 * Holds summary totals, the number of files and their combined size, which Gson reads from
 * "file_count" and "file_total_size".
 */
package com.elnomex.valobox.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FileTotInfo {

    @Expose
    @SerializedName("file_count")
    public Long fileCount;

    @Expose
    @SerializedName("file_total_size")
    public Long fileTotalSize;

    @Override
    public String toString() {
        return "FileTotInfo(fileCount=" + this.fileCount + ", fileTotalSize=" + this.fileTotalSize + ")";
    }
}
