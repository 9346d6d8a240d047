/*
 * Exposes environment settings to React Native as the bridge module PHXRNEnvManager. Getters read
 * host, swimlane and related values from static fields on DebugUtils. setEnv writes those values
 * back, both to the fields and to PhxStorageUtils storage. The constructor initializes DebugUtils
 * once per process, only in internal debuggable builds, guarded by the static hasInitEnv flag. A
 * numeric env is persisted under SP_KEY_CUR_ENV, passed to DebugUtils and followed by a scheduled
 * process restart; individual hosts only update values. Each method declared on the module first
 * offers the call to PatchProxy and skips its own body when PatchProxy.isSupport reports a
 * redirect.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnvManagerModule extends ReactContextBaseJavaModule {
    /**
     * Storage key for the numeric environment chosen through setEnv; getEnv reads it back and
     * falls back to 0 when nothing has been stored.
     */
    public static final String SP_KEY_CUR_ENV = "phx_sp_key_cur_env";
    public Context context;
    /**
     * Static redirect handed to PatchProxy.isSupport by each method here; whenever isSupport
     * returns true the call is passed to accessDispatch and the normal body is bypassed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it is shared by every instance in the process: once DebugUtils.initEnv succeeds
     * in one module instance, later constructions skip the call.
     */
    public static boolean hasInitEnv = false;

    /**
     * Keeps the React context for storage and toast calls, and performs the one-time DebugUtils
     * setup only when the build is internal and debuggable.
     */
    public EnvManagerModule(ReactApplicationContext context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3019283)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3019283);
            return;
        }
        this.context = context;
        if (AppInitializer.isInternalBuild() && DebugUtils.isDebuggable() && !hasInitEnv){
            try {
                // The application context is passed rather than the React context itself.
                DebugUtils.initEnv(this.context.getApplicationContext());
                hasInitEnv = true;
            } catch (Throwable e){
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    public void getEnv(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 2851699)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 2851699);
            return;
        }
        WritableMap writableMap = Arguments.createMap();
        // The persisted env is read before DebugUtils is re-initialized; a missing value yields 0.
        int curEnv = PhxStorageUtils.getIntWithDefault(context, SP_KEY_CUR_ENV, 0);
        // Internal builds re-run DebugUtils.initEnv with the PhoenixAtom context before the fields
        // are copied; other builds copy the static fields exactly as they currently are.
        if (AppInitializer.isInternalBuild())
            DebugUtils.initEnv(PhoenixAtom.peekInstance().getContext());
        writableMap.putInt("env", curEnv);
        writableMap.putString("apiHost", DebugUtils.apiHost);
        writableMap.putString("swimlane", DebugUtils.swimlane);
        writableMap.putString("h5ChannelHost", DebugUtils.h5ChannelHost);
        writableMap.putString("h5ActivityHost", DebugUtils.h5ActivityHost);
        writableMap.putString("h5PhxHost", DebugUtils.h5PhxHost);
        writableMap.putString("h5AwpHost", DebugUtils.h5AwpHost);
        writableMap.putString("h5MinsuHost", DebugUtils.h5MinsuHost);
        writableMap.putString("h5MinsuHostV2", DebugUtils.h5MinsuHostV2);
        // The channel entry carries AppInfo.uuid rather than a DebugUtils field.
        writableMap.putString("channel", AppInfo.uuid);
        writableMap.putString("mContext", DebugUtils.mContext);
        writableMap.putInt("liteSet", DebugUtils.liteSet);
        LogUtils2.logDebug("EnvManagerModule", "getEnv:" + writableMap.toString());
        // All values are gathered on the calling thread and the promise is resolved directly, with
        // no asynchronous work.
        promise.resolve(writableMap);
    }

    /**
     * Applies a configuration map from JavaScript in one of two modes. If "env" is present, only
     * it is used: it is persisted, passed to DebugUtils.switchEnv and the app restarts after 2000
     * ms, so host keys sent in the same map are ignored. Otherwise each present key updates its
     * own DebugUtils field and storage key independently, e.g. {swimlane: "x"} changes the
     * swimlane and nothing else.
     */
    @ReactMethod
    public void setEnv(ReadableMap readableMap) {
        if (PatchProxy.isSupport(new Object[]{readableMap}, this, changeQuickRedirect, 11191977)) {
            PatchProxy.accessDispatch(new Object[]{readableMap}, this, changeQuickRedirect, 11191977);
            return;
        }
        // Outside internal builds nothing is written at all, and the trailing setEnv log line is
        // not emitted either.
        if (!AppInitializer.isInternalBuild()) {
            LogUtils2.logDebug("EnvManagerModule", "setEnv ignored in non-internal build");
            return;
        }
        if (readableMap.hasKey("env")) {
            PhxStorageUtils.putInt(context, SP_KEY_CUR_ENV, readableMap.getInt("env"));
            DebugUtils.switchEnv(context, readableMap.getInt("env"));
            // The early return after scheduling the restart means env changes never reach the
            // final log line.
            restartApp(2000);
            return;
        } else {
            // Changing the API host is the only key that also shows a toast and, when a user is
            // logged in through UserCenter, performs a logout.
            if (readableMap.hasKey("apiHost")) {
                String apiHost = readableMap.getString("apiHost");
                DebugUtils.apiHost = apiHost;
                PhxStorageUtils.putString(context, "dev_config_host", apiHost);
                // The toast is posted to the main thread because React Native invokes bridge
                // methods on its own native-modules thread.
                ThreadPools.postToMainThread(() ->{
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15864804)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15864804);
                        return;
                    }
                    ToastUtils.showShortToast(context, "切换成功，请重启App！");
                });
                UserCenter uc = PhoenixAtom.peekInstance().getUserCenter();
                // A null UserCenter or a user who is not logged in skips the logout; the host
                // change itself is already stored by then.
                if (uc != null && uc.isLogin()) {
                    LogoutInfo.DefaultData logoutData = new LogoutInfo.DefaultData("民宿业务开发者模式切换");
                    LogoutInfo logoutInfo = new LogoutInfo("phoenix", logoutData, null);
                    uc.negativeLogout(logoutInfo, null);
                }
            }
            // The remaining keys follow one pattern: set the static DebugUtils field for the
            // running process, then persist under that key's own storage name; none of them shows
            // a toast or logs the user out.
            if (readableMap.hasKey("swimlane")) {
                String swimlane = readableMap.getString("swimlane");
                DebugUtils.swimlane = swimlane;
                PhxStorageUtils.putString(context, "sp_dev_config_host_swim_lane", swimlane);
            }
            if (readableMap.hasKey("h5ChannelHost")) {
                String h5ChannelHost = readableMap.getString("h5ChannelHost");
                DebugUtils.h5ChannelHost = h5ChannelHost;
                PhxStorageUtils.putString(context, "dev_config_knb_new_host", h5ChannelHost);
            }
            if (readableMap.hasKey("h5ActivityHost")) {
                String h5ActivityHost = readableMap.getString("h5ActivityHost");
                DebugUtils.h5ActivityHost = h5ActivityHost;
                PhxStorageUtils.putString(context, "dev_config_knb_activity_host", h5ActivityHost);
            }
            if (readableMap.hasKey("h5PhxHost")) {
                String h5PhxHost = readableMap.getString("h5PhxHost");
                DebugUtils.h5PhxHost = h5PhxHost;
                PhxStorageUtils.putString(context, "dev_config_knb_host", h5PhxHost);
            }
            if (readableMap.hasKey("h5AwpHost")) {
                String h5AwpHost = readableMap.getString("h5AwpHost");
                DebugUtils.h5AwpHost = h5AwpHost;
                PhxStorageUtils.putString(context, "dev_config_knb_awp_host", h5AwpHost);
            }
            if (readableMap.hasKey("h5MinsuHost")) {
                String h5MinsuHost = readableMap.getString("h5MinsuHost");
                DebugUtils.h5MinsuHost = h5MinsuHost;
                PhxStorageUtils.putString(context, "dev_config_knb_minsu_host", h5MinsuHost);
            }
            if (readableMap.hasKey("h5MinsuHostV2")) {
                String h5MinsuHostV2 = readableMap.getString("h5MinsuHostV2");
                DebugUtils.h5MinsuHostV2 = h5MinsuHostV2;
                PhxStorageUtils.putString(context, "dev_config_knb_minsu_host_V2", h5MinsuHostV2);
            }
            if (readableMap.hasKey("mContext")) {
                String mContext = readableMap.getString("mContext");
                DebugUtils.mContext = mContext;
                PhxStorageUtils.putString(context, "sp_dev_config_host_m_context", mContext);
            }
            // liteSet is the one integer setting, so it is read with getInt and stored with
            // putInt.
            if (readableMap.hasKey("liteSet")) {
                int liteSet = readableMap.getInt("liteSet");
                DebugUtils.liteSet = liteSet;
                PhxStorageUtils.putInt(context, "sp_dev_config_lite_set", liteSet);
            }
        }
        // Logs the whole incoming map, reached only on the per-key path.
        LogUtils2.logDebug("EnvManagerModule", "setEnv:" + readableMap.toString());
    }

    /**
     * 延迟进入的时间
     * @param delayMS 毫秒
     */
    private static void restartApp(long delayMS) {
        if (PatchProxy.isSupport(new Object[]{delayMS}, null, changeQuickRedirect, 3588501)) {
            PatchProxy.accessDispatch(new Object[]{delayMS}, null, changeQuickRedirect, 3588501);
            return;
        }

        // After delayMS on the ThreadPools scheduler, the task builds the package's launch intent,
        // arms an alarm for it and exits the process so that the alarm starts the app again from
        // scratch.
        ThreadPools.scheduleDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = PhoenixAtom.peekInstance().getContext().getPackageManager()
                        .getLaunchIntentForPackage(PhoenixAtom.peekInstance().getContext().getPackageName());
                // FLAG_ONE_SHOT lets the pending intent fire once; FLAG_IMMUTABLE satisfies the
                // mutability flag that recent Android releases demand for every PendingIntent.
                PendingIntent restartIntent = PendingIntent.getActivity(
                        PhoenixAtom.peekInstance().getContext(), 0, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager mgr = (AlarmManager) PhoenixAtom.peekInstance().getContext().getSystemService(Context.ALARM_SERVICE);
                // RTC with the current time makes the alarm due at once; it has to be armed before
                // System.exit, since nothing in this process runs after exit.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis(), restartIntent);
                System.exit(0);
            }
        }, delayMS);
    }

    @ReactMethod
    public void getHost(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 15444792)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 15444792);
            return;
        }
        // Returns apiHost as currently held, without the initEnv refresh that getEnv performs in
        // internal builds.
        String host = DebugUtils.apiHost;
        LogUtils2.logDebug("EnvManagerModule", "getHost:" + host);
        promise.resolve(host);
    }

    @ReactMethod
    public void getSwimlane(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 12457278)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 12457278);
            return;
        }
        // Like getHost, this and the following getters copy a single DebugUtils field with no
        // build check and no refresh.
        promise.resolve(DebugUtils.swimlane);
    }

    @ReactMethod
    public void getH5PhxHost(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 110209)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 110209);
            return;
        }
        promise.resolve(DebugUtils.h5PhxHost);
    }

    @ReactMethod
    public void getH5ChannelHost(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 12798638)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 12798638);
            return;
        }
        promise.resolve(DebugUtils.h5ChannelHost);
    }

    @ReactMethod
    public void getH5ActivityHost(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 6631705)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 6631705);
            return;
        }
        promise.resolve(DebugUtils.h5ActivityHost);
    }

    @ReactMethod
    public void getH5AwpHost(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 13654408)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 13654408);
            return;
        }
        promise.resolve(DebugUtils.h5AwpHost);
    }

    @ReactMethod
    public void getH5MinsuHost(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 8777622)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 8777622);
            return;
        }
        promise.resolve(DebugUtils.h5MinsuHost);
    }

    @ReactMethod
    public void getH5MinsuHostV2(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 5783166)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 5783166);
            return;
        }
        promise.resolve(DebugUtils.h5MinsuHostV2);
    }

    @ReactMethod
    public void getMContext(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 1835768)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 1835768);
            return;
        }
        promise.resolve(DebugUtils.mContext);
    }

    @ReactMethod
    public void getIsInnerTest(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 3490903)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 3490903);
            return;
        }
        // Answers 0 when the channel uuid equals "epNoDebug" or DebugUtils.isRelease() is true,
        // otherwise 1 for debuggable builds and 0 for the rest; e.g. a debuggable, non-release
        // build with any other uuid gets 1.
        if (TextUtils.equals(AppInfo.uuid, "epNoDebug") || DebugUtils.isRelease()) {
            promise.resolve(0);
        } else {
            promise.resolve(DebugUtils.isDebuggable() ? 1 : 0);
        }
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14339624)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14339624);
        }
        // JavaScript reaches this module through NativeModules.PHXRNEnvManager, not through the
        // class name.
        return "PHXRNEnvManager";
    }
}
