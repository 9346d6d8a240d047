/*
 * Holds the guide and login dialog flags that SplashService's GET call yields as a
 * PrivacyConfigInfo, so its field names are what the response body fills.
 */
package com.meituan.phoenix.guide.launch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PrivacyConfigInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean showGuideDialog;
    boolean showLoginDialog;

    public PrivacyConfigInfo() {
        // When PatchProxy finds a redirect through changeQuickRedirect, construction is dispatched
        // there; otherwise nothing else runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3b8a9a355840cbed2d4a4993328ca6e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3b8a9a355840cbed2d4a4993328ca6e", new Class[0], Void.TYPE);
        }
    }
}
