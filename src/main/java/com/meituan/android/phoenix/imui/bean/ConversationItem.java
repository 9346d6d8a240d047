/*
 * Holds one row of the conversation list: ids, type, the last message and its time, display text,
 * unread count and a sort weight. Its natural order puts a higher sortWeight first and, for equal
 * weights, a newer lastTime first, so sorting a list gives the on-screen order.
 */
package com.meituan.android.phoenix.imui.bean;

import android.support.annotation.NonNull;

import com.sankuai.xm.im.message.bean.XmMessage;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class ConversationItem implements Serializable, Comparable<ConversationItem> {
    public long seqId;
    public long conversationId;
    public long targetId;
    public short conversationType;
    public short flag;
    public int status;
    public boolean visible;
    public XmMessage lastMessage;
    public long lastTime;
    public String title;
    public int typeCode;
    public int level;
    public String avatarUrl;
    public String summary;
    public int sortWeight;
    public int unreadCount;
    public String remark;
    public long lastReadSeq;

    /**
     * Strings start as "" and visible as true; fields not set here, such as conversationId,
     * conversationType, sortWeight, unreadCount and remark, keep the Java defaults of 0 or null.
     */
    public ConversationItem() {
        status = 0;
        targetId = 0;
        flag = 0;
        visible = true;
        lastMessage = null;
        lastTime = 0;
        title = "";
        lastReadSeq = 0;
        seqId = 0;
        typeCode = 0;
        level = 0;
        avatarUrl = "";
        summary = "";
    }

    /**
     * 按排序权重和最后的消息时间倒序排序
     */
    @Override
    public int compareTo(@NonNull ConversationItem another) {
        // The order is descending. For example, weights 2 and 1 return -1, so the item with weight
        // 2 comes first. When the weights are equal, lastTime 500 against 300 also returns -1, so
        // the newer item comes first.
        if (this.sortWeight > another.sortWeight) {
            return -1;
        } else if (this.sortWeight < another.sortWeight) {
            return 1;
        }

        if (this.lastTime > another.lastTime) {
            return -1;
        } else if (this.lastTime == another.lastTime) {
            return 0;
        } else {
            return 1;
        }
    }
}
