/*
 * Checked exception raised by the converters when a target type cannot be created or a reflective
 * construction fails. It wraps the underlying exception as its cause.
 */
package com.meituan.android.turbo.exceptions;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ConversionException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ConversionException() {
    }

    /**
     * Carries a readable reason, such as the unsupported type's simple name.
     */
    public ConversionException(String message) {
        super(message);
        Object[] args = {message};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6817981)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6817981);
        }
    }

    /**
     * Wraps a lower-level exception, such as a failed newInstance, keeping it as the cause.
     */
    public ConversionException(Throwable cause) {
        super(cause);
        Object[] args = {cause};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8540555)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8540555);
        }
    }
}
