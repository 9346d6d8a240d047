/*
 * Supplies the web container's settings: a fixed page timeout of 25000 and a debug flag taken from
 * DebugUtils.
 */
package com.meituan.phoenix.construction.knb;

import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.android.knb.KNBWebManager;

public class WebSetting implements KNBWebManager.ISetting {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getWebTimeout() {
        return 25000;
    }

    @Override
    public boolean isDebug() {
        return DebugUtils.DEBUG;
    }
}
