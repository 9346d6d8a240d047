/*
 * Maps a response listing Daozong web chats: a result code, a message and the chat items, each
 * describing a shop, its last message, unread count and jump link. When read with Gson, fields
 * match JSON keys by name except where SerializedName maps timestamp and url onto differently
 * named fields.
 */
package com.meituan.android.imsdk.chat.model.daozong;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class DaozongSessionList {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Keep
    public static class DaozongSessionItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        //店铺id
        public long shopid;
        //最后一条消息的时间戳
        @SerializedName(value = "timestamp")
        public long lasttimestamp;
        //最后一条消息的内容
        public String lastmessage;
        //未读消息数量
        public int unread;
        //扩展字段
        public String extension;
        /**
         * The item's message is separate from the outer message field; each is filled only from
         * its own level of the JSON.
         */
        public String message;
        //店铺头像
        public String shopimg;
        //店铺名字
        public String shopname;
        //店铺类型
        public int shoptype;
        //跳转url
        @SerializedName(value = "url")
        public String jumpUrl;
    }

    public int code;
    public String message;
    /**
     * Left null when the response has no webchats key, since Gson does not set absent fields.
     */
    public List<DaozongSessionItem> webchats;
}
