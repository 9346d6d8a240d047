/*
 * Pairs an enable flag with a result string, both set in the constructor and read through getters.
 * The fields are also public.
 */
package com.sankuai.meituan.android.knb.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HornResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean enable;
    public String result;

    public HornResult(boolean enable, String result) {
        if (!PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : 0), result}, this, changeQuickRedirect, false, "d11ceb9fbea4eb378aed617a7288ce3d", 4611686018427387904L)) {
            this.enable = enable;
            // result is stored as given, so getResult can return null, unlike CheckResult.getMsg.
            this.result = result;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : 0), result}, this, changeQuickRedirect, false, "d11ceb9fbea4eb378aed617a7288ce3d");
    }

    public boolean isEnable() {
        return this.enable;
    }

    public String getResult() {
        return this.result;
    }
}
