/*
 * Supplies the "getMTUserInfo" API: getName gives the name and getApiFunction creates a new
 * MTUserModule.GetMTUserInfo for each request. Both methods let a Robust patch take over through
 * the static changeQuickRedirect before their normal return, and getScopes returns null without
 * consulting any patch.
 */
package com.meituan.mmp.user.apis;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.api.extension.ExtensionStandardApiFactory;
import com.meituan.mmp.user.MTUserModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GetMtUserInfoApi implements ExtensionStandardApiFactory
{
    /**
     * Static patch hook shared by all instances; methods read it into a local first so check and
     * dispatch agree.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ApiFunction<?, ?> getApiFunction() {
         Object obj[] = {};
        ChangeQuickRedirect changeQuickRedirect = GetMtUserInfoApi.changeQuickRedirect;
        // Hands the call to an installed Robust patch, if any
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 9466259)) {
            return (ApiFunction) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 9466259);
        }
        return new MTUserModule.GetMTUserInfo();
    }

    @Override
    public String[] getScopes() {
        return null;
    }

    @Override
    public String getName() {
         Object obj[] = {};
        ChangeQuickRedirect changeQuickRedirect = GetMtUserInfoApi.changeQuickRedirect;
        // Same patch check as getApiFunction, but with its own constant in both calls.
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 8935762)) {
            return (String) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 8935762);
        }
        return "getMTUserInfo";
    }
}
