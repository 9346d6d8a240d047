/*
 * Holds a text message's content as a CharSequence, with a font name, int font size, bold flag,
 * short cipher type and long-text flag, and renders them through toString.
 */
package com.meituan.android.phoenix.imui.bean.chatkit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChatKitTextInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CharSequence text;
    public String fontName;
    public int fontSize;
    public boolean bold;
    public short cipherType;
    public boolean longText;

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6688027)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6688027);
        }
        // The printed labels differ from the field names: cipherType appears as cipher_type and
        // longText as isLongText. Any matching on this output must use those keys.
        return "ChatKitTextInfo{" +
            "text='" + text + '\'' +
            ", fontName='" + fontName + '\'' +
            ", fontSize=" + fontSize +
            ", bold=" + bold +
            ", cipher_type=" + cipherType +
            ", isLongText=" + longText +
            '}';
    }
}
