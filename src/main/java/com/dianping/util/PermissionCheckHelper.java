/*
 * Decides which runtime permissions a request still needs, suppresses permissions users keep
 * denying according to remotely configured strategies, and queues requests for a single handling
 * activity. In handleRequest, the frequency-control switch is stored on the request, after which
 * filterRequest refreshes each permission's code through checkPermission and applies strategies
 * when the switch is on. The request is then either completed with callback code 10 or passed to
 * requestPermission. startPermissionActivity appends to pendingRequests and launches the activity
 * only while permissionActivityStarted is false; nextRequest pops and filters queued requests and
 * clears that flag once the queue yields nothing. Strategies come from a cached parcel and Horn
 * updates, and per-permission first-apply timestamps in the cip_permission store anchor each
 * strategy's time window.
 */
package com.dianping.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import android.support.annotation.Keep;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.codelog.Logger;
import com.dianping.permission.PermissionRequestInfo;
import com.google.gson.Gson;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运行时权限检测，拦截帮助类
 */
public class PermissionCheckHelper {

    public static PermissionCheckHelper instance;
    /**
     * Current frequency-control rules, null until loaded from storage or Horn; each config change
     * replaces the whole array.
     */
    public StrategyInfo[] strategies;

    /**
     * Picks the time unit in getIntervalMillis; assigned in the constructor after initStrategies
     * has run.
     */
    public boolean debuggable;
    /**
     * True while the handling activity is considered running. It is set after a successful launch
     * and cleared on launch failure or when nextRequest finds nothing left, and while it is true
     * new requests are only queued.
     */
    public boolean permissionActivityStarted;
    /**
     * FIFO queue of requests for the handling activity: appended in startPermissionActivity,
     * consumed from index 0 in nextRequest, both synchronized on this instance.
     */
    public List<PermissionRequestInfo> pendingRequests;

    public Gson gson;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives results in the shape of the platform's onRequestPermissionsResult;
     * requestPermissions hands it to the request builder as the callback.
     */
    public interface PermissionResultListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * 通过 AppOps 校验权限，6.0 以下系统或校验异常时视为有权限
     */
    public static boolean isAppOpAllowed(Context context, String permission) {
        Object[] objArr = {context, permission};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 2017379)) {
            return (boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 2017379);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                // Any Throwable from this lookup or the check below lands in the catch and counts
                // as allowed.
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
                String permissionToOp = AppOpsManager.permissionToOp(permission);
                //不需要检查
                if (permissionToOp == null) {
                    return true;
                } else {
                    // Only mode 0, MODE_ALLOWED, passes; ignored, errored and default modes all
                    // count as denied.
                    int mode = appOpsManager.checkOpNoThrow(permissionToOp, Process.myUid(), context.getPackageName());
                    return mode == 0;
                }
            } catch (Throwable th) {
                return true;
            }
        }
        return true;
    }

    public static PermissionCheckHelper getInstance() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6898784)) {
            return (PermissionCheckHelper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6898784);
        }
        // Created on first call; the constructor loads strategies and registers the Horn listener,
        // so that work happens here the first time.
        if (instance == null) {
            instance = new PermissionCheckHelper();
        }
        return instance;
    }


    public static boolean isDebuggable(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9715923)) {
            return (boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9715923);
        }
        try {
            // A null context throws inside the try and yields false, unlike the explicit null
            // check in DebugUtils.
            return (context.getApplicationContext().getApplicationInfo().flags & 2) != 0;
        } catch (Exception e) {
            return false;
        }
    }


    public static boolean checkPermission(Context context, String str) {
        Object[] objArr = {context, str};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11548211)) {
            return (boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11548211);
        }
        // Returns true only when the permission is granted and its AppOps mode allows it; a null
        // context or empty name returns false after a debug log.
        if (context == null || TextUtils.isEmpty(str)) {
            Log.d("PermissionSDK", "runtime permission check params error");
            return false;
        }
        // On API 23 to 25 the system is not queried: the answer is the Permission parcel stored
        // under the permission name in the cip_permission store, and a missing entry counts as
        // denied.
        if (Build.VERSION.SDK_INT < 26 && Build.VERSION.SDK_INT >= 23) {
            CIPStorageCenter storageCenter = CIPStorageCenter.instance(Logger.getContext(), "cip_permission", 1);
            PermissionRequestInfo.Permission permission = storageCenter.getParcelable(str, PermissionRequestInfo.Permission.CREATOR);
            return permission != null && permission.code == 0;
        }
        int permissionCheckResult;
        try {
            permissionCheckResult = ContextCompat.checkSelfPermission(context, str);
        } catch (Exception e) {
            // If the compat check throws, API 23 and later treat it as denied (-1,
            // PERMISSION_DENIED) and older releases, where permissions are granted at install, as
            // granted (0).
            permissionCheckResult = Build.VERSION.SDK_INT >= 23 ? -1 : 0;
        }
        boolean z = permissionCheckResult == 0;
        // A grant from checkSelfPermission must also pass the AppOps check, so a revoked op still
        // reports false.
        if (z) {
            z = isAppOpAllowed(context, str);
        }
        return z;
    }


    public final PermissionRequestInfo updatePermissionStates(Context context, PermissionRequestInfo permissionRequestInfo) {
        Object[] objArr = {context, permissionRequestInfo};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13434524)) {
            return (PermissionRequestInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13434524);
        }
        // Rewrites each code in place and returns the same object. Granted permissions get 0, and
        // a code of 1 survives only while isGranted is true. Example: code 1 with frequency
        // control off becomes -1, so it is asked again.
        for (Map.Entry<String, PermissionRequestInfo.Permission> entry : permissionRequestInfo.getPermissions().entrySet()) {
            boolean check = checkPermission(context, entry.getValue().permissionName);
            int code;
            if (check) {
                code = 0;
            } else if (entry.getValue().code == 1 && permissionRequestInfo.isGranted()) {
                code = entry.getValue().code;
            } else {
                code = -1;
            }
            permissionRequestInfo.updatePermission(entry.getValue().permissionName, entry.getValue().message, code, false);
        }
        return permissionRequestInfo;
    }

    public final void requestPermission(Context context, PermissionRequestInfo permissionRequestInfo) {
        Object[] objArr = {context, permissionRequestInfo};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16124452)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16124452);
        } else if (permissionRequestInfo != null) {
            if (Build.VERSION.SDK_INT < 23) {
                permissionRequestInfo.notifyCallback(10);
            } else {
                startPermissionActivity(context, permissionRequestInfo);
            }
        }
    }


    /**
     * 屏蔽高频权限
     */
    public final PermissionRequestInfo applyStrategies(PermissionRequestInfo permissionRequestInfo) {
        // For each enabled strategy naming a not-yet-granted permission in this request, sets code
        // 1 when the permission was first applied for within the last interval units and its
        // denyFrequency exceeds frequency, otherwise -1.
        Object[] objArr = {permissionRequestInfo};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 935046)) {
            return (PermissionRequestInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 935046);
        }
        // No request, or no strategies at all, returns the request unchanged.
        if (!(permissionRequestInfo == null || this.strategies == null || this.strategies.length <= 0)) {
            HashMap<String, PermissionRequestInfo.Permission> hashMap = permissionRequestInfo.getPermissions();
            long currentTimeMillis = System.currentTimeMillis();
            CIPStorageCenter storageCenter = CIPStorageCenter.instance(Logger.getContext(), "cip_permission", 1);
            for (StrategyInfo strategyInfo : this.strategies) {
                if (strategyInfo.enable) {
                    PermissionRequestInfo.Permission permission = hashMap.get(strategyInfo.permission);
                    // Strategies for permissions that are not part of this request, or that are
                    // already granted, are skipped.
                    if (!(permission == null || !hashMap.containsKey(strategyInfo.permission)) && permission.code != 0) {
                        boolean shouldRequest = true;
                        // An interval of 0 skips the window check, so such a strategy never sets
                        // code 1.
                        if (strategyInfo.interval != 0) {
                            // A missing timestamp reads as 0, far outside any window. Example:
                            // interval 24 in a release build gives 86,400,000 ms; a first apply 10
                            // hours ago is inside it. The long cast keeps the product from
                            // overflowing int.
                            if (currentTimeMillis - storageCenter.getLong(strategyInfo.permission + "_First_Apply", 0) <= ((long) strategyInfo.interval) * getIntervalMillis()) {
                                // Strictly greater: denyFrequency 3 against frequency 2
                                // suppresses, while 2 against 2 still requests.
                                if (permission.denyFrequency > strategyInfo.frequency) {
                                    shouldRequest = false;
                                }
                            }
                        }
                        permissionRequestInfo.updatePermission(strategyInfo.permission, permission.message, shouldRequest ? -1 : 1, false);
                    }
                }
            }
        }
        return permissionRequestInfo;
    }

    public final synchronized void startPermissionActivity(Context context, PermissionRequestInfo permissionRequestInfo) {
        Object[] objArr = {context, permissionRequestInfo};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12641375)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12641375);
            return;
        }
        // Queued before the started check, so a request arriving while the activity runs is picked
        // up later through nextRequest.
        this.pendingRequests.add(permissionRequestInfo);
        if (!this.permissionActivityStarted) {
            try {
                // Names are selected by -1, the code this class gives to permissions still to be
                // asked; messages are fetched for the same array, so index i pairs them.
                String[] permissionNames = permissionRequestInfo.getPermissionNames(-1);
                String[] messages = permissionRequestInfo.getMessages(permissionNames);
                CIPStorageCenter storageCenter = CIPStorageCenter.instance(Logger.getContext(), "cip_permission", 1);
                for (int i = 0; i < permissionNames.length; i++) {
                    StrategyInfo[] strategyInfoArr = this.strategies;
                    if (strategyInfoArr != null && strategyInfoArr.length > 0) {
                        for (StrategyInfo strategyInfo : strategyInfoArr) {
                            // Matches names case-insensitively, unlike the exact map lookup in
                            // applyStrategies. The first-apply stamp resets to now only after the
                            // previous window has expired, so the window starts at the first
                            // request inside it rather than sliding. With interval 0 it refreshes
                            // on nearly every launch.
                            if (strategyInfo.enable && strategyInfo.permission.equalsIgnoreCase(permissionNames[i])
                                    && System.currentTimeMillis() - storageCenter.getLong(permissionNames[i] + "_First_Apply", 0) > ((long) strategyInfo.interval) * getIntervalMillis()) {
                                storageCenter.setLong(permissionNames[i] + "_First_Apply", System.currentTimeMillis());
                            }
                        }
                    }
                    permissionRequestInfo.updatePermission(permissionNames[i], messages[i], -1, true);
                }
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("dianping://handlepermission"));
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed because the launch uses the
                // application context; setPackage keeps the intent inside this app.
                intent.addFlags(268435456);
                intent.setPackage(context.getPackageName());
                context.getApplicationContext().startActivity(intent);
                // Set only after startActivity returns; on failure the catch leaves it false, so
                // the next request tries the launch again.
                this.permissionActivityStarted = true;
            } catch (Exception e) {
                Logger.error(PermissionCheckHelper.class, "permission handle activity start failed!");
                this.permissionActivityStarted = false;
            }
        }
    }

    /**
     * Returns the same request if anything still carries code -1. Otherwise it notifies the
     * callback with 10 and returns null. Strategies apply only when isGranted, the stored
     * frequency-control switch, is true.
     */
    public PermissionRequestInfo filterRequest(Context context, PermissionRequestInfo permissionRequestInfo) {
        Object[] objArr = {context, permissionRequestInfo};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11312211)) {
            return (PermissionRequestInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11312211);
        } else if (permissionRequestInfo == null) {
            return null;
        } else {
            updatePermissionStates(context, permissionRequestInfo);
            if (permissionRequestInfo.isGranted()) {
                permissionRequestInfo = applyStrategies(permissionRequestInfo);
            }
            if (permissionRequestInfo.getPermissionNames(-1).length < 1) {
                permissionRequestInfo.notifyCallback(10);
                return null;
            }
            return permissionRequestInfo;
        }
    }

    public synchronized PermissionRequestInfo nextRequest(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8341831)) {
            return (PermissionRequestInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8341831);
        }
        PermissionRequestInfo permissionRequestInfo = null;
        // Pops from the head until filterRequest returns a request that still needs prompting;
        // skipped requests were already completed with code 10 inside filterRequest.
        do {
            if (this.pendingRequests == null || this.pendingRequests.size() <= 0) {
                break;
            }
            PermissionRequestInfo pending = this.pendingRequests.get(0);
            this.pendingRequests.remove(0);
            permissionRequestInfo = filterRequest(context, pending);
        } while (permissionRequestInfo == null);
        // An exhausted queue clears the started flag so the next startPermissionActivity call
        // relaunches the activity.
        if (permissionRequestInfo == null) {
            this.permissionActivityStarted = false;
        }
        return permissionRequestInfo;
    }

    public void handleRequest(Context context, PermissionRequestInfo permissionRequestInfo, boolean frequencyControl) {
        Object[] objArr = {context, permissionRequestInfo, Byte.valueOf(frequencyControl ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10759354)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10759354);
            return;
        }
        // A null context or request is only logged; no callback fires.
        if (context == null || permissionRequestInfo == null) {
            Logger.infoWithTag(PermissionCheckHelper.class, "PermissionSDK", "runtime permission request params error");
        } else {
            StringBuilder sb = new StringBuilder();
            for (String str : permissionRequestInfo.getPermissions().keySet()) {
                sb.append(context).append(frequencyControl ? "打开频控" : "关闭频控").append(",开始请求权限:").append(str).append(",").append(permissionRequestInfo.getTag());
            }
            Logger.infoWithTag(PermissionCheckHelper.class, "PermissionSDK", sb.toString());
            // The switch travels on the request through setGranted and is read back with isGranted
            // in filterRequest and updatePermissionStates.
            permissionRequestInfo.setGranted(frequencyControl);
            PermissionRequestInfo filterRequest = filterRequest(context, permissionRequestInfo);
            if (filterRequest != null) {
                requestPermission(context, filterRequest);
            }
        }
    }

    public void initStrategies() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2594573)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2594573);
            return;
        }
        // The cached list loads first, so strategies apply before Horn delivers any config; a
        // missing cache entry leaves strategies unchanged.
        CIPStorageCenter storageCenter = CIPStorageCenter.instance(Logger.getContext(), "cip_permission", 1);
        StrategyInfoList strategyInfoList = storageCenter.getParcelable("permission_strategy_list", StrategyInfoList.CREATOR);
        if (strategyInfoList != null) {
            this.strategies = strategyInfoList.strategyInfoList;
        }
        Horn.init(Logger.getContext());
        // Each changed config replaces strategies and is persisted for the next start; gson must
        // already exist, which the constructor ensures.
        Horn.register("dp_permission_strategy", new HornCallback() {
            @Override
            public void onChanged(boolean changed, String config) {
                if (changed) {
                    try {
                        StrategyInfoList strategyInfoList = PermissionCheckHelper.this.gson.fromJson(config, StrategyInfoList.class);
                        PermissionCheckHelper.this.strategies = strategyInfoList.strategyInfoList;
                        storageCenter.setParcelable("permission_strategy_list", strategyInfoList);
                        StringBuilder sb = new StringBuilder();
                        for (StrategyInfo strategyInfo : PermissionCheckHelper.this.strategies) {
                            sb.append("获取频控策略:").append(strategyInfo.toString());
                        }
                        Logger.infoWithTag(PermissionCheckHelper.class, "PermissionSDK", sb.toString());
                    } catch (Exception e) {
                        String message = e.getMessage();
                        Logger.errorWithTag(PermissionCheckHelper.class, "PermissionSDK", "dp_permission_strategy msg error:" + message);
                    }
                }
            }
        });
    }

    // 调试包的间隔单位为分钟，正式包为小时
    public final long getIntervalMillis() {
        // Example: interval 5 is 300,000 ms in a debug build and 18,000,000 ms in a release build.
        return this.debuggable ? 60000L : 3600000L;
    }

    public void requestPermissions(Context context, int requestCode, String[] permissions, String[] messages, PermissionResultListener permissionResultListener) {
        Object[] objArr = {context, Integer.valueOf(requestCode), permissions, messages, permissionResultListener};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16234306)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16234306);
            return;
        }
        // Builds a request from the arrays, request code and listener, then takes the
        // requestPermissionSilently path.
        requestPermissionSilently(context, new PermissionRequestInfo.PermissionRequestBuilder().setRequestCode(requestCode).setPermissionNames(permissions).setMessages(messages).setCallback(permissionResultListener).build());
    }

    public void requestPermissionSilently(Context context, PermissionRequestInfo permissionRequestInfo) {
        Object[] objArr = {context, permissionRequestInfo};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 290907)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 290907);
        } else {
            // Frequency control is off here, so strategies are skipped and any code 1 from an
            // earlier pass is reset to -1.
            handleRequest(context, permissionRequestInfo, false);
        }
    }


    public PermissionCheckHelper() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16114388)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16114388);
            return;
        }
        // gson and the queue are created before initStrategies, whose Horn callback uses gson;
        // debuggable is read last.
        this.gson = new Gson();
        this.pendingRequests = new ArrayList<>();
        initStrategies();
        this.debuggable = isDebuggable(Logger.getContext());
    }

    /**
     * One frequency-control rule, parsed by Gson from the Horn config and cached as a parcel
     * inside StrategyInfoList.
     */
    @Keep
    public static class StrategyInfo implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Creator<StrategyInfo> CREATOR = new Creator<StrategyInfo>() {
            @Override
            public StrategyInfo createFromParcel(Parcel parcel) {
                return new StrategyInfo(parcel);
            }

            @Override
            public StrategyInfo[] newArray(int i) {
                return new StrategyInfo[i];
            }
        };
        public String cid;
        public String description;
        public boolean enable;
        /**
         * Deny count that must be exceeded inside the window before applyStrategies suppresses the
         * permission.
         */
        public int frequency;
        /**
         * Window length in units from getIntervalMillis; 0 disables suppression.
         */
        public int interval;
        public String pageName;
        public String permission;

        @Override
        public int describeContents() {
            return 0;
        }

        public StrategyInfo(String cid, String pageName, String permission, String description, int frequency, int interval, boolean enable) {
            Object[] objArr = new Object[]{cid, pageName, permission, description, Integer.valueOf(frequency), Integer.valueOf(interval), Byte.valueOf(enable ? (byte) 1 : (byte) 0)};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2532707)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2532707);
                return;
            }
            this.cid = cid;
            this.pageName = pageName;
            this.permission = permission;
            this.description = description;
            this.frequency = frequency;
            this.interval = interval;
            this.enable = enable;
        }

        public StrategyInfo(Parcel parcel) {
            Object[] objArr = new Object[]{parcel};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10022773)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10022773);
                return;
            }
            // Read order must match writeToParcel field for field; enable travels as a byte,
            // nonzero meaning true.
            this.cid = parcel.readString();
            this.pageName = parcel.readString();
            this.permission = parcel.readString();
            this.description = parcel.readString();
            this.frequency = parcel.readInt();
            this.interval = parcel.readInt();
            this.enable = parcel.readByte() != (byte) 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            Object[] objArr = new Object[]{parcel, Integer.valueOf(i)};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12529081)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12529081);
                return;
            }
            parcel.writeString(this.cid);
            parcel.writeString(this.pageName);
            parcel.writeString(this.permission);
            parcel.writeString(this.description);
            parcel.writeInt(this.frequency);
            parcel.writeInt(this.interval);
            parcel.writeByte((byte) (this.enable ? 1 : 0));
        }

        public String getCid() {
            return this.cid;
        }

        public String getPageName() {
            return this.pageName;
        }

        public String getPermission() {
            return this.permission;
        }

        public String getDescription() {
            return this.description;
        }

        public int getFrequency() {
            return this.frequency;
        }

        public int getInterval() {
            return this.interval;
        }

        public boolean isEnable() {
            return this.enable;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        @Override
        public String toString() {
            Object[] objArr = new Object[0];
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7115746)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7115746);
            }
            return "StrategyInfo{cid='" + this.cid + '\'' + ", pageName='" + this.pageName + '\'' + ", permission='" + this.permission + '\'' + ", description='" + this.description + '\'' + ", frequency=" + this.frequency + ", interval=" + this.interval + ", enable=" + this.enable + '}';
        }
    }

    /**
     * Wrapper whose array is both the Gson target for the Horn config and the parcel cached under
     * permission_strategy_list.
     */
    @Keep
    public static class StrategyInfoList implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Creator<StrategyInfoList> CREATOR = new Creator<StrategyInfoList>() {
            @Override
            public StrategyInfoList createFromParcel(Parcel parcel) {
                return new StrategyInfoList(parcel);
            }

            @Override
            public StrategyInfoList[] newArray(int i) {
                return new StrategyInfoList[i];
            }
        };
        public StrategyInfo[] strategyInfoList;

        @Override
        public int describeContents() {
            return 0;
        }

        public StrategyInfoList(Parcel parcel) {
            Object[] objArr = new Object[]{parcel};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7425163)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7425163);
                return;
            }
            // A null array written by writeTypedArray reads back as null, so strategies can be
            // null after loading from cache.
            this.strategyInfoList = parcel.createTypedArray(StrategyInfo.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            Object[] objArr = new Object[]{parcel, Integer.valueOf(i)};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1334473)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1334473);
                return;
            }
            parcel.writeTypedArray(this.strategyInfoList, i);
        }
    }
}
