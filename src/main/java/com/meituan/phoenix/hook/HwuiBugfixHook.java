/*
 * Registers one instance for memory-trim and activity-lifecycle callbacks, but only when the
 * dynamic-config switch named HwuiBugfixHook is on. onActivityResumed keeps weak references to the
 * two most recently resumed activities. On TRIM_MEMORY_COMPLETE, onTrimMemory passes each one that
 * is still alive to dispatchAppVisibility. That method uses reflection to find the activity's
 * ViewRootImpl handler and the app-visibility message code. It then walks the main looper's
 * pending messages through getNextMessage and runs the first matching message at once. Failures in
 * the reflective steps are caught and printed or logged rather than thrown.
 */
package com.meituan.phoenix.hook;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;

import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class HwuiBugfixHook implements ComponentCallbacks2, Application.ActivityLifecycleCallbacks {
    /**
     * Patch hook checked at the top of each method. When PatchProxy.isSupport accepts a call,
     * accessDispatch handles it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Weak references, so tracked activities can still be collected; every read checks get() for
     * null. onActivityResumed writes them and onTrimMemory reads them.
     */
    public WeakReference<Activity> currentActivity;
    public WeakReference<Activity> previousActivity;

    /**
     * The switch reads as false when unset, so nothing is registered by default. Any Exception
     * from registration is logged rather than rethrown, so the caller continues without the hook.
     */
    public static void install(Application app) {
        if (PatchProxy.isSupport(new Object[]{app}, null, changeQuickRedirect, 6028078)) {
            PatchProxy.accessDispatch(new Object[]{app}, null, changeQuickRedirect, 6028078);
            return;
        }
        if (PhxDynamicCfgMgr.getConfig().getSwitchValue("HwuiBugfixHook", false)) {
            try {
                System.out.println("HwuiBugfixHook start");
                new HwuiBugfixHook().registerCallbacks(app);
            } catch (Exception e) {
                PhoenixLogger.logThrowable("HwuiBugfixHook", e);
            }
        }

    }

    public final void dispatchAppVisibility(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 10206023)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 10206023);
            return;
        }

        try {
            Class<?> viewroot = Class.forName("android.view.ViewRootImpl");
            Method method = View.class.getDeclaredMethod("getViewRootImpl");
            method.setAccessible(true);
            Object viewRootImpl = method.invoke(activity.getWindow().getDecorView());

            // Fallbacks for when reflection fails. A null handler makes the match below compare
            // the target's class name instead. The 8 is the message code used when the static
            // field cannot be read.
            Object mHandler = null;
            int msg_dispatch_app_visibility = 8;
            try {
                Field mHandlerField = viewroot.getDeclaredField("mHandler");
                mHandlerField.setAccessible(true);
                mHandler = mHandlerField.get(viewRootImpl);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            try {
                Field msgField = viewroot.getDeclaredField("MSG_DISPATCH_APP_VISIBILITY");
                msgField.setAccessible(true);
                msg_dispatch_app_visibility = msgField.getInt(null);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            MessageQueue mQueue = null;
            // Looper.getQueue() is public only from API 23, so older releases read the private
            // mQueue field instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mQueue = Looper.getMainLooper().getQueue();
            } else {
                Field mainQueueField = Looper.class.getDeclaredField("mQueue");
                mainQueueField.setAccessible(true);
                mQueue = (MessageQueue)mainQueueField.get(Looper.getMainLooper());

            }
            if (mQueue == null) {
                System.out.println("HwuiBugfixInit-find message queue is null");
                return;
            }
            // mMessages is the head of the queue's linked list of pending messages; the walk
            // starts there and follows each message's next link.
            Field msgs = MessageQueue.class.getDeclaredField("mMessages");
            msgs.setAccessible(true);
            Message msg = (Message)msgs.get(mQueue);

            // Stops at the first message that has the visibility code and a non-null target equal
            // to this activity's handler. If the handler was not found, any
            // ViewRootImpl$ViewRootHandler target matches. A null msg means the list ended or
            // getNextMessage failed.
            while (msg != null && !(msg.what == msg_dispatch_app_visibility && msg.getTarget() != null
                    && (mHandler == null ? "android.view.ViewRootImpl$ViewRootHandler".equals(msg.getTarget().getClass().getName())
                    : msg.getTarget() == mHandler))) {
                msg = getNextMessage(msg);
            }
            System.out.println("HwuiBugfixInit-find message success :" + msg);
            if (msg == null) {
                return;
            }
            // Runs the message through its handler synchronously on the calling thread instead of
            // waiting for the looper to reach it.
            msg.getTarget().dispatchMessage(msg);
            System.out.println("HwuiBugfixInit-invoke handleAppVisibility success");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Reads Message's private next link. Any reflection failure returns null, which ends the
     * search loop in dispatchAppVisibility as if the list had ended.
     */
    public final Message getNextMessage(Message message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 13182913)) {
            return (Message)PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 13182913);
        }

        try {
            Field next = Message.class.getDeclaredField("next");
            next.setAccessible(true);
            return (Message)next.get(message);
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /**
     * Both registrations are needed: without them, neither onTrimMemory nor onActivityResumed is
     * ever invoked on this instance.
     */
    public final void registerCallbacks(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 1997646)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 1997646);
            return;
        }
        application.registerComponentCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {
        if (PatchProxy.isSupport(new Object[]{new Integer(level)}, this, changeQuickRedirect, 3136923)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(level)}, this, changeQuickRedirect, 3136923);
            return;
        }

        // Only the strongest trim level acts; other levels are ignored. The current activity is
        // handled before the previous one.
        if (level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            if (currentActivity != null && currentActivity.get() != null) {
                dispatchAppVisibility(currentActivity.get());
            }
            if (previousActivity != null && previousActivity.get() != null) {
                dispatchAppVisibility(previousActivity.get());
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 16556646)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 16556646);
            return;
        }

        // Shifts the two-slot window. Resuming A then B leaves previous=A and current=B. Resuming
        // B again sets both to B, so onTrimMemory then dispatches for B twice.
        previousActivity = currentActivity;
        currentActivity = new WeakReference<>(activity);

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
