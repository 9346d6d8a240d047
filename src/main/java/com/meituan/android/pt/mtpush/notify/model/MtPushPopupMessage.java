/*
 * Gson shape of a popup message: title, url, content, an expiry and a nested Extra with long text,
 * images, message id, repeat count and priority.
 */
package com.meituan.android.pt.mtpush.notify.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class MtPushPopupMessage {

    @Keep
    public static class Extra {
        public String long_text;
        public String big_img;
        public String mini_img;
        public String msgId;

        public int recurrenceTime;
        public int pri;
    }
    public String title;
    public String url;
    public String content;
    public Extra extra;
    /**
     * Gson maps this field to the JSON key groupid.
     */
    @SerializedName("groupid")
    public String pushid;
    public long expired;
}
