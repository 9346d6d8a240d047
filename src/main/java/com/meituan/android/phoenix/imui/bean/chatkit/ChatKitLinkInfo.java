/*
 * Holds a link card's image, content, link and title strings, and is marked @Keep so code
 * shrinking leaves the class in place.
 */
package com.meituan.android.phoenix.imui.bean.chatkit;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class ChatKitLinkInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String image;
    public String content;
    public String link;
    public String title;
}
