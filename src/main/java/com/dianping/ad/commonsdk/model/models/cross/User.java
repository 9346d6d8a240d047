/*
 * Identifies the current user for a request, reading the device uuid, the local IP and the login
 * state when constructed.
 */
package com.dianping.ad.commonsdk.model.models.cross;

import android.support.annotation.Keep;

import com.dianping.ad.util.AdUtils;
import com.meituan.android.singleton.ContextSingleton;
import com.meituan.android.singleton.UserCenterSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;

@Keep
public class User {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String userId;
    public String userIp;
    public String uuid;
    public String visitId;

    public User() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5420952)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5420952);
            return;
        }
        this.uuid = GetUUID.getInstance().getSyncUUID(ContextSingleton.getContext(), null);
        this.userIp = AdUtils.getLocalIpAddress();
        // A logged-out user gets the string "0" instead of a numeric id, so userId is not null on
        // this path; a logged-in user whose id is 42 gives "42".
        if (UserCenterSingleton.getInstance().isLogin()) {
            this.userId = String.valueOf(UserCenterSingleton.getInstance().getUser().id);
        } else {
            this.userId = "0";
        }
        // visitId starts as an empty string.
        this.visitId = "";
    }
}
