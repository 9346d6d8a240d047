/*
 * Holds the display data for an event card in chat. The title, subtitle and button each carry a
 * color string and an int size. It also has a background color, an icon, a jump link, an event
 * type code, a host flag and the msgId of the event.
 */
package com.meituan.android.phoenix.model.im.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class PhxEventExtensionBean extends PhxExtensionBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String title;

    public String titleColor;

    public int titleSize;

    public String subTitle;

    public String subTitleColor;

    public int subTitleSize;

    public String buttonTitle;

    public String buttonTitleColor;

    public int buttonTitleSize;

    public String backgroundColor;

    public String iconUrl;

    public String jumpUrl;

    public int eventType;

    public boolean isHost;

    /**
     * 事件的标识
     */
    public long msgId;
}
