/*
 * Abstract parameters for network setup: subclasses must supply name, version code, timestamp and
 * start time, and the other getters fall back to defaults. Each String getter consults PatchProxy
 * first and otherwise returns an empty string rather than null. getNetworkType returns -1,
 * getExtra returns null and isDebug returns false.
 */
package com.sankuai.meituan.kernel.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class NetParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否debug
     */
    public boolean isDebug(){
        return false;
    }

    public abstract String getName();

    public abstract int getVersionCode();

    public String getUuid(){
        // Each String getter in this class repeats this pattern with its own number: it passes an
        // empty argument array and this instance to PatchProxy and casts the dispatched result to
        // String.
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = NetParams.changeQuickRedirect;
        // 存在补丁时交由补丁处理
        if (PatchProxy.isSupport(params, this, redirect, 13148756)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 13148756);
        }
        // An empty string is returned when neither a patch nor a subclass override supplies a
        // value.
        return "";
    }

    public String getUnionId(){
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = NetParams.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 10814664)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 10814664);
        }
        return "";
    }

    public String getToken2(){
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = NetParams.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 4206315)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 4206315);
        }
        return "";
    }

    public abstract long getTimestamp();

    public abstract long getStartTime();

    public String getDeviceId(){
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = NetParams.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 13050224)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 13050224);
        }
        return "";
    }

    public String getChannel() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = NetParams.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 10459531)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 10459531);
        }
        return "";
    }

    public String getCityId4() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = NetParams.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 13132493)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 13132493);
        }
        return "";
    }

    public int getNetworkType() {
        // -1 unless a subclass overrides it; unlike the String getters, this one skips PatchProxy.
        return -1;
    }

    public String getSecret(){
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = NetParams.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 5044515)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 5044515);
        }
        return "";
    }

    public Object getExtra() {
        // Null by default; because the return type is Object, callers must cast whatever a
        // subclass returns.
        return null;
    }

}
