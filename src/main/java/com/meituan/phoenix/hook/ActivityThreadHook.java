/*
 * When the dynamic switch ActivityThreadHHook is on, sets a Handler.Callback on the Handler stored
 * in ActivityThread's mH field. Handler.dispatchMessage asks mCallback first and calls the
 * Handler's own handleMessage only when the callback returns false. ActivityThreadHandlerCallback
 * uses this to wrap the handling of a single message type in a try block. Any callback already in
 * mCallback is replaced, not chained.
 */
package com.meituan.phoenix.hook;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

public final class ActivityThreadHook {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void hookHandler(Context context) throws Exception {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 10658769)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 10658769);
            return;
        }
        // get the activity thread handler
        Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
        // sCurrentActivityThread is static, so get(null). It is read first because mH is an
        // instance field of that object.
        Field currentThreadField = activityThreadClass.getDeclaredField("sCurrentActivityThread");
        currentThreadField.setAccessible(true);
        Object currentThread = currentThreadField.get(null);
        Field mHField = activityThreadClass.getDeclaredField("mH");
        mHField.setAccessible(true);
        Handler mHHandler = (Handler) mHField.get(currentThread);
        // need to set the callback
        Field mCallbackField = Handler.class.getDeclaredField("mCallback");
        mCallbackField.setAccessible(true);
        mCallbackField.set(mHHandler, new ActivityThreadHandlerCallback(mHHandler));
    }

    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 16141496)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 16141496);
            return;
        }

        if (!PhxDynamicCfgMgr.getConfig().getSwitchValue("ActivityThreadHHook", false)) {
            return;
        }

        // Any reflection failure in hookHandler, such as a missing field, is logged as a warning
        // and the app continues unhooked.
        try {
            Log.d("ActivityThreadHHook", "start");
            hookHandler(context);
        } catch (Exception e) {
            LogUtils2.logWarn("ActivityThreadHHook", e.getMessage());
        }
    }

    public static class ActivityThreadHandlerCallback implements Handler.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Handler handler;

        public ActivityThreadHandlerCallback(Handler handler) {
            if (PatchProxy.isSupport(new Object[]{handler}, this, changeQuickRedirect, 16296829)) {
                PatchProxy.accessDispatch(new Object[]{handler}, this, changeQuickRedirect, 16296829);
                return;
            }
            this.handler = handler;
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, 4399524)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, 4399524);
            }
            // A null message or any what other than 134 returns false, so dispatchMessage goes on
            // to handler.handleMessage as usual.
            if (msg == null || msg.what != 134) {
                return false;
            }
            try {
                // Calls the Handler's own handleMessage directly, so an Exception is logged
                // instead of propagating. Returning true then stops dispatchMessage from handling
                // the message a second time. Errors are not caught.
                handler.handleMessage(msg);
            } catch (Exception e) {
                LogUtils2.logWarn("ActivityThreadHHook-handleMessage", e.getMessage());
            }
            return true;
        }
    }
}
