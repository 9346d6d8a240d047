/*
 * Collects the ids of startup tasks deferred to a secondary phase, maps each id to an Aurora task
 * and queues it on the shared AuroraScheduler. The ordered pending-id set is filled by the static
 * initializer, addCache and registerHomePageTasksOnSecondary. start() walks a snapshot of that
 * set, and registerSingleTask removes each id as it handles it, so an id is queued at most once
 * until it is added again. Ids with a fixed case get a fixed task class; the rest are resolved to
 * a ModuleInitInterface and wrapped in a sync or async adapter, with the opposite variant cached
 * for the partner id. Three more sets tag ids with scene codes 0, 1 and 2 for callers to read, and
 * a static field holds the cold-start Intent.
 */
package com.meituan.android.launcher.secondary;

import android.app.Application;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.meituan.android.aurora.AuroraAsyncTask;
import com.meituan.android.aurora.AuroraPageInfo;
import com.meituan.android.aurora.AuroraScheduler;
import com.meituan.android.aurora.AuroraSyncTask;
import com.meituan.android.aurora.AuroraTask;
import com.meituan.android.launcher.AbstractLauncher;
import com.meituan.android.launcher.LauncherConfig;
import com.meituan.android.launcher.main.io.CodeLogAsyncTask;
import com.meituan.android.launcher.secondary.io.AlitaTask;
import com.meituan.android.launcher.secondary.io.CouponSensorTask;
import com.meituan.android.launcher.secondary.io.HornAsyncTask;
import com.meituan.android.launcher.secondary.io.HornSecondaryTask;
import com.meituan.android.launcher.secondary.io.LyingkitAsyncTask;
import com.meituan.android.launcher.secondary.io.MRNAsyncTask;
import com.meituan.android.launcher.secondary.io.MTLiveAsyncTask;
import com.meituan.android.launcher.secondary.io.MapSDKAsyncTask;
import com.meituan.android.launcher.secondary.io.PassportAsyncTask;
import com.meituan.android.launcher.secondary.io.PaySDKAsyncTask;
import com.meituan.android.launcher.secondary.io.PicassoSdkAsyncTask;
import com.meituan.android.launcher.secondary.io.PikeTask;
import com.meituan.android.launcher.secondary.io.PreloadAsyncTask;
import com.meituan.android.launcher.secondary.io.PushBlueAsyncTask;
import com.meituan.android.launcher.secondary.io.YogaAsyncTask;
import com.meituan.android.launcher.secondary.ui.EunomiaTask;
import com.meituan.android.launcher.secondary.ui.HwuiBugfixTask;
import com.meituan.android.launcher.secondary.ui.HybridTask;
import com.meituan.android.launcher.secondary.ui.IMSDKTask;
import com.meituan.android.launcher.secondary.ui.LifeCycleTaskSecond;
import com.meituan.android.launcher.secondary.ui.MbcTask;
import com.meituan.android.launcher.secondary.ui.OldRequestModelTask;
import com.meituan.android.launcher.secondary.ui.PassportLifeCallbackTask;
import com.meituan.android.launcher.secondary.ui.PaySDKTask;
import com.meituan.android.launcher.secondary.ui.ShieldTask;
import com.meituan.android.launcher.secondary.ui.StabilityOptimizeTask;
import com.meituan.android.launcher.secondary.ui.XMSDKTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.initinterface.ModuleInitInterface;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@Keep
public final class SecondaryLauncher extends AbstractLauncher {

    /**
     * Read by each PatchProxy.isSupport guard in the outer class. When the guard reports support,
     * the call goes to PatchProxy.accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pending ids in insertion order, which is the order start() registers them. Removing an id
     * marks it as handled. Re-adding an id that is still present keeps its original position.
     */
    public static final LinkedHashSet<String> secondaryIdSet = new LinkedHashSet<>();

    /**
     * Tasks keyed by id, checked only in registerSingleTask's default branch and before any module
     * lookup. Entries come from addCache and from the partner caching done after a module task is
     * built; nothing in this class removes them.
     */
    public static final HashMap<String, AuroraTask> taskCache = new HashMap<>();

    /**
     * Queues a ready-made task under an id: the id joins the pending set and the task is stored
     * for the default branch. If the id also matches a fixed case in registerSingleTask's switch,
     * that case builds its own task and the stored one is never used. Calling again with the same
     * id replaces the stored task.
     */
    public static void addCache(String taskId, AuroraTask aurora) {
        // When a redirect is registered for this method, the call is handed to it and nothing
        // below runs; the same guard opens each method in this file.
        if (PatchProxy.isSupport(new Object[]{taskId, aurora}, null, changeQuickRedirect, 4864228)) {
            PatchProxy.accessDispatch(new Object[]{taskId, aurora}, null, changeQuickRedirect, 4864228);
            return;
        }

        secondaryIdSet.add(taskId);
        taskCache.put(taskId, aurora);
    }

    /**
     * Adds a home page task id to the set of secondary startup tasks.
     *
     * @param taskId the task id
     */
    public static void registerHomePageTasksOnSecondary(final String taskId) {
        if (PatchProxy.isSupport(new Object[]{taskId}, null, changeQuickRedirect, 2535934)) {
            PatchProxy.accessDispatch(new Object[]{taskId}, null, changeQuickRedirect, 2535934);

        } else {
            // An id that is already pending keeps its place. An id that registerSingleTask has
            // already removed is appended at the end, so the next start() schedules it again.
            secondaryIdSet.add(taskId);
        }
    }

    /**
     * Holds ids tagged with scene 0. These three sets must be declared above the static block:
     * static initializers run in textual order, and otherwise the block would write to null
     * fields. The capacity of 20 only presizes the table.
     */
    public static final HashSet<String> coldStartKNBTaskIDSet = new HashSet<>(20);
    public static final HashSet<String> t2FinishTaskIDSet = new HashSet<>(20);
    public static final HashSet<String> coldStartMMPTaskIDSet = new HashSet<>();

    static {
        // start() follows this order. Ids without a fixed case in registerSingleTask, such as
        // "hotel_init" or "CSInit_async", go through its default branch.
        secondaryIdSet.add("MRNAsyncTask");
        secondaryIdSet.add("MCAsyncTask");
        secondaryIdSet.add("StabilityOptimizeTask");
        secondaryIdSet.add("HwuiBugfixTask");
        secondaryIdSet.add("ShieldTask");
        secondaryIdSet.add("EunomiaTask");
        secondaryIdSet.add("HybridTask");
        secondaryIdSet.add("OldRequestModel");
        secondaryIdSet.add("PaySDKTask");
        secondaryIdSet.add("PaySDKTaskAsync");
        secondaryIdSet.add("HceAsyncTask");
        secondaryIdSet.add("CouponSensorTask");
        secondaryIdSet.add("LyingkitAsyncTask");
        secondaryIdSet.add("XMSDKTask");
        secondaryIdSet.add("PassportLifeCallbackTask");
        secondaryIdSet.add("PassportAsyncTask");
        secondaryIdSet.add("IMSDKTask");
        secondaryIdSet.add("MapSDKAsyncTask");
        secondaryIdSet.add("PicassoSdkAsyncTask");
        secondaryIdSet.add("MTLiveAsyncTask");
        secondaryIdSet.add("PushBlueAsyncTask");
        secondaryIdSet.add("AlitaTask");
        secondaryIdSet.add("HornSecondaryTask");
        secondaryIdSet.add("DynloaderAsyncTask");
        // Module ids come in sync/async pairs, with the sync id listed first. Registering
        // "appRequestLimit" builds a ModuleInitTask and caches an AsyncModuleInitTask under
        // "appRequestLimit_async". When that id comes up, the cache hit reuses the cached task
        // instead of loading the module again.
        secondaryIdSet.add("appRequestLimit");
        secondaryIdSet.add("appRequestLimit_async");
        secondaryIdSet.add("hotel_init");
        secondaryIdSet.add("hotel_init_async");
        secondaryIdSet.add("quick_offline_init_module");
        secondaryIdSet.add("quick_offline_init_module_async");
        secondaryIdSet.add("traffic_business_init");
        secondaryIdSet.add("traffic_business_init_async");
        secondaryIdSet.add("heraHornInit");
        secondaryIdSet.add("heraHornInit_async");
        secondaryIdSet.add("viewRecordInit");
        secondaryIdSet.add("viewRecordInit_async");
        secondaryIdSet.add("FmpMetPreload");
        secondaryIdSet.add("FmpMetPreload_async");
        secondaryIdSet.add("maicai_init");
        secondaryIdSet.add("maicai_init_async");
        secondaryIdSet.add("CSInit_async");
        secondaryIdSet.add("MainboardAsyncTask");

        secondaryIdSet.add("CodeLogAsyncTask");

        secondaryIdSet.add("MagicpageAsyncTask_async");

        secondaryIdSet.add("MtGuardAsyncTask");
        secondaryIdSet.add("PikeTask");
        secondaryIdSet.add("LifeCycleTaskSecond");
        secondaryIdSet.add("HornAsyncTask");
        secondaryIdSet.add("LoganTask");
        secondaryIdSet.add("ClipboardSecondaryTask");

        secondaryIdSet.add("GCSSRPReceiverTask");
        secondaryIdSet.add("AIDataAsyncTask");

        //set the unusual tasks

        registerTaskToUnusualScene("MtGuardAsyncTask", 0, 1, 2);
        // Scene tags add up across calls because each call only adds to sets. Registering the same
        // id and scene twice has no effect.
        registerTaskToUnusualScene("MainboardAsyncTask", 0, 1, 2);
        registerTaskToUnusualScene("CodeLogAsyncTask", 0, 1, 2);

        registerTaskToUnusualScene("PikeTask", 0, 1, 2);
        registerTaskToUnusualScene("HornAsyncTask", 0, 1, 2);
        registerTaskToUnusualScene("LoganTask", 0, 1, 2);

        registerTaskToUnusualScene("PassportAsyncTask", 0, 1, 2);

        registerTaskToUnusualScene("MagicpageAsyncTask_async", 0, 1, 2);
        registerTaskToUnusualScene("CSInit_async", 0, 1, 2);
        registerTaskToUnusualScene("ClipboardSecondaryTask", 0, 2);
        // PassportLifeCallbackTask gets scenes 0 and 2 here and scene 1 below, so it ends up in
        // all three scene sets.
        registerTaskToUnusualScene("PassportLifeCallbackTask", 0, 2);


        /*********************************** coldStartT2finished ************************************/

        registerTaskToUnusualScene("MRNAsyncTask", 1);
        // Both members of the heraHornInit pair are tagged separately, because the scene sets
        // match exact ids and not base names.
        registerTaskToUnusualScene("heraHornInit", 1, 2);
        registerTaskToUnusualScene("heraHornInit_async", 1, 2);
        registerTaskToUnusualScene("StabilityOptimizeTask", 1);
        registerTaskToUnusualScene("XMSDKTask", 1);
        registerTaskToUnusualScene("PassportLifeCallbackTask", 1);
        registerTaskToUnusualScene("DynloaderAsyncTask", 1, 2);

        //coldstartNeedMMPAsync
        registerTaskToUnusualScene("MapSDKAsyncTask", 2);
        // The last group only adds scene 2, so MapSDKAsyncTask and MTLiveAsyncTask appear in no
        // other scene set.
        registerTaskToUnusualScene("MTLiveAsyncTask", 2);

    }

    /**
     * Returns the live static set, not a copy, so callers see later additions and can change its
     * contents; the two getters below behave the same way.
     */
    @NonNull
    public static Set<String> getColdStartKNBTaskIDSet() {
        return coldStartKNBTaskIDSet;
    }

    /**
     * Each scene value sends the id to one set: 0 to cold start KNB, 1 to T2 finished, 2 to cold
     * start MMP. Any other value is ignored, and empty varargs add nothing.
     */
    private static void registerTaskToUnusualScene(String taskId, int... scenes) {
        if (PatchProxy.isSupport(new Object[]{taskId, scenes}, null, changeQuickRedirect, 5308319)) {
            PatchProxy.accessDispatch(new Object[]{taskId, scenes}, null, changeQuickRedirect, 5308319);
            return;
        }

        // scene 0: cold start KNB, 1: T2 finished, 2: cold start MMP
        for (int scene : scenes) {
            if (scene == 0) {
                coldStartKNBTaskIDSet.add(taskId);
            } else if (scene == 1) {
                t2FinishTaskIDSet.add(taskId);
            } else if (scene == 2) {
                coldStartMMPTaskIDSet.add(taskId);
            }
        }
    }

    public static Set<String> getColdStartMMPTaskIDSet() {
        return coldStartMMPTaskIDSet;
    }

    public static Set<String> getT2FinishTaskIDSet() {
        return t2FinishTaskIDSet;
    }

    /**
     * Schedules the task for one id, if that id is still pending. A fixed case builds its named
     * task class. Otherwise the default branch checks taskCache first, then resolves a
     * ModuleInitInterface through a special case or ServiceLoader, and queues a ModuleInitTask or
     * AsyncModuleInitTask depending on the "_async" suffix.
     */
    @Override
    public void registerSingleTask(String secondId) {
        if (PatchProxy.isSupport(new Object[]{secondId}, this, changeQuickRedirect, 13768969)) {
            PatchProxy.accessDispatch(new Object[]{secondId}, this, changeQuickRedirect, 13768969);
            return;
        }
        // An id that was never added, or was already handled, is a no-op, which makes repeated
        // start() calls harmless.
        if (!secondaryIdSet.contains(secondId)) {
            return;
        }
        // The id is removed before scheduling and stays removed even when the default branch ends
        // without queuing anything. A module that fails to resolve is therefore not retried by a
        // later start().
        secondaryIdSet.remove(secondId);
        final AuroraScheduler scheduler = AuroraScheduler.getInstance();
        // Every task here is queued with the same second argument, 5. YogaAsyncTask,
        // PreloadAsyncTask and MbcTask are not in the static list, so they only run when added
        // through addCache or registerHomePageTasksOnSecondary.
        switch (secondId) {
            case "MRNAsyncTask":
                scheduler.addTask(new MRNAsyncTask("MRNAsyncTask"), 5);
                break;
            case "MCAsyncTask":
                scheduler.addTask(new com.meituan.android.launcher.secondary.io.MCAsyncTask("MCAsyncTask"), 5);
                break;
            case "StabilityOptimizeTask":
                scheduler.addTask(new StabilityOptimizeTask("StabilityOptimizeTask"), 5);
                break;
            case "HwuiBugfixTask":
                scheduler.addTask(new HwuiBugfixTask("HwuiBugfixTask"), 5);
                break;
            case "ShieldTask":
                scheduler.addTask(new ShieldTask("ShieldTask"), 5);
                break;
            case "EunomiaTask":
                scheduler.addTask(new EunomiaTask("EunomiaTask"), 5);
                break;
            case "HybridTask":
                scheduler.addTask(new HybridTask("HybridTask"), 5);
                break;
            case "OldRequestModel":
                scheduler.addTask(new OldRequestModelTask("OldRequestModel"), 5);
                break;
            case "PaySDKTask":
                scheduler.addTask(new PaySDKTask("PaySDKTask"), 5);
                break;
            case "PaySDKTaskAsync":
                scheduler.addTask(new PaySDKAsyncTask("PaySDKTaskAsync"), 5);
                break;
            case "HceAsyncTask":
                scheduler.addTask(new com.meituan.android.launcher.secondary.io.HceAsyncTask("HceAsyncTask"), 5);
                break;
            case "CouponSensorTask":
                scheduler.addTask(new CouponSensorTask("CouponSensorTask"), 5);
                break;
            case "YogaAsyncTask":
                scheduler.addTask(new YogaAsyncTask("YogaAsyncTask", false), 5);
                break;
            case "LyingkitAsyncTask":
                scheduler.addTask(new LyingkitAsyncTask("LyingkitAsyncTask"), 5);
                break;
            case "XMSDKTask":
                scheduler.addTask(new XMSDKTask("XMSDKTask"), 5);
                break;
            case "PassportAsyncTask":
                scheduler.addTask(new PassportAsyncTask("PassportAsyncTask"), 5);
                break;
            case "IMSDKTask":
                scheduler.addTask(new IMSDKTask("IMSDKTask"), 5);
                break;
            case "MapSDKAsyncTask":
                scheduler.addTask(new MapSDKAsyncTask("MapSDKAsyncTask"), 5);
                break;
            case "PicassoSdkAsyncTask":
                scheduler.addTask(new PicassoSdkAsyncTask("PicassoSdkAsyncTask"), 5);
                break;
            case "MTLiveAsyncTask":
                scheduler.addTask(new MTLiveAsyncTask("MTLiveAsyncTask"), 5);
                break;
            case "PushBlueAsyncTask":
                scheduler.addTask(new PushBlueAsyncTask("PushBlueAsyncTask"), 5);
                break;
            case "AlitaTask":
                scheduler.addTask(new AlitaTask("AlitaTask"), 5);
                break;
            case "PreloadAsyncTask":
                scheduler.addTask(new PreloadAsyncTask("PreloadAsyncTask"), 5);
                break;
            case "PassportLifeCallbackTask":
                scheduler.addTask(new PassportLifeCallbackTask("PassportLifeCallbackTask"), 5);
                break;
            case "MbcTask":
                scheduler.addTask(new MbcTask("MbcTask", false), 5);
                break;
            case "LoganTask":
                scheduler.addTask(new com.meituan.android.launcher.main.ui.LoganTask("LoganTask"), 5);
                break;
            case "AIDataAsyncTask":
                scheduler.addTask(new com.meituan.android.launcher.secondary.io.AIDataAsyncTask("AIDataAsyncTask"), 5);
                break;
            case "MainboardAsyncTask":
                scheduler.addTask(new com.meituan.android.launcher.secondary.io.MainboardAsyncTask("MainboardAsyncTask"), 5);
                break;
            case "CodeLogAsyncTask":
                scheduler.addTask(new CodeLogAsyncTask("CodeLogAsyncTask"), 5);
                break;
            case "PikeTask":
                scheduler.addTask(new PikeTask("PikeTask"), 5);
                break;
            case "LifeCycleTaskSecond":
                scheduler.addTask(new LifeCycleTaskSecond("LifeCycleTaskSecond"), 5);
                break;
            case "HornAsyncTask":
                scheduler.addTask(new HornAsyncTask("HornAsyncTask"), 5);
                break;
            case "MtGuardAsyncTask":
                scheduler.addTask(new com.meituan.android.launcher.main.io.MtGuardAsyncTask("MtGuardAsyncTask"), 5);
                break;
            case "HornSecondaryTask":
                scheduler.addTask(new HornSecondaryTask("HornSecondaryTask"), 5);
                break;
            case "DynloaderAsyncTask":
                scheduler.addTask(new com.meituan.android.launcher.main.io.DynloaderAsyncTask("DynloaderAsyncTask"), 5);
                break;
            case "ClipboardSecondaryTask":
                scheduler.addTask(new com.meituan.android.launcher.secondary.ui.ClipboardSecondaryTask("ClipboardSecondaryTask"), 5);
                break;
            case "GCSSRPReceiverTask":
                scheduler.addTask(new com.meituan.android.launcher.secondary.io.GCSSRPReceiverTask("GCSSRPReceiverTask"), 5);
                break;
            default:

                // A cache hit queues the stored task as is, with no module lookup; this is how the
                // second member of a sync/async pair is handled.
                if (taskCache.containsKey(secondId)) {
                    scheduler.addTask(taskCache.get(secondId), 5);
                    break;
                }
                ModuleInitInterface moduleInitInterface = null;
                AuroraPageInfo pageInfo = null;
                // The prefix match catches "MagicpageAsyncTask_async" from the static list. The
                // module is always loaded under the fixed key "homepage_magicpage_preload", not
                // under the id. The page info is set before the lookup. An empty result leaves the
                // outer switch without scheduling anything.
                if (secondId.startsWith("MagicpageAsyncTask")) {
                    pageInfo = com.sankuai.meituan.PageInfoRegistry.magicPageInfo;
                    try {
                        final List<ModuleInitInterface> list = ServiceLoader.load(ModuleInitInterface.class, "homepage_magicpage_preload");
                        if (list == null || list.isEmpty()) {
                            break;
                        }
                        moduleInitInterface = list.get(0);
                    } catch (Throwable e) {
                        // Any failure in the lookup is rethrown unchecked, whether or not this is
                        // a debug build, unlike the generic branch below.
                        throw new RuntimeException(secondId + " reflection failed.", e);
                    }
                } else if (secondId.startsWith("CSInit")) {
                    try {
                        // Loaded by class name through reflection. newInstance needs an accessible
                        // no-argument constructor. A missing class, a failing constructor or a
                        // failed cast to ModuleInitInterface all surface as the RuntimeException
                        // below.
                        Class<?> csInitClass = Class.forName("com.meituan.android.customerservice.channel.CSInit");
                        moduleInitInterface = (ModuleInitInterface) csInitClass.newInstance();
                    } catch (Throwable e) {
                        throw new RuntimeException("com.meituan.android.customerservice.channel.CSInit reflection failed.", e);
                    }
                } else {
                    AuroraPageInfo.Builder builder = null;
                    // The lookup key is the id itself, suffix included, for example
                    // "hotel_init_async". A null or empty result ends the branch silently, even in
                    // debug builds.
                    final List<ModuleInitInterface> list = ServiceLoader.load(ModuleInitInterface.class, secondId);
                    if (list == null || list.isEmpty()) {
                        break;
                    }
                    moduleInitInterface = list.get(0);
                    // A null first element throws only when LauncherConfig reports a debug build;
                    // otherwise the id is dropped without scheduling.
                    if (moduleInitInterface == null) {
                        if (LauncherConfig.getInstance().isDebug()) {
                            throw new RuntimeException(secondId + " exists but does not has ModuleInitInterface");
                        }
                        break;
                    }
                    // Both members of each pair get the same page info. The breaks inside this
                    // switch only leave it, not the outer switch. Ids not listed here keep a null
                    // page info.
                    switch (secondId) {
                        case "quick_offline_init_module":
                        case "quick_offline_init_module_async":
                            builder = new AuroraPageInfo.Builder();
                            List<String> webUrl = new ArrayList<>();
                            webUrl.add("com.meituan.android.overseahotel.search.HotelOHSearchResultActivity");
                            webUrl.add("com.meituan.android.overseahotel.common.shell.HotelOHBaseActivity");
                            builder.setActivities(webUrl);
                            break;
                        case "traffic_business_init":
                        case "traffic_business_init_async":
                            builder = new AuroraPageInfo.Builder();
                            List<String> trafficUrl = new ArrayList<>();
                            trafficUrl.add("com.sankuai.rn.train.common.TrafficRnCommonActivity");
                            trafficUrl.add("com.meituan.android.traffichome.TrafficHomePageActivity");
                            trafficUrl.add("com.meituan.android.trafficayers.webview.TrafficKNBWebViewActivity");
                            trafficUrl.add("com.meituan.android.trafficayers.webview.TrafficTransparentKNBWebViewActivity");
                            trafficUrl.add("com.meituan.android.trafficayers.business.cardscan.IdScanCameraActivity");
                            builder.setActivities(trafficUrl);
                            break;

                        case "heraHornInit":
                        case "heraHornInit_async":
                            builder = new AuroraPageInfo.Builder();
                            List<String> prepageActivities = new ArrayList<>(1);
                            prepageActivities.add("com.meituan.mmp.lib");
                            builder.setPackages(prepageActivities);
                            // Only the heraHornInit pair sets a mode. The FmpMetPreload pair below
                            // gives the same package list and no mode.
                            builder.setMode(1);
                            break;

                        case "maicai_init":
                        case "maicai_init_async":
                            builder = new AuroraPageInfo.Builder();
                            List<String> schemes = new ArrayList<>(1);
                            schemes.add("app://www.grocery.example");
                            builder.setSchemes(schemes);
                            break;
                        case "viewRecordInit":
                        case "viewRecordInit_async":
                            builder = new AuroraPageInfo.Builder();
                            List<String> webUrlss = new ArrayList<>();
                            webUrlss.add("com.meituan.traveltools.mrncontainer.HTMRNBaseActivity");
                            webUrlss.add("com.meituan.android.travel.poidetail.TravelPoiDetailNewActivity");
                            webUrlss.add("com.meituan.android.travel.buy.ticket.activity.TravelBuyTicketActivity");
                            webUrlss.add("com.meituan.android.travel.destinationmap.TravelDestinationMapActivity");
                            webUrlss.add("com.meituan.android.travel.poidetail.fatherreview.FatherReviewListActivity");
                            webUrlss.add("com.meituan.android.travel.hybrid.TravelWebViewActivity");
                            builder.setActivities(webUrlss);
                            break;
                        case "FmpMetPreload":
                        case "FmpMetPreload_async":
                            builder = new AuroraPageInfo.Builder();
                            List<String> webUrlsss = new ArrayList<>(1);
                            webUrlsss.add("com.meituan.mmp.lib");
                            builder.setPackages(webUrlsss);
                            break;
                        default:
                            break;


                    }
                    if (builder != null) {
                        pageInfo = builder.build();
                    }
                }


                // This covers the Magicpage and CSInit branches, for example a Magicpage service
                // list whose first element is null.
                if (moduleInitInterface == null) {
                    if (LauncherConfig.getInstance().isDebug()) {
                        throw new RuntimeException(secondId + " has null ModuleInitInterface.");
                    }
                    break;
                }
                // "_async" has six characters, so for "hotel_init_async" (16 characters) the
                // substring keeps the first 10, giving "hotel_init". The sync twin cached under
                // that base id is only used if the base id becomes pending again, since in the
                // static order it has usually been handled already.
                if (secondId.endsWith("_async")) {
                    scheduler.addTask(new AsyncModuleInitTask(moduleInitInterface, pageInfo), 5);
                    taskCache.put(secondId.substring(0, secondId.length() - 6), new ModuleInitTask(moduleInitInterface, pageInfo));
                } else {
                    // For a sync id such as "hotel_init", the async twin is cached under
                    // "hotel_init_async". That id is still pending, so it is picked up at the
                    // cache check when start() reaches it.
                    scheduler.addTask(new ModuleInitTask(moduleInitInterface, pageInfo), 5);
                    taskCache.put(secondId + "_async", new AsyncModuleInitTask(moduleInitInterface, pageInfo));
                }
                break;
        }


    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9178551)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9178551);
            return;
        }
        // Iterates over a copy because registerSingleTask removes ids from secondaryIdSet during
        // the loop. Iterating the live LinkedHashSet would throw ConcurrentModificationException.
        // Ids added during the run are not in the copy and wait for the next start().
        start(new LinkedHashSet<>(secondaryIdSet));
    }

    @Override
    public void start(Set<String> taskIdSet) {
        if (PatchProxy.isSupport(new Object[]{taskIdSet}, this, changeQuickRedirect, 4587589)) {
            PatchProxy.accessDispatch(new Object[]{taskIdSet}, this, changeQuickRedirect, 4587589);
            return;
        }
        // Ids are handled in the given set's iteration order. Ids that are not pending are skipped
        // inside registerSingleTask.
        for (final String id : taskIdSet) {
            registerSingleTask(id);
        }
    }

    /**
     * Returns null until setColdStartupIntent has been given a non-null Intent.
     */
    public static Intent getColdStartupIntent() {
        return coldStartupIntent;
    }

    public static Intent coldStartupIntent;

    public static void setColdStartupIntent(Intent coldStartupIntent) {
        if (PatchProxy.isSupport(new Object[]{coldStartupIntent}, null, changeQuickRedirect, 13197091)) {
            PatchProxy.accessDispatch(new Object[]{coldStartupIntent}, null, changeQuickRedirect, 13197091);
            return;
        }

        // A null argument is ignored, so a stored Intent is never cleared through this setter.
        if (coldStartupIntent == null) {
            return;
        }
        SecondaryLauncher.coldStartupIntent = coldStartupIntent;

    }

    /**
     * Adapts a ModuleInitInterface to a synchronous Aurora task. Its task id is the module's
     * tag(), which need not equal the registration id used as the taskCache key. Running it calls
     * the module's init with the Application, and getPageInfo returns the page info given at
     * construction.
     */
    public static class ModuleInitTask extends AuroraSyncTask {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ModuleInitInterface initModule;
        public AuroraPageInfo pageInfo;

        public ModuleInitTask(ModuleInitInterface moduleInitInterface, AuroraPageInfo pageInfo) {
            // Java requires the super call first, so tag() runs before the redirect guard, and a
            // null module fails here with a NullPointerException.
            super(moduleInitInterface.tag());
            if (PatchProxy.isSupport(new Object[]{moduleInitInterface, pageInfo}, this, changeQuickRedirect, 15464656)) {
                PatchProxy.accessDispatch(new Object[]{moduleInitInterface, pageInfo}, this, changeQuickRedirect, 15464656);
                return;
            }
            this.initModule = moduleInitInterface;
            this.pageInfo = pageInfo;
        }

        @Override
        public AuroraPageInfo getPageInfo() {
            // Null unless the registration id matched a case that built page info, or was a
            // Magicpage id.
            return pageInfo;
        }

        @Override
        public void execute(Application application) {
            if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 14269860)) {
                PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 14269860);
                return;
            }
            // Runs the module's synchronous init. AuroraSyncTask decides when and where this is
            // called.
            initModule.init(application);
        }
    }

    /**
     * Async twin of ModuleInitTask: its task id is tag() plus "_async", and running it calls
     * asyncInit. registerSingleTask builds both twins from the same module instance and page info,
     * so both report the same getPageInfo.
     */
    public static class AsyncModuleInitTask extends AuroraAsyncTask {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ModuleInitInterface initModule;
        public AuroraPageInfo pageInfo;

        public AsyncModuleInitTask(ModuleInitInterface moduleInitInterface, AuroraPageInfo pageInfo) {
            // As in ModuleInitTask, tag() runs before the redirect guard because the super call
            // must come first.
            super(moduleInitInterface.tag() + "_async");
            if (PatchProxy.isSupport(new Object[]{moduleInitInterface, pageInfo}, this, changeQuickRedirect, 14807947)) {
                PatchProxy.accessDispatch(new Object[]{moduleInitInterface, pageInfo}, this, changeQuickRedirect, 14807947);
                return;
            }
            this.initModule = moduleInitInterface;
            this.pageInfo = pageInfo;
        }

        @Override
        public AuroraPageInfo getPageInfo() {
            return pageInfo;
        }

        @Override
        public void execute(Application application) {
            if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 3680445)) {
                PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 3680445);
                return;
            }
            // Runs the module's asyncInit. AuroraAsyncTask decides when and where this is called.
            initModule.asyncInit(application);
        }
    }

}
