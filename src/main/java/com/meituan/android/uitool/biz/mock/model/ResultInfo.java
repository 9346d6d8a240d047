package com.meituan.android.uitool.biz.mock.model;

import android.support.annotation.Keep;

/**
 * The tool backend's answer to a check: data.result tells whether it passed.
 */
@Keep
public class ResultInfo {
    public int code;
    public Data data;
    public String message;

    @Keep
    public static class Data {
        public boolean result;
    }
}
