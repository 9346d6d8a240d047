/*
 * Sets up developer tooling and helpers. In debug mode, initDeveloperTools starts a ShakeDetector
 * that opens PhxDeveloperActivity on a shake, and registers a receiver for volume-change
 * broadcasts. openUrlOrIntent opens a label as a web page when it starts with http; otherwise it
 * sends the label as a VIEW intent if some activity can handle it. restartAppAfter relaunches the
 * app by arming an alarm for its launch intent and then exiting the process.
 */
package com.meituan.android.phoenix.common.developer.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorManager;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.stack.ActivityStack;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.ReceiverUtil;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.common.developer.PhxDeveloperActivity;
import com.meituan.android.phoenix.common.developer.PhxDeveloperVolumeReceiver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 开发者工具类
 */
public final class DeveloperTools {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 依据抽象标签打开 URL 或 INTENT
     *
     * @param context 上下文
     * @param absLabel 抽象标签,区分 URL 与 INTENT
     * @return 操作结果
     */
    public static boolean openUrlOrIntent(Context context, String absLabel) {
        Object[] objArr = {context, absLabel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9265555)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9265555);
        }

        // A null context, or a label for which UriRouter.hasScheme is false, is rejected before
        // any parsing.
        if (context == null || !UriRouter.hasScheme(absLabel)) {
            return false;
        } else if (absLabel.startsWith("http")) {
            UriRouter.openWebPage(context, absLabel);
            return true;
        } else {
            Intent intent = new Intent();
            intent.setData(Uri.parse(absLabel));
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setAction("android.intent.action.VIEW");
            if (TextUtils.equals(Uri.parse(absLabel).getQueryParameter("innerApp"), "1")) {
                intent.setPackage(context.getPackageName());
            }
            // Checking resolution first means an unhandled label returns false instead of throwing
            // ActivityNotFoundException.
            if (UriRouter.canResolveIntent(context, intent)) {
                context.startActivity(intent);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 初始化开发者工具
     *
     * @param application 应用上下文
     */
    public static void initDeveloperTools(Context application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15412601)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15412601);
        } else if (DebugUtils.isDebugMode()) {
            startShakeDetector(application);
            registerVolumeReceiver(application);
        }
    }

    /**
     * 初始化摇动手机监听
     *
     * @param context 应用上下文
     */
    public static ShakeDetector startShakeDetector(final Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11241373)) {
            return (ShakeDetector) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11241373);
        }

        // The application context is used for the sensor service, so the context passed in is not
        // what backs the SensorManager.
        SensorManager sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        ShakeDetector shakeDetector = new ShakeDetector(new ShakeDetector.ShakeListener() {
            @Override
            public void onShake() {
                // Debug mode and ActivityStack.resumed are checked when the shake happens, not
                // when the detector is set up, so a shake is ignored while that flag is false.
                if (DebugUtils.isDebugMode() && ActivityStack.resumed) {
                    Intent intent = new Intent(context, PhxDeveloperActivity.class);
                    // NEW_TASK is needed because the captured context need not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        shakeDetector.registerSensor(sensorManager);
        return shakeDetector;
    }

    /**
     * 初始化组合按键
     *
     * @param application 应用上下文
     */
    public static void registerVolumeReceiver(Context application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 247002)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 247002);
            return;
        } else if (!DebugUtils.isDebugMode()) {
            return;
        }

        // 音量键事件监听
        PhxDeveloperVolumeReceiver mVolumeReceiver = new PhxDeveloperVolumeReceiver(application);

        IntentFilter filter = new IntentFilter();
        // The broadcast action is given as a raw string. Only this action reaches the receiver
        // through this filter.
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        ReceiverUtil.registerReceiver(application, mVolumeReceiver, filter);
    }

    /**
     * 依据时间间隔重启应用
     *
     * @param timeInterval 时间间隔
     */
    public static void restartAppAfter(long timeInterval) {
        Object[] objArr = {new Long(timeInterval)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14160257)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14160257);
            return;
        }

        // The restart runs on ThreadPools after timeInterval rather than on the caller's thread.
        ThreadPools.scheduleDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = PhoenixAtom.peekInstance().getContext().getPackageManager()
                        .getLaunchIntentForPackage(PhoenixAtom.peekInstance().getContext().getPackageName());
                // FLAG_ONE_SHOT lets this pending intent be sent only once.
                PendingIntent pendingIntent = PendingIntent.getActivity(PhoenixAtom.peekInstance().getContext(), 0,
                        intent, PendingIntent.FLAG_ONE_SHOT);
                AlarmManager mgr = (AlarmManager) PhoenixAtom.peekInstance().getContext().getSystemService(Context.ALARM_SERVICE);
                // An RTC alarm at the current time is due immediately. AlarmManager keeps it
                // outside this process, so it still fires after the exit below and starts the
                // launch activity in a new process.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis(), pendingIntent);
                System.exit(0);
            }
        }, timeInterval);
    }
}
