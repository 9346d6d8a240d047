/*
 * Decides which setting guides to show from live device state: battery-optimization exemption,
 * power-save mode, ring volume, power-connected state, Wi-Fi sleep policy, notification-listener
 * access and notification-policy access. getSettingGuideList filters the guides from
 * SettingGuideStore.getSettingGuides, keeps unknown ids, and writes the result back with
 * setSettingGuides. getRecommendedGuideList filters the auto-setting cache for fewer ids, drops
 * unknown ones, and writes through setAutoSettingGuides. Both return the filtered list even when
 * the write throws.
 */
package com.sankuai.meituan.keepalive.util;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.keepalive.KeepAliveNotificationUtil;
import com.sankuai.meituan.keepalive.KeepAliveUtils;
import com.sankuai.meituan.keepalive.product.PowerConnectedReceiver;
import com.sankuai.meituan.keepalive.product.SettingGuide;
import com.sankuai.meituan.keepalive.sniffer.SnifferLogger;

import java.util.ArrayList;
import java.util.List;

public class GuideUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean hasNotificationPolicyAccess(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 2084371)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 2084371);
        }

        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing NotificationManager counts as no access, so guide 113 is shown.
        if (null == notificationManager) {
            return false;
        }
        try {
            // Below SDK 24, access is assumed granted without asking. If the query throws, the
            // exception is logged and access is also assumed, which hides guide 113.
            return Build.VERSION.SDK_INT < 24 || notificationManager.isNotificationPolicyAccessGranted();
        } catch (Exception e) {
            KeepAliveUtils.logException(e);
            return true;
        }
    }

    public static ArrayList<SettingGuide> getSettingGuideList(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 2398737)) {
            return (ArrayList<SettingGuide>) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 2398737);
        }

        List<SettingGuide> guideList = SettingGuideStore.getSettingGuides();
        Log.e("GuideUtil", "---->>getSettingGuideList: " + guideList);
        // A null store result becomes an empty list. Nothing is then shown, and an empty list is
        // written back.
        if (guideList == null) {
            guideList = new ArrayList<>();
        }

        ArrayList<SettingGuide> currentGuideList = new ArrayList<>();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isPowerConnected = PowerConnectedReceiver.isPowerConnected();

        // These defaults hide guides 100 and 101 when the state cannot be read: no PowerManager,
        // an SDK below M (exemption check only), or an exception. If the exemption query throws,
        // power-save mode also stays false.
        boolean isInWhiteList = true;
        boolean isPowerSaveMode = false;
        if (powerManager != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    isInWhiteList = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
                }
                isPowerSaveMode = powerManager.isPowerSaveMode();
            } catch (Exception e) {
                KeepAliveUtils.logException(e);
            }
        }

        boolean isStreamLowVolume = !isStreamVolumeAudible(context.getApplicationContext());
        // Defaulting to true hides guide 102 when the Wi-Fi sleep policy setting is missing. Only
        // WIFI_SLEEP_POLICY_NEVER counts as on.
        boolean isWifiDormancyOn = true;
        try {
            isWifiDormancyOn = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.WIFI_SLEEP_POLICY) == Settings.System.WIFI_SLEEP_POLICY_NEVER;
        } catch (Settings.SettingNotFoundException e) {
            KeepAliveUtils.logException(e);
        }

        for (SettingGuide guide : guideList) {
            // Starting at true means any id not matched below is kept. Example: guides "100" and
            // "200" on a device already exempt from battery optimizations give a list with only
            // "200".
            boolean shown = true;
            if ("100".equals(guide.id)) {
                shown = !isInWhiteList;
            } else if ("101".equals(guide.id)) {
                shown = isPowerSaveMode;
            } else if ("107".equals(guide.id)) {
                shown = isStreamLowVolume;
            } else if ("109".equals(guide.id)) {
                shown = isPowerConnected;
            } else if ("102".equals(guide.id)) {
                shown = !isWifiDormancyOn;
            } else if ("110".equals(guide.id)) {
                shown = !checkKeepAliveWhitelist(context);
            } else if ("113".equals(guide.id)) {
                shown = !hasNotificationPolicyAccess(context);
            }
            if (shown) {
                currentGuideList.add(guide);
            }
        }
        try {
            // A failed write is reported through SnifferLogger with the exception message, and the
            // filtered list is still returned.
            SettingGuideStore.setSettingGuides(currentGuideList);
        } catch (Exception e) {
            SnifferLogger.logDetailedEventWithTag("keepalive","list_to_gson","list_to_Json",e.getMessage());
        }
        return currentGuideList;
    }

    // only the guides checked below can be shown, all others stay hidden
    public static ArrayList<SettingGuide> getRecommendedGuideList(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 4870521)) {
            return (ArrayList<SettingGuide>) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 4870521);
        }

        // This method reads getAutoSettingGuideCache and writes setAutoSettingGuides, not the
        // store methods that getSettingGuideList uses.
        List<SettingGuide> guideList = SettingGuideStore.getAutoSettingGuideCache();
        if (guideList == null) {
            guideList = new ArrayList<>();
        }

        ArrayList<SettingGuide> currentGuideList = new ArrayList<>();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);


        boolean isInWhiteList = true;
        boolean isPowerSaveMode = false;
        if (powerManager != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    isInWhiteList = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
                }
                isPowerSaveMode = powerManager.isPowerSaveMode();
            } catch (Exception e) {
                KeepAliveUtils.logException(e);
            }
        }



        boolean isWifiDormancyOn = true;
        try {
            isWifiDormancyOn = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.WIFI_SLEEP_POLICY) == Settings.System.WIFI_SLEEP_POLICY_NEVER;
        } catch (Settings.SettingNotFoundException e) {
            KeepAliveUtils.logException(e);
        }

        // Ring volume and power-connected state are never read here. Guides 107 and 109, which
        // getSettingGuideList can show, never appear in this list.
        for (SettingGuide guide : guideList) {
            boolean shown = false;
            if ("100".equals(guide.id)) {
                shown = !isInWhiteList;
            } else if ("101".equals(guide.id)) {
                shown = isPowerSaveMode;
            } else if ("102".equals(guide.id)) {
                shown = !isWifiDormancyOn;
            } else if ("110".equals(guide.id)) {
                shown = !checkKeepAliveWhitelist(context);
            } else if ("113".equals(guide.id)) {
                shown = !hasNotificationPolicyAccess(context);
            }
            if (shown) {
                currentGuideList.add(guide);
            }
        }
        try {
            SettingGuideStore.setAutoSettingGuides(currentGuideList);
        } catch (Exception e) {
            SnifferLogger.logDetailedEventWithTag("keepalive","list_to_gson","list_to_Json",e.getMessage());
        }
        return currentGuideList;
    }

    public static boolean checkKeepAliveWhitelist(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 4463418)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 4463418);
        }
        // A null context reports the listener as enabled, which keeps guide 110 hidden.
        if (context == null) {
            return true;
        }
        // The listener component is switched on before the check, so each call changes component
        // state even when the caller only wants the answer.
        KeepAliveNotificationUtil.setListenerComponentEnabled(context, true);
        return KeepAliveNotificationUtil.isNotificationListenerEnabled(context);
    }

    public static boolean isStreamVolumeAudible(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1798894)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1798894);
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int streamVolume = 0;
        if (audioManager != null) {
            try {
                // Only the ring stream is read. A missing AudioManager or a thrown exception
                // leaves the volume at 0.
                streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            } catch (Exception e) {
                KeepAliveUtils.logException(e);
            }
        }
        // Example: a ring volume of 0 gives false, which getSettingGuideList turns into showing
        // guide 107. Any volume of 1 or more gives true.
        if (streamVolume <= 0) {
            return false;
        }
        return true;
    }

}
