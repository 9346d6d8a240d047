/*
 * NetBaseConfig subclass that pins isDebug to false; the method is final, so subclasses cannot
 * turn it back on.
 */
package com.sankuai.meituan.kernel.net;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class NetBaseConfigImpl extends NetBaseConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean isDebug(){
        return false;
    }
}
