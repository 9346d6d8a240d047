/*
 * Extends the panel config with an enabled2 flag that construction sets to true. It adds a
 * deprecated setter that forwards to the inherited setEnabled, which changes the inherited state
 * and leaves enabled2 alone.
 */
package com.meituan.android.phoenix.imui.config;

import com.meituan.android.phoenix.imui.chatkit.PanelConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InputConfig extends PanelConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the constructor shown here writes this field, and setEnabledLegacy does not touch it.
     */
    public boolean enabled2;

    public InputConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13027863)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13027863);
            return;
        }
        this.enabled2 = true;
    }

    @Deprecated
    public void setEnabledLegacy(boolean z) {
        // The boolean is boxed as a Byte, 1 or 0, for the patch argument array.
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10452925)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10452925);
        } else {
            setEnabled(z);
        }
    }
}
