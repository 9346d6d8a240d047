// The keep-alive wrapper's switches and location hook.
package com.sankuai.meituan.keepalive.wrapper;

import com.meituan.android.common.locate.Locator;

public interface KeepAliveSwitches {
    /** Location keep-alive. */
    boolean isLocationKeepAliveEnabled();

    /** One-pixel keep-alive. */
    boolean isOnePixelKeepAliveEnabled();

    /** Wake-up keep-alive. */
    boolean isWakeupKeepAliveEnabled();

    Locator getLocator();
}
