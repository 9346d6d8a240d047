/*
 * Holds a reminder extension with title, content, icon, button text and jump URL, plus sender and
 * receiver user ids and the receiver's role as a string.
 */
package com.meituan.android.phoenix.model.im.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class PhxCutOrderRemindExtensionBean extends PhxExtensionBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String btnText;
    public String content;
    public long fromUserId;
    public String iconUrl;
    public String jumpUrl;
    public String title;
    public long toUserId;
    public String toUserRole;
}
