/*
 * Generic response envelope holding a result code, a message and a payload. hasData counts a
 * response as usable only when code is 0 and data is non-null.
 */
package com.meituan.android.hades.impl.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Base response with a result code, a message and the payload.
 */
@Keep
public class BaseResponse<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int code;

    public String msg;

    public T data;

    public boolean hasData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14433219)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14433219);
        }
        // Example: code 0 with null data returns false, and so does code 1 with data set.
        return code == 0 && data != null;
    }

}
