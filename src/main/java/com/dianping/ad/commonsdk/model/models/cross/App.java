/*
 * Describes the calling app for a request, setting a fixed app type and the version from AdUtils
 * when constructed.
 */
package com.dianping.ad.commonsdk.model.models.cross;

import android.support.annotation.Keep;

import com.dianping.ad.util.AdUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class App {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String appType;
    public String appVersion;

    public App() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7890611)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7890611);
            return;
        }
        this.appType = "MT_MAIN_APP";
        // The version is read once when the object is built, so a kept App reports the value from
        // that moment.
        this.appVersion = AdUtils.getAppVersion();
    }
}
