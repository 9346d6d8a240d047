/*
 * Measures how long the first-screen images of a React Native page take to appear, and reports the
 * result as dashboard metrics. monitor runs once per image view and sets up per-page state keyed
 * by the render bean's hashCode. It then hooks a one-shot layout listener, a one-shot pre-draw
 * listener and the image request's load callback. A view moves into the load-pending set once it
 * has been laid out and is on screen, and leaves that set when its image finishes loading. Metrics
 * are sent either on host pause, if nothing is pending, or on the last pending load after the
 * pause; both paths then clear the shared static state.
 */
package com.meituan.android.phoenix.atom.common.glide;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.utils.FsRenderTimeBean;
import com.meituan.android.mrn.utils.s;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.android.phoenix.atom.utils.MRNDashboard;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * All state is static and shared by every page. Each per-page map is keyed by
 * FsRenderTimeBean.hashCode(), so beans with equal hash codes share the same sets.
 */
public final class ImageRenderMonitor {
    /**
     * Set from the bundle seen by the latest monitor call. initDashboard attaches it to every
     * metric, whichever page the metric belongs to.
     */
    public static String bundleVersion = "";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds views that had their first layout while the page had no render or interaction time;
     * the pre-draw check promotes them to loadPendingViews.
     */
    public static HashMap<Integer, Set<ImageView>> layoutPendingViews = new HashMap();
    /**
     * Holds views that are laid out and on screen but whose image has not finished loading.
     * Metrics for a page wait until its set is empty.
     */
    public static HashMap<Integer, Set<ImageView>> loadPendingViews = new HashMap();
    /**
     * Records when the last pending on-screen image finished; onHostPause uses it as the render
     * end.
     */
    public static HashMap<Integer, Long> visibleTimes = new HashMap();
    /**
     * An entry exists once onHostPause has run for the page. It tells onImageLoaded to report when
     * the last pending load completes.
     */
    public static HashMap<Integer, Boolean> loadCompleteFlags = new HashMap();
    public static Map<String, Long> imageRenderTimes = new HashMap();
    public static Map<String, Boolean> imageRenderFlags = new HashMap();
    public static Map<String, Long> imageFsRenderTimes = new HashMap();
    public static Map<String, Boolean> imageFsFlags = new HashMap();
    /**
     * Non-null while a pause listener is registered, so only one is added at a time. It is reset
     * on pause and by clearStateByHash.
     */
    public static LifecycleEventListener lifecycleListener;
    /**
     * -1 marks a value not yet loaded; loadDynamicConfig keeps re-reading until all three values
     * are positive.
     */
    public static int samplingRate = -1;
    public static int showDuration = -1;
    public static float showHeightRate = -1.0f;

    /**
     * These getters hand out the live maps, so any change a caller makes alters the monitoring
     * state directly.
     */
    public static HashMap getLoadPendingViews() {
        return loadPendingViews;
    }

    public static HashMap getLayoutPendingViews() {
        return layoutPendingViews;
    }

    public static HashMap getVisibleTimes() {
        return visibleTimes;
    }

    public static HashMap getLoadCompleteFlags() {
        return loadCompleteFlags;
    }

    public static LifecycleEventListener setLifecycleListener(LifecycleEventListener lifecycleEventListener) {
        lifecycleListener = lifecycleEventListener;
        return lifecycleEventListener;
    }

    public static boolean isCollectionEmpty(Collection collection) {
        Object[] objArr = new Object[1];
        objArr[0] = collection;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4299890)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4299890)).booleanValue();
        }
        // Null counts as empty, so callers can pass a map lookup result straight in.
        if (collection == null || collection.isEmpty() || collection.size() == 0) {
            return true;
        }
        return false;
    }

    public static void loadDynamicConfig() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9583607)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9583607);
        } else if (samplingRate <= 0 || showDuration <= 0 || !(showHeightRate > 0.0f)) {
            samplingRate = (int) PhxDynamicCfgMgr.getConfig().getDouble("phoenixImageMVShowSamplingRate", 1.0d);
            showDuration = (int) PhxDynamicCfgMgr.getConfig().getDouble("phoenixImageMVShowDuration", 200.0d);
            showHeightRate = (float) PhxDynamicCfgMgr.getConfig().getDouble("phoenixImageMVShowHeightRate", (double) 0.6666667f);
        }
    }

    public static void monitor(ReactApplicationContext reactApplicationContext, ImageView imageView, String str, ImageLoader.LoadRequest request) {
        ReactApplicationContext reactContext = reactApplicationContext;
        Object[] objArr = new Object[]{reactContext, imageView, str, request};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10882585)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10882585);
            return;
        }
        try {
            // Monitoring is off unless the enableImageMonitorV2 flag is set, and its default is
            // false.
            if (!PhxDynamicCfgMgr.getConfig().getBoolean("enableImageMonitorV2", false)) {
                return;
            }
            loadDynamicConfig();
            com.meituan.android.mrn.engine.MRNBridge instance = s.a(reactContext);
            if (instance != null && instance.n() != null) {
                if (instance.n().j() != null) {
                    FsRenderTimeBean fsRenderTimeBean = instance.n().j().a;
                    MRNBundle bundle = instance.j_3;
                    if (bundle != null) {
                        // Remembered statically so that initDashboard can tag metrics with it.
                        bundleVersion = bundle.version;
                    }
                    // Pages whose render-time holder does not have b_3 set are not monitored.
                    if (!instance.n().j().b_3) {
                        return;
                    }
                    // Once the page has an interaction time, the first-screen window is over and
                    // new images are ignored.
                    if (fsRenderTimeBean != null && fsRenderTimeBean.interactionTime > 0) {
                        return;
                    }
                    // Per-page sets are created on first use and then reused by later images of
                    // the same page.
                    if (!loadPendingViews.containsKey(Integer.valueOf(fsRenderTimeBean.hashCode()))) {
                        loadPendingViews.put(Integer.valueOf(fsRenderTimeBean.hashCode()), new HashSet());
                    }
                    if (!layoutPendingViews.containsKey(Integer.valueOf(fsRenderTimeBean.hashCode()))) {
                        layoutPendingViews.put(Integer.valueOf(fsRenderTimeBean.hashCode()), new HashSet());
                    }
                    // The pause listener is only registered when none is active, so the first
                    // monitored image decides which bean gets reported on pause.
                    addLifecycleListener(reactContext, fsRenderTimeBean);
                    if (!TextUtils.isEmpty(str)) {
                        attachLoadCallback(imageView, str, fsRenderTimeBean, request);
                    }
                    // Layout and visibility tracking only start while neither a first-screen
                    // render time nor an interaction time is recorded. The layout listener must
                    // fire before the pre-draw check can promote the view.
                    if (fsRenderTimeBean.fsRenderTime <= 0 && fsRenderTimeBean.interactionTime <= 0) {
                        addLayoutListener(imageView, str, fsRenderTimeBean);
                        addPreDrawListener(imageView, str, fsRenderTimeBean);
                    }
                }
            }
        } catch (Throwable th) {
            // Any failure, including one in the bridge lookups, is logged and not rethrown to the
            // caller.
            PhoenixLogger.logThrowable("monitor", th);
        }
    }

    public static void attachLoadCallback(final ImageView imageView, final String str, final FsRenderTimeBean fsRenderTimeBean, ImageLoader.LoadRequest request) {
        Object[] objArr = new Object[]{imageView, str, fsRenderTimeBean, request};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12828539)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12828539);
            return;
        }
        // The existing callback is wrapped rather than replaced, so the caller's success and error
        // handling still run before the monitor is told.
        final com.squareup.picasso.ForkCallback previousCallback = request.callback;
        request.callback = new com.squareup.picasso.ForkCallback() {
            public void onSuccess() {
                if (previousCallback != null) {
                    previousCallback.onSuccess();
                }
                ImageRenderMonitor.notifyImageLoaded(imageView, str, fsRenderTimeBean);
            }

            // A failed load also counts as finished, so a broken image still leaves the pending
            // set.
            public void onError() {
                if (previousCallback != null) {
                    previousCallback.onError();
                }
                ImageRenderMonitor.notifyImageLoaded(imageView, str, fsRenderTimeBean);
            }
        };
    }

    public static void notifyImageLoaded(ImageView imageView, String str, FsRenderTimeBean fsRenderTimeBean) {
        onImageLoaded(imageView, str, fsRenderTimeBean);
    }

    public static void onImageLoaded(ImageView imageView, String str, FsRenderTimeBean fsRenderTimeBean) {
        ImageView targetView = imageView;
        String url = str;
        FsRenderTimeBean bean = fsRenderTimeBean;
        Object[] objArr = new Object[]{targetView, url, bean};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1513746)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1513746);
            return;
        }
        try {
            // Only views that reached the load-pending set matter; other views load without
            // affecting the metrics.
            Set set = loadPendingViews.get(Integer.valueOf(fsRenderTimeBean.hashCode()));
            if (!isCollectionEmpty(set) && set.contains(targetView)) {
                set.remove(targetView);
                long currentTimeMillis = System.currentTimeMillis();
                // The flag means the host already paused while loads were outstanding, so this
                // last load ends the measurement. Example: with startTime 1000 and now 1700, the
                // render time is 700, and the FS rate is 1 if fCPTime is at most 1700.
                if (loadCompleteFlags.containsKey(Integer.valueOf(fsRenderTimeBean.hashCode())) && isCollectionEmpty(set)) {
                    long elapsed = currentTimeMillis - bean.startTime;
                    reportMetricWithBean(bean, "MRNImageRenderTime", (float) elapsed);
                    reportMetricWithBean(bean, "MRNImageFSRate", elapsed <= 1000 && currentTimeMillis >= bean.fCPTime ? 1.0f : 0.0f);
                    // Removes this page's sets and every visibleTimes entry before the visibility
                    // record below.
                    clearStateByHash(fsRenderTimeBean.hashCode());
                }
                // Records when the last pending on-screen image finished, for onHostPause to use
                // as the render end.
                if (isInScreen(targetView, imageView.getContext()) && isCollectionEmpty(set)) {
                    visibleTimes.put(Integer.valueOf(fsRenderTimeBean.hashCode()), Long.valueOf(currentTimeMillis));
                }
            }
        } catch (Throwable th) {
            PhoenixLogger.logThrowable("onImageLoaded", th);
        }
    }

    public static boolean isViewInScreen(View view, Context context) {
        return isInScreen(view, context);
    }

    public static boolean isInScreen(View view, Context context) {
        Context ctx = context;
        Object[] objArr = new Object[]{view, ctx};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 565540)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 565540)).booleanValue();
        }
        try {
            int[] iArr = new int[2];
            view.getLocationOnScreen(iArr);
            // Index 1 holds the y of the view's top edge, and index 0 holds the x of its left
            // edge.
            int i = iArr[1];
            int i2 = iArr[0];
            // On devices whose Build.MANUFACTURER matches this value, y is first shifted up by the
            // action bar height plus the status bar height.
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                i -= DeviceUtils.getActionBarHeight(context) + DeviceUtils.getStatusBarHeight(context);
            }
            // A non-zero coordinate is moved 30 pixels further in. Example: on a 2000-pixel-high
            // screen, y = 500 becomes 530 and passes. y = 0 stays 0 and fails the i > 0 test. y =
            // 1980 becomes 2010 and fails.
            if (i != 0) {
                i += 30;
            }
            if (i2 != 0) {
                i2 += 30;
            }
            // Only the top-left corner is tested, and x has no lower bound, so x = -100 becomes
            // -70 and still passes.
            if (i < DeviceUtils.getScreenHeight(context) && i > 0 && i2 < DeviceUtils.getScreenWidth(context)) {
                return true;
            }
            return false;
        } catch (Throwable th) {
            PhoenixLogger.logThrowable("isInScreen", th);
            return false;
        }
    }

    public static void addLayoutListener(final ImageView imageView, final String str, final FsRenderTimeBean fsRenderTimeBean) {
        ImageView targetView = imageView;
        final String url = str;
        final FsRenderTimeBean bean = fsRenderTimeBean;
        Object[] objArr = new Object[]{targetView, url, bean};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8768047)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8768047);
            return;
        }
        // The listener removes itself on its first layout, so each monitor call adds the view at
        // most once.
        targetView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                try {
                    imageView.removeOnLayoutChangeListener(this);
                    // Skips the add once the page has a first-screen render time or an interaction
                    // time.
                    if (bean != null && bean.fsRenderTime <= 0 && bean.interactionTime <= 0) {
                        Set set = (Set) ImageRenderMonitor.getLayoutPendingViews().get(Integer.valueOf(fsRenderTimeBean.hashCode()));
                        // The set may already be gone if clearStateByHash has run for this page.
                        if (set != null) {
                            set.add(imageView);
                        }
                    }
                } catch (Throwable th) {
                    PhoenixLogger.logThrowable("onLayoutChange", th);
                }
            }
        });
    }

    public static void addPreDrawListener(final ImageView imageView, final String str, final FsRenderTimeBean fsRenderTimeBean) {
        ImageView targetView = imageView;
        final String url = str;
        final FsRenderTimeBean bean = fsRenderTimeBean;
        Object[] objArr = new Object[]{targetView, url, bean};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 3858102)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 3858102);
        } else {
            // This one-shot hook removes itself first, and it returns true on every path, so
            // drawing is never cancelled.
            targetView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() {
                    try {
                        ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
                        // A dead observer cannot be changed, which is why the removal is guarded
                        // by isAlive.
                        if (viewTreeObserver.isAlive()) {
                            viewTreeObserver.removeOnPreDrawListener(this);
                        }
                        if (bean != null && bean.interactionTime > 0) {
                            return true;
                        }
                        if (ImageRenderMonitor.isViewInScreen(imageView, imageView.getContext())) {
                            Set set = (Set) ImageRenderMonitor.getLayoutPendingViews().get(Integer.valueOf(fsRenderTimeBean.hashCode()));
                            Set set2 = (Set) ImageRenderMonitor.getLoadPendingViews().get(Integer.valueOf(fsRenderTimeBean.hashCode()));
                            // A view becomes load-pending only if its layout was recorded and the
                            // page still has a load-pending set.
                            if (!(set == null || !set.contains(imageView) || set2 == null)) {
                                set2.add(imageView);
                            }
                        }
                        return true;
                    } catch (Exception e) {
                        PhoenixLogger.logThrowable("onPreDraw", e);
                        return true;
                    }
                }
            });
        }
    }

    public static void addLifecycleListener(final ReactApplicationContext reactApplicationContext, final FsRenderTimeBean fsRenderTimeBean) {
        ReactApplicationContext reactContext = reactApplicationContext;
        final FsRenderTimeBean bean = fsRenderTimeBean;
        Object[] objArr = new Object[]{reactContext, bean};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6625106)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6625106);
        } else if (lifecycleListener == null) {
            reactContext.addLifecycleEventListener(lifecycleListener = new LifecycleEventListener() {
                public void onHostDestroy() {
                }

                // Reports the image render metrics once the host is paused.
                public void onHostPause() {
                    // Unregisters before reporting, so the next monitor call can register a fresh
                    // listener for the next pause.
                    ImageRenderMonitor.setLifecycleListener((LifecycleEventListener) null);
                    reactApplicationContext.removeLifecycleEventListener(this);
                    Set set = (Set) ImageRenderMonitor.getLoadPendingViews().get(Integer.valueOf(bean.hashCode()));
                    // -1 when no on-screen image has finished loading.
                    long longValue = ImageRenderMonitor.getVisibleTimes().get(Integer.valueOf(bean.hashCode())) != null ? ((Long) ImageRenderMonitor.getVisibleTimes().get(Integer.valueOf(bean.hashCode()))).longValue() : -1;
                    // Marks the pause so that, if loads are still pending, onImageLoaded reports
                    // when the last one completes.
                    ImageRenderMonitor.getLoadCompleteFlags().put(Integer.valueOf(bean.hashCode()), Boolean.valueOf(true));
                    // While loads are still pending, reporting and cleanup are left to
                    // onImageLoaded.
                    if (set.isEmpty()) {
                        long renderEnd = longValue;
                        // The later of the visible time and the first-screen render time ends the
                        // measurement. Example: with startTime 1000, visible time 1800 and
                        // fsRenderTime 1500, the render time is 800; with no visible time (-1), it
                        // is 500.
                        if (fsRenderTimeBean.fsRenderTime > 0 && longValue < fsRenderTimeBean.fsRenderTime) {
                            renderEnd = fsRenderTimeBean.fsRenderTime;
                        }
                        // Nothing is reported when neither time exists, but the state is still
                        // cleared below.
                        if (renderEnd > 0) {
                            ImageRenderMonitor.reportMetric(fsRenderTimeBean, "MRNImageRenderTime", (float) (renderEnd - fsRenderTimeBean.startTime));
                            // The FS rate is 1 only when images finished within one second of
                            // start and not before fCPTime.
                            ImageRenderMonitor.reportMetric(fsRenderTimeBean, "MRNImageFSRate", renderEnd - fsRenderTimeBean.startTime <= 1000 && renderEnd >= fsRenderTimeBean.fCPTime ? 1.0f : 0.0f);
                        }
                        ImageRenderMonitor.clearState(fsRenderTimeBean.hashCode());
                    }
                }

                public void onHostResume() {
                }
            });
        }
    }

    public static void clearState(int i) {
        clearStateByHash(i);
    }

    /**
     * Per-page sets and the pause flag are removed only for this hash. visibleTimes and the four
     * string-keyed maps are emptied for all pages, and the listener slot is freed.
     */
    public static void clearStateByHash(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 3392994)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 3392994);
            return;
        }
        try {
            layoutPendingViews.remove(Integer.valueOf(i));
            loadPendingViews.remove(Integer.valueOf(i));
            loadCompleteFlags.remove(Integer.valueOf(i));
            lifecycleListener = null;
            imageRenderTimes.clear();
            imageRenderFlags.clear();
            imageFsRenderTimes.clear();
            imageFsFlags.clear();
            visibleTimes.clear();
        } catch (Throwable th) {
            PhoenixLogger.logThrowable("clear", th);
        }
    }

    public static void reportMetricWithBean(FsRenderTimeBean fsRenderTimeBean, String str, float f) {
        FsRenderTimeBean bean = fsRenderTimeBean;
        Object[] objArr = {bean, str, Float.valueOf(f)};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 3480438)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 3480438);
        } else if (bean != null) {
            try {
                initDashboard(bean).sendMetric(str, f);
            } catch (Throwable th) {
                PhoenixLogger.logThrowable("reportFmpWithBean", th);
            }
        }
    }

    public static void reportMetric(FsRenderTimeBean fsRenderTimeBean, String str, float f) {
        reportMetricWithBean(fsRenderTimeBean, str, f);
    }

    public static MRNDashboard initDashboard(FsRenderTimeBean fsRenderTimeBean) {
        FsRenderTimeBean bean = fsRenderTimeBean;
        Object[] objArr = new Object[]{bean};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 2789442)) {
            return (MRNDashboard) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 2789442);
        }
        // The bundle name serves as both the bundle name and the business name, and the version
        // comes from the static bundleVersion. If tagging throws, the dashboard is still returned
        // with whatever tags were set.
        MRNDashboard dashboard = MRNDashboard.obtain();
        try {
            dashboard.setBundleName(bean.bundleName).setBusinessName(bean.bundleName).addTag("component_name", bean.componentName);
            dashboard.setBundleVersion(bundleVersion);
        } catch (Throwable th) {
            PhoenixLogger.logThrowable("initMRNDashboard", th);
        }
        return dashboard;
    }
}
