/*
 * Holds the settings for showing a keyboard (a default text, a length limit, two boolean flags and
 * a confirm type) in a payload for the callback id that the base class keeps.
 */
package com.meituan.android.mgc.api.window;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCShowKeyboardPayload extends MGCBasePayload {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String defaultValue;
    public int maxLength;
    public boolean multiple;
    public boolean confirmHold;
    public String confirmType;

    public MGCShowKeyboardPayload(String cbID, String defaultValue, int maxLength, boolean multiple,
            boolean confirmHold, String confirmType) {
        super(cbID);
        // Robust hotfix hook: a patch may replace the constructor body
        Object[] args = {cbID, defaultValue, Integer.valueOf(maxLength),
                Byte.valueOf(multiple ? (byte) 1 : (byte) 0),
                Byte.valueOf(confirmHold ? (byte) 1 : (byte) 0), confirmType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The two booleans reach the patch as Byte 1 or 0 and maxLength as an Integer, so args
        // holds six Objects in parameter order. On an early return every field keeps its default.
        if (PatchProxy.isSupport(args, this, redirect, 5261831)) {
            PatchProxy.accessDispatch(args, this, redirect, 5261831);
            return;
        }
        this.defaultValue = defaultValue;
        // maxLength is stored unchecked, so zero or negative values pass through to whatever reads
        // the payload.
        this.maxLength = maxLength;
        this.multiple = multiple;
        this.confirmHold = confirmHold;
        this.confirmType = confirmType;
    }
}
