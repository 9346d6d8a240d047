/*
 * Serves nested child-page preload requests by switching on the request's action string to image
 * preloading, sub-bundle loading, pre-rendering, item clearing or a no-op pre-init, and reports
 * the outcome through the optional NestedPreloadCallback. Every preload call first initializes the
 * ad container once per provider and, for an Activity context, creates one ad page per Activity,
 * tracked in activityLifecycles. A lifecycle callback destroys that page and drops the entry when
 * the Activity is destroyed. Failures from MachNextCapability are converted into messages and
 * codes by toFailResult, and pre-render outcomes are reported per item through the PreloadMonitor
 * built during initialization.
 */
package com.sankuai.commercial.standard.msi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.util.Pair;

import com.meituan.msi.container.nested.api.IMSINestedChildPageProvider;
import com.meituan.msi.container.nested.api.NestedPreloadCallback;
import com.meituan.msi.container.nested.bean.NestedPreloadRequest;
import com.meituan.msi.util.NestedPagePreloadHornConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.commercial.standard.AdPageManager;
import com.sankuai.commercial.standard.CLCAdContainerInit;
import com.sankuai.commercial.standard.capability.AbsCapability;
import com.sankuai.commercial.standard.capability.MachNextCapability;
import com.sankuai.commercial.standard.model.Callbacks.EventCallback;
import com.sankuai.commercial.standard.model.PageConfig;
import com.sankuai.commercial.standard.monitor.AdMonitor;
import com.sankuai.commercial.standard.utils.ContainerUtils;
import com.sankuai.meituan.Lifecycle.SimpleActivityLifecycleCallbacks;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.machpro.MachProEngine;
import com.sankuai.waimai.machpro.list.ListItem;
import com.sankuai.waimai.platform.machpro.MachProImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class NestContainerProvider implements IMSINestedChildPageProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by initContainer so container setup runs at most once per provider instance.
     */
    public boolean containerInited;
    /**
     * Shared listener for every image preload; it only prints the outcome and has no effect on the
     * preload callback.
     */
    public ImageConfig.PreloadListener preloadCallback;
    /**
     * Created in initContainer and null before it, which is why each report is null-checked.
     */
    public AdMonitor.PreloadMonitor monitor;

    /**
     * Maps each Activity that has a page to the lifecycle callback registered for it; a present
     * key means the page already exists. Access is synchronized on the map because the destroy
     * callback also removes entries.
     */
    public Map<Activity, SimpleActivityLifecycleCallbacks> activityLifecycles;

    public NestContainerProvider() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11126330)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11126330);
            return;
        }

        preloadCallback = new ImageConfig.PreloadListener() {
            @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.PreloadListener
            public void onSuccess() {
                System.out.println("ADPouch | preloadImages | onSuccess");
            }

            @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.PreloadListener
            public void onFail() {
                System.out.println("ADPouch | preloadImages | onFail");
            }
        };
        activityLifecycles = new WeakHashMap<>();
    }

    /**
     * Turns a capability failure into a message and code. With a null response model the given
     * message and code come back unchanged; otherwise the message is always the model's
     * failReason, and the code is picked by eventName, e.g. "loadSubBundles" gives -701 while an
     * unlisted event keeps the caller's code, such as -501.
     */
    public static Pair<String, Integer> toFailResult(AbsCapability.ResponseModel<Void> responseModel, String str, int i) {
        Object[] objArr = {responseModel, str, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 3633123)) {
            return (Pair) PatchProxy.accessDispatch(objArr, null, redirect, 3633123);
        }

        if (responseModel != null) {
            str = responseModel.failReason;
            String eventName = responseModel.eventName;
            // 65535 matches no case below, so an unrecognized event name leaves the code
            // untouched.
            char eventType = 65535;
            // eventName must be non-null here, since a switch on a null String throws
            // NullPointerException.
            switch (eventName) {
                case "loadMainBundle":
                    eventType = 0;
                    break;
                case "preRenderAll":
                    eventType = 1;
                    break;
                case "loadSubBundles":
                    eventType = 2;
                    break;
                case "preRenderItem":
                    eventType = 3;
                    break;
                case "preRenderItemWithContract":
                    eventType = 4;
                    break;
            }
            // unknown events keep the caller's default code
            switch (eventType) {
                case 0:
                    i = -601;
                    break;
                case 1:
                    i = -803;
                    break;
                case 2:
                    i = -701;
                    break;
                case 3:
                    i = -801;
                    break;
                case 4:
                    i = -802;
                    break;
            }
        }
        return new Pair<>(str, Integer.valueOf(i));
    }

    /**
     * Initializes the container, creates the page for an Activity context, then runs the requested
     * action. preloadImages and clearAllItem finish synchronously, preloadBundle and preRender
     * answer later through their capability callbacks, preInit needs nothing beyond
     * initialization, and an unknown action fails with -501.
     */
    @Override // com.meituan.msi.container.nested.api.IMSINestedChildPageProvider
    public void preload(@NonNull Context context, @NonNull NestedPreloadRequest request, NestedPreloadCallback callback) {
        Object[] objArr = {context, request, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10009116)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10009116);
            return;
        }

        System.out.println("ADPouch | preload | " + request.getAction());
        initContainer(context);
        Activity activity = null;
        Map<String, Object> map = null;

        Object obj = null;
        // For a non-Activity context, activity and map stay null: preloadBundle and preRender then
        // fail with -501 in their helpers, while preloadImages and clearAllItem still report
        // success without doing any work.
        if (context instanceof Activity) {
            activity = (Activity) context;
            map = request.getParams();
            if (map != null) {
                obj = map.get("business_name");
            }
            // The fallback business name is the same one the monitor uses in initContainer.
            String businessName = obj != null ? obj.toString() : "MSINestedCLCAdBusiness";
            createPageAdapter(activity, businessName);
        }
        String action = request.getAction();
        char actionType = 65535;
        switch (action) {
            case "preloadImages":
                actionType = 0;
                break;
            case "preloadBundle":
                actionType = 1;
                break;
            case "clearAllItem":
                actionType = 2;
                break;
            case "preInit":
                actionType = 3;
                break;
            case "preRender":
                actionType = 4;
                break;
        }
        switch (actionType) {
            case 0:
                if (activity != null) {
                    // Each entry's data map must hold "imageUrl"; a missing one throws inside the
                    // try, which is swallowed so the remaining entries still load.
                    Iterator<NestedPagePreloadHornConfig.SubBundleData> it = request.getSubBundleDataList().iterator();
                    while (it.hasNext()) {
                        try {
                            MachProImageLoader.PreloadRequest preloadRequest = new MachProImageLoader.PreloadRequest(activity, this.preloadCallback);
                            preloadRequest.url = it.next().data.get("imageUrl").toString();
                            MachProEngine.getInstance().getImageLoader().loadImage(preloadRequest);
                        } catch (Exception unused) {
                        }
                    }
                }
                // Success is reported as soon as the loads are issued; their real outcome only
                // reaches preloadCallback.
                if (callback != null) {
                    callback.onSuccess(null);
                    return;
                }
                return;
            case 1:
                // A missing params map is replaced by an empty one because the helper needs a
                // non-null map.
                preloadSubBundles(activity, map == null ? new HashMap<>() : map, request.getSubBundleDataList(), callback);
                return;
            case 2:
                if (activity != null) {
                    MachNextCapability.clearAllItems(activity);
                }
                if (callback != null) {
                    callback.onSuccess(null);
                    return;
                }
                return;
            case 3:
                // Pre-init needs no work beyond the initContainer call at the top of preload.
                if (callback != null) {
                    callback.onSuccess(null);
                    return;
                }
                return;
            case 4:
                preRenderSubBundles(activity, map == null ? new HashMap<>() : map, request.getSubBundleDataList(), callback);
                return;
            default:
                if (callback != null) {
                    callback.onFail(-501, "没有实现对应的方法");
                    return;
                }
                return;
        }
    }

    /**
     * Creates the ad page for an Activity with the MachNext and ContractTransform capabilities,
     * each given an empty config, under the given business name. A tracked Activity returns early,
     * so repeated preloads from one Activity share a single page.
     */
    public final void createPageAdapter(Activity activity, String str) {
        Object[] objArr = {activity, str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13464900)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13464900);
            return;
        }

        synchronized (this.activityLifecycles) {
            if (this.activityLifecycles.containsKey(activity)) {
                Log.d("ADPouch", "PageAdapter already created for: " + activity);
                return;
            }
        }

        PageConfig.PageParams pageParams = new PageConfig.PageParams(str, "MSINestedModule");
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("CAP_MachNext", new HashMap<>());
        hashMap.put("CAP_ContractTransform", new HashMap<>());
        pageParams.capabilities = hashMap;
        // The page is created first; registerLifecycle then adds the map entry that marks this
        // Activity as done.
        AdPageManager.onPageCreate(activity, pageParams);
        registerLifecycle(activity);
    }

    /**
     * Performs the one-time container setup and creates the monitor.
     */
    public final void initContainer(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16048425)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16048425);
            return;
        }

        // A null context returns without setting the flag, so a later call with a real context can
        // still initialize.
        if (this.containerInited || context == null) {
            return;
        }
        // The flag is set before setup runs, so setup is not attempted again even if
        // initAdContainer throws.
        this.containerInited = true;
        // The cast requires getApplicationContext to return an Application instance.
        CLCAdContainerInit.initAdContainer((Application) context.getApplicationContext(), ContainerUtils.getContainerConfig(context), 1);
        this.monitor = new AdMonitor.PreloadMonitor("MSINestedCLCAdBusiness", "ADPouch");
    }

    /**
     * Collects the bundleId of each non-null entry and asks MachNextCapability to load those
     * bundles, passing the outcome on to the callback. A null activity or a null or empty list
     * fails at once with -501 and loads nothing.
     */
    public final void preloadSubBundles(Activity activity, @NonNull Map<String, Object> map, List<NestedPagePreloadHornConfig.SubBundleData> list, final NestedPreloadCallback callback) {
        Object[] objArr = {activity, map, list, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5649156)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5649156);
            return;
        }

        if (activity == null || list == null || list.isEmpty()) {
            if (callback != null) {
                callback.onFail(-501, "预加载失败");
                return;
            }
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (NestedPagePreloadHornConfig.SubBundleData subBundleData : list) {
            if (subBundleData != null) {
                arrayList.add(subBundleData.bundleId);
            }
        }
        // Null entries are skipped, but an entry with a null bundleId is still passed on.
        MachNextCapability.preloadSubBundles(activity, arrayList, map, new EventCallback<Void>() {
            @Override // com.sankuai.commercial.standard.model.Callbacks.EventCallback
            public void onSuccess(AbsCapability.ResponseModel<Void> responseModel) {
                NestedPreloadCallback jsCallback = callback;
                if (jsCallback != null) {
                    jsCallback.onSuccess(null);
                }
            }

            @Override // com.sankuai.commercial.standard.model.Callbacks.EventCallback
            public void onFailure(AbsCapability.ResponseModel<Void> responseModel) {
                // The default -501 applies only to unlisted events; a "loadSubBundles" failure,
                // for example, reaches the caller as -701 with the model's failReason as message.
                Pair pair = NestContainerProvider.toFailResult(responseModel, " preLoad onFailure", -501);
                String str = (String) pair.first;
                int intValue = ((Integer) pair.second).intValue();
                NestedPreloadCallback jsCallback = callback;
                if (jsCallback != null) {
                    jsCallback.onFail(intValue, str);
                }
            }
        });
    }

    /**
     * Builds one JSON item per non-null entry, with template_id set to bundleId, string_data to
     * the parsed data and ad_data_id to dataId, then pre-renders all items in one call. Any entry
     * that fails to build is reported to the monitor and makes the whole call fail with -502, so
     * nothing is rendered.
     */
    public final void preRenderSubBundles(final Activity activity, @NonNull Map<String, Object> map, @SuppressLint("RestrictedApi") List<NestedPagePreloadHornConfig.SubBundleData> list, final NestedPreloadCallback callback) {
        Object[] objArr = {activity, map, list, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7513593)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7513593);
            return;
        }

        if (activity == null || list == null || list.isEmpty()) {
            if (callback != null) {
                callback.onFail(-501, "activity == null || subBundleDataList == null || subBundleDataList.isEmpty()");
            }
            AdMonitor.PreloadMonitor preloadMonitor = this.monitor;
            if (preloadMonitor != null) {
                // This report can run with a null activity, since a null activity is one of the
                // reasons for reaching it.
                preloadMonitor.report(activity, "preRenderAllData", "", "", "activity == null || subBundleDataList == null || subBundleDataList.isEmpty()", false);
                return;
            }
            return;
        }
        final ArrayList arrayList = new ArrayList();
        boolean parseFailed = false;
        for (NestedPagePreloadHornConfig.SubBundleData subBundleData : list) {
            if (subBundleData != null) {
                String dataId = subBundleData.dataId;
                String bundleId = subBundleData.bundleId;
                try {
                    JSONObject dataObject = new JSONObject(subBundleData.data);
                    JSONObject itemObject = new JSONObject();
                    // JSONObject.put returns the same object, so withTemplate, withData and
                    // withDataId all refer to itemObject; the chain only adds three keys to it.
                    JSONObject withTemplate = itemObject.put("template_id", bundleId);
                    JSONObject withData = withTemplate.put("string_data", dataObject);
                    JSONObject withDataId = withData.put("ad_data_id", dataId);
                    arrayList.add(withDataId);
                } catch (Exception e) {
                    parseFailed = true;
                    AdMonitor.PreloadMonitor preloadMonitor = this.monitor;
                    if (preloadMonitor != null) {
                        preloadMonitor.report(activity, "preRenderAllData", bundleId, dataId, e.getMessage(), false);
                    }
                    Log.d("ADPouch", " | preRender error | 1");
                }
            }
        }
        // The loop has already run through every entry, so each bad entry got its own monitor
        // report before the call fails.
        if (parseFailed) {
            if (callback != null) {
                callback.onFail(-502, "数据解析失败");
                return;
            }
            return;
        }
        // Both callbacks capture arrayList so they can report the result for each item.
        MachNextCapability.preRenderAll(activity, arrayList, map, new EventCallback<ListItem>() {
            @Override // com.sankuai.commercial.standard.model.Callbacks.EventCallback
            public void onSuccess(AbsCapability.ResponseModel<ListItem> responseModel) {
                String templateId;
                String adDataId;
                // Every success event reports all items as rendered, but only the "preRenderAll"
                // event completes the caller's callback; any other event name returns right after
                // the reports.
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    JSONObject jSONObject = (JSONObject) it.next();
                    try {
                        templateId = jSONObject.optString("template_id");
                        adDataId = jSONObject.optString("ad_data_id");
                        if (NestContainerProvider.this.monitor != null) {
                            NestContainerProvider.this.monitor.report(activity, "preRenderAllData", templateId, adDataId, "", true);
                        }
                    } catch (Exception unused) {
                    }
                }
                if (!"preRenderAll".equals(responseModel.eventName)) {
                    return;
                }
                NestedPreloadCallback jsCallback = callback;
                if (jsCallback != null) {
                    jsCallback.onSuccess(null);
                }
            }

            @Override // com.sankuai.commercial.standard.model.Callbacks.EventCallback
            public void onFailure(AbsCapability.ResponseModel<Void> responseModel) {
                // The caller receives the converted code first, then each item is reported as
                // failed with the code and message joined by a space, e.g. "-803 " followed by the
                // failReason.
                Pair pair = NestContainerProvider.toFailResult(responseModel, " preRenderAllData onFailure", -501);
                String str = (String) pair.first;
                int intValue = ((Integer) pair.second).intValue();
                NestedPreloadCallback jsCallback = callback;
                if (jsCallback != null) {
                    jsCallback.onFail(intValue, str);
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    JSONObject jSONObject = (JSONObject) it.next();
                    try {
                        String templateId = jSONObject.optString("template_id");
                        String adDataId = jSONObject.optString("ad_data_id");
                        if (NestContainerProvider.this.monitor != null) {
                            NestContainerProvider.this.monitor.report(activity, "preRenderAllData", templateId, adDataId, intValue + " " + str, false);
                        }
                    } catch (Exception unused) {
                    }
                }
            }
        });
    }

    /**
     * Tracks the Activity and registers an Application-wide lifecycle callback. That callback sees
     * every Activity's destruction and acts only for the tracked one: it destroys the page,
     * removes the map entry and unregisters itself. With a null Activity or Application nothing is
     * tracked, so the next preload for that Activity calls createPageAdapter again.
     */
    public final void registerLifecycle(final Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3301742)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3301742);
        } else if (activity == null) {
        } else {
            Application application = activity.getApplication();
            if (application == null) {
                return;
            }
            // The callback holds the Activity only through this weak reference, so registering it
            // on the Application does not keep the Activity alive.
            final WeakReference weakReference = new WeakReference(activity);
            SimpleActivityLifecycleCallbacks lifecycleCallbacks = new SimpleActivityLifecycleCallbacks() {
                @Override // android.app.Application.ActivityLifecycleCallbacks
                public void onActivityDestroyed(Activity destroyedActivity) {
                    super.onActivityDestroyed(destroyedActivity);
                    Activity trackedActivity = (Activity) weakReference.get();
                    // Destruction of other activities, or of an already collected one, is ignored.
                    if (trackedActivity == null || destroyedActivity != trackedActivity) {
                        return;
                    }
                    Log.d("ADPouch", " | onActivityDestroyed | ");
                    try {
                        // A failure in onPageDestroy is logged so the entry removal and
                        // unregistration below still run.
                        AdPageManager.onPageDestroy(trackedActivity);
                    } catch (Exception e) {
                        Log.e("ADPouch", "Error in onPageDestroy", e);
                    }

                    synchronized (NestContainerProvider.this.activityLifecycles) {
                        NestContainerProvider.this.activityLifecycles.remove(trackedActivity);
                    }

                    Application trackedApplication = trackedActivity.getApplication();
                    if (trackedApplication != null) {
                        // Here this is the anonymous callback itself, so it fires at most once per
                        // tracked Activity.
                        trackedApplication.unregisterActivityLifecycleCallbacks(this);
                    }
                }
            };

            // The entry is stored before registering, so it already exists when any destroy event
            // arrives.
            synchronized (this.activityLifecycles) {
                this.activityLifecycles.put(activity, lifecycleCallbacks);
            }

            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }
}
