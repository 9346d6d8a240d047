/*
 * Starts optional device-security helpers, each gated by a native switch. On some brands it binds
 * to external services and keeps their binders in static fields; on Honor devices with a new
 * enough system it starts a TouchDetect detector through reflection. init runs each step only when
 * the native bridge returns false for that step's index, and sets isInit only after both checks
 * finish without throwing. Any Throwable is swallowed, so a failed init leaves isInit false and a
 * later call tries again. stopRyUtil stops the detector if one was stored.
 */
package com.meituan.android.common.dfingerprint;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.meituan.android.common.dfingerprint.dfpid.oaid.helpers.DevicesIDsHelper;
import com.meituan.android.common.mtguard.NBridge;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BackService {


    /**
     * Patch table passed to the PatchProxy checks at the top of the methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Index sent to the native switch query in init; a false answer makes init call initTa.
     */
    public static final int TA_INDEX = 565;

    /**
     * Index sent to the same native switch query; a false answer makes init call initRyUtil.
     */
    public static final int RY_INDEX = 574;

    /**
     * Stays null until the matching binding connects; the disconnect callback leaves it unchanged.
     */
    public static IBinder mXiaomiIfaaService;

    public static IBinder mXioamiWechatSoterService;

    public static IBinder mStoreService;

    /**
     * Written only after init finishes both switch checks without throwing; later calls then
     * return at once.
     */
    public static volatile boolean isInit;

    //honor TouchDetect 实例
    public static volatile Object mTouchDetect;

    /**
     * Key passed to the connection-time report in each onServiceConnected callback.
     */
    public static String raptor_key = "back_service";

    /**
     * Returns the detector stored by initRyUtil, or null if none was created.
     */
    public static Object getTouchDetect() {
        return mTouchDetect;
    }

    public static void init(Context context) {

        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // When the patch dispatcher reports a replacement for this method, the call goes to it and
        // the body below is skipped; the same pattern opens the other patched methods.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect3, true, "727e83696975e1b2e261c16b6e423148", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect3, true, "727e83696975e1b2e261c16b6e423148");
            return;
        }
        // Everything below sits in one try, so any Throwable aborts the rest silently and isInit
        // stays false.
        try {
            if (isInit) {
                return;
            }
            int taIndex = TA_INDEX;
            /* 查询 native 开关，返回 false 时才初始化 */
            Object[] open = NBridge.main3(53, new Object[]{taIndex});
            // A null result or a true first element skips the step. A first element that is not a
            // Boolean makes the cast throw, which ends init before isInit is set.
            if (open != null && !(Boolean) open[0]) {
                initTa(context);
            }
            int ryIndex = RY_INDEX;
            open = NBridge.main3(53, new Object[]{ryIndex});
            if (open != null && !(Boolean) open[0]) {
                initRyUtil();
            }
            isInit = true;
        } catch (Throwable e) {
        }


    }

    /**
     * honor手机 TouchDetect 初始化
     */
    private static void initRyUtil() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c3c9aaee9b5e9af26ffde2222a29f3c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c3c9aaee9b5e9af26ffde2222a29f3c3");
            return;
        }
        // The manufacturer match ignores case, and API level 31 is the minimum.
        if (Build.MANUFACTURER.equalsIgnoreCase("HONOR") && Build.VERSION.SDK_INT >= 31) {
            try {
                // The vendor classes are reached by name, so a device lacking any of these classes
                // or fields throws, and the catch only logs it.
                Class cls = Class.forName("com.hihonor.android.os.Build$VERSION");
                Class cls2 = Class.forName("com.hihonor.android.os.Build$VERSION_CODES");
                Field declaredField = cls.getField("MAGIC_SDK_INT");
                Field declaredField2 = cls2.getField("MAGIC_7_0");
                // Both are static int fields, read with a null receiver; the detector starts only
                // when MAGIC_SDK_INT is at least MAGIC_7_0.
                if (declaredField.getInt(null) >= declaredField2.getInt(null)) {
                    Class cls3 = Class.forName("com.hihonor.android.security.riskdetect.TouchDetect");
                    // The instance is stored before startDetect runs, so if startDetect throws,
                    // mTouchDetect stays set and stopRyUtil will still call stopDetect on it.
                    mTouchDetect = cls3.newInstance();
                    Method method = cls3.getMethod("startDetect");
                    method.invoke(mTouchDetect);
                }
            } catch (Throwable th) {
                MTGuardLog.setErrorLogan(th);
            }
        }

    }

    /***
     * ta业务初始化方式
     * @param context
     */

    private static void initTa(Context context) {

        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect3, true, "834e6c09dd373e7c723f874806dc09f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect3, true, "834e6c09dd373e7c723f874806dc09f4");
            return;
        }
        // The brand comparisons are case-sensitive, so only the exact lowercase strings match.
        final String brand = DevicesIDsHelper.getBrand();
        if (brand.equals("vivo")) {
            Intent intent = new Intent();
            intent.setAction("com.tencent.soter.soterserver.IAlipayService");
            intent.setPackage("com.tencent.soter.soterserver");
            // The start time is captured before binding, so the callback can report how long the
            // connection took in milliseconds.
            final long start = System.currentTimeMillis();
            // Flag 1 is Context.BIND_AUTO_CREATE. The boolean result of bindService is ignored, so
            // a failed bind only shows as mStoreService remaining null.
            context.bindService(intent, new ServiceConnection() {

                public static ChangeQuickRedirect changeQuickRedirect;

                // Doing nothing here means mStoreService keeps the last binder it received.
                @Override
                public void onServiceDisconnected(ComponentName arg0) {
                }

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    Object[] objArr = {name, service};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "76c2cb09d97dfeca6f66c1293608d16d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "76c2cb09d97dfeca6f66c1293608d16d");
                        return;
                    }
                    try {
                        // The report carries code 9000 and the elapsed time: with start at 1000
                        // and the connection at 1250, it sends 250.
                        if (DFPConfigs.isReport()) {
                            MTGlibInterface.raptorFakeAPI(raptor_key, 9000, System.currentTimeMillis() - start);
                        }
                        // The binder is stored after the optional report, so an exception thrown
                        // by the report skips this assignment.
                        mStoreService = service;

                    } catch (Throwable th) {
                        MTGuardLog.setErrorLogan(th);
                    }
                }
            }, 1);
        }

        // Xiaomi and Redmi make two independent bindings, each with its own start time and report
        // code, 9001 and 9002.
        if (brand.equals("xiaomi") || brand.equals("redmi")) {
            Intent intent2 = new Intent();
            intent2.setClassName("com.tencent.soter.soterserver", "org.ifaa.android.manager.IFAAService");
            final long start2 = System.currentTimeMillis();
            context.bindService(intent2, new ServiceConnection() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onServiceDisconnected(ComponentName arg0) {
                }

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    Object[] objArr = {name, service};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "987ae533c910b9911cae9bd6e3f8a685", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "987ae533c910b9911cae9bd6e3f8a685");
                        return;
                    }
                    try {
                        if (DFPConfigs.isReport()) {
                            MTGlibInterface.raptorFakeAPI(raptor_key, 9001, System.currentTimeMillis() - start2);
                        }
                        // This is stored after the 9001 report; an exception from that report
                        // leaves mXiaomiIfaaService null.
                        mXiaomiIfaaService = service;

                    } catch (Throwable th) {
                        MTGuardLog.setErrorLogan(th);
                    }
                }
            }, 1);
            Intent intent3 = new Intent();
            // This second binding targets another component of the same package, and it proceeds
            // even if the first binding fails.
            intent3.setClassName("com.tencent.soter.soterserver", "com.tencent.soter.soterserver.SoterService");
            final long start3 = System.currentTimeMillis();
            context.bindService(intent3, new ServiceConnection() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onServiceDisconnected(ComponentName arg0) {
                }

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    Object[] objArr = {name, service};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "bfb7a3d4c91880ab008c5664609d8413", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "bfb7a3d4c91880ab008c5664609d8413");
                        return;
                    }
                    try {
                        if (DFPConfigs.isReport()) {
                            MTGlibInterface.raptorFakeAPI(raptor_key, 9002, System.currentTimeMillis() - start3);
                        }
                        // This is stored after the 9002 report; an exception from that report
                        // leaves mXioamiWechatSoterService null.
                        mXioamiWechatSoterService = service;

                    } catch (Throwable th) {
                        MTGuardLog.setErrorLogan(th);
                    }
                }
            }, 1);
        }
    }

    /**
     * Stops the stored detector by loading its class by name again and invoking stopDetect. The
     * field is not cleared, so getTouchDetect still returns the instance and a repeated call
     * invokes stopDetect again.
     */
    public static void stopRyUtil() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3518a3464f0cf32a2059279aecfc0d28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3518a3464f0cf32a2059279aecfc0d28");
            return;
        }
        try {
            // Without a stored instance nothing is loaded or invoked. Reflection failures go to
            // the error log.
            if (mTouchDetect != null) {
                Class<?> cls = Class.forName("com.hihonor.android.security.riskdetect.TouchDetect");
                cls.getMethod("stopDetect").invoke(mTouchDetect);
            }
        } catch (Throwable th) {
            MTGuardLog.setErrorLogan(th);
        }
    }
}
