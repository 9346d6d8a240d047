/*
 * Starts the IM manager for the given context by calling its init with true, unless a runtime
 * patch registered through PatchProxy handles the call instead.
 */
package com.meituan.android.imsdk.service;

import android.content.Context;

import com.meituan.android.imsdk.IMManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IMServiceImpl implements IMService {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3367836)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3367836);
            return;
        }

        IMManager.getInstance(context).init(true);
    }
}
