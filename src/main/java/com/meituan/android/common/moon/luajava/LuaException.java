/*
 * Checked exception for Lua errors, built either from a message or from another throwable, whose
 * own cause is kept in its place when present.
 */
package com.meituan.android.common.moon.luajava;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * An Exception to show Lua errors.
 */
public class LuaException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = 1L;

    public LuaException(String msg) {
        super(msg);
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "980c20679d82bce18bdb500a05fd16e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "980c20679d82bce18bdb500a05fd16e1");
            return;
        }
    }

    public LuaException(Exception e) {
        // Unwraps one level: for a wrapper such as an InvocationTargetException around a
        // RuntimeException, the RuntimeException becomes the cause; a null argument throws
        // NullPointerException here.
        super(e.getCause() != null ? e.getCause() : e);
        // Java requires super to come first, so the superclass part is built even when the patch
        // guard below takes over.
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "9dc4ac89e23caaf3a9b8218c34e40274", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "9dc4ac89e23caaf3a9b8218c34e40274");
            return;
        }

    }

    public LuaException(Throwable e) {
        super(e.getCause() != null ? e.getCause() : e);
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "5fe0f0c659d38e48037f7fa88d8a2be0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "5fe0f0c659d38e48037f7fa88d8a2be0");
            return;
        }

    }

}
