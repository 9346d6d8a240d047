/*
 * Static entry point for an inertial positioning engine. start builds a request from a seed
 * Location, orientation and type and hands it to RequestManager with the shared requestListener,
 * whose onDataReceive caches each fix in sCurrentInertLocation. While a session runs, a job
 * repeating every 1000 ms reads that cache through getCurrentLocation and passes it to
 * MegrezTracker; stop cancels the request, clears the cache and halts the job. start, stop,
 * getCurrentLocation and isReady lock on the class, and start, stop, getCurrentLocation,
 * onPassiveGpsGot and getAltitude return false, null, 0 or nothing when isReady fails. Each public
 * static method first asks PatchProxy.isSupport and, when it applies, returns what accessDispatch
 * yields instead of running its own body.
 */
package com.meituan.android.common.locate.megrez;

import android.location.Location;

import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.megrez.library.LocationRequest;
import com.meituan.android.common.locate.megrez.library.RequestManager;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.request.RequestListener;
import com.meituan.android.common.locate.megrez.library.sensor.SensorListeners;
import com.meituan.android.common.locate.util.LocateExecutor;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.ScheduledJob;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MegrezManager {

    public static final String TAG = "MegrezManager ";
    /**
     * Redirect target handed to every PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the latest fix from requestListener.onDataReceive; it is null before the first fix and
     * again after stop, so readers must expect null.
     */
    public static InertialLocation sCurrentInertLocation = null;
    public static ScheduledJob sMegrezRunningRecordJob;

    static {
        // The job posts onto the LocateExecutor handler, so recording runs on that thread rather
        // than the caller's.
        ScheduledJob job = new ScheduledJob(LocateExecutor.getInstance().getHandler());
        job.runnable = new Runnable() {
            @Override
            public void run() {
                // This goes through the synchronized getter, so it can be null when the engine is
                // not ready or no fix has arrived yet, and that null is passed on to
                // recordLocation.
                InertialLocation curLoc = getCurrentLocation();
                MegrezTracker.getInstance().recordLocation(curLoc);
            }
        };
        // Repeats every 1000 ms once started; start and stop are the only places that start or
        // stop it.
        sMegrezRunningRecordJob = job.setInterval(1000L);
    }

    /**
     * A single shared instance: start registers it and stop cancels by it, so both must use this
     * same object.
     */
    public static RequestListener requestListener = new RequestListener() {
        @Override
        public void onPdrStart() {
            LogUtils.d(TAG + "onPdrStart");
        }

        @Override
        public void onPdrStop() {
            LogUtils.d(TAG + "onPdrStop");
        }

        @Override
        public void onDataReceive(InertialLocation location) {
            // A null fix is dropped, which leaves the previous cached fix in place.
            if (location == null) {
                return;
            }

            LogUtils.d(TAG + "onDataReceive:" + location.getLatitude() + "," + location.getLongtitude());
            // Written from the engine callback without taking the class lock that the synchronized
            // readers hold.
            sCurrentInertLocation = location;
        }

        @Override
        public void onStateChanged(int reason) {
            // The raw reason code goes to the tracker without interpretation.
            MegrezTracker.getInstance().recordStateChange(reason);
        }
    };

    /**
     * 增加Megrez Error监听器
     */
    public static void addMegrezErrorListener(Object listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, "a2e01bae1c72f3072de2d30e792158ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, "a2e01bae1c72f3072de2d30e792158ab");
            return;
        }

        // A second dispatch check uses the redirect owned by RequestManager.ErrorListenerHolder;
        // only when it does not apply is the listener added to SensorListeners.
        ChangeQuickRedirect holderRedirect = RequestManager.ErrorListenerHolder.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{listener}, null, holderRedirect, true, "b7c97dcdc497678a6d88d83e87c83ed6", 4611686018427387904L)) {
            ((Boolean) PatchProxy.accessDispatch(new Object[]{listener}, null, holderRedirect, true, "b7c97dcdc497678a6d88d83e87c83ed6")).booleanValue();
        } else {
            SensorListeners.addErrorListener(listener);
        }
    }

    /**
     * 删除Megrez Error监听器
     */
    public static void removeMegrezErrorListener(Object listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, "c48354345c02e7460a23138a42c27a64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, "c48354345c02e7460a23138a42c27a64");
            return;
        }

        ChangeQuickRedirect holderRedirect = RequestManager.ErrorListenerHolder.changeQuickRedirect;
        // Mirrors the add path: the holder's redirect is tried before
        // SensorListeners.removeErrorListener.
        if (PatchProxy.isSupport(new Object[]{listener}, null, holderRedirect, true, "5e3527fe90559c572cb422630ff71689", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, holderRedirect, true, "5e3527fe90559c572cb422630ff71689");
            return;
        }
        SensorListeners.removeErrorListener(listener);
    }

    /**
     * 判断Megrez的可行性
     */
    public static synchronized boolean isReady() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "c6d65cb57ab4a8707347bcfbffc31963", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "c6d65cb57ab4a8707347bcfbffc31963");
        }
        // This result gates start, stop, getCurrentLocation, onPassiveGpsGot and getAltitude.
        return ReadinessChecker.check();
    }

    /**
     * Runs a fixed 30 s session seeded at latitude 50, longitude 50, bearing 0, orientation 0,
     * type 1, then stops it from a task posted 30000 ms later on LocateExecutor.
     */
    public static synchronized void test() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "e91d1003cebcfc5d9e163f0ef428ccde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "e91d1003cebcfc5d9e163f0ef428ccde");
            return;
        }

        Location loc = new Location("inert");
        loc.setLatitude(50);
        loc.setLongitude(50);
        loc.setBearing(0);

        // The boolean from start is ignored, so the delayed stop is posted even when start returns
        // false.
        start(loc, 0, 1);

        LocateExecutor.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                stop("GPS NOTL");
            }
        }, 30000L);
    }

    /**
     * 启动Megrez
     */
    public static synchronized boolean start(Location loc, double orientation, int type) {

        if (PatchProxy.isSupport(new Object[]{loc, Double.valueOf(orientation), Integer.valueOf(type)}, null, changeQuickRedirect, true, "4bccd7b59b54bb95ff19c7807cc7cc5d", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{loc, Double.valueOf(orientation), Integer.valueOf(type)}, null, changeQuickRedirect, true, "4bccd7b59b54bb95ff19c7807cc7cc5d");
        }

        // If not ready, nothing is recorded, no request is made and the job is not started.
        if (!isReady()) {
            return false;
        }

        LogUtils.d(TAG + "start");

        // The start is recorded before the request is made, so it is logged even when the request
        // returns false.
        MegrezTracker.getInstance().recordStart(loc, orientation, type);

        LocationRequest.RequestParams params = new LocationRequest.RequestParams(loc, orientation, type, 0.0);

        LocationRequest request = new LocationRequest(false, 500L, params);
        // The result is only logged and returned; the recording job below starts whether it is
        // true or false.
        boolean result = RequestManager.getInstance().request(request, requestListener);
        LogUtils.d(TAG + "start" + result);
        // 启动后，开始运行记录
        sMegrezRunningRecordJob.start();

        return result;
    }

    /**
     * 停止Megrez
     */
    public static synchronized boolean stop(String reason) {

        if (PatchProxy.isSupport(new Object[]{reason}, null, changeQuickRedirect, true, "19864cc1c0303bea82f5e1e1c9cc5fc9", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{reason}, null, changeQuickRedirect, true, "19864cc1c0303bea82f5e1e1c9cc5fc9");
        }

        // If not ready, it returns false before cancelling, so the request, the cached fix and the
        // job are left as they were.
        if (!isReady()) {
            return false;
        }

        MegrezTracker.getInstance().recordStop(reason);

        // Cancellation is keyed by the same requestListener instance passed to request in start.
        RequestManager.getInstance().cancel(requestListener);

        // 停止后清空当前定位结果
        sCurrentInertLocation = null;
        // 停止运行记录
        sMegrezRunningRecordJob.stop();
        // Returns true on every ready path, whatever cancel did.
        return true;
    }

    /**
     * 获取当前惯性定位结果
     */
    public static synchronized InertialLocation getCurrentLocation() {

        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "b17918a7ec475392a603f9f5f9876413", 4611686018427387904L)) {
            return (InertialLocation) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "b17918a7ec475392a603f9f5f9876413");
        }

        if (!isReady()) {
            return null;
        }

        LogUtils.d(TAG + "getCurrentLocation");
        // Null here means either no fix has arrived since start or stop has cleared it.
        return sCurrentInertLocation;
    }

    /**
     * 接收被动GPS
     */
    public static void onPassiveGpsGot(Location loc) {
        if (PatchProxy.isSupport(new Object[]{loc}, null, changeQuickRedirect, true, "d5270764894ab3972258ef6b58312298", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loc}, null, changeQuickRedirect, true, "d5270764894ab3972258ef6b58312298");
            return;
        }

        if (!isReady()) {
            return;
        }

        // loc must be non-null, because its coordinates are read here for the log before it is
        // forwarded.
        LogUtils.d(TAG + "onPassiveGpsGot:" + loc.getLatitude() + "," + loc.getLongitude());
        MegrezTracker.getInstance().recordPassiveGps(loc);
    }

    /**
     * 获取海拔信息
     */
    public static float getAltitude() {

        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "ac70818e055b8841a5912738b01bcd23", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "ac70818e055b8841a5912738b01bcd23");
        }

        if (!isReady()) {
            // 0 stands for "unavailable" here and on the null check below, so it cannot be told
            // apart from a real altitude of 0.
            return 0;
        }

        if (sCurrentInertLocation == null) {
            return 0;
        }

        // The engine's altitude is cast to float before it is logged and returned.
        float altitude = (float) sCurrentInertLocation.getAltitude();
        LogUtils.d(TAG + "getAltitude:" + altitude);
        return altitude;
    }

    /**
     * 记录日志
     */
    public static boolean recordLog(String tag, String message) {

        if (PatchProxy.isSupport(new Object[]{tag, message}, null, changeQuickRedirect, true, "763b520303b04f4a9c08ceaf27e22a11", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{tag, message}, null, changeQuickRedirect, true, "763b520303b04f4a9c08ceaf27e22a11");
        }

        // Returns true without checking whether Alog.writeEncoded succeeded.
        Alog.writeEncoded(tag, message);
        return true;
    }
}
