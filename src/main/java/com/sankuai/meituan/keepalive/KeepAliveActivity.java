/*
 * Keeps a zero-sized activity on screen while the display is off and closes it once the screen
 * comes back on or the user unlocks. registerScreenBroadcastReceiver registers a
 * ScreenBroadcastReceiver on the application context for three screen actions. That receiver calls
 * start on SCREEN_OFF and startFinish on SCREEN_ON or USER_PRESENT. startFinish sends
 * FINISH_ACTION as a local broadcast, and the receiver each instance registers in onCreate turns
 * it into finish; a touch also finishes the activity. Every method first asks PatchProxy whether a
 * replacement is registered under changeQuickRedirect and, if so, dispatches to it and returns.
 */
package com.sankuai.meituan.keepalive;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class KeepAliveActivity extends Activity
{
    /**
     * Only receivers in this process see this action, because it is both sent and received through
     * LocalBroadcastManager.
     */
    public static final String FINISH_ACTION = "com.sankuai.meituan.ACTION_EXIT_KEEP_ALIVE_ACTIVITY";
    public static final long MIN_START_LOCK_TIME_INTERVAL = 300 * 1000;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in onCreate before registration, so it can still be null if getInstance throws; the
     * try/catch in onDestroy absorbs that case.
     */
    public LocalBroadcastManager mBroadcastManager;

    public BroadcastReceiver mExitBroadcastReceiver;

    public KeepAliveActivity()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14640980)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14640980);
            return;
        }
        // Built in the constructor so the anonymous receiver is bound to this instance and
        // finishes exactly the activity that registered it. If the patch dispatch above returns
        // early, this field stays null.
        mExitBroadcastReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(final Context context, final Intent intent)
            {
                KeepAliveUtils.logInfo("onReceive ACTION_EXIT_KEEP_ALIVE_ACTIVITY");
                KeepAliveActivity.this.finish();
            }
        };
    }

    /**
     * The receiver is returned so the caller can later pass it to safeUnRegisterBroadcastReceiver.
     * Registration errors are swallowed, so the returned receiver is not guaranteed to be
     * registered.
     */
    public static ScreenBroadcastReceiver registerScreenBroadcastReceiver(final Context context)
    {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 4090546)) {
            return (ScreenBroadcastReceiver) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 4090546);
        }
        KeepAliveUtils.logInfo("registerScreenBroadcastReceiver");
        final ScreenBroadcastReceiver screenBroadcastReceiver = new ScreenBroadcastReceiver();
        final IntentFilter screenIntentFilter = new IntentFilter();
        screenIntentFilter.addAction("android.intent.action.SCREEN_OFF");
        screenIntentFilter.addAction("android.intent.action.SCREEN_ON");
        screenIntentFilter.addAction("android.intent.action.USER_PRESENT");
        // Registration goes through the application context, so the receiver keeps firing after
        // the activity that called this is gone.
        safeRegisterBroadcastReceiver(context, screenBroadcastReceiver, screenIntentFilter);
        return screenBroadcastReceiver;
    }

    public static void start(final Context context)
    {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1476071)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1476071);
            return;
        }
        // A null context makes the call a no-op instead of failing on getPackageName.
        if (context == null) {
            return;
        }
        // An explicit component in the caller's own package is used, so only this activity can be
        // resolved.
        final ComponentName componentName = new ComponentName(context.getPackageName(), KeepAliveActivity.class.getName());
        final Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.addFlags(268435456);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            final PackageManager localPackageManager = context.getPackageManager();
            // Here -1 means no PackageManager was available; otherwise the component's current
            // enabled state is logged.
            final int componentEnabledSetting = (localPackageManager == null) ? -1 : localPackageManager.getComponentEnabledSetting(componentName);
            KeepAliveUtils.logInfo("start KeepAliveActivity error:" + e.toString() + " enableState:" + componentEnabledSetting + " pkg:" + context.getPackageName());
            // The component may have been disabled; re-enable it and retry once
            if (localPackageManager != null) {
                localPackageManager.setComponentEnabledSetting(componentName, 1, 1);
            }
            // Exactly one retry is made; a second failure is only logged, so start never throws
            // from startActivity.
            try {
                context.startActivity(intent);
                KeepAliveUtils.logInfo("start KeepAliveActivity success again");
            } catch (Exception ex) {
                KeepAliveUtils.logInfo("start KeepAliveActivity fail again");
            }
        }
    }

    /**
     * Any exception from obtaining the manager or sending the broadcast is logged rather than
     * propagated. If no instance is currently registered, the broadcast simply has no effect.
     */
    public static void startFinish(final Context context)
    {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 7463498)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 7463498);
            return;
        }
        try {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(KeepAliveActivity.FINISH_ACTION));
        } catch (Exception ex) {
            KeepAliveUtils.logException(ex);
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, 5650314)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, 5650314);
        }
        // Only an action code of 0 finishes the activity, and the event is never passed to super.
        // This method returns false for every event.
        if (motionEvent.getAction() == 0) {
            this.finish();
        }
        return false;
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11080767)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11080767);
            return;
        }
        // finish can be reached from a touch, the exit broadcast and a failed registration in
        // onCreate. This guard stops super.finish from being called again once finishing has
        // begun.
        if (!this.isFinishing() && !this.isDestroyed()) {
            super.finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3037118)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3037118);
            return;
        }
        super.onCreate(savedInstanceState);
        // Shrink the window to zero size in the top-left corner
        final Window window = this.getWindow();
        // Together with the zero offsets and zero size below, this leaves the activity with no
        // visible area.
        window.setGravity(51);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.height = 0;
        attributes.width = 0;
        window.setAttributes(attributes);
        try {
            (this.mBroadcastManager = LocalBroadcastManager.getInstance(this)).registerReceiver(this.mExitBroadcastReceiver, new IntentFilter(KeepAliveActivity.FINISH_ACTION));
        } catch (Exception ex) {
            // Without the exit receiver, startFinish could not close this instance, so the
            // activity closes right away instead.
            this.finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2484409)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2484409);
            return;
        }
        super.onDestroy();
        // Exceptions are swallowed here, for example when registration never happened because
        // onCreate failed early.
        try {
            this.mBroadcastManager.unregisterReceiver(this.mExitBroadcastReceiver);
        } catch (Exception ex) {}
    }

    public static void safeRegisterBroadcastReceiver(final Context context, final BroadcastReceiver broadcastReceiver, final IntentFilter intentFilter) {
        if (PatchProxy.isSupport(new Object[] { context, broadcastReceiver, intentFilter }, null, changeQuickRedirect, 12174)) {
            PatchProxy.accessDispatch(new Object[] { context, broadcastReceiver, intentFilter }, null, changeQuickRedirect, 12174);
            return;
        }
        try {
            // Errors such as a duplicate or failed registration are silently ignored, so callers
            // cannot tell whether registration succeeded.
            context.getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);
        }
        catch (Exception ex) {}
    }

    public static void safeUnRegisterBroadcastReceiver(final Context context, final BroadcastReceiver broadcastReceiver) {
        if (PatchProxy.isSupport(new Object[] { context, broadcastReceiver }, null, changeQuickRedirect, 1019651)) {
            PatchProxy.accessDispatch(new Object[] { context, broadcastReceiver }, null, changeQuickRedirect, 1019651);
            return;
        }
        try {
            // Unregistering a receiver that is not registered throws, and that exception is
            // swallowed here, so repeated calls are harmless.
            context.getApplicationContext().unregisterReceiver(broadcastReceiver);
        }
        catch (Exception ex) {}
    }

    public static class ScreenBroadcastReceiver extends BroadcastReceiver
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // 0: screen off, 1: screen on, 2: user present, -1: other
            int screenEvent = 2;
            if (PatchProxy.isSupport(new Object[] { context, intent }, this, changeQuickRedirect, 6142393)) {
                PatchProxy.accessDispatch(new Object[] { context, intent }, this, changeQuickRedirect, 6142393);
                return;
            }
            final String action = intent.getAction();
            KeepAliveUtils.logInfo("onReceive :" + action);
            switch (action) {
                case "android.intent.action.SCREEN_OFF":
                    screenEvent = 0;
                    break;
                case "android.intent.action.SCREEN_ON":
                    screenEvent = 1;
                    break;
                case "android.intent.action.USER_PRESENT":
                    break;
                default:
                    screenEvent = -1;
                    break;
            }
            // Example: SCREEN_OFF sets 0 and starts the activity. SCREEN_ON sets 1 and
            // USER_PRESENT keeps 2, and both send the finish broadcast. Any other action sets -1
            // and does nothing.
            switch (screenEvent) {
                case 0:
                    KeepAliveActivity.start(context);
                    break;
                case 1:
                case 2:
                    KeepAliveActivity.startFinish(context);
                    break;
                default:
                    break;
            }
        }
    }
}
