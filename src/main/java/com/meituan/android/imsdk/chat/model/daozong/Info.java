/*
 * Holds only the result code of a response; UnreadCountInfo extends it.
 */
package com.meituan.android.imsdk.chat.model.daozong;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class Info {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int code;
}
