/*
 * Describes one file by name, size, extension, timestamps, server path and checksum, mapped to
 * JSON by Gson or built in code through Builder. Files sort by name without regard to case. getUrl
 * joins ServerUrls.BASE_URL with fullFilePath to form the file's address.
 */
package com.elnomex.valobox.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.elnomex.valobox.config.ServerUrls;

public class FileInfo implements Comparable<FileInfo> {

    @Expose
    @SerializedName("checksum")
    public String checksum;

    @Expose
    @SerializedName("file_ext")
    public String fileExt;

    @Expose
    @SerializedName("file_name")
    public String fileName;

    /**
     * Boxed, so a reply without file_size leaves the field null instead of 0.
     */
    @Expose
    @SerializedName("file_size")
    public Long fileSize;

    @Expose
    @SerializedName("full_file_path")
    public String fullFilePath;

    @Expose
    @SerializedName("lastModified")
    public Long lastModified;

    @Expose
    @SerializedName("moddt")
    public String moddt;

    @Override
    public String toString() {
        return "FileInfo(fileName=" + this.fileName + ", fileSize=" + this.fileSize + ", fileExt=" + this.fileExt + ", lastModified=" + this.lastModified + ", moddt=" + this.moddt + ", fullFilePath=" + this.fullFilePath + ", checksum=" + this.checksum + ")";
    }

    /**
     * Compares lower-cased names, so "B.txt" sorts after "a.txt", and a null fileName on either
     * side throws NullPointerException. toLowerCase uses the default locale, so the ordering can
     * vary with the device locale.
     */
    @Override
    public int compareTo(FileInfo fileInfo) {
        return this.fileName.toLowerCase().compareTo(fileInfo.fileName.toLowerCase());
    }

    /**
     * Fields left unset stay null in the built FileInfo; fileSize and lastModified take primitive
     * longs and are boxed on assignment.
     */
    public static final class Builder {
        public String checksum;
        public String fileExt;
        public String fileName;
        public Long fileSize;
        public String fullFilePath;
        public Long lastModified;
        public String moddt;

        public Builder checksum(String checksum) {
            this.checksum = checksum;
            return this;
        }

        public Builder fileExt(String fileExt) {
            this.fileExt = fileExt;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder fileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public Builder fullFilePath(String fullFilePath) {
            this.fullFilePath = fullFilePath;
            return this;
        }

        public Builder moddt(String moddt) {
            this.moddt = moddt;
            return this;
        }

        public Builder lastModified(long lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        /**
         * Copies every field into a new object, so later changes to the builder do not affect the
         * FileInfo already built.
         */
        public FileInfo build() {
            FileInfo fileInfo = new FileInfo();
            fileInfo.fileName = this.fileName;
            fileInfo.fileSize = this.fileSize;
            fileInfo.fileExt = this.fileExt;
            fileInfo.checksum = this.checksum;
            fileInfo.lastModified = this.lastModified;
            fileInfo.moddt = this.moddt;
            fileInfo.fullFilePath = this.fullFilePath;
            return fileInfo;
        }
    }

    /**
     * Plain concatenation adds no separator, so fullFilePath must carry any slash the base needs,
     * and a null path ends the result with the text "null".
     */
    public String getUrl() {
        return ServerUrls.BASE_URL + this.fullFilePath;
    }
}
