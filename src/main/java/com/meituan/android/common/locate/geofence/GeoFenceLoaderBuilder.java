/*
 * Collects geofence settings into a single GeoFenceOption and turns them into a GeoFenceLoader.
 * The constructor requires a Context and a LocationLoaderFactory. Each fluent setter then checks
 * its argument and writes into the option object the builder owns: shapes go into its fence list,
 * the GPS interval and distance go into its LoadConfig as strings, and the pending intent and
 * event mask are stored directly. build() is the final call and succeeds only after at least one
 * fence has been accepted. Every method in the file first offers the call to PatchProxy and runs
 * its own body only when no redirect is reported.
 */
package com.meituan.android.common.locate.geofence;

import android.app.PendingIntent;
import android.content.Context;

import com.meituan.android.common.locate.LoadConfig;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.geofence.model.GeoShape;
import com.meituan.android.common.locate.loader.LoadConfigImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 用于构建GeoFenceLoader
 */

public class GeoFenceLoaderBuilder {
    /**
     * Static redirect slot handed to every PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LocationLoaderFactory locationLoaderFactory;
    /**
     * Event bit for entering a fence. OR it with FENCE_EVENT_OUT (2) to get 3, the largest mask
     * setInterestPendingIntent accepts.
     */
    public static final int FENCE_EVENT_IN = 0x1;//Fence event in
    public static final int FENCE_EVENT_OUT = 0x1 << 1;//fence event out
    /**
     * Upper bound used by GeoFenceOption.addGeoFence when deciding to reject another fence.
     */
    private static final int GEOFENCE_COUNT_MAX_LIMIT = 10;
    /**
     * The one option object that every setter mutates and that build() passes to GeoFenceLoader.
     */
    private GeoFenceOption mFenceOption;
    private Context context;

    public GeoFenceLoaderBuilder(Context context, LocationLoaderFactory locationLoaderFactory) throws
            IllegalArgumentException {
        // When PatchProxy reports a redirect, the call is dispatched and the return skips both the
        // null checks and the field setup below.
        if (PatchProxy.isSupport(new Object[]{context, locationLoaderFactory}, this, changeQuickRedirect, false,
                "73047da65df70ac299eb991fc05e3ad8", 4611686018427387904L, new Class[]{Context.class, LocationLoaderFactory.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, locationLoaderFactory}, this, changeQuickRedirect, false,
                    "73047da65df70ac299eb991fc05e3ad8", new Class[]{Context.class, LocationLoaderFactory.class}, Void.TYPE);
            return;
        }
        // Failing here means a builder never exists with a missing context or factory, although
        // build() checks both again.
        if (context == null || locationLoaderFactory == null) {
            throw new IllegalArgumentException("null argument");
        }
        this.context = context;
        this.locationLoaderFactory = locationLoaderFactory;
        // Starts with an empty fence list, a fresh LoadConfigImpl and eventType 0.
        this.mFenceOption = new GeoFenceOption();
    }

    public GeoFenceLoaderBuilder addGeoFence(GeoShape geoFence) throws IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[]{geoFence}, this, changeQuickRedirect, false,
                "9076b254207886d4adf722c838072b90", 4611686018427387904L, new Class[]{GeoShape.class}, GeoFenceLoaderBuilder.class)) {
            return (GeoFenceLoaderBuilder) PatchProxy.accessDispatch(new Object[]{geoFence}, this, changeQuickRedirect, false,
                    "9076b254207886d4adf722c838072b90", new Class[]{GeoShape.class}, GeoFenceLoaderBuilder.class);
        }
        // GeoFenceOption decides the outcome. A null shape or an over-full list throws. A
        // duplicate or invalid shape is ignored without error, and the builder is still returned.
        mFenceOption.addGeoFence(geoFence);
        return this;
    }

    public GeoFenceLoader build() throws IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
                "6f70fa5382ad6686eaa2312b4c50156e", 4611686018427387904L, new Class[]{}, GeoFenceLoader.class)) {
            return (GeoFenceLoader) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
                    "6f70fa5382ad6686eaa2312b4c50156e", new Class[]{}, GeoFenceLoader.class);
        }
        // Only an empty fence list or a missing context or factory is rejected. No pending intent
        // or event mask is required, so eventType may still be 0 at this point.
        if (!mFenceOption.checkValid() || context == null || locationLoaderFactory == null || mFenceOption == null) {
            throw new IllegalArgumentException("illegal argument build");
        }
        return new GeoFenceLoader(context, locationLoaderFactory, mFenceOption);
    }

    /**
     * @brief 清除所有设置的围栏
     **/
    public GeoFenceLoaderBuilder clearAllGeoFence() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
                "c8b68bc6a3b91e94ce1ffec93658a450", 4611686018427387904L, new Class[]{}, GeoFenceLoaderBuilder.class)) {
            return (GeoFenceLoaderBuilder) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
                    "c8b68bc6a3b91e94ce1ffec93658a450", new Class[]{}, GeoFenceLoaderBuilder.class);
        }
        // Only the fence list is emptied. The GPS settings, pending intent and event mask stay as
        // they were.
        mFenceOption.clearAllGeoFence();
        return this;
    }


    /**
     * @brief 删除一个已经设置的fence
     **/
    public GeoFenceLoaderBuilder removeGeoFence(GeoShape geoFence) {
        if (PatchProxy.isSupport(new Object[]{geoFence}, this, changeQuickRedirect, false,
                "8226c074e626d462a1e74ccf00035eb5", 4611686018427387904L, new Class[]{GeoShape.class}, GeoFenceLoaderBuilder.class)) {
            return (GeoFenceLoaderBuilder) PatchProxy.accessDispatch(new Object[]{geoFence}, this, changeQuickRedirect, false,
                    "8226c074e626d462a1e74ccf00035eb5", new Class[]{GeoShape.class}, GeoFenceLoaderBuilder.class);
        }
        // A null shape or one not in the list leaves the list unchanged.
        mFenceOption.removeGeoFence(geoFence);
        return this;
    }

    /**
     * @brief 设置gps的间隔时间
     **/
    public GeoFenceLoaderBuilder setGpsIntervalTime(long intervalTime) throws IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[]{intervalTime}, this, changeQuickRedirect, false,
                "9060e5af69788d2791b6d5ae77123c21", 4611686018427387904L, new Class[]{long.class}, GeoFenceLoaderBuilder.class)) {
            return (GeoFenceLoaderBuilder) PatchProxy.accessDispatch(new Object[]{intervalTime}, this, changeQuickRedirect, false,
                    "9060e5af69788d2791b6d5ae77123c21", new Class[]{long.class}, GeoFenceLoaderBuilder.class);
        }
        // Zero and negative intervals are rejected, for example 0 throws.
        if (intervalTime <= 0) {
            throw new IllegalArgumentException("illegal gps argument");
        }
        // The value is stored as a decimal string under the key gpsMinTime, so 5000 is stored as
        // "5000".
        mFenceOption.loadConfig.set("gpsMinTime", String.valueOf(intervalTime));
        return this;
    }

    /**
     * @brief 设置gps的最小更新距离
     **/
    public GeoFenceLoaderBuilder setGpsMinDistantce(long distance) throws IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[]{distance}, this, changeQuickRedirect, false,
                "17c8043c64209a1279efdfbc5be8b858", 4611686018427387904L, new Class[]{long.class}, GeoFenceLoaderBuilder.class)) {
            return (GeoFenceLoaderBuilder) PatchProxy.accessDispatch(new Object[]{distance}, this, changeQuickRedirect, false,
                    "17c8043c64209a1279efdfbc5be8b858", new Class[]{long.class}, GeoFenceLoaderBuilder.class);
        }
        // Zero and negative distances are rejected in the same way as the interval.
        if (distance <= 0) {
            throw new IllegalArgumentException("illegal gps argument");
        }
        // The value is stored as a decimal string under the key gpsMinDistance.
        mFenceOption.loadConfig.set("gpsMinDistance", String.valueOf(distance));
        return this;
    }


    /**
     * @brief 设置感兴趣的围栏事件，以及获取回调的pendingIntent
     **/
    public GeoFenceLoaderBuilder setInterestPendingIntent(PendingIntent pendingIntent, int event) throws
            IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[]{pendingIntent, event}, this, changeQuickRedirect, false,
                "e68119ae59e2fc07d0f0cd34ba43f788", 4611686018427387904L, new Class[]{PendingIntent.class, int.class}, GeoFenceLoaderBuilder.class)) {
            return (GeoFenceLoaderBuilder) PatchProxy.accessDispatch(new Object[]{pendingIntent, event}, this, changeQuickRedirect, false,
                    "e68119ae59e2fc07d0f0cd34ba43f788", new Class[]{PendingIntent.class, int.class}, GeoFenceLoaderBuilder.class);
        }
        // Only the masks 1 (FENCE_EVENT_IN), 2 (FENCE_EVENT_OUT) and 3 (both bits) pass. For
        // example, 0 and 4 throw, as does a null intent.
        if (pendingIntent == null || (event <= 0 || event > 3)) {
            throw new IllegalArgumentException("illegal argument");
        }
        // Both values are overwritten together, so a second call replaces the first intent and
        // mask.
        mFenceOption.eventType = event;
        mFenceOption.pendingIntent = pendingIntent;
        return this;
    }

    /**
     * Mutable bundle of fence shapes, GPS load settings, callback intent and event mask that the
     * builder fills in. Its list operations are synchronized on the option instance.
     */
    static class GeoFenceOption {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ArrayList<GeoShape> fenceList;
        public PendingIntent pendingIntent;
        public LoadConfig loadConfig;
        public int eventType;

        public GeoFenceOption() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
                    "a4283011ee2d4f3a12cb7414848d86f5", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
                        "a4283011ee2d4f3a12cb7414848d86f5", new Class[]{}, Void.TYPE);
                return;
            }
            this.fenceList = new ArrayList<GeoShape>();
            this.loadConfig = new LoadConfigImpl();
            // 0 means no event has been chosen yet, because setInterestPendingIntent only ever
            // stores 1 to 3.
            this.eventType = 0;
        }

        public synchronized void addGeoFence(GeoShape geoFence) throws IllegalArgumentException {
            if (PatchProxy.isSupport(new Object[]{geoFence}, this, changeQuickRedirect, false,
                    "69656117f301d07a8c33122522d0b478", 4611686018427387904L, new Class[]{GeoShape.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{geoFence}, this, changeQuickRedirect, false,
                        "69656117f301d07a8c33122522d0b478", new Class[]{GeoShape.class}, Void.TYPE);
                return;
            }
            if (geoFence == null) {
                throw new IllegalArgumentException("null argument");
            }
            // The check runs before the new fence is added. With 10 fences stored the add
            // proceeds, and once the list holds more than 10 the next add throws.
            if (fenceList.size() > GEOFENCE_COUNT_MAX_LIMIT) {
                throw new IllegalArgumentException("too much fence in the list");
            }
            // Linear scan with equals. An equal shape already in the list makes the call return
            // without adding it.
            Iterator<GeoShape> it = fenceList.iterator();
            while (it.hasNext()) {
                if (it.next().equals(geoFence)) {
                    return;
                }
            }
            // A shape whose isValid() is false at this moment is dropped without an exception. For
            // a GeoCircle, that happens after setRadius has set a non-positive radius.
            if (geoFence.isValid()) {
                fenceList.add(geoFence);
            }
        }

        public boolean checkValid() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
                    "3daa0590475d204b262b1255222f90e3", 4611686018427387904L, new Class[]{}, boolean.class)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
                        "3daa0590475d204b262b1255222f90e3", new Class[]{}, boolean.class);
            }
            // Valid means at least one fence was accepted. The GPS settings and intent are not
            // checked here.
            return fenceList.size() > 0;
        }

        public synchronized void clearAllGeoFence() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
                    "4d48fa6c1a9286ea41db329e23572383", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
                        "4d48fa6c1a9286ea41db329e23572383", new Class[]{}, Void.TYPE);
                return;
            }
            fenceList.clear();
        }

        public synchronized void removeGeoFence(GeoShape geoFence) {
            if (PatchProxy.isSupport(new Object[]{geoFence}, this, changeQuickRedirect, false,
                    "86af2c66da044689d01f18c4e2b96c7d", 4611686018427387904L, new Class[]{GeoShape.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{geoFence}, this, changeQuickRedirect, false,
                        "86af2c66da044689d01f18c4e2b96c7d", new Class[]{GeoShape.class}, Void.TYPE);
                return;
            }
            if (geoFence == null) {
                return;
            }
            // The iterator is used instead of a for-each loop so that remove() can delete the
            // match safely while iterating.
            Iterator<GeoShape> itrator = fenceList.iterator();
            if (itrator == null) {
                return;
            }
            while (itrator.hasNext()) {
                GeoShape next = itrator.next();
                // Matches by identity or equals. Only the first match is removed, and the method
                // returns at once, so the iterator is not advanced after removal.
                if (next == geoFence || next.equals(geoFence)) {
                    itrator.remove();
                    return;
                }
            }
        }
    }
}
