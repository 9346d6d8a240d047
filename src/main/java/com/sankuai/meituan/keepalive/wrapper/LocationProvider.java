/*
 * Abstract hooks the host app implements to supply three boolean location flags and a Locator; the
 * class itself implements none of them.
 */
package com.sankuai.meituan.keepalive.wrapper;

import com.meituan.android.common.locate.Locator;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 位置服务接口
 */
public abstract class LocationProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否启用位置服务
     */
    public abstract boolean isLocationEnabled();

    /**
     * 是否允许位置服务
     */
    public abstract boolean isLocationAllowed();

    /**
     * 是否上报位置
     */
    public abstract boolean isLocationReporting();

    /**
     * 获取位置实例
     */
    public abstract Locator getLocator();
}
