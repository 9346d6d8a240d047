/*
 * Gson-mapped response with a status, an error and data whose resource holds a merchant, model id,
 * text and target URL; @Keep keeps the field names intact so the mapping survives code shrinking.
 */
package com.meituan.android.scan.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ArModelResult {
    public static final int STATUS_SUCCESS = 1;

    public Data data;
    public int status;
    public Error error;

    @Keep
    public static class Resource {
        public String merchant;
        public String modelId;
        public int id;
        public String text;
        /**
         * Read from the JSON key target.
         */
        @SerializedName("target")
        public String targetUrl;
    }

    @Keep
    public static class Error {
        public int code;
        public String message;
    }

    @Keep
    public static class Data {
        public int type;
        public int id;
        public Resource resource;
    }
}
