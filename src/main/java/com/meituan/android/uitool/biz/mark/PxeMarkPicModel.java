package com.meituan.android.uitool.biz.mark;

import android.support.annotation.Keep;

/**
 * The tool backend's answer for a design: its image, or a message why there is none.
 */
@Keep
public class PxeMarkPicModel {
    public int code;
    public Data data;
    public String message;

    @Keep
    public static class Data {
        public long id;
        public String img;
    }
}
