/*
 * Serializable holder for the dynamic configuration response. Its four public string fields are
 * filled from outside this class. The only code is a constructor that hands off to
 * PatchProxy.accessDispatch when PatchProxy.isSupport reports a patch.
 */
package com.meituan.android.phoenix.common.user.config.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class AppDynamicConfigInfo implements Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All four fields stay null until something assigns them; the constructor never sets them.
     */
    public String weibo;
    public String wechat;
    public String mtUserServicePhone;
    public String phxServicePhone;

    public AppDynamicConfigInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec51fafb837682c8872700885e68be49", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec51fafb837682c8872700885e68be49", new Class[0], Void.TYPE);
        }
    }
}
