/*
 * Base for chat-list entries that are not plain IM sessions. Subclasses must supply a key, an
 * unread count and a position, and may override the passport, time-stamp ordering and
 * origin-session hooks; the passport info sits in a public field with a plain setter and getter.
 */
package com.meituan.android.imsdk.chat.ext.data;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.im.session.entry.SessionEntry;

/**
 * IM的扩展会话对象
 */
@Keep
public abstract class IMExtItemInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    public XmPassportInfo xmPassportInfo;

    public void setXmPassportInfo(XmPassportInfo xmPassportInfo) {
        this.xmPassportInfo = xmPassportInfo;
    }

    @Nullable
    public XmPassportInfo getXmPassportInfo() {
        return xmPassportInfo;
    }

    /**
     * 扩展的会话Key
     */
    public abstract String getExtItemKey();

    /**
     * 需要追加修饰passport信息, 默认不需要
     */
    public boolean needAppendPassportInfo() {
        return false;
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean orderedByStamp() {
        return false;
    }

    public abstract int getUnread();

    public abstract int getPosition();

    /**
     * Returns null unless a subclass overrides it, so callers must handle a missing session.
     */
    public SessionEntry getOriginSession() {
        return null;
    }
}
