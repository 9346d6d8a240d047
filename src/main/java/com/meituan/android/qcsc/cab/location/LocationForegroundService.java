/*
 * Location service built on SustainLocService that supplies what its foreground notification
 * needs: the intent opened on tap, the icon and the channel id. The intent is a VIEW deep link to
 * the home path, built from the environment's scheme and host and limited to the package that
 * AppInstallChecker picks.
 */
package com.meituan.android.qcsc.cab.location;

import android.content.Intent;
import android.net.Uri;

import com.meituan.android.qcsc.basesdk.env.EnvManager;
import com.meituan.android.qcsc.business.util.AppInfoUtils;
import com.meituan.android.qcsc.CommonUiResources;
import com.meituan.android.qcsc.util.AppInstallChecker;
import com.meituan.qcs.android.location.client.compat.SustainLocService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LocationForegroundService extends SustainLocService {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Intent getNotificationIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5913443)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5913443);
        }
        Uri uri = Uri.parse(EnvManager.getInstance().getScheme() + "://" + EnvManager.getInstance().getHost() + "/home");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK is required because the intent is started from a service context, which has no
        // Activity task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setPackage restricts resolution to that single app, so the link is not offered to other
        // apps that handle the same URI.
        intent.setPackage(AppInstallChecker.getTargetPackage(getApplicationContext()));
        intent.setData(uri);
        return intent;
    }

    @Override
    public int getNotificationIcon() {
        return CommonUiResources.commonui_notification_icon;
    }

    @Override
    public String getChannelId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5779153)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5779153);
        }
        return AppInfoUtils.getChannelId(getApplicationContext());
    }
}
