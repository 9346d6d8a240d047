/*
 * Carries the user's host role and profile data between React Native and native storage, under the
 * name PHXRNUserInfoManager. getIdentityInfo loads HostRoleInfo off the main thread and turns it
 * into a JS map through buildIdentityMap. setIdentityInfo and setUserInfo go the other way: they
 * turn a JS map into a bean through a Gson JSON tree and write it to the CacheFacade memory cache,
 * with role info also stored on disk and user info also passed to UserDataRepository. scanQRCode
 * opens a native scan page through UriRouter. Each method first offers its call to a PatchProxy
 * redirect and skips its own body when one is taken.
 */
package com.meituan.phoenix.mrn.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.meituan.android.cipstorage.StorageScope;
import com.meituan.android.phoenix.atom.repository.CacheFacade;
import com.meituan.android.phoenix.atom.repository.HostRoleRepository;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.android.phoenix.model.user.bean.HostRoleInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Notification;
import rx.schedulers.Schedulers;

public class PHXRNUserInfoManager extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PHXRNUserInfoManager(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 5566940)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 5566940);
        }
    }

    /**
     * Copies each id list into a fresh list, so a null or empty list on the bean becomes an empty
     * JS array instead of a missing entry. It resolves the promise itself, so a caller must not
     * settle that promise again.
     */
    private static void buildIdentityMap(Promise promise, HostRoleInfo hostRoleInfo) {
        if (PatchProxy.isSupport(new Object[]{promise, hostRoleInfo}, null, changeQuickRedirect, 1430721)) {
            PatchProxy.accessDispatch(new Object[]{promise, hostRoleInfo}, null, changeQuickRedirect, 1430721);
            return;
        }
        List list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(hostRoleInfo.getStewardHostPubIds())) {
            list.addAll(hostRoleInfo.getStewardHostPubIds());
        }
        List list2 = new ArrayList<>();
        if (!CollectionUtils.isEmpty(hostRoleInfo.getStewardIds())) {
            list2.addAll(hostRoleInfo.getStewardIds());
        }
        List list3 = new ArrayList<>();
        if (!CollectionUtils.isEmpty(hostRoleInfo.getStewardHostIds())) {
            list3.addAll(hostRoleInfo.getStewardHostIds());
        }
        WritableMap map = Arguments.createMap();
        // Flags go to JS as doubles. For example, a host who is not a steward yields isHost 1 and
        // isSteward 0.
        map.putDouble("isHost", hostRoleInfo.isHost() ? 1 : 0);
        map.putDouble("isSteward", hostRoleInfo.isSteward() ? 1 : 0);
        map.putArray("stewardHostPubIds", Arguments.fromList(list));
        map.putArray("stewardIds", Arguments.fromList(list2));
        map.putArray("stewardHostIds", Arguments.fromList(list3));
        promise.resolve(map);
    }

    @ReactMethod
    public void getIdentityInfo(final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 6672064)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 6672064);
            return;
        }
        // The load is subscribed on the io scheduler. After materialize, errors and completion
        // become notifications that the isOnNext filter drops, so only emitted values go on, and
        // null values are then filtered out. rejectPromise sees only errors thrown after that
        // point, such as from buildIdentityMap; a load that ends without a value rejects too.
        final boolean[] resolved = new boolean[1];
        // resolved is a one-element array so the lambdas can set it. The completion callback reads
        // it to tell a load that produced a value from one that did not.
        HostRoleRepository.loadHostRoleInfo().materialize().share().subscribeOn(Schedulers.io())
                .filter(Notification::isOnNext).map(Notification::getValue).filter(info -> isNotNullHostRole(info))
                .subscribe(info -> {
                    // The flag is set before the promise is resolved, so the completion callback
                    // that follows will not reject it as well.
                    resolved[0] = true;
                    buildIdentityMap(promise, info);
                }, th -> rejectPromise(promise, th), () -> {
                    if (!resolved[0]) {
                        // Reached only when the stream completes with no non-null HostRoleInfo
                        // emitted.
                        promise.reject("E_NO_HOST_ROLE_INFO", "Host role info is not available");
                    }
                });
    }

    @ReactMethod
    public void scanQRCode(ReadableMap options, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{options, promise}, this, changeQuickRedirect, 14262946)) {
            PatchProxy.accessDispatch(new Object[]{options, promise}, this, changeQuickRedirect, 14262946);
            return;
        }
        try {
            if (getCurrentActivity() != null) {
                Map<String, String> params = new HashMap<>();
                // The page is opened with ignore_check set to "1" as a route parameter.
                params.put("ignore_check", "1");
                UriRouter.openPage(getCurrentActivity(), "scan/qrcode", params);
                // Resolves with an empty array as soon as the page is opened, not with a scan
                // result.
                promise.resolve(Arguments.createArray());
            }
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void setIdentityInfo(ReadableMap optionsMap, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{optionsMap, promise}, this, changeQuickRedirect, 1144392)) {
            PatchProxy.accessDispatch(new Object[]{optionsMap, promise}, this, changeQuickRedirect, 1144392);
            return;
        }
        try {
            if (optionsMap.hasKey("identityInfo")) {
                ReadableMap infoMap = optionsMap.getMap("identityInfo");
                Gson gson = new Gson();
                // The JS map goes to a HashMap, then to a Gson JSON tree, then to HostRoleInfo.
                // Keys in the JS object must therefore match the bean's serialized field names,
                // and Gson drops keys that do not match.
                HostRoleInfo hostRoleInfo = gson.fromJson(gson.toJsonTree(infoMap.toHashMap()), HostRoleInfo.class);
                if (hostRoleInfo != null) {
                    // Stored in two places: in memory under memory_key_host_role_info, and as JSON
                    // in config storage under disk_key_host_role_info, using the app context held
                    // by PhoenixAtom.
                    CacheFacade.put("memory_key_host_role_info", hostRoleInfo);
                    PhxStorageUtils.putStringByConfig(PhoenixAtom.peekInstance().getContext(), "disk_key_host_role_info", gson.toJson(hostRoleInfo), StorageScope.DEFAULT_SCOPE);
                }
                // Resolves whenever "identityInfo" is present, even if Gson yields null; only a
                // thrown exception rejects.
                promise.resolve(Arguments.createArray());
            }
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void setUserInfo(ReadableMap optionsMap, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{optionsMap, promise}, this, changeQuickRedirect, 8630804)) {
            PatchProxy.accessDispatch(new Object[]{optionsMap, promise}, this, changeQuickRedirect, 8630804);
            return;
        }
        try {
            // "hostInfo" and "guestInfo" are handled independently, and a call may carry both.
            if (optionsMap.hasKey("hostInfo")) {
                ReadableMap infoMap = optionsMap.getMap("hostInfo");
                Gson gson = new Gson();
                BaseUserInfo userInfo = gson.fromJson(gson.toJsonTree(infoMap.toHashMap()), BaseUserInfo.class);
                if (userInfo != null) {
                    CacheFacade.put("memory_key_host_user_info", userInfo);
                    // Besides the memory cache, the nickname, avatar URL, user id and mtUserId are
                    // handed to UserDataRepository.
                    UserDataRepository.saveUserInfo(userInfo.getNickName(), userInfo.getAvatarUrl(), userInfo.getUserId(), userInfo.getMtUserId());
                }
                promise.resolve(Arguments.createArray());
            }
            if (optionsMap.hasKey("guestInfo")) {
                ReadableMap infoMap2 = optionsMap.getMap("guestInfo");
                Gson gson2 = new Gson();
                BaseUserInfo userInfo2 = gson2.fromJson(gson2.toJsonTree(infoMap2.toHashMap()), BaseUserInfo.class);
                // Guest info is cached under its own memory key, separate from the host's.
                CacheFacade.put("memory_key_guest_user_info", userInfo2);
                UserDataRepository.saveUserInfo(userInfo2.getNickName(), userInfo2.getAvatarUrl(), userInfo2.getUserId(), userInfo2.getMtUserId());
                promise.resolve(Arguments.createArray());
            }
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    private static Boolean isNotNullHostRole(HostRoleInfo hostRoleInfo) {
        if (PatchProxy.isSupport(new Object[]{hostRoleInfo}, null, changeQuickRedirect, 5571382)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{hostRoleInfo}, null, changeQuickRedirect, 5571382);
        }
        // Returns a boxed Boolean so the method fits the Rx filter in getIdentityInfo.
        return hostRoleInfo != null;
    }

    private static void rejectPromise(Promise promise, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{promise, th}, null, changeQuickRedirect, 7849551)) {
            PatchProxy.accessDispatch(new Object[]{promise, th}, null, changeQuickRedirect, 7849551);
            return;
        }
        // Passes the Throwable to the promise unchanged, so JS gets its message.
        promise.reject(th);
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 4430930)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 4430930);
        }
        // The name JS uses to reach this module.
        return "PHXRNUserInfoManager";
    }
}
