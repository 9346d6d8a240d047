/*
 * Gson reply holding an uploadId and an exists flag plus the inherited message; parceling writes
 * only message.
 */
package com.sankuai.xm.file.bean;

import com.google.gson.annotations.SerializedName;

public class UploadPartFileInfo extends ErrorMessage {
    @SerializedName("uploadId")
    public String uploadId = "";

    @SerializedName("exists")
    public boolean exists = false;

    public UploadPartFileInfo() {
    }
}
