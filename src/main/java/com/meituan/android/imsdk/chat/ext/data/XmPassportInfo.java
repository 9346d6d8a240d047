package com.meituan.android.imsdk.chat.ext.data;

import android.support.annotation.Keep;

/** The account that an extension row belongs to. */
@Keep
public class XmPassportInfo {
    public long uid;
    public String name;
}
