/*
 * Keeps a static registry that maps an interface's fully qualified name to a table of string keys
 * and implementation class names, and turns those names into objects on request. The first call to
 * the no-argument init() fills serviceMap and blockedClasses once under the class lock and then
 * sets loaded. That call can be made directly or come through findMetaInfo, copyServiceMap or the
 * load methods. Lookups go through findMetaInfo, and its result feeds loadInstancesWithArgs, which
 * resolves each class name with the ClassLoader from getClassLoader and hands construction to
 * ServiceInstanceFactory. Failures from loading or construction go to the one ErrorListener set by
 * init(Context, ErrorListener), so that overload must run before the first lookup for load
 * failures to be seen.
 */
package com.sankuai.meituan.serviceloader;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ServiceLoader：按接口类型名和key查找内置登记的实现类名，并通过ClassLoader创建实例。
 * 使用前调用init传入Context(用于获取ClassLoader)和ErrorListener(接收加载过程中的错误)。
 */
public class ServiceLoader {
    /**
     * Passed to the PatchProxy check at the head of every method except isLoaded and load.
     * Whenever isSupport returns true, the method returns accessDispatch's result, or simply
     * returns if it is void, and none of its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to true only as the last step of the no-argument init, after both maps are non-null, and
     * never cleared in this class. It is volatile, so a thread that reads true through isLoaded
     * also sees the map writes that came before it. It turns true even when loading threw, so a
     * failed load is not retried later.
     */
    public static volatile boolean loaded;

    // 接口类型名 -> (key -> 实现类名)
    public static volatile Map<String, Map<String, String>> serviceMap;

    /**
     * Implementation class names used as a set: each key maps to Void.class, and only the presence
     * of a key carries meaning. loadBlockedClasses replaces it as a whole, and init puts in an
     * immutable empty map if a failure left it null.
     */
    public static volatile Map<String, Object> blockedClasses;
    /**
     * Application-level Context saved by saveAppContext. getClassLoader uses this Context's loader
     * while it is set, and falls back to this class's own loader while it is null.
     */
    public static Context appContext;
    /**
     * Receives every error given to reportError. It is assigned only when init(Context,
     * ErrorListener) gets a non-null listener, so a later call with null keeps the earlier
     * listener. While it is null, reported errors are dropped without a trace.
     */
    public static ErrorListener errorListener;

    /**
     * 加载内置meta信息，只执行一次
     */
    public static synchronized void init() {
        // When this guard dispatches, the dispatched call replaces the whole body, so neither the
        // maps nor the loaded flag are touched by this method.
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 8903988)) {
            PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 8903988);
            return;
        }
        // Fast path for every call after the first. Because the method is synchronized on the
        // class, concurrent first callers queue here, and through this path the two loaders run
        // only once.
        if (loaded) {
            return;
        }
        // Meta info is loaded before the blocked classes. If loadBuiltinMetaInfo throws,
        // loadBlockedClasses is skipped, and blockedClasses stays null until the fallback below.
        try {
            loadBuiltinMetaInfo();
            loadBlockedClasses();
        } catch (Throwable e) {
            // Any Throwable, Errors included, is wrapped and passed to reportError instead of
            // being thrown, so callers of init never see a load failure. If the listener itself
            // throws here, that exception leaves init before loaded is set, and the next init call
            // tries the load again.
            reportError(new RuntimeException("ServiceLoader fail to load meta info.", e));
        }
        // serviceMap is assigned at the very start of loadBuiltinMetaInfo, so it is null here only
        // when the failure came before that. If the failure came partway through the filling, the
        // interface tables stored so far are kept, and this fallback does not apply.
        if (serviceMap == null) {
            serviceMap = Collections.emptyMap();
        }
        // Same fallback for the blocked set. Its result is an immutable map, so any later put on
        // this field's value throws UnsupportedOperationException.
        if (blockedClasses == null) {
            blockedClasses = Collections.emptyMap();
        }
        // Written last, so that a thread reading loaded as true through the volatile field also
        // sees both map fields as non-null.
        loaded = true;
    }

    /**
     * Returns the registrations for typeName narrowed by key. An empty or null key gives every key
     * of that type, and a non-empty key gives either a one-entry map or nothing. Each miss returns
     * an immutable empty map, never null, so callers can test isEmpty with no null check. Example:
     * for the type under which cashierMap is stored, key "web_cashier" gives a singleton map from
     * that key to its class name, while key "" returns cashierMap itself.
     */
    public static Map<String, String> findMetaInfo(String typeName, String key) {
        if (PatchProxy.isSupport(new Object[]{typeName, key}, null, changeQuickRedirect, 2082707)) {
            return (Map<String, String>) PatchProxy.accessDispatch(new Object[]{typeName, key}, null, changeQuickRedirect, 2082707);
        }
        // Runs the one-time load. When init's own body runs, it always leaves serviceMap non-null,
        // so the get below needs no null guard on the field.
        init();
        // A typeName with no table yields null here and takes the empty return below. A null
        // typeName does the same, since HashMap and the empty fallback map both answer null for a
        // null key.
        Map<String, String> stringMap = serviceMap.get(typeName);
        if (stringMap == null || stringMap.isEmpty()) {
            return Collections.emptyMap();
        }
        // TextUtils.isEmpty treats null and "" alike, so both select the whole table. The returned
        // map is the stored inner map, not a copy, so any write through it changes the registry
        // for every later lookup. copyServiceMap gives an independent copy instead.
        if (TextUtils.isEmpty(key)) {
            return stringMap;
        }
        String meta = stringMap.get(key);
        // A key that is registered with an empty class name is treated the same as a key that is
        // absent, and the caller gets the empty result.
        if (TextUtils.isEmpty(meta)) {
            return Collections.emptyMap();
        } else {
            // singletonMap is immutable and holds exactly this pair, so with a non-empty key
            // loadInstancesWithArgs builds at most one instance.
            return Collections.singletonMap(key, meta);
        }
    }

    /**
     * 初始化，保存applicationContext和错误监听
     */
    public static void init(Context application, ErrorListener listener) {
        if (PatchProxy.isSupport(new Object[]{application, listener}, null, changeQuickRedirect, 4803324)) {
            PatchProxy.accessDispatch(new Object[]{application, listener}, null, changeQuickRedirect, 4803324);
            return;
        }
        // The listener is stored before init() runs, so failures from the first load reach it. If
        // an earlier lookup had already triggered the load, those failures went to whatever
        // listener existed at that time, or nowhere.
        if (listener != null) {
            errorListener = listener;
        }
        // The context is saved before the load as well. getClassLoader reads it only later, when
        // instances are created, and not during init.
        saveAppContext(application);
        // Does nothing after the first load, so calling this overload again only updates the
        // listener and the context.
        init();
    }

    /**
     * Builds one instance for each registered class name for type, narrowed by key as in
     * findMetaInfo, and passes args through to ServiceInstanceFactory for construction. Entries
     * whose instance comes back null are reported and left out. The result may therefore be
     * shorter than the registration, or empty, but it is never null. Example: a type with three
     * registered names where one fails to construct yields a list of two and one error report.
     */
    @Deprecated
    public static <T> List<T> loadInstancesWithArgs(Class<T> type, String key, Object... args) {
        if (PatchProxy.isSupport(new Object[]{type, key, args}, null, changeQuickRedirect, 4950916)) {
            return (List<T>) PatchProxy.accessDispatch(new Object[]{type, key, args}, null, changeQuickRedirect, 4950916);
        }
        // A null type returns before the registry is touched, so it does not trigger the one-time
        // load.
        if (type == null) {
            return Collections.emptyList();
        }
        // The lookup uses Class.getName(), so a nested interface matches only if it is registered
        // under its binary name with '$' between the outer and inner class names.
        Map<String, String> metaInfo = findMetaInfo(type.getName(), key);
        if (metaInfo.isEmpty()) {
            return Collections.emptyList();
        }
        // Sized to the number of entries, which is the most this list can hold.
        List<T> endResult = new ArrayList<>(metaInfo.size());
        // Resolved once for the whole loop. It comes from the saved application Context when one
        // was stored, and from this class's loader otherwise.
        ClassLoader classLoader = getClassLoader();
        // With an empty key the entries come from a HashMap, so the list order follows hash order
        // and not the order of registration in loadBuiltinMetaInfo.
        for (Map.Entry<String, String> entry : metaInfo.entrySet()) {
            String className = entry.getValue();
            // Empty names are skipped silently, unlike failed construction below, which is
            // reported. This case arises only with an empty key, because findMetaInfo already
            // filters empty names for a single key.
            if (TextUtils.isEmpty(className)) {
                continue;
            }
            // Construction is left to ServiceInstanceFactory with the chosen ClassLoader and args.
            // This loop treats only a null return as a failure.
            Object instance = ServiceInstanceFactory.createInstance(classLoader, className, args);
            if (instance == null) {
                // The message carries both the key and the class name, so each report points to
                // one exact registration. A listener that throws here ends the loop, and that
                // exception reaches the caller.
                reportError(new Exception("serviceloader fail to create instance for key=" + entry.getKey() + " " + "className=" + className));
                continue;
            }
            // Under erasure this cast does not check the instance against type at runtime. The
            // check happens wherever the caller's code first uses the element as T.
            T target = (T) instance;
            endResult.add(target);
        }

        return endResult;
    }

    public static void reportError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 11012617)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 11012617);
            return;
        }
        // Read once into a local, so the null check and the call use the same listener even if the
        // field is reassigned in between.
        ErrorListener listener = errorListener;
        if (listener != null) {
            // Called synchronously on the reporting thread. During the first load, that thread is
            // holding the class lock inside init, so other callers of init wait until the listener
            // returns.
            listener.onError(throwable);
        }
    }

    /*
     * 深拷贝出一份serviceMap
     */
    public static Map<String, Map<String, String>> copyServiceMap() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 5693302)) {
            return (Map<String, Map<String, String>>) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 5693302);
        }
        // Runs the one-time load first, so the copy always reflects the built-in entries, or the
        // empty fallback if loading failed early.
        init();
        // A fresh mutable HashMap is returned even when the registry is empty, unlike the
        // immutable empty results that findMetaInfo returns.
        Map<String, Map<String, String>> copy = new HashMap<>();
        // Null is checked as well as empty because serviceMap is a public field and can be
        // reassigned from outside this class.
        if (serviceMap == null || serviceMap.isEmpty()) {
            return copy;
        }
        // Copies two levels: each inner table is rebuilt as a new HashMap, so puts on the copy
        // never reach the registry. The String keys and values are shared as they are, since
        // strings are immutable.
        for (Map.Entry<String, Map<String, String>> mapEntry : serviceMap.entrySet()) {
            Map<String, String> item = new HashMap<>();
            // A null inner table becomes an empty map in the copy, so callers can iterate every
            // value without null checks.
            if (mapEntry.getValue() != null) {
                item.putAll(mapEntry.getValue());
            }
            copy.put(mapEntry.getKey(), item);
        }
        return copy;
    }

    /**
     * 保存applicationContext
     */
    public static void saveAppContext(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 3164752)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 3164752);
            return;
        }
        // A null argument, or a Context whose application context is null, leaves the stored
        // context unchanged, so an earlier saved context is never cleared here. Only the
        // application context is stored, never the Context passed in.
        if (context != null && context.getApplicationContext() != null) {
            appContext = context.getApplicationContext();
        }
    }


    public static ClassLoader getClassLoader() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 4426100)) {
            return (ClassLoader) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 4426100);
        }
        // Read once into a local, so the null check and the getClassLoader call see the same
        // Context.
        Context context = appContext;
        if (context == null) {
            // 未保存Context时，使用ServiceLoader自身的classLoader
            return ServiceLoader.class.getClassLoader();
        } else {
            // With a saved context, this loader resolves the implementation names for every
            // instance that loadInstancesWithArgs creates.
            return context.getClassLoader();
        }
    }


    /**
     * Rebuilds the whole registry from literals. Each block creates one inner map from key to
     * implementation class name and stores it under the interface's fully qualified name. Calling
     * the method again replaces serviceMap with a new, equal table instead of merging into it.
     * Nothing here checks that a named class exists or implements its interface, so a wrong name
     * shows up only when an instance is requested.
     */
    public static void loadBuiltinMetaInfo() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 11050223)) {
            PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 11050223);
            return;
        }
        // Assigned to the field before it is filled. If a put threw partway through, the entries
        // stored so far would remain, and init would keep this partial map instead of its empty
        // fallback. The numbers passed to the HashMap constructors are only initial capacities and
        // never limit how many entries fit.
        serviceMap = new HashMap<>(58);
        Map<String, String> insertParamsMap = new HashMap<>(2);
        insertParamsMap.put("insertRegionIdParams", "com.dianping.ELinkToLog.InsertParams.InsertRegionIdParams");
        // Each inner map is filled before it is stored under its interface name. A second put
        // under the same interface name would replace the earlier table, not merge with it.
        serviceMap.put("com.dianping.ELinkToLog.InsertParams.IInsertParams", insertParamsMap);
        Map<String, String> prefetchBusinessParamsMap = new HashMap<>(3);
        prefetchBusinessParamsMap.put("PhxPrefetchBusinessParams", "com.meituan.android.phoenix.atom.mrn.prefetch.PhxPrefetchBusinessParams");
        // A name split across lines is joined by + into one compile-time constant. Each
        // continuation piece begins with the dot, so the joined name has exactly one separator at
        // the break.
        prefetchBusinessParamsMap.put("PrefetchGCMRNBusinessParams", "com.dianping.gcmrn.prerender.sspr.prefetch" +
                ".PrefetchGCMRNBusinessParams");
        serviceMap.put("com.dianping.prenetwork.interceptors.IPrefetchBusinessParams", prefetchBusinessParamsMap);
        Map<String, String> shieldMappingMap = new HashMap<>(2);
        shieldMappingMap.put("ad_mapping", "com.dianping.ad.view.gc.AdAgentMap");
        serviceMap.put("com.dianping.shield.ShieldMappingInterface", shieldMappingMap);
        // The largest table. Its keys are bridge method names, mostly dotted, and a lookup with
        // one such key returns only that handler's class name.
        Map<String, String> baseJsHandlerMap = new HashMap<>(131);
        baseJsHandlerMap.put("MRN.callNativeModules", "com.meituan.android.mrn.knb.CallNativeModuleJsHandler");
        baseJsHandlerMap.put("MRN.closePage", "com.meituan.android.mrn.module.jshandler.PageCloseJsHandler");
        baseJsHandlerMap.put("MRN.currentSNTPTimeInterval", "com.meituan.android.mrn.module.jshandler.SNTPTimeJsHandler");
        baseJsHandlerMap.put("MRN.getABStrategy", "com.meituan.android.mrn.module.jshandler.ABTestStrategyJsHandler");
        baseJsHandlerMap.put("MRN.getBundleInfo", "com.meituan.android.mrn.module.jshandler.MRNInfoJsHandler");
        baseJsHandlerMap.put("MRN.listContainers", "com.meituan.android.mrn.module.jshandler.pageRouter" +
                ".ListContainersHandler");
        baseJsHandlerMap.put("MRN.lxTrack", "com.meituan.android.mrn.module.jshandler.StatisticsJsHandler");
        baseJsHandlerMap.put("MRN.mapi", "com.meituan.android.mrn.module.jshandler.MapiRequestJsHandler");
        baseJsHandlerMap.put("MRN.openPage", "com.meituan.android.mrn.module.jshandler.pageRouter" +
                ".OpenUrlWithResultCustomHandler");
        baseJsHandlerMap.put("MRN.preLoadByPageURL", "com.meituan.android.mrn.module.jshandler" +
                ".MRNDeepPreLoadJsHandler");
        baseJsHandlerMap.put("MRN.registerHorn", "com.meituan.android.mrn.module.jshandler.RegisterHornJsHandler");
        baseJsHandlerMap.put("MRN.request", "com.meituan.android.mrn.module.jshandler.RequestJSHandler");
        baseJsHandlerMap.put("MRN.switchPage", "com.meituan.android.mrn.module.jshandler.pageRouter" +
                ".SwitchPageJsHandler");
        baseJsHandlerMap.put("dxsdk.addDownload", "com.sankuai.xm.integration.knb.handler" +
                ".AddDownloadJsHandler");
        baseJsHandlerMap.put("dxsdk.cancelMessage", "com.sankuai.xm.integration.knb.handler" +
                ".CancelMessageJsHandler");
        baseJsHandlerMap.put("dxsdk.cleanSessions", "com.sankuai.xm.integration.knb.handler" +
                ".CleanSessionsJsHandler");
        baseJsHandlerMap.put("dxsdk.deleteLocalMessage", "com.sankuai.xm.integration.knb.handler" +
                ".DeleteLocalMsgJsHandler");
        baseJsHandlerMap.put("dxsdk.deleteSession", "com.sankuai.xm.integration.knb.handler" +
                ".DeleteSessionJsHandler");
        baseJsHandlerMap.put("dxsdk.enterSession", "com.sankuai.xm.integration.knb.handler" +
                ".JoinSessionJsHandler");
        baseJsHandlerMap.put("dxsdk.getGroupMembers", "com.sankuai.xm.integration.knb.handler" +
                ".GetGroupMembersJsHandler");
        baseJsHandlerMap.put("dxsdk.getGroupPermission", "com.sankuai.xm.integration.knb.handler" +
                ".GetGroupPermissionJsHandler");
        baseJsHandlerMap.put("dxsdk.getMessageByUUID", "com.sankuai.xm.integration.knb.handler" +
                ".GetMessageByUUIDJsHandler");
        baseJsHandlerMap.put("dxsdk.getMessages", "com.sankuai.xm.integration.knb.handler" +
                ".GetMessagesJsHandler");
        baseJsHandlerMap.put("dxsdk.getMyDXUid", "com.sankuai.xm.integration.knb.handler.GetMyUidJsHandler");
        baseJsHandlerMap.put("dxsdk.getSession", "com.sankuai.xm.integration.knb.handler" +
                ".GetSessionJsHandler");
        baseJsHandlerMap.put("dxsdk.getSessionList", "com.sankuai.xm.integration.knb.handler" +
                ".GetSessionsJsHandler");
        baseJsHandlerMap.put("dxsdk.getSessionListUnreadCount", "com.sankuai.xm.integration.knb" +
                ".handler.GetUnreadCountJsHandler");
        baseJsHandlerMap.put("dxsdk.getSpecialTags", "com.sankuai.xm.integration.knb.handler" +
                ".GetSessionByTagJsHandler");
        baseJsHandlerMap.put("dxsdk.getVcard", "com.sankuai.xm.integration.knb.handler" +
                ".GetVCardJsHandler");
        baseJsHandlerMap.put("dxsdk.getVcards", "com.sankuai.xm.integration.knb.handler" +
                ".GetVCardsJsHandler");
        baseJsHandlerMap.put("dxsdk.init", "com.sankuai.xm.integration.knb.handler.IMInitJsHandler");
        baseJsHandlerMap.put("dxsdk.insertLocalMessage", "com.sankuai.xm.integration.knb.handler" +
                ".InsertLocalMsgJsHandler");
        baseJsHandlerMap.put("dxsdk.isDXSDKLogin", "com.sankuai.xm.integration.knb.handler" +
                ".IsLoginJsHandler");
        baseJsHandlerMap.put("dxsdk.isSupportGroupOpposite", "com.sankuai.xm.integration.knb" +
                ".handler.SupportGroupOppositeJsHandler");
        baseJsHandlerMap.put("dxsdk.isSupportPersonOpposite", "com.sankuai.xm.integration.knb" +
                ".handler.SupportPersonOppositeJsHandler");
        baseJsHandlerMap.put("dxsdk.isSupportPubOpposite", "com.sankuai.xm.integration.knb.handler" +
                ".SupportPubOppositeJsHandler");
        baseJsHandlerMap.put("dxsdk.leaveSession", "com.sankuai.xm.integration.knb.handler" +
                ".LeaveSessionJsHandler");
        baseJsHandlerMap.put("dxsdk.loginCancel", "com.sankuai.xm.integration.knb.handler" +
                ".CancelLoginJsHandler");
        baseJsHandlerMap.put("dxsdk.loginPassport", "com.sankuai.xm.integration.knb.handler" +
                ".LoginByPassportJsHandler");
        baseJsHandlerMap.put("dxsdk.loginUid", "com.sankuai.xm.integration.knb.handler" +
                ".LoginByUidJsHandler");
        baseJsHandlerMap.put("dxsdk.logout", "com.sankuai.xm.integration.knb.handler.LogoffJsHandler");
        baseJsHandlerMap.put("dxsdk.openDXSDKEvent", "com.sankuai.xm.integration.knb.handler" +
                ".OpenDXSDKEventJsHandler");
        baseJsHandlerMap.put("dxsdk.playVoice", "com.sankuai.xm.integration.knb.handler" +
                ".PlayVoiceJsHandler");
        baseJsHandlerMap.put("dxsdk.queryGroupOpposite", "com.sankuai.xm.integration.knb.handler" +
                ".QueryGroupOppositeJsHandler");
        baseJsHandlerMap.put("dxsdk.queryMsgAddition", "com.sankuai.xm.integration.knb.handler" +
                ".QueryMsgAdditionJsHandler");
        baseJsHandlerMap.put("dxsdk.queryPersonOpposite", "com.sankuai.xm.integration.knb.handler" +
                ".QueryPersonOppositeJsHandler");
        baseJsHandlerMap.put("dxsdk.queryPubOpposite", "com.sankuai.xm.integration.knb.handler" +
                ".QueryPubOppositeJsHandler");
        baseJsHandlerMap.put("dxsdk.readSession", "com.sankuai.xm.integration.knb.handler" +
                ".ReadSessionJsHandler");
        baseJsHandlerMap.put("dxsdk.recordAmplitude", "com.sankuai.xm.integration.knb.handler" +
                ".GetAudioAmplitudeJsHandler");
        baseJsHandlerMap.put("dxsdk.recordDuration", "com.sankuai.xm.integration.knb.handler" +
                ".AudioMaxDurationJsHandler");
        baseJsHandlerMap.put("dxsdk.registerDXSDKEvent", "com.sankuai.xm.integration.knb.handler" +
                ".RegisterEventJsHandler");
        baseJsHandlerMap.put("dxsdk.resendMessage", "com.sankuai.xm.integration.knb.handler" +
                ".ResendMessageJsHandler");
        baseJsHandlerMap.put("dxsdk.sendGroupOpposite", "com.sankuai.xm.integration.knb.handler" +
                ".SendGroupOppositeJsHandler");
        baseJsHandlerMap.put("dxsdk.sendMessage", "com.sankuai.xm.integration.knb.handler" +
                ".SendMessageJsHandler");
        baseJsHandlerMap.put("dxsdk.sendPersonOpposite", "com.sankuai.xm.integration.knb.handler" +
                ".SendPersonOppositeJsHandler");
        baseJsHandlerMap.put("dxsdk.sendPubOpposite", "com.sankuai.xm.integration.knb.handler" +
                ".SendPubOppositeJsHandler");
        baseJsHandlerMap.put("dxsdk.setAllowBackgroundLogin", "com.sankuai.xm.integration.knb" +
                ".handler.AllowBackgroundLoginJsHandler");
        baseJsHandlerMap.put("dxsdk.startAudioRecord", "com.sankuai.xm.integration.knb.handler" +
                ".StartRecordVoiceJsHandler");
        baseJsHandlerMap.put("dxsdk.stopAudioRecord", "com.sankuai.xm.integration.knb.handler" +
                ".StopRecordVoiceJsHandler");
        baseJsHandlerMap.put("dxsdk.stopPlayVoice", "com.sankuai.xm.integration.knb.handler" +
                ".StopPlayVoiceJsHandler");
        baseJsHandlerMap.put("dxsdk.unregisterDXSDKEvent", "com.sankuai.xm.integration.knb" +
                ".handler.UnregisterEventJsHandler");
        baseJsHandlerMap.put("dxsdk.updateLocalMessage", "com.sankuai.xm.integration.knb.handler" +
                ".UpdateLocalMsgJsHandler");
        baseJsHandlerMap.put("dxsdk.uriToMediaPath", "com.sankuai.xm.integration.knb.handler" +
                ".UriToMediaPath");
        baseJsHandlerMap.put("getAccessibilityStatus", "com.dianping.titans.js.jshandler" +
                ".GetAccessibilityStatusJsHandler");
        baseJsHandlerMap.put("getOfflineBundle", "com.dianping.titans.offline.bridge" +
                ".GetOfflineBundleJsHandler");
        baseJsHandlerMap.put("location.getLocationFingerprint", "com.meituan.android.common" +
                ".locate.util.LocationFingerprintJsHandler");
        baseJsHandlerMap.put("location.getLocationFingerprintWithGzip", "com.meituan.android" +
                ".common.locate.util.LocationFingerprintWithGzipJsHandler");
        baseJsHandlerMap.put("meituan.bindQQ", "com.meituan.passport.oauthlogin.jsbridge" +
                ".QQBindJSHandler");
        baseJsHandlerMap.put("meituan.bindWechat", "com.meituan.passport.oauthlogin.jsbridge" +
                ".WechatBindJSHandler");
        baseJsHandlerMap.put("meituan.changeUserWithDeleUser", "com.meituan.passport.changeuser" +
                ".DeleteUserJSHandler");
        baseJsHandlerMap.put("meituan.changeUserWithGetList", "com.meituan.passport.changeuser" +
                ".GetUserListJSHandler");
        baseJsHandlerMap.put("meituan.changeUserWithLogin", "com.meituan.passport.changeuser" +
                ".UserLoginJSHandler");
        baseJsHandlerMap.put("meituan.getLoginAuthTicket", "com.meituan.passport.jsbridge" +
                ".GetAuthTicketJSHandler");
        baseJsHandlerMap.put("meituan.getUIConfig", "com.meituan.passport.jsbridge" +
                ".UIConfigJSHandler");
        baseJsHandlerMap.put("meituan.loginByWechat", "com.meituan.passport.oauthlogin.jsbridge" +
                ".WechatLoginJSHandler");
        baseJsHandlerMap.put("meituan.otherLoginType", "com.meituan.passport.otherlogintype" +
                ".OtherTypeLoginJsHandler");
        baseJsHandlerMap.put("meituan.updateUserInfo", "com.meituan.passport.jsbridge" +
                ".UpdateUserInfo");
        baseJsHandlerMap.put("meituan.uploadPortrait", "com.meituan.passport.jsbridge" +
                ".uploadportrait.UploadPortraitJSHandler");
        baseJsHandlerMap.put("mlive.liveNetFlowInfoReport", "com.sankuai.meituan.mtlive.core" +
                ".jsbrige.LiveNetFlowInfoJsHandler");
        baseJsHandlerMap.put("mrn.clearStorage", "com.meituan.android.mrn.module.jshandler" +
                ".storage.MRNClearStorageJsHandler");
        baseJsHandlerMap.put("mrn.getStorage", "com.meituan.android.mrn.module.jshandler.storage" +
                ".MRNGetStorageJsHandler");
        baseJsHandlerMap.put("mrn.setStorage", "com.meituan.android.mrn.module.jshandler.storage" +
                ".MRNSetStorageJsHandler");
        baseJsHandlerMap.put("pillow.config", "com.meituan.hotel.android.debug.library.qrcodebridge" +
                ".QRConfigJsHandler");
        baseJsHandlerMap.put("privacy.getHistories", "com.meituan.android.privacy.histories" +
                ".PrivacyHistoriesJsHandler");
        baseJsHandlerMap.put("share.registerScreenShotShare", "com.meituan.screenshare.jshandler" +
                ".RegisterScreenshotShareHandler");
        baseJsHandlerMap.put("share.unRegisterScreenShotShare", "com.meituan.screenshare" +
                ".jshandler.UnRegisterScreenshotShareHandler");
        baseJsHandlerMap.put("speechAsr.endRecognize", "com.meituan.ai.speech.sdk.knb" +
                ".JsStopRecogHandler");
        baseJsHandlerMap.put("speechAsr.getSpeechSDKInfo", "com.meituan.ai.speech.sdk.knb" +
                ".JsSDKInfoHandler");
        baseJsHandlerMap.put("speechAsr.init", "com.meituan.ai.speech.sdk.knb" +
                ".JsInitSpeechRecognizerHandler");
        baseJsHandlerMap.put("speechAsr.startRecognize", "com.meituan.ai.speech.sdk.knb" +
                ".JsStartRecogHandler");
        baseJsHandlerMap.put("unregisterServiceWorker", "com.dianping.titans.offline.bridge" +
                ".UnregisterServiceWorkerJsHandler");
        baseJsHandlerMap.put("uuid.getoaid", "com.meituan.android.common.unionid.oneid" +
                ".OaidJsHandler");
        baseJsHandlerMap.put("yoda.getSensorData", "com.meituan.android.yoda.bridge.knb" +
                ".GetSensorDataJsHandler");
        baseJsHandlerMap.put("yoda.resizeDialogVerifySize", "com.meituan.android.yoda.bridge.knb" +
                ".PopWindowResizeJsHandler");
        baseJsHandlerMap.put("yoda.startPickSensorData", "com.meituan.android.yoda.bridge.knb" +
                ".StartPickSensorDataJsHandler");
        baseJsHandlerMap.put("yoda.stopPickSensorData", "com.meituan.android.yoda.bridge.knb" +
                ".StopPickSensorDataJsHandler");
        baseJsHandlerMap.put("yoda.useMobileNetRequest", "com.meituan.android.yoda.bridge.knb" +
                ".UseMobileNetRequestJsHandler");
        baseJsHandlerMap.put("yoda.yodaInfo", "com.meituan.android.yoda.bridge.knb" +
                ".YodaInfoJsHandler");
        // Registered under the handler base class name. loadInstances with that Class and a
        // method-name key therefore yields a list of at most one handler.
        serviceMap.put("com.dianping.titans.js.jshandler.BaseJsHandler", baseJsHandlerMap);
        Map<String, String> cashierMap = new HashMap<>(13);
        // With an empty key, loadInstances for this type creates every cashier listed below, in
        // hash order, and any that fail to build are reported and left out.
        cashierMap.put("hybrid_pre_guide_cashier", "com.meituan.android.cashier.preguide.PreGuideCashier");
        cashierMap.put("hybrid_preposed_mtcashier", "com.meituan.android.cashier.mtpay" +
                ".HybridPrePosedMTCashierAdapter");
        cashierMap.put("hybrid_standard_cashier", "com.meituan.android.cashier.hybridwrapper" +
                ".HybridStandardCashierAdapter");
        cashierMap.put("native_elderly_cashier", "com.meituan.android.elderly.elderly" +
                ".ElderlyCashier");
        cashierMap.put("native_preposed_mtcashier", "com.meituan.android.cashier.mtpay" +
                ".NativePrePosedMTCashierAdapter");
        cashierMap.put("native_standard_cashier", "com.meituan.android.cashier" +
                ".NativeStandardCashierAdapter");
        cashierMap.put("oneclickpay", "com.meituan.android.cashier.oneclick.OneClickCashier");
        cashierMap.put("pay_defer_sign", "com.meituan.android.cashier.preguide" +
                ".PayDeferSignCashier");
        cashierMap.put("web_cashier", "com.meituan.android.cashier.web.WebCashierAdapter");
        serviceMap.put("com.meituan.android.cashier.common.ICashier", cashierMap);
        Map<String, String> businessCleanerMap = new HashMap<>(5);
        businessCleanerMap.put("aidata", "com.meituan.android.common.aidata.data" +
                ".AIDataStorageCleaner");
        businessCleanerMap.put("container", "com.meituan.android.mrn.monitor" +
                ".MRNCIPSBusinessCleaner");
        businessCleanerMap.put("logan", "com.dianping.networklog" +
                ".LoganCIPSBusinessCleaner");
        serviceMap.put("com.meituan.android.cipstorage.CIPSBusinessCleaner", businessCleanerMap);
        Map<String, String> lightBlueMap = new HashMap<>(2);
        // This class name also appears in blockedClasses. findMetaInfo and loadInstancesWithArgs
        // do not read that set, so this entry is still returned and still instantiated by them.
        lightBlueMap.put("light_blue", "com.meituan.android.common.aidata.lightblue" +
                ".LightBlueImpl");
        serviceMap.put("com.meituan.android.common.aidata.lightblue.ILightBlue", lightBlueMap);
        Map<String, String> ffpTopPageMap = new HashMap<>(2);
        ffpTopPageMap.put("ffp", "com.meituan.android.common.weaver.impl" +
                ".utils.FFPTopPageImpl");
        serviceMap.put("com.meituan.android.common.weaver.interfaces.ffp.IFFPTopPage", ffpTopPageMap);
        Map<String, String> configInitMap = new HashMap<>(2);
        configInitMap.put("ConfigInit", "com.meituan.android.httpdns.business.ConfigInitImpl");
        serviceMap.put("com.meituan.android.httpdns.IConfigInit", configInitMap);
        Map<String, String> dnsListenerMap = new HashMap<>(2);
        dnsListenerMap.put("DnsListener", "com.meituan.android" +
                ".httpdns.business.DefaultDnsListener");
        serviceMap.put("com.meituan.android.httpdns.IDnsListener", dnsListenerMap);
        Map<String, String> packageBuilderMap = new HashMap<>(11);
        // Keys in this table mix several styles. Lookups match them exactly, case included,
        // because HashMap compares String keys with equals.
        packageBuilderMap.put("ClipperMrnPackageBuilder", "com.meituan.android.elsa" +
                ".mrn.ClipperMrnPackageBuilder");
        packageBuilderMap.put("ElsaMRNPackageBuilder", "com.meituan.elsa.mrn" +
                ".ElsaMRNPackageBuilder");
        packageBuilderMap.put("Lottie", "com.dianping.live.giftLottie.LiveLottiePackBuilder");
        packageBuilderMap.put("MLive", "com.dianping.live.live.mrn.MLivePackageBuilder");
        packageBuilderMap.put("live_im_rn_builder", "com.dianping.live.im.mrn" +
                ".LiveIMPackageBuilder");
        packageBuilderMap.put("midas", "com.dianping.ad.ga.mrn.ADMrnReactPackage");
        packageBuilderMap.put("skrplayer", "com.dianping.videoview.mrn.SkrplayerPackageBuilder");
        packageBuilderMap.put("phoenix_mrn_package", "com.meituan.phoenix.mrn" +
                ".PhxPackageBuilder");
        packageBuilderMap.put("prenetwork-module", "com.dianping.prenetwork.module" +
                ".PrefetchPackageBuilder");
        serviceMap.put("com.meituan.android.mrn.IMRNPackageBuilder", packageBuilderMap);
        Map<String, String> mrnServiceMap = new HashMap<>(2);
        mrnServiceMap.put("mrn.babel.report", "com.meituan.android.mrn.services" +
                ".MrnBabelReportService");
        serviceMap.put("com.meituan.android.mrn.base.service.IMrnService", mrnServiceMap);
        Map<String, String> pageViewProviderMap = new HashMap<>(3);
        pageViewProviderMap.put("mrn_page_view_knb_provider", "com" +
                ".meituan.android.mrn.knb.KNBPageViewProvider");
        pageViewProviderMap.put("mrn_page_view_mrn_provider", "com" +
                ".meituan.android.mrn.component.MRNPageViewProvider");
        serviceMap.put("com.meituan.android.mrn.component.pageview.IMRNPageViewProvider", pageViewProviderMap);
        Map<String, String> configProviderMap = new HashMap<>(3);
        configProviderMap.put("aidata", "com.meituan.android.common.aidata.mrn" +
                ".RNAIDataConfigProvider");
        configProviderMap.put("rnstastics", "com.meituan.android.common.mrn" +
                ".analytics.library.RNStasticsConfigProvider");
        configProviderMap.put("qcsc", "com.sankuai.rn.qcsc.common.QcscMRNConfigProvider");
        serviceMap.put("com.meituan.android.mrn.config.IMRNConfigProvider", configProviderMap);
        Map<String, String> listenerRegisterMap = new HashMap<>(2);
        // The key "prefetch" appears in more than one interface's table. Keys are unique only
        // within one table, so the same key under two types maps to different classes.
        listenerRegisterMap.put("prefetch", "com.dianping.prenetwork" +
                ".interceptors.PrefetchBundleListeners");
        serviceMap.put("com.meituan.android.mrn.event.IMRNListenerRegister", listenerRegisterMap);
        Map<String, String> requestInterceptorMap = new HashMap<>(2);
        requestInterceptorMap.put("phoenix", "com.meituan.android.phoenix.atom.net" +
                ".interceptor.PhxMrnInterceptor");
        serviceMap.put("com.meituan.android.mrn.module.MRNRequestInterceptor", requestInterceptorMap);
        Map<String, String> requestModuleInterceptorsMap = new HashMap<>(5);
        requestModuleInterceptorsMap.put("elinkToLog", "com.dianping.ELinkToLog" +
                ".ELinkToLogMRNRequestInterceptors");
        requestModuleInterceptorsMap.put("gcmrn", "com.dianping.gcmrn" +
                ".prerender.sspr.interceptors.GCSSPRInterceptors");
        requestModuleInterceptorsMap.put("prefetch", "com.dianping.prenetwork" +
                ".interceptors.PrefetchRequestInterceptors");
        serviceMap.put("com.meituan.android.mrn.network.IMRNRequestModuleInterceptors", requestModuleInterceptorsMap);
        Map<String, String> reactPackageMap = new HashMap<>(2);
        reactPackageMap.put("qrconfig", "com.meituan.hotel.android.debug" +
                ".library.qrcodebridge.DebugMRNReactPackageImpl");
        serviceMap.put("com.meituan.android.mrn.shell.MRNReactPackageInterface", reactPackageMap);
        Map<String, String> financeJsHandlerMap = new HashMap<>(31);
        financeJsHandlerMap.put("pay.callMeituanPay", "com.meituan.android" +
                ".pay.jshandler.OpenPayActivityJsHandler");
        financeJsHandlerMap.put("pay.callThirdPay", "com.meituan.android" +
                ".cashier.bridge.CallThirdPayJsHandler");
        financeJsHandlerMap.put("pay.cashierAvailable", "com.meituan.android" +
                ".cashier.common.CashierAvailableJsHandler");
        financeJsHandlerMap.put("pay.getMeituanPayParams", "com.meituan" +
                ".android.pay.jshandler.GetMeituanPayParamsJSHandler");
        financeJsHandlerMap.put("pay.getPayCommonParam", "com.meituan.android" +
                ".pay.jshandler.GetPayCommonParamJSHandler");
        financeJsHandlerMap.put("pay.getUpsePayType", "com.meituan.android" +
                ".cashier.bridge.GetUpsePayTypeJsHandler");
        financeJsHandlerMap.put("pay.hybridMeituanPay", "com.meituan.android" +
                ".pay.jshandler.HybridSignPayJSHandler");
        financeJsHandlerMap.put("pay.hybridMtpCashierTransferProcess", "com" +
                ".meituan.android.pay.jshandler.HybridMeituanPayJSHandler");
        financeJsHandlerMap.put("pay.identifyIdCard", "com.meituan.android" +
                ".identifycardrecognizer.jshandler.IdCardOcrJSHandler");
        financeJsHandlerMap.put("pay.identifyIdCardProcess", "com.meituan" +
                ".android.identifycardrecognizer.jshandler.IdCardOcrProcessJSHandler");
        financeJsHandlerMap.put("pay.openAlipayNoPassword", "com.meituan" +
                ".android.paymentchannel.bridge.OpenAlipayNoPassword");
        financeJsHandlerMap.put("pay.openHalfPage", "com.meituan.android" +
                ".paycommon.lib.webview.jshandler.OpenHalfPageJsHandler");
        financeJsHandlerMap.put("pay.openOneClickPay", "com.meituan.android" +
                ".cashier.oneclick.jshandler.OpenOneClickPayJsHandler");
        financeJsHandlerMap.put("pay.openScanBankCardCamera", "com.meituan" +
                ".android.ocr.OpenCameraJsHandler");
        financeJsHandlerMap.put("pay.openWeixinNoPassword", "com.meituan" +
                ".android.paymentchannel.bridge.OpenWechatNoPswJsHandler");
        financeJsHandlerMap.put("pay.openWeixinScorePay", "com.meituan" +
                ".android.paymentchannel.bridge.OpenWeixinScorePay");
        financeJsHandlerMap.put("pay.screenshotControl", "com.meituan" +
                ".android.paycommon.lib.webview.jshandler.ScreenshotControlJsHandler");
        financeJsHandlerMap.put("pay.selectBank", "com.meituan.android" +
                ".cashier.bridge.icashier.ICashierJSHandler");
        financeJsHandlerMap.put("pay.setMeituanPayResult", "com.meituan" +
                ".android.pay.jshandler.SetMeituanPayResultJSHandler");
        financeJsHandlerMap.put("pay.showCouponDialog", "com.meituan" +
                ".android.pay.jshandler.CouponDialogJsHandler");
        financeJsHandlerMap.put("pay.startCertificate", "com.meituan" +
                ".android.identifycardrecognizer.jshandler.StartCertificateJSHandler");
        financeJsHandlerMap.put("pay.transferPopUpParams", "com.meituan" +
                ".android.paycommon.lib.webview.jshandler.HybridCouponDialogJsHandler");
        financeJsHandlerMap.put("pay.verifyBiometricInfo", "com.meituan" +
                ".android.pay.jshandler.BiologicalValidationJSHandler");
        serviceMap.put("com.meituan.android.paybase.moduleinterface.FinanceJsHandler", financeJsHandlerMap);
        Map<String, String> thirdPayMap = new HashMap<>(2);
        thirdPayMap.put("type_mt_halfpage_third_pay", "com.meituan.android" +
                ".cashier.mtpay.ThirdPayImpl");
        serviceMap.put("com.meituan.android.paybase.moduleinterface.IThirdPay", thirdPayMap);
        Map<String, String> webViewFragmentMap = new HashMap<>(2);
        // Here + joins two literals on one line, and the result is the same single class name as
        // if it were written whole.
        webViewFragmentMap.put("cashier.webview.fragment",
                "com.meituan.android.paymentchannel.webpay" + ".CashierWebViewWithTitansFragment");
        serviceMap.put("com.meituan.android.paybase.moduleinterface.KNBWebViewFragment", webViewFragmentMap);
        Map<String, String> upPayResultMap = new HashMap<>(2);
        upPayResultMap.put("uppayMgeUtils", "com.meituan.android" +
                ".finthirdpayadapter.utils.UPPayResultMgeUtils");
        serviceMap.put("com.meituan.android.paybase.moduleinterface.payment.OnGotUPPayResult", upPayResultMap);
        Map<String, String> payActionListenerMap = new HashMap<>(2);
        payActionListenerMap.put("ThirdPayResultUtils", "com.meituan" +
                ".android.paymentchannel.utils.ThirdPayResultUtils");
        serviceMap.put("com.meituan.android.paybase.moduleinterface.payment.PayActionListener", payActionListenerMap);
        Map<String, String> payerMap = new HashMap<>(5);
        payerMap.put("unionflashpay", "com.meituan.android" +
                ".finthirdpayadapter.payer.UPFlashPayer");
        payerMap.put("upmppay", "com.meituan.android" +
                ".finthirdpayadapter.payer.UPPayer");
        payerMap.put("upsepay", "com.meituan.android" +
                ".finthirdpayadapter.payer.UPSEPayer");
        serviceMap.put("com.meituan.android.paybase.moduleinterface.payment.Payer", payerMap);
        Map<String, String> upPayApiMap = new HashMap<>(2);
        upPayApiMap.put("UPPayHandle", "com.meituan.android" +
                ".finthirdpayadapter.payer.UPPayHandle");
        serviceMap.put("com.meituan.android.paybase.moduleinterface.payment.UPPayAPI", upPayApiMap);
        Map<String, String> passwordInsertListenerMap = new HashMap<>(2);
        passwordInsertListenerMap.put("onPasswordInsert",
                "com.meituan" + ".android.pay.activity.ConfirmPasswordCallbackImpl");
        serviceMap.put("com.meituan.android.paybase.password.verifypassword.OnPasswordInsertListener", passwordInsertListenerMap);
        Map<String, String> initSdkMap = new HashMap<>(9);
        initSdkMap.put("cashier", "com.meituan.android.cashier.common.CashierInit");
        initSdkMap.put("hybridPrePosedMTCashier", "com.meituan.android.cashier.mtpay" +
                ".HybridPrePosedMTCashierInit");
        initSdkMap.put("hybridcashier", "com.meituan.android.cashier" +
                ".hybridwrapper.HybridCashierInit");
        initSdkMap.put("meituan_pay", "com.meituan.android.pay.init.MeituanPayInit");
        initSdkMap.put("one_click", "com.meituan.android.cashier.oneclick" +
                ".hybrid.OneClickInit");
        initSdkMap.put("standardCashier", "com.meituan.android.cashier" +
                ".StandardCashierInit");
        serviceMap.put("com.meituan.android.paycommon.lib.IInitSDK", initSdkMap);
        Map<String, String> actionHandlerMap = new HashMap<>(2);
        actionHandlerMap.put("phoenix", "com.meituan" +
                ".phoenix.debuglink.PHXActionHandler");
        serviceMap.put("com.meituan.hotel.android.debug.library.qrcodebridge.CommonActionHandlerInterface", actionHandlerMap);
        // Keys such as "network", "network.ip" and "network.status" are separate exact-match keys.
        // No prefix or hierarchy lookup relates them.
        Map<String, String> msiApiMap = new HashMap<>(101);
        msiApiMap.put("CipherApi", "com.meituan.msi.api.cipher.CipherApi");
        msiApiMap.put("FileSystemManager", "com.meituan.msi.api.file.FileApi");
        msiApiMap.put("MsiPrivateApi", "com.meituan.msi.api.msiprivate.MsiFeConfigApi");
        msiApiMap.put("PageResult", "com.meituan.msi.api.result.PageResultApi");
        msiApiMap.put("PathConvertApi", "com.meituan.msi.api.convert.PathConvertApi");
        msiApiMap.put("Record", "com.meituan.msi.api.record.RecordApi");
        msiApiMap.put("accelerometer", "com.meituan.msi.api.accelerometer.AccelerometerApi");
        msiApiMap.put("accessibility", "com.meituan.msi.api.accessibility.AccessibilityApi");
        msiApiMap.put("actionsheet", "com.meituan.msi.api.dialog.ActionSheetApi");
        msiApiMap.put("addPhoneContact", "com.meituan.msi.api.contact.AddPhoneContactApi");
        msiApiMap.put("addPinShortcutApi", "com.meituan.msi.api.shortcut.PinShortcutApi");
        msiApiMap.put("address", "com.meituan.msi.api.address.ChooseAddress");
        msiApiMap.put("alita", "com.meituan.msi.api.Alita.AlitaApi");
        msiApiMap.put("audio", "com.meituan.msi.api.audio.AudioApi");
        msiApiMap.put("audioDevice", "com.meituan.msi.api.audio.AudioDeviceChangeApi");
        msiApiMap.put("authorize", "com.meituan.msi.api.authorize.AuthorizeApi");
        msiApiMap.put("batterOptimizations", "com.meituan.msi.api.batteryinfo" +
                ".BatteryOptimizationsApi");
        msiApiMap.put("bluetooth", "com.meituan.msi.api.bluetooth.BluetoothApi");
        // Entries need not be in alphabetical order, since the HashMap ignores insertion order and
        // no lookup depends on it.
        msiApiMap.put("preloadBiz", "com.meituan.msi.api.preload.PreloadBizApi");
        msiApiMap.put("batteryinfo", "com.meituan.msi.api.batteryinfo.GetBatteryInfoApi");
        msiApiMap.put("blue", "com.meituan.android.common.aidata.msi.BlueMsiModule");
        msiApiMap.put("blue_msi_api", "com.meituan.android.common.aidata.msi.BlueMsiApi");
        msiApiMap.put("calendar", "com.meituan.msi.api.calendar.CalendarApi");
        msiApiMap.put("canIUse", "com.meituan.msi.api.caniuse.CanIUseApi");
        msiApiMap.put("captureScreen", "com.meituan.msi.api.capturescreen.CaptureScreenApi");
        msiApiMap.put("chooseContact", "com.meituan.msi.api.contact.ChooseContactApi");
        msiApiMap.put("cityPanel", "com.meituan.msi.api.city.PickCityApi");
        msiApiMap.put("clipboard", "com.meituan.msi.api.clipboard.ClipboardApi");
        msiApiMap.put("compass", "com.meituan.msi.api.compass.CompassApi");
        msiApiMap.put("component_canvas", "com.meituan.msi.api.component.canvas.MsiCanvasViewApi");
        msiApiMap.put("customSampling", "com.meituan.msi.api.report.CustomSamplingApi");
        msiApiMap.put("devicemotion", "com.meituan.msi.api.devicemotion.DeviceMotionApi");
        msiApiMap.put("fingerprintData", "com.meituan.msi.api.fingerprint" +
                ".DeviceFingerprintDataApi");
        msiApiMap.put("gyroscope", "com.meituan.msi.api.gyroscope.GyroscopeApi");
        msiApiMap.put("headSet", "com.meituan.msi.api.audio.HeadsetApi");
        msiApiMap.put("hornApi", "com.meituan.msi.api.horn.HornApi");
        msiApiMap.put("image", "com.meituan.msi.api.image.ImageApi");
        msiApiMap.put("isAppsInstalled", "com.meituan.msi.api.appsinstalled.IsAppsInstalledApi");
        msiApiMap.put("jumptolink", "com.meituan.msi.api.router.JumpToLink");
        msiApiMap.put("location", "com.meituan.msi.api.location.LocationApi");
        msiApiMap.put("logan", "com.meituan.msi.api.Logan.LoganAPI");
        msiApiMap.put("lx", "com.meituan.lx.MsiLx");
        msiApiMap.put("media", "com.meituan.msi.api.video.MediaAPI");
        msiApiMap.put("minsu_abtest", "com.meituan.phoenix.ab.ABTestApi");
        msiApiMap.put("modal", "com.meituan.msi.api.dialog.ModalApi");
        msiApiMap.put("mrn_msi_preDownload", "com.meituan.android.mrn.module.msi.api.predownload" +
                ".MSIPreDownloadApi");
        msiApiMap.put("msi-keyboard", "com.meituan.msi.api.keyboard.KeyboardApi");
        msiApiMap.put("msiSendSMS", "com.meituan.msi.api.sendmessage.SendSMSApi");
        msiApiMap.put("msi_component_input", "com.meituan.msi.api.component.input.InputApi");
        msiApiMap.put("msi_component_textArea", "com.meituan.msi.api.component.textaera" +
                ".TextAreaApi");
        msiApiMap.put("msi_getCityById", "com.meituan.msi.api.city.GetCityByIdApi");
        msiApiMap.put("msi_getCityById_sync", "com.meituan.msi.api.city.GetCityByIdSyncApi");
        msiApiMap.put("msi_picker", "com.meituan.msi.api.component.picker.PickerApi");
        msiApiMap.put("msi_process", "com.meituan.msi.api.process.ProcessApi");
        msiApiMap.put("msi_publish_sub_event", "com.meituan.msi.api.event.PublishSubApi");
        msiApiMap.put("network", "com.meituan.msi.api.network.NetworkTypeApi");
        msiApiMap.put("network.ip", "com.meituan.msi.api.network.GetIPAddressAPI");
        msiApiMap.put("network.status", "com.meituan.msi.api.network.GetNetworkStatusAPI");
        msiApiMap.put("openwxminiprogram", "com.meituan.msi.api.router.OpenWxMiniProgram");
        msiApiMap.put("phoneCall", "com.meituan.msi.api.phonecall.MakePhoneCallApi");
        msiApiMap.put("report", "com.meituan.msi.api.report.ReportApi");
        msiApiMap.put("reportMsi", "com.meituan.msi.api.report.ReportMSIMetricsApi");
        msiApiMap.put("schema", "com.meituan.msi.api.schema.OpenLinkApi");
        msiApiMap.put("screen", "com.meituan.msi.api.screen.ScreenApi");
        msiApiMap.put("setting", "com.meituan.msi.api.setting.SettingApi");
        msiApiMap.put("sharedStorage", "com.meituan.msi.api.sharedstorage.SharedStorageApi");
        msiApiMap.put("sniffer", "com.meituan.msi.api.sniffer.SnifferApi");
        msiApiMap.put("sound", "com.meituan.msi.api.audio.SoundApi");
        msiApiMap.put("statusBar", "com.meituan.msi.api.systemui.statusbar.StatusBarApi");
        msiApiMap.put("storage", "com.meituan.msi.api.storage.StorageApi");
        msiApiMap.put("systemInfo", "com.meituan.msi.api.systeminfo.SystemInfoApi");
        msiApiMap.put("time", "com.meituan.msi.api.time.TimeApi");
        msiApiMap.put("toast", "com.meituan.msi.api.toast.ToastApi");
        msiApiMap.put("vibrate", "com.meituan.msi.api.vibrate.VibrateApi");
        msiApiMap.put("video", "com.meituan.msi.api.video.VideoApi");
        msiApiMap.put("wifi", "com.meituan.msi.api.wifi.WifiApi");
        msiApiMap.put("wxAccount", "com.meituan.msi.api.wxauthinfo.WxAuthApi");
        serviceMap.put("com.meituan.msi.api.IMsiApi", msiApiMap);
        Map<String, String> msiComponentMap = new HashMap<>(5);
        msiComponentMap.put("MSICanvas", "com.meituan.msi.api.component.canvas.MsiNativeCanvas");
        msiComponentMap.put("MSIInput", "com.meituan.msi.api.component.input.Input");
        msiComponentMap.put("MSITextArea", "com.meituan.msi.api.component.textaera.TextArea");
        serviceMap.put("com.meituan.msi.component.IMsiComponent", msiComponentMap);
        Map<String, String> apiModuleMap = new HashMap<>(5);
        apiModuleMap.put("onAudioVolumeStatusChangeEvent", "com.meituan.msi.module" +
                ".OnAudioVolumeStatusChangeEvent");
        apiModuleMap.put("onScreenCapture", "com.meituan.msi.module.OnScreenCaptureEvent");
        apiModuleMap.put("onWindowChanged", "com.meituan.msi.module.OnWindowInfoChangedEvent");
        serviceMap.put("com.meituan.msi.module.ApiModule", apiModuleMap);
        Map<String, String> checkLogoutProviderMap = new HashMap<>(2);
        checkLogoutProviderMap.put("passport.check.logout.service", "com.meituan" +
                ".passport.moduleinterface.CheckLogoutServiceProviderImpl");
        serviceMap.put("com.meituan.passport.api.CheckLogoutServiceProvider", checkLogoutProviderMap);
        Map<String, String> passportProviderMap = new HashMap<>(2);
        passportProviderMap.put("passport.status.debug", "com.meituan.passport" +
                ".moduleinterface.PassportProviderImpl");
        serviceMap.put("com.meituan.passport.api.IPassportProvider", passportProviderMap);
        Map<String, String> exchangeLoginProviderMap = new HashMap<>(2);
        exchangeLoginProviderMap.put("passport.exchange.report", "com.meituan" +
                ".passport.moduleinterface.ReportExChangeLoginImpl");
        serviceMap.put("com.meituan.passport.api.ReportExChangeLoginProvider", exchangeLoginProviderMap);
        Map<String, String> oauthProviderMap = new HashMap<>(2);
        oauthProviderMap.put("passport.oauthlogin", "com.meituan" +
                ".passport.oauthlogin.moduleinterface.OAuthModuleInterface");
        serviceMap.put("com.meituan.passport.interfaces.OAuthProvider", oauthProviderMap);
        Map<String, String> preDownloadMap = new HashMap<>(3);
        preDownloadMap.put("mrn", "com.meituan.android.mrn.update.MRNPreDownload");
        preDownloadMap.put("titansx",
                "com.dianping.titans.offline.predownload.OfflinePreDownload");
        serviceMap.put("com.sankuai.meituan.ipredownload.IPreDownload", preDownloadMap);
        Map<String, String> preDownloadDDDMap = new HashMap<>(2);
        preDownloadDDDMap.put("ddd", "com.meituan.met.mercury.load.preload" +
                ".DDLoaderPreload");
        serviceMap.put("com.sankuai.meituan.ipredownload.IPreDownloadDDD", preDownloadDDDMap);
        Map<String, String> netFactoryMap = new HashMap<>(2);
        // This implementation name is also listed in blockedClasses, and like the entry in
        // lightBlueMap it stays visible to findMetaInfo.
        netFactoryMap.put("kernel", "com.sankuai.meituan.kernel.net.impl" +
                ".INetFactoryImpl");
        serviceMap.put("com.sankuai.meituan.kernel.net.INetFactory", netFactoryMap);
        Map<String, String> touchDownProviderMap = new HashMap<>(2);
        touchDownProviderMap.put("GCHomePage", "com.dianping.gcmrn.prefetch.trigger" +
                ".GCHomePageTouchDownTask");
        serviceMap.put("com.sankuai.meituan.library.ITouchDownProvider", touchDownProviderMap);
        Map<String, String> dynamicContainerMap = new HashMap<>(2);
        dynamicContainerMap.put("ad_container_key",
                "com.dianping" + ".ad.brandshow.BrandShowDynamicContainer");
        // The call spans two lines only for width: the interface name is the first argument and
        // the inner map is the second.
        serviceMap.put("com.sankuai.meituan.search.dynamiccontainer.interfaces.DynamicContainerInterface",
                dynamicContainerMap);
        Map<String, String> skyeyeMonitorMap = new HashMap<>(2);
        skyeyeMonitorMap.put("skyeye", "com.sankuai.meituan" +
                ".skyeye.library.core.SkyeyeMonitorImpl");
        serviceMap.put("com.sankuai.meituan.skyeye.library.core.ISkyeyeMonitor", skyeyeMonitorMap);
        Map<String, String> absJsHandlerMap = new HashMap<>(39);
        absJsHandlerMap.put("addTitleBarElement", "com.sankuai.titans" +
                ".jsbridges.base.uiextensions.AddTitleBarElementJsHandler");
        absJsHandlerMap.put("basic.webview.setHtmlTitle", "com.sankuai.titans" +
                ".jsbridges.base.uiextensions.SetHtmlTitleJsHandler");
        absJsHandlerMap.put("checkVersion", "com.sankuai.titans" +
                ".jsbridges.base.knb.CheckVersionJsHandler");
        absJsHandlerMap.put("closeWindow", "com.sankuai.titans.jsbridges.base" +
                ".Interactions.CloseWindowJsHandler");
        absJsHandlerMap.put("dismissLoadingView", "com.sankuai.titans" +
                ".jsbridges.base.uiextensions.DismissLoadingViewJsHandler");
        absJsHandlerMap.put("getPageState", "com.sankuai.titans.jsbridges.base" +
                ".uiextensions.GetPageStateJsHandler");
        absJsHandlerMap.put("getSafeArea", "com.sankuai.titans.jsbridges.base" +
                ".device.GetSafeAreaJsHandler");
        absJsHandlerMap.put("handleBackPressed", "com.sankuai.titans" +
                ".jsbridges.base.uiextensions.HandleBackPressedJsHandler");
        absJsHandlerMap.put("postMessage", "com.sankuai.titans" +
                ".jsbridges.base.knb.PostMessageJsHandler");
        absJsHandlerMap.put("publish", "com.sankuai.titans" +
                ".jsbridges.base.Interactions.PublishJsHandler");
        absJsHandlerMap.put("ready", "com.sankuai.titans.jsbridges" +
                ".base.Interactions.ReadyJsHandler");
        absJsHandlerMap.put("removeTitleBarElement", "com.sankuai.titans" +
                ".jsbridges.base.uiextensions.RemoveTitleBarElementJsHandler");
        absJsHandlerMap.put("replaceTitleBarElement", "com.sankuai.titans" +
                ".jsbridges.base.uiextensions.ReplaceTitleBarElementJsHandler");
        absJsHandlerMap.put("resetTitleBar", "com.sankuai.titans" +
                ".jsbridges.base.uiextensions.ResetTitleBarJsHandler");
        absJsHandlerMap.put("setBackgroundColor", "com.sankuai.titans" +
                ".jsbridges.base.uiextensions.SetBackgroundColorJsHandler");
        absJsHandlerMap.put("setImageTitle", "com.sankuai.titans" +
                ".jsbridges.base.uiextensions.SetImageTitleJsHandler");
        absJsHandlerMap.put("setLLButton", "com.sankuai.titans" +
                ".jsbridges.base.uiextensions.SetLLButtonJsHandler");
        absJsHandlerMap.put("setLRButton", "com.sankuai.titans" +
                ".jsbridges.base.uiextensions.SetLRButtonJsHandler");
        absJsHandlerMap.put("setNavigationBar", "com.sankuai.titans" +
                ".jsbridges.base.uiextensions.SetNavigationBarJsHandler");
        absJsHandlerMap.put("setNavigationBarHidden", "com.sankuai.titans" +
                ".jsbridges.base.uiextensions.SetNavigationBarHiddenJsHandler");
        absJsHandlerMap.put("setRLButton", "com.sankuai.titans" +
                ".jsbridges.base.uiextensions.SetRLButtonJsHandler");
        absJsHandlerMap.put("setRRButton", "com.sankuai.titans" +
                ".jsbridges.base.uiextensions.SetRRButtonJsHandler");
        absJsHandlerMap.put("setSearchBar", "com.sankuai.titans" +
                ".jsbridges.base.uiextensions.SetSearchBarJsHandler");
        absJsHandlerMap.put("setStatusBarStyle", "com.sankuai" +
                ".titans.jsbridges.base.uiextensions.SetStatusBarStyleJsHandler");
        absJsHandlerMap.put("setTitle", "com.sankuai.titans.jsbridges" +
                ".base.uiextensions.SetTitleJsHandler");
        absJsHandlerMap.put("setTitleBar", "com.sankuai.titans.jsbridges" +
                ".base.uiextensions.SetTitleBarJsHandler");
        absJsHandlerMap.put("setTitleBarAction", "com.sankuai.titans" +
                ".jsbridges.base.uiextensions.SetTitleBarActionJsHandler");
        absJsHandlerMap.put("subscribe", "com.sankuai.titans" +
                ".jsbridges.base.Interactions.SubscribeJsHandler");
        absJsHandlerMap.put("unsubscribe", "com.sankuai.titans" +
                ".jsbridges.base.Interactions.UnsubscribeJsHandler");
        serviceMap.put("com.sankuai.titans.protocol.jsbridge.AbsJsHandler", absJsHandlerMap);
        Map<String, String> bridgeDelegateMap = new HashMap<>(2);
        bridgeDelegateMap.put("knb-web-bridge-delegate",
                "com.dianping" + ".titans.js.jshandler.DelegateHandlerFactory");
        // The last registration. When this method returns normally, serviceMap holds every
        // interface table built above.
        serviceMap.put("com.sankuai.titans.protocol.jsbridge.IKnbWebBridgeDelegate", bridgeDelegateMap);
    }

    /**
     * 登记blockedClasses中的实现类名，值均为Void.class
     */
    public static void loadBlockedClasses() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 7456399)) {
            PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 7456399);
            return;
        }
        // Replaces any earlier set with a new map of these names. Like serviceMap, it is assigned
        // to the field before it is filled.
        blockedClasses = new HashMap<>(3);
        // Both names listed here also appear as implementation values in serviceMap, under the
        // tables built from lightBlueMap and netFactoryMap.
        blockedClasses.put("com.meituan.android.common.aidata.lightblue.LightBlueImpl", Void.class);
        blockedClasses.put("com.sankuai.meituan.kernel.net.impl.INetFactoryImpl", Void.class);
    }

    public static boolean isLoaded() {
        // Reads the flag without triggering the load. It stays false until something calls init,
        // even though lookups such as findMetaInfo load on demand.
        return loaded;
    }

    public static <T> List<T> loadInstances(Class<T> type, String key) {
        if (PatchProxy.isSupport(new Object[]{type, key}, null, changeQuickRedirect, 1588820)) {
            return (List<T>) PatchProxy.accessDispatch(new Object[]{type, key}, null, changeQuickRedirect, 1588820);
        }
        // The cast to Object[] passes null as the varargs array itself. A cast to Object would
        // instead wrap it in a one-element array holding null, so here ServiceInstanceFactory
        // receives a null args array.
        return ServiceLoader.loadInstancesWithArgs(type, key, (Object[]) null);
    }

    /**
     * A reference to the implementation registered for the type under the key, made on get(); null
     * when none is registered.
     */
    public static <T> ServiceReference<T> load(Class<T> type, String key) {
        // The registry is checked first, so a missing registration gives null at once instead of a
        // reference to nothing. An empty key passes whenever the type has any registration. This
        // method has no PatchProxy check, and the lookup runs the one-time load.
        if (type == null || findMetaInfo(type.getName(), key).isEmpty()) {
            return null;
        }
        // Only the type and key are handed to the reference, not the matched class name, so the
        // registration is looked up again by key when the reference is used.
        return new ServiceReference<>(type, key);
    }

    /**
     * Callback for failures that the class reports instead of throwing: a failed load in init, and
     * a null result from instance creation. Only one listener is held at a time, in errorListener.
     */
    public interface ErrorListener {
        /**
         * Runs synchronously on the reporting thread. An exception thrown from here propagates to
         * that caller: out of init's catch block, leaving loaded false, or out of
         * loadInstancesWithArgs, ending its loop.
         */
        void onError(Throwable throwable);
    }
}
