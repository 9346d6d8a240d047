/*
 * A plain message record whose fields, including send time and unread count, are all public
 * Strings, with no behaviour of its own.
 */
package com.meituan.android.imsdk.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public final class MtDzimMessage {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String link;

    public String icon;

    public String msg;

    public String msgTime;

    public String chatUnReadCount;

    public String title;

    public String msgId;

}
