/*
 * Mutable bean for one notification: texts, images, colors, link, expiry and timing values,
 * priority and a list of actions. Every field is public, and the getters and setters only wrap
 * those fields without checks, so a value written one way is read back the other. Fields without a
 * setter, such as pushKey, report or lch, can only be filled by direct field access.
 */
package com.meituan.android.pt.mtpush.notify.base;

import com.meituan.android.turbo.annotations.JsonType;
import com.sankuai.model.NoProguard;

import java.util.List;

@JsonType
@NoProguard
public class MTNotification {

    /**
     * Values for pri: 0 is high and 1 is normal. pri defaults to 0, so a notification whose pri is
     * never set counts as high priority.
     */
    public static final int PRI_HIGH = 0;
    public static final int PRI_MIDDLE = 1;

    public String msgId;

    /**
     * Null until assigned; getActionInfos returns that null as is.
     */
    public List<ActionInfo> actionInfos;
    /**
     * id and type are wrapper types, so they stay null when never set, while primitives such as
     * showType or expired start at 0; code that unboxes them must handle null.
     */
    public Long id;
    public Integer type;
    public String message;
    public String bigImg;
    public String title;
    public String text;
    public String tickerText;
    public String uriStr;
    public String longText;
    public int showType;
    public String report;
    public String lch;
    public String msid;
    public long expired;
    public long currentTime;            //  当前时间
    public int recurrenceTime;          // 重复次数
    public String pushId;
    public String mgeSource;            // mge打点渠道
    public int pri;                     //消息的优先级, 0:高优先级  1:普通优先级
    public String pushKey;

    public static final String MGE_SOURCE_SHARK = "sharkSDK";
    public static final String MGE_SOURCE_PUSH = "pushSDK";

    public String contentBackgroundColor;
    public String miniImg;
    public String contentTextColor;
    public String bizType;

    public String extra;
    public String stackUrl;
    public String sound;

    /**
     * mgeSource starts as an empty string rather than null, so getMgeSource returns "" until
     * setMgeSource is called.
     */
    public MTNotification() {
        mgeSource = "";
    }

    //region setter
    public void setLongText(String longText) {
        this.longText = longText;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMgeSource(String mgeSource) {
        this.mgeSource = mgeSource;
    }

    public void setMiniImg(String miniImg) {
        this.miniImg = miniImg;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setPri(int pri) {
        this.pri = pri;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setRecurrenceTime(int recurrenceTime) {
        this.recurrenceTime = recurrenceTime;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUriStr(String uriStr) {
        this.uriStr = uriStr;
    }

    //endregion

    //region getter


    public List<ActionInfo> getActionInfos() {
        return actionInfos;
    }

    public String getBigImg() {
        return bigImg;
    }

    public String getBizType() {
        return bizType;
    }

    public String getContentBackgroundColor() {
        return contentBackgroundColor;
    }

    public String getContentTextColor() {
        return contentTextColor;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getExpired() {
        return expired;
    }

    public String getLch() {
        return lch;
    }

    public String getLongText() {
        return longText;
    }

    public String getMessage() {
        return message;
    }

    public String getMgeSource() {
        return mgeSource;
    }

    public String getMiniImg() {
        return miniImg;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getPri() {
        return pri;
    }

    public String getPushId() {
        return pushId;
    }

    public String getPushKey() {
        return pushKey;
    }

    public int getRecurrenceTime() {
        return recurrenceTime;
    }

    public String getReport() {
        return report;
    }

    public String getText() {
        return text;
    }

    public String getTickerText() {
        return tickerText;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getUriStr() {
        return uriStr;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }
    //endregion


    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setExpired(long expired) {
        this.expired = expired;
    }

    /**
     * One action entry: a label text and an action string, both null until set.
     */
    @JsonType
    @NoProguard
    public static class ActionInfo {
        public String text;
        public String action;
    }
}
