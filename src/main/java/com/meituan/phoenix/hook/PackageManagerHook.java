/*
 * On Huawei devices at API 28 or later, with the ApplicationPackageManagerHook switch on, init
 * calls hookPackageManager and logs anything it throws. hookPackageManager reads the current
 * sPackageManager and wraps it in an IPackageManager proxy whose handler calls that object by
 * reflection. It then writes the proxy into both fields.
 */
package com.meituan.phoenix.hook;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Routes IPackageManager calls through a proxy that logs exceptions and returns null instead, or
 * rethrows them when the method returns a primitive value that null cannot stand for. The
 * proxy is installed in ActivityThread.sPackageManager and in the context's
 * ApplicationPackageManager.mPM, so callers holding either one see it.
 */
public final class PackageManagerHook {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void hookPackageManager(final Context context) throws Exception {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 14822678)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 14822678);
            return;
        }

        Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
        Field currentActivityThreadField = activityThreadClass.getDeclaredField("sCurrentActivityThread");
        currentActivityThreadField.setAccessible(true);
        Object currentActivityThread = currentActivityThreadField.get(null);

        // sPackageManager is static, so the currentActivityThread argument is ignored. The object
        // captured is whatever the field holds at this moment, and the proxy forwards to it from
        // then on.
        Field defaultPackageManagerField = activityThreadClass.getDeclaredField("sPackageManager");
        defaultPackageManagerField.setAccessible(true);
        final Object defaultPackageManager = defaultPackageManagerField.get(currentActivityThread);

        Class<?> iPackageManagerClass = Class.forName("android.content.pm.IPackageManager");

        // Defined with the interface's own class loader, and it implements IPackageManager only.
        Object proxyPackageManager = Proxy.newProxyInstance(iPackageManagerClass.getClassLoader(),
                new Class<?>[]{iPackageManagerClass}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        Log.d("PackageManagerHook", "method: " + method.getName());
                        Object result = null;
                        try {
                            // args is null for methods without parameters, and Method.invoke
                            // treats that as no arguments.
                            result = method.invoke(defaultPackageManager, args);
                        } catch (Exception e) {
                            // Every failure is logged under the label DeadSystemException,
                            // whatever its actual type.
                            PhoenixLogger.logException("PackageManagerHook", "DeadSystemException", method.getName(), e);
                            Class<?> returnType = method.getReturnType();
                            // If null were returned for a primitive type such as int or boolean,
                            // the proxy would throw NullPointerException when unboxing it. So the
                            // cause is rethrown instead. Object and void methods fall through and
                            // return null.
                            if (returnType.isPrimitive() && returnType != void.class) {
                                throw e instanceof InvocationTargetException && e.getCause() != null ? e.getCause() : e;
                            }
                        }
                        return result;
                    }
                });
        // From here, reads of sPackageManager get the proxy.
        defaultPackageManagerField.set(currentActivityThread, proxyPackageManager);

        // 设置ApplicationPackageManager的代理
        PackageManager applicationPackageManager = context.getPackageManager();
        // The PackageManager from the context keeps its own reference in mPM, so that field is
        // replaced too. getDeclaredField looks only at the runtime class itself; if the field is
        // missing there, the exception reaches init and is logged.
        Field packageManagerField = applicationPackageManager.getClass().getDeclaredField("mPM");
        packageManagerField.setAccessible(true);
        packageManagerField.set(applicationPackageManager, proxyPackageManager);
    }

    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 6219150)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 6219150);
            return;
        }

        if (!isHuaweiDevice()) {
            return;
        }

        if (!PhxDynamicCfgMgr.getConfig().getSwitchValue("ApplicationPackageManagerHook", false)) {
            return;
        }

        try {
            Log.d("PackageManagerHook", "start");
            hookPackageManager(context);
        } catch (Exception e) {
            PhoenixLogger.logThrowable("PackageManagerHook", e);
        }
    }

    public static boolean isHuaweiDevice() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8536212)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8536212);
        }
        // Case-insensitive manufacturer match, and both conditions must hold.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
