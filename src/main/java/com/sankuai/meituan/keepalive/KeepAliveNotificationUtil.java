/*
 * Manages the app's notification listener access. It switches MyNotificationListenerService on or
 * off in the package manager and reads the secure setting that lists granted listeners. When
 * access is missing, requestNotificationPermission enables the component first and then opens the
 * system listener settings screen for a result.
 */
package com.sankuai.meituan.keepalive;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.phoenix.aop.SecureSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class KeepAliveNotificationUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sets the state of the {@link MyNotificationListenerService} to enabled or disabled.
     *
     * @param context Context.
     * @param enable  {@code true} to enable, {@code false} to disable.
     */

    public static void setListenerComponentEnabled(Context context, boolean enable) {
        if (PatchProxy.isSupport(new Object[]{context, new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 9638520)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 9638520);
            return;
        }

        // Exceptions are caught and ignored, so the caller learns nothing about the outcome;
        // DONT_KILL_APP keeps the process alive while the component state changes.
        try {
            ComponentName notifyComponent = new ComponentName(context, MyNotificationListenerService.class);
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                return;
            }
            pm.setComponentEnabledSetting(
                    notifyComponent,
                    enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
        }
    }

    /**
     * Returns true if the {@link MyNotificationListenerService} is enabled.
     *
     * @param context Context.
     */

    public static boolean isNotificationListenerEnabled(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 10585375)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 10585375);
        }
        // The setting holds every granted listener component in one string, and the check is a
        // substring match on this service's class name; a null value means no grant.
        String string = SecureSettings.getSecureString(context.getContentResolver(), "enabled_notification_listeners");
        if (TextUtils.isEmpty(string)) {
            KeepAliveUtils.logInfo("string = null");
        } else {
            KeepAliveUtils.logInfo(string);
        }
        return string != null && string.contains(MyNotificationListenerService.class.getName());
    }

    public static void requestNotificationPermission(Activity activity, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(requestCode)}, null, changeQuickRedirect, 14554721)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(requestCode)}, null, changeQuickRedirect, 14554721);
            return;
        }
        if (activity == null) {
            return;
        }
        // When access is already granted, no screen opens and the component state is left as it
        // is.
        if (isNotificationListenerEnabled(activity)) {
            KeepAliveUtils.logInfoWithTag("KeepAliveNotificationUtil", "already GrantNotificationPermission");
        } else {
            // The component is enabled before the settings screen opens, so the service can be
            // listed there.
            setListenerComponentEnabled(activity, true);
            try {
                // A finishing activity starts nothing, but the component has already been enabled
                // at this point.
                if (activity.isFinishing()) {
                    return;
                } else {
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    // The result returns to the activity's onActivityResult under requestCode; a
                    // failure to launch is only logged.
                    activity.startActivityForResult(intent, requestCode);
                }
            } catch (Exception ex) {
                KeepAliveUtils.logError("KeepAliveNotificationUtil", ex);
            }
        }
    }
}
