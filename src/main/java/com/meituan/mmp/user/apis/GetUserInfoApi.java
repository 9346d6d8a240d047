/*
 * Binds the name "getUserInfo" to a factory returning a new MTUserModule.GetUserInfo for each
 * call. Both getApiFunction and getName first ask a Robust patch, via the static
 * changeQuickRedirect, whether it replaces them; getScopes simply returns null.
 */
package com.meituan.mmp.user.apis;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.api.extension.ExtensionStandardApiFactory;
import com.meituan.mmp.user.MTUserModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GetUserInfoApi implements ExtensionStandardApiFactory {
    /**
     * Static hook shared across instances; each method reads it once into a local so the patch
     * check and dispatch use one value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ApiFunction<?, ?> getApiFunction() {
         Object obj[] = {};
        ChangeQuickRedirect changeQuickRedirect = GetUserInfoApi.changeQuickRedirect;
        // Hands the call to an installed Robust patch, if any
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 5195087)) {
            return (ApiFunction) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 5195087);
        }
        return new MTUserModule.GetUserInfo();
    }

    @Override
    public String[] getScopes() {
        return null;
    }

    @Override
    public String getName() {
         Object obj[] = {};
        ChangeQuickRedirect changeQuickRedirect = GetUserInfoApi.changeQuickRedirect;
        // Uses a constant distinct from getApiFunction's, in both the check and the dispatch.
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 12448259)) {
            return (String) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 12448259);
        }
        return "getUserInfo";
    }
}
