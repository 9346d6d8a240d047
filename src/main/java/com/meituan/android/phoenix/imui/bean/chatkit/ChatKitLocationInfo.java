package com.meituan.android.phoenix.imui.bean.chatkit;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Describes a place by latitude and longitude as doubles, plus name and address strings.
 */
public class ChatKitLocationInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public double latitude;
    public double longitude;
    public String name;
    public String address;
}
