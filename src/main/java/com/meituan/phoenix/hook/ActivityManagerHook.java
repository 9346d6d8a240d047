/*
 * On vivo devices with the dynamic switch AMGetRunServiceHook on, replaces the IActivityManager
 * instance held by ActivityManager's singleton with a java.lang.reflect.Proxy. Its
 * RunningServicesHandler forwards every call to the original instance. For getRunningServices it
 * logs exceptions instead of throwing them and turns a null result into an empty list. init
 * applies the gates, and hook does the reflection, catching and printing any failure.
 */
package com.meituan.phoenix.hook;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

final public class ActivityManagerHook {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void hook(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 3933647)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 3933647);
            return;
        }
        try {
            // IActivityManagerSingleton is static, hence get(null). If this platform version does
            // not declare the field, getDeclaredField throws and the catch ends the hook with
            // nothing changed.
            Class<?> amClass = Class.forName("android.app.ActivityManager");
            Field IActivityManagerSingletonField = amClass.getDeclaredField("IActivityManagerSingleton");
            IActivityManagerSingletonField.setAccessible(true);
            Object IActivityManagerSingleton = IActivityManagerSingletonField.get(null);

            Class<?> singletonClass = Class.forName("android.util.Singleton");
            Field mInstanceField = singletonClass.getDeclaredField("mInstance");
            mInstanceField.setAccessible(true);
            // If the singleton has not created its instance yet, this is null, the getClass call
            // below throws, and the catch leaves everything unhooked.
            Object IActivityManager = mInstanceField.get(IActivityManagerSingleton);
            // The proxy implements every interface of the live instance's class and keeps the
            // original as the handler's target. Its class is defined with the class loader of the
            // given context.
            Object proxy = Proxy.newProxyInstance(
                    context.getClass().getClassLoader(),
                    IActivityManager.getClass().getInterfaces(),
                    new RunningServicesHandler(IActivityManager));
            // Written last, so any earlier failure leaves the original in place. From here on the
            // singleton holds the proxy.
            mInstanceField.set(IActivityManagerSingleton, proxy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both gates must pass: the manufacturer check, and the remote switch, which counts as false
     * when it is absent.
     */
    public static void init(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, null, changeQuickRedirect, 3106927)) {
            PatchProxy.accessDispatch(new Object[]{application}, null, changeQuickRedirect, 3106927);
            return;
        }
        if (!isVivoDevice()) {
            return;
        }
        if (!PhxDynamicCfgMgr.getConfig().getSwitchValue("AMGetRunServiceHook", false)) {
            return;
        }
        hook(application);
    }

    public static boolean isVivoDevice() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14578315)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14578315);
        }
        // Exact, case-sensitive match on the manufacturer string.
        return "vivo".equals(Build.MANUFACTURER);
    }

    public static class RunningServicesHandler implements InvocationHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Object target;

        public RunningServicesHandler(Object target) {
            if (PatchProxy.isSupport(new Object[]{target}, this, changeQuickRedirect, 5026204)) {
                PatchProxy.accessDispatch(new Object[]{target}, this, changeQuickRedirect, 5026204);
                return;
            }
            this.target = target;
        }

        @Override
        public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
            if (PatchProxy.isSupport(new Object[]{o, method, objects}, this, changeQuickRedirect, 15472921)) {
                return PatchProxy.accessDispatch(new Object[]{o, method, objects}, this, changeQuickRedirect, 15472921);
            }
            String method_name = method.getName();
            // Any exception from the original call is logged and absorbed, including
            // InvocationTargetException wrapping the real error. The result is then null, and it
            // is replaced by an empty ArrayList, as is a null returned by the original.
            if ("getRunningServices".equals(method_name)) {
                Object result = null;
                try {
                    result = method.invoke(target, objects);
                } catch (Exception e) {
                    PhoenixLogger.logThrowable("AMGetRunServiceHook", e);
                }
                if (result == null) {
                    result = new ArrayList();
                }
                return result;
            }
            // All other methods pass straight through. The InvocationTargetException wrapper is
            // unwrapped, so callers see the original exception.
            try {
                return method.invoke(target, objects);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
    }
}
