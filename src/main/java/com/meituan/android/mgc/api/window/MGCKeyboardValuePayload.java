/*
 * Carries one keyboard text value in a payload tied to a callback id that the base class keeps.
 */
package com.meituan.android.mgc.api.window;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCKeyboardValuePayload extends MGCBasePayload {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String value;

    public MGCKeyboardValuePayload(String cbID, String value) {
        super(cbID);
        // Robust hotfix hook: a patch may replace the constructor body
        Object[] args = {cbID, value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Reading the static redirect into a local once means isSupport and accessDispatch use the
        // same reference. value stays null after a patched return.
        if (PatchProxy.isSupport(args, this, redirect, 1692196)) {
            PatchProxy.accessDispatch(args, this, redirect, 1692196);
            return;
        }
        this.value = value;
    }
}
