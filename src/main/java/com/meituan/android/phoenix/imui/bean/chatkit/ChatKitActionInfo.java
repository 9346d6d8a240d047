/*
 * Holds a label string paired with an action string, both as public fields.
 */
package com.meituan.android.phoenix.imui.bean.chatkit;

import com.meituan.robust.ChangeQuickRedirect;

public class ChatKitActionInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String label;
    public String action;
}
