/*
 * Pairs one string key with one string value in public mutable fields; the constructor stores both
 * exactly as passed, unless a PatchProxy redirect registered for it handles the call instead.
 */
package com.meituan.android.uitool.biz.mock.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class KeyValuePair {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String key;
    public String value;

    public KeyValuePair(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, 7578376)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, 7578376);
            return;
        }
        this.key = key;
        this.value = value;
    }
}
