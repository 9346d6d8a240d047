/*
 * Gson-mapped response with a status, an error and data whose resource sorts result items into
 * four lists for the top, AR mark, bottom and QR mark areas. Each item carries a title, image URL,
 * target URL, id, mark type and a trace string, and @Keep keeps these names stable for reflection.
 */
package com.meituan.android.scan.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ArTextResult {

    public static final int CODE_SUCCESS_STATUS = 1;

    public Data data;
    public int status;
    public Error error;

    @Keep
    public static class Resource {
        public List<ResultData> topArea;
        public List<ResultData> arMarkArea;
        public List<ResultData> bottomArea;
        public List<ResultData> qrMarkArea;
    }

    @Keep
    public static class ResultData {
        public String title;
        public String imgUrl;
        /**
         * Read from the JSON key target.
         */
        @SerializedName("target")
        public String targetUrl;
        public int id;
        public int markType;
        public String rankTrace;
    }

    @Keep
    public static class Error {
        public int code;
        public String message;
    }

    @Keep
    public static class Data {
        public int entryid;
        public String template;
        public Resource resource;
    }
}
