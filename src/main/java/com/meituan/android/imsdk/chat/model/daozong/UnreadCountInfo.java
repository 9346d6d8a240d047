/*
 * Adds to the code from Info an unread message count, the last message time and text, and a
 * red-tip flag.
 */
package com.meituan.android.imsdk.chat.model.daozong;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class UnreadCountInfo extends Info{

    public static ChangeQuickRedirect changeQuickRedirect;

    public int msgNum;
    public long lastMsgTime;
    public String msg;
    public boolean redtip;
}
