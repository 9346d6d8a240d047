/*
 * Serializable holder for four strings: two service phone values plus wechat and weibo values. It
 * is the type that AppDynamicConfigService's request emits.
 */
package com.meituan.android.phoenix.model.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class AppDynamicConfigInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * There are no setters, so these private fields get values only through deserialization or
     * reflection, and each getter returns null until then.
     */
    private String mtUserServicePhone;
    private String phxServicePhone;
    private String wechat;
    private String weibo;

    public AppDynamicConfigInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "593aea99c64be7d4f17e89d08e95f02f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "593aea99c64be7d4f17e89d08e95f02f", new Class[0], Void.TYPE);
        }
    }

    public final String getWeibo() {
        return this.weibo;
    }

    public final String getWechat() {
        return this.wechat;
    }

    public final String getPhxServicePhone() {
        return this.phxServicePhone;
    }

    public final String getMtUserServicePhone() {
        return this.mtUserServicePhone;
    }
}
