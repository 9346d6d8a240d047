/*
 * Resolves IM display data (user profiles keyed by DX uid, public-account info and group info) and
 * keeps the current user's id, the session id, a meta-config map and an order-pair map. Storage
 * for users, public accounts and groups is handed to the ImInfoCache singleton in the atom mrn
 * utils package; this class only holds the in-flight bookkeeping. Each fetch method answers at
 * once for a bad id, a cache hit or no login. Otherwise it registers a soft-referenced callback
 * under the id and sends one request per id, skipping ids in the pending lists. Its handlers run
 * on the main thread, clear the pending id, cache the response, answer every live callback and
 * drop them.
 */
package com.meituan.android.phoenix.imui.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.net.NetUtils;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.RxSchedulerUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.imui.api.MessagesService;
import com.meituan.android.phoenix.imui.api.MetaConfigService;
import com.meituan.android.phoenix.imui.bean.UserPair;
import com.meituan.android.phoenix.imui.bean.phoenix.OrderPairBean;
import com.meituan.android.phoenix.imui.bean.phoenix.PubOrderInfoBean;
import com.meituan.android.phoenix.imui.util.SessionUtils;
import com.meituan.android.phoenix.model.im.bizBean.GroupInfoBean;
import com.meituan.android.phoenix.model.im.bizBean.GroupInfoServerResult;
import com.meituan.android.phoenix.model.im.bizBean.PubInfoBean;
import com.meituan.android.phoenix.model.im.bizBean.PubKFInfoBean;
import com.meituan.android.phoenix.model.im.bizBean.UserInfoBean;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.phoenix.utils.UserInfoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.model.CollectionUtils;
import com.sankuai.xm.im.IMClient;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Notification;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Process-wide singleton reached through getInstance. None of its maps or lists are synchronized:
 * the fetch methods touch them on the caller's thread and the response handlers on the Android
 * main thread.
 */
public final class ImInfoCache {

    /**
     * Passed to PatchProxy at the top of most methods, together with the method's arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    public static ImInfoCache instance;

    /**
     * Taken from PhoenixAtom when the singleton is built; only used to show the error toast in
     * onUserInfoError.
     */
    public Context appContext;
    /**
     * DX uid of the logged-in user, set by refreshCurrentUser and reset to 0 by clearCache;
     * getCurrentUserInfo looks this id up in the cache.
     */
    public long currentUserId;
    /**
     * Null until setCurrentSessionId runs, and the empty string after clearCache.
     */
    public String currentSessionId;
    @SuppressWarnings("unused")
    public long currentSid;

    /**
     * Callbacks waiting on a user request, keyed by id, one list entry per registration. The soft
     * references mean a callback held only here may be cleared under memory pressure and is then
     * skipped silently. The entry is removed when its request ends, whether in success, empty or
     * error.
     */
    public Map<Long, List<SoftReference<IMClient.ResultCallback<UserInfoBean>>>> userInfoCallbacks;
    /**
     * Same scheme as userInfoCallbacks, for public-account requests.
     */
    public Map<Long, List<SoftReference<IMClient.ResultCallback<PubInfoBean>>>> pubInfoCallbacks;
    /**
     * Same scheme as userInfoCallbacks, for group requests.
     */
    public Map<Long, List<SoftReference<IMClient.ResultCallback<GroupInfoBean>>>> groupInfoCallbacks;
    /**
     * An id is in one of these lists while its request is in flight. The success, empty-result
     * and error handlers are the only places that remove it.
     */
    public List<Long> pendingUserIds;
    public List<Long> pendingPubIds;
    public List<Long> pendingGroupIds;
    /**
     * Holds the last map returned by fetchMetaConfig, replaced as a whole on each load; emptied by
     * clearCache.
     */
    public HashMap<String, String> metaConfigCache;
    /**
     * Read by getOrderPair under the key from UserPair.buildKey(); emptied by clearCache.
     */
    public HashMap<String, OrderPairBean> orderPairCache;
    public Map<Long, PubOrderInfoBean> pubOrderInfoCache;
    public boolean initialized;

    /**
     * Starts with every collection empty. PhoenixAtom.peekInstance() must already hold a context
     * when the first getInstance call arrives, since appContext is read here.
     */
    public ImInfoCache() {
        // When PatchProxy.isSupport reports a patch for this method, the patch runs through
        // accessDispatch and the method returns without running its own body. Most methods below
        // begin with this same check.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13999152)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13999152);
            return;
        }
        pendingUserIds = new ArrayList<>();
        pendingPubIds = new ArrayList<>();
        pendingGroupIds = new ArrayList<>();
        userInfoCallbacks = new HashMap<>();
        pubInfoCallbacks = new HashMap<>();
        groupInfoCallbacks = new HashMap<>();
        orderPairCache = new HashMap<>();
        pubOrderInfoCache = new HashMap<>();
        metaConfigCache = new HashMap<>();
        initialized = false;
        appContext = PhoenixAtom.peekInstance().getContext();
    }

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists. The
     * inner test stops two threads that both passed the outer test from each building one.
     */
    public static ImInfoCache getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1025049)) {
            return (ImInfoCache) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1025049);
        }
        if (instance == null) {
            synchronized (ImInfoCache.class) {
                if (instance == null) {
                    instance = new ImInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * Never returns null. While the current id has no cached entry, for example before
     * refreshCurrentUser or after clearCache sets it to 0, the caller gets a fresh, empty
     * UserInfoBean.
     */
    @NonNull
    public UserInfoBean getCurrentUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8192264)) {
            return (UserInfoBean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8192264);
        }
        if (hasCachedUserInfo(getCurrentUserId())) {
            return getCachedUserInfo(getCurrentUserId());
        } else {
            return new UserInfoBean();
        }
    }

    /**
     * Rebuilds the current user from the locally stored profile. The meta config is refreshed
     * whether or not a stored profile exists.
     */
    public void refreshCurrentUser() {
        BaseUserInfo userInfo;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 283306)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 283306);
            return;
        }
        // A null result, such as when no profile is stored, skips the whole user step below.
        userInfo = UserInfoUtils.unwrapUserInfo(UserDataRepository.getCachedUserInfo());
        if (userInfo != null) {
            UserInfoBean currentUser = new UserInfoBean();
            currentUser.setAvatarUrl(userInfo.getAvatarUrl());
            currentUser.setNickName(userInfo.getNickName());
            currentUser.setUserId(userInfo.getUserId());
            currentUser.setDxUid(userInfo.getDxUid());
            currentUser.setPubId(userInfo.getPubId());
            // Caching before setCurrentUserId means getCurrentUserInfo already finds the entry the
            // moment the id changes.
            cacheUserInfo(currentUser);
            // The current id is the DX uid, not the account userId, because the user cache and
            // fetchUserInfo are keyed by DX uid.
            setCurrentUserId(currentUser.getDxUid());
            ImuiManager.getInstance().getSdkBridge().updateNickName(userInfo.getNickName());
        }
        SessionUtils.refreshMetaConfig();
        fetchMetaConfig();
    }

    /**
     * Resolves one group. A non-positive id, a cache hit, or no login answers at once through
     * onResult on the caller's thread. Otherwise the answer comes later on the main thread:
     * onResult with the first group returned (null when none is), or onFailure.
     */
    public void fetchGroupInfo(long groupId, IMClient.ResultCallback<GroupInfoBean> callback) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(groupId), callback}, this, changeQuickRedirect, 11441882)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(groupId), callback}, this, changeQuickRedirect, 11441882);
            return;
        }
        // Guard clauses; without a callback the request still goes out
        if (groupId <= 0 && callback != null) {
            callback.onResult(null);
            return;
        }

        // Check cache
        if (hasCachedGroupInfo(groupId) && callback != null) {
            callback.onResult(getCachedGroupInfo(groupId));
            return;
        }

        // Check login
        if (!PhoenixAtom.peekInstance().getUserCenter().isLogin() && callback != null) {
            callback.onResult(null);
            return;
        }

        // Register callback
        if (callback != null) {
            // The same callback passed twice is stored twice and so answered twice.
            List<SoftReference<IMClient.ResultCallback<GroupInfoBean>>> callbacks = groupInfoCallbacks.get(Long.valueOf(groupId));
            if (callbacks == null) {
                callbacks = new ArrayList<>();
            }
            callbacks.add(new SoftReference<>(callback));
            groupInfoCallbacks.put(Long.valueOf(groupId), callbacks);
        }

        // Check if already pending
        if (pendingGroupIds.contains(Long.valueOf(groupId))) {
            // A request for this id is already in flight. The callback just stored will be
            // answered by that request's handlers, so no second request goes out.
            return;
        }

        // Add to pending
        pendingGroupIds.add(Long.valueOf(groupId));

        // Build request
        ArrayList<Long> groupIds = new ArrayList<>();
        groupIds.add(Long.valueOf(groupId));
        HashMap<String, ArrayList<Long>> requestBody = new HashMap<>();
        // The server reads the id list under "gidList". The same list is also given to the request
        // builder.
        requestBody.put("gidList", groupIds);

        CacheOrigin.Builder requestBuilder = NetUtils.buildRequestWithArgs(
                60000L, "/msg/api/v1/im/group/baseinfo/query", groupIds);
        // observeOn puts every handler below on the main thread. materialize turns the response,
        // the error and completion into Notification items, so an error travels as data rather
        // than ending the stream. share lets the success and error branches below draw from one
        // upstream subscription instead of each sending its own request.
        Observable<Notification<GroupInfoServerResult>> observable = PhoenixAtom.peekInstance()
                .getRetrofit().create(MessagesService.class)
                .queryGroupInfo(requestBody, requestBuilder.build())
                .observeOn(AndroidSchedulers.mainThread())
                .materialize()
                .share();

        // Handle success
        observable.filter(new Func1<Notification<GroupInfoServerResult>, Boolean>() {
            @Override
            public Boolean call(Notification<GroupInfoServerResult> notification) {
                return Boolean.valueOf(notification.isOnNext());
            }
        }).map(new Func1<Notification<GroupInfoServerResult>, GroupInfoServerResult>() {
            @Override
            public GroupInfoServerResult call(Notification<GroupInfoServerResult> notification) {
                return notification.getValue();
            }
        }).filter(new Func1<GroupInfoServerResult, Boolean>() {
            @Override
            public Boolean call(GroupInfoServerResult result) {
                Boolean valid = isValidGroupResult(result);
                if (!valid.booleanValue()) {
                    onGroupInfoEmpty(groupId);
                }
                return valid;
            }
        }).subscribe(new Action1<GroupInfoServerResult>() {
            @Override
            public void call(GroupInfoServerResult result) {
                onGroupInfoSuccess(groupId, result);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logGroupFetchError(throwable);
            }
        });

        // Handle error
        observable.filter(new Func1<Notification<GroupInfoServerResult>, Boolean>() {
            @Override
            public Boolean call(Notification<GroupInfoServerResult> notification) {
                return Boolean.valueOf(notification.isOnError());
            }
        }).map(new Func1<Notification<GroupInfoServerResult>, Throwable>() {
            @Override
            public Throwable call(Notification<GroupInfoServerResult> notification) {
                return notification.getThrowable();
            }
        }).subscribe(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onGroupInfoError(groupId, throwable);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logGroupStreamError(throwable);
            }
        });
    }

    /**
     * Resolves one public account with the same flow as fetchGroupInfo: guards, callback
     * registration, a pending-id check, one shared request, then success and error branches.
     * Immediate answers for a non-positive id, a cache hit or no login go through onResult. Later
     * answers on the main thread use onSuccess, with the chosen account or null, or onFailure.
     */
    public void fetchPubInfo(long pubId, IMClient.ResultCallback<PubInfoBean> callback) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(pubId), callback}, this, changeQuickRedirect, 12216457)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(pubId), callback}, this, changeQuickRedirect, 12216457);
            return;
        }
        // Guard clauses; without a callback the request still goes out
        if (pubId <= 0 && callback != null) {
            callback.onResult(null);
            return;
        }

        // Check cache
        if (hasCachedPubInfo(pubId) && callback != null) {
            callback.onResult(getCachedPubInfo(pubId));
            return;
        }

        // Check login
        if (!PhoenixAtom.peekInstance().getUserCenter().isLogin() && callback != null) {
            callback.onResult(null);
            return;
        }

        // Register callback
        if (callback != null) {
            List<SoftReference<IMClient.ResultCallback<PubInfoBean>>> callbacks = pubInfoCallbacks.get(Long.valueOf(pubId));
            if (callbacks == null) {
                callbacks = new ArrayList<>();
            }
            callbacks.add(new SoftReference<>(callback));
            pubInfoCallbacks.put(Long.valueOf(pubId), callbacks);
        }

        // Check if already pending
        if (pendingPubIds.contains(Long.valueOf(pubId))) {
            return;
        }

        // Add to pending
        pendingPubIds.add(Long.valueOf(pubId));

        // Build request
        ArrayList<Long> pubIds = new ArrayList<>();
        pubIds.add(Long.valueOf(pubId));
        HashMap<String, ArrayList<Long>> requestBody = new HashMap<>();
        // The server reads the id list under "pubIdList".
        requestBody.put("pubIdList", pubIds);

        CacheOrigin.Builder requestBuilder = NetUtils.buildRequestWithArgs(
                60000L, "/api/v1/im/pubinfo/unifyQuery", pubIds);
        Observable<Notification<ArrayList<PubKFInfoBean>>> observable = PhoenixAtom.peekInstance()
                .getRetrofit().create(MessagesService.class)
                .queryPubKFInfo(requestBody, requestBuilder.build())
                .observeOn(AndroidSchedulers.mainThread())
                .materialize()
                .share();

        // Handle success
        observable.filter(new Func1<Notification<ArrayList<PubKFInfoBean>>, Boolean>() {
            @Override
            public Boolean call(Notification<ArrayList<PubKFInfoBean>> notification) {
                return Boolean.valueOf(notification.isOnNext());
            }
        }).map(new Func1<Notification<ArrayList<PubKFInfoBean>>, ArrayList<PubKFInfoBean>>() {
            @Override
            public ArrayList<PubKFInfoBean> call(Notification<ArrayList<PubKFInfoBean>> notification) {
                return notification.getValue();
            }
        }).filter(new Func1<ArrayList<PubKFInfoBean>, Boolean>() {
            @Override
            public Boolean call(ArrayList<PubKFInfoBean> list) {
                Boolean valid = isValidPubResult(list);
                if (!valid.booleanValue()) {
                    onPubInfoEmpty(pubId);
                }
                return valid;
            }
        }).subscribe(new Action1<ArrayList<PubKFInfoBean>>() {
            @Override
            public void call(ArrayList<PubKFInfoBean> list) {
                onPubInfoSuccess(pubId, list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logPubFetchError(throwable);
            }
        });

        // Handle error
        observable.filter(new Func1<Notification<ArrayList<PubKFInfoBean>>, Boolean>() {
            @Override
            public Boolean call(Notification<ArrayList<PubKFInfoBean>> notification) {
                return Boolean.valueOf(notification.isOnError());
            }
        }).map(new Func1<Notification<ArrayList<PubKFInfoBean>>, Throwable>() {
            @Override
            public Throwable call(Notification<ArrayList<PubKFInfoBean>> notification) {
                return notification.getThrowable();
            }
        }).subscribe(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onPubInfoError(pubId, throwable);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logPubStreamError(throwable);
            }
        });
    }

    /**
     * Resolves one user by DX uid with the same flow as fetchGroupInfo. It has no validity filter:
     * an empty response still reaches onUserInfoSuccess and is answered with null. A failure also
     * shows a toast before the callbacks fail.
     */
    public void fetchUserInfo(long userId, IMClient.ResultCallback<UserInfoBean> callback) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(userId), callback}, this, changeQuickRedirect, 15289604)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(userId), callback}, this, changeQuickRedirect, 15289604);
            return;
        }
        // Guard clauses; without a callback the request still goes out
        if (userId <= 0 && callback != null) {
            callback.onResult(null);
            return;
        }

        // Check cache
        if (hasCachedUserInfo(userId) && callback != null) {
            callback.onResult(getCachedUserInfo(userId));
            return;
        }

        // Check login
        if (!PhoenixAtom.peekInstance().getUserCenter().isLogin() && callback != null) {
            callback.onResult(null);
            return;
        }

        // Register callback
        if (callback != null) {
            List<SoftReference<IMClient.ResultCallback<UserInfoBean>>> callbacks = userInfoCallbacks.get(Long.valueOf(userId));
            if (callbacks == null) {
                callbacks = new ArrayList<>();
            }
            callbacks.add(new SoftReference<>(callback));
            userInfoCallbacks.put(Long.valueOf(userId), callbacks);
        }

        // Check if already pending
        if (pendingUserIds.contains(Long.valueOf(userId))) {
            return;
        }

        // Add to pending
        pendingUserIds.add(Long.valueOf(userId));

        // Build request
        final ArrayList<Long> userIds = new ArrayList<>();
        userIds.add(Long.valueOf(userId));
        // The anonymous HashMap subclass fills itself in its instance initializer, putting the ids
        // under "dxUids".
        HashMap<String, ArrayList<Long>> requestBody = new HashMap<String, ArrayList<Long>>() {
            {
                put("dxUids", userIds);
            }
        };

        CacheOrigin.Builder requestBuilder = NetUtils.buildRequestWithArgs(
                1000L, "/msg/api/v1/im/common/userinfo/query", userIds);
        Observable<Notification<List<UserInfoBean>>> observable = PhoenixAtom.peekInstance()
                .getRetrofit().create(MessagesService.class)
                .queryUserInfo(requestBody, requestBuilder.build())
                .observeOn(AndroidSchedulers.mainThread())
                .materialize()
                .share();

        // Handle success
        observable.filter(new Func1<Notification<List<UserInfoBean>>, Boolean>() {
            @Override
            public Boolean call(Notification<List<UserInfoBean>> notification) {
                return Boolean.valueOf(notification.isOnNext());
            }
        }).map(new Func1<Notification<List<UserInfoBean>>, List<UserInfoBean>>() {
            @Override
            public List<UserInfoBean> call(Notification<List<UserInfoBean>> notification) {
                return notification.getValue();
            }
        }).subscribe(new Action1<List<UserInfoBean>>() {
            @Override
            public void call(List<UserInfoBean> list) {
                onUserInfoSuccess(userId, list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logUserFetchError(throwable);
            }
        });

        // Handle error
        observable.filter(new Func1<Notification<List<UserInfoBean>>, Boolean>() {
            @Override
            public Boolean call(Notification<List<UserInfoBean>> notification) {
                return Boolean.valueOf(notification.isOnError());
            }
        }).map(new Func1<Notification<List<UserInfoBean>>, Throwable>() {
            @Override
            public Throwable call(Notification<List<UserInfoBean>> notification) {
                return notification.getThrowable();
            }
        }).subscribe(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onUserInfoError(userId, throwable);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logUserStreamError(throwable);
            }
        });
    }

    /**
     * Loads the IM meta map and stores it through onMetaConfigLoaded. There are no callbacks or
     * pending list, so every call sends a new request. Only onNext notifications are kept, and
     * nothing subscribes to the error ones, so a failed request leaves metaConfigCache as it was.
     */
    public void fetchMetaConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 829276)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 829276);
            return;
        }
        CacheOrigin.Builder requestBuilder = NetUtils.buildRequest(
                3600000L, "/homepage/api/v1/meta/get/504c0eb0");
        PhoenixAtom.peekInstance()
                .getRetrofit().create(MetaConfigService.class)
                .getIMMetaData(requestBuilder.build())
                .compose(RxSchedulerUtils.ioToMainTransformer())
                .materialize()
                .share()
                .filter(new Func1<Notification<HashMap<String, String>>, Boolean>() {
                    @Override
                    public Boolean call(Notification<HashMap<String, String>> notification) {
                        return Boolean.valueOf(notification.isOnNext());
                    }
                })
                .map(new Func1<Notification<HashMap<String, String>>, HashMap<String, String>>() {
                    @Override
                    public HashMap<String, String> call(Notification<HashMap<String, String>> notification) {
                        return notification.getValue();
                    }
                })
                .subscribe(new Action1<HashMap<String, String>>() {
                    @Override
                    public void call(HashMap<String, String> config) {
                        onMetaConfigLoaded(config);
                    }
                });
    }

    /**
     * Resets the local maps and the current ids, and empties the delegated user, public-account
     * and group store, so later lookups miss and fetch again. Callback maps and pending lists are
     * left alone, so requests already in flight still answer their callers and write their results
     * into the emptied store.
     */
    public void clearCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12485554)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12485554);
            return;
        }
        pubOrderInfoCache.clear();
        orderPairCache.clear();
        metaConfigCache.clear();
        currentSid = 0;
        currentUserId = 0;
        currentSessionId = "";
        com.meituan.android.phoenix.atom.mrn.utils.ImInfoCache.getInstance().clear();
    }

    public static void logGroupFetchError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 7349586)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 7349586);
        }
    }

    public static void logGroupStreamError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 12131595)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 12131595);
        }
    }

    /**
     * Used directly as an Rx filter result, hence the boxed return. True only for a non-null
     * result whose group list is non-empty. For example, a result with an empty list gives false
     * and leads to onGroupInfoEmpty.
     */
    public static Boolean isValidGroupResult(GroupInfoServerResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, null, changeQuickRedirect, 2534096)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{result}, null, changeQuickRedirect, 2534096);
        }
        return Boolean.valueOf(result != null && !CollectionUtils.isEmpty(result.getGroupBaseInfoList()));
    }

    /**
     * True when CollectionUtils reports the list as non-empty; false sends the request to
     * onPubInfoEmpty.
     */
    public static Boolean isValidPubResult(ArrayList<PubKFInfoBean> pubInfos) {
        if (PatchProxy.isSupport(new Object[]{pubInfos}, null, changeQuickRedirect, 11253344)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{pubInfos}, null, changeQuickRedirect, 11253344);
        }
        return Boolean.valueOf(!CollectionUtils.isEmpty(pubInfos));
    }

    public static void logPubFetchError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 12251241)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 12251241);
        }
    }

    public static void logPubStreamError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 452705)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 452705);
        }
    }

    public static void logUserFetchError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 4009115)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 4009115);
        }
    }

    public static void logUserStreamError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 12050682)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 12050682);
        }
    }

    /**
     * Clears the pending id, then caches every returned group before answering. A callback that
     * looks the group up again therefore hits the cache rather than starting a new request. Every
     * live callback gets the first group in the list, whatever id it carries. The callback list is
     * dropped only after the loop.
     */
    private void onGroupInfoSuccess(long groupId, GroupInfoServerResult result) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(groupId), result}, this, changeQuickRedirect, 4236411)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(groupId), result}, this, changeQuickRedirect, 4236411);
            return;
        }
        pendingGroupIds.remove(Long.valueOf(groupId));
        ArrayList<GroupInfoBean> groups = result.getGroupBaseInfoList();
        cacheGroupInfos(groups);
        List<SoftReference<IMClient.ResultCallback<GroupInfoBean>>> callbacks = groupInfoCallbacks.get(Long.valueOf(groupId));
        if (callbacks != null) {
            Iterator<SoftReference<IMClient.ResultCallback<GroupInfoBean>>> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                IMClient.ResultCallback<GroupInfoBean> callback = iterator.next().get();
                if (callback != null) {
                    callback.onResult(groups.get(0));
                }
            }
        }
        groupInfoCallbacks.remove(Long.valueOf(groupId));
    }

    /**
     * Parses the throwable only when callbacks are waiting, then fails each live one with the
     * parsed code and message. Nothing is cached, so a later fetch for this id sends a new
     * request.
     */
    private void onGroupInfoError(long groupId, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(groupId), throwable}, this, changeQuickRedirect, 11791551)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(groupId), throwable}, this, changeQuickRedirect, 11791551);
            return;
        }
        pendingGroupIds.remove(Long.valueOf(groupId));
        List<SoftReference<IMClient.ResultCallback<GroupInfoBean>>> callbacks = groupInfoCallbacks.get(Long.valueOf(groupId));
        if (callbacks != null) {
            ApiExceptionParser.ErrorInfo error = ApiExceptionParser.parse(throwable);
            Iterator<SoftReference<IMClient.ResultCallback<GroupInfoBean>>> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                IMClient.ResultCallback<GroupInfoBean> callback = iterator.next().get();
                if (callback != null) {
                    callback.onFailure(error.code.getCode(), error.message);
                }
            }
        }
        groupInfoCallbacks.remove(Long.valueOf(groupId));
    }

    /**
     * Runs inside the success branch's filter, just before the result is discarded. remove both
     * takes and drops the callback list in one step. Each live callback gets onResult(null), and
     * nothing is cached.
     */
    private void onGroupInfoEmpty(long groupId) {
        pendingGroupIds.remove(Long.valueOf(groupId));
        List<SoftReference<IMClient.ResultCallback<GroupInfoBean>>> callbacks = groupInfoCallbacks.remove(Long.valueOf(groupId));
        if (callbacks != null) {
            for (SoftReference<IMClient.ResultCallback<GroupInfoBean>> ref : callbacks) {
                IMClient.ResultCallback<GroupInfoBean> callback = ref.get();
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        }
    }

    /**
     * Caches the whole list, then picks the first entry whose type is 2 and that carries a
     * non-null system pub. For example, with [type 1 entry, type 2 entry with pub P, type 2 entry
     * with pub Q], every callback gets P. If no entry qualifies, callbacks get onSuccess(null).
     */
    private void onPubInfoSuccess(long pubId, ArrayList<PubKFInfoBean> pubInfos) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(pubId), pubInfos}, this, changeQuickRedirect, 10928897)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(pubId), pubInfos}, this, changeQuickRedirect, 10928897);
            return;
        }
        pendingPubIds.remove(Long.valueOf(pubId));
        cachePubInfos(pubInfos);
        PubInfoBean pub = null;
        // First entry of type 2 that carries a public account
        Iterator iterator = pubInfos.iterator();
        while (iterator.hasNext()) {
            PubKFInfoBean pubInfo = (PubKFInfoBean) iterator.next();
            if (pubInfo.getPubType() == 2 && pubInfo.getSystemPub() != null) {
                pub = pubInfo.getSystemPub();
                break;
            }
        }
        List<SoftReference<IMClient.ResultCallback<PubInfoBean>>> callbacks = pubInfoCallbacks.get(Long.valueOf(pubId));
        if (callbacks != null) {
            Iterator<SoftReference<IMClient.ResultCallback<PubInfoBean>>> iterator2 = callbacks.iterator();
            while (iterator2.hasNext()) {
                IMClient.ResultCallback<PubInfoBean> callback = iterator2.next().get();
                if (callback != null) {
                    callback.onSuccess(pub);
                }
            }
        }
        pubInfoCallbacks.remove(Long.valueOf(pubId));
    }

    /**
     * Same failure handling as onGroupInfoError, applied to the public-account callbacks and
     * pending list.
     */
    private void onPubInfoError(long pubId, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(pubId), throwable}, this, changeQuickRedirect, 4096404)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(pubId), throwable}, this, changeQuickRedirect, 4096404);
            return;
        }
        pendingPubIds.remove(Long.valueOf(pubId));
        List<SoftReference<IMClient.ResultCallback<PubInfoBean>>> callbacks = pubInfoCallbacks.get(Long.valueOf(pubId));
        if (callbacks != null) {
            ApiExceptionParser.ErrorInfo error = ApiExceptionParser.parse(throwable);
            Iterator<SoftReference<IMClient.ResultCallback<PubInfoBean>>> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                IMClient.ResultCallback<PubInfoBean> callback = iterator.next().get();
                if (callback != null) {
                    callback.onFailure(error.code.getCode(), error.message);
                }
            }
        }
        pubInfoCallbacks.remove(Long.valueOf(pubId));
    }

    /**
     * Answers with onSuccess(null), matching the success path's onSuccess, whereas the group empty
     * handler uses onResult.
     */
    private void onPubInfoEmpty(long pubId) {
        pendingPubIds.remove(Long.valueOf(pubId));
        List<SoftReference<IMClient.ResultCallback<PubInfoBean>>> callbacks = pubInfoCallbacks.remove(Long.valueOf(pubId));
        if (callbacks != null) {
            for (SoftReference<IMClient.ResultCallback<PubInfoBean>> ref : callbacks) {
                IMClient.ResultCallback<PubInfoBean> callback = ref.get();
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        }
    }

    /**
     * Caches every returned profile, then answers each live callback with the first one, or null
     * when the list is empty. For a response [A, B] to a request for one id, both are cached and
     * every callback gets A; the ids are not matched against userId.
     */
    private void onUserInfoSuccess(long userId, List<UserInfoBean> userInfos) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(userId), userInfos}, this, changeQuickRedirect, 16039910)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(userId), userInfos}, this, changeQuickRedirect, 16039910);
            return;
        }
        pendingUserIds.remove(Long.valueOf(userId));
        cacheUserInfos(userInfos);
        List<SoftReference<IMClient.ResultCallback<UserInfoBean>>> callbacks = userInfoCallbacks.get(Long.valueOf(userId));
        if (callbacks != null) {
            Iterator<SoftReference<IMClient.ResultCallback<UserInfoBean>>> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                IMClient.ResultCallback<UserInfoBean> callback = iterator.next().get();
                if (callback != null) {
                    callback.onResult(CollectionUtils.isEmpty(userInfos) ? null : userInfos.get(0));
                }
            }
        }
        userInfoCallbacks.remove(Long.valueOf(userId));
    }

    /**
     * The toast appears once per failed request, even when no callbacks are waiting, before each
     * live callback gets onFailure with the same code and message.
     */
    private void onUserInfoError(long userId, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(userId), throwable}, this, changeQuickRedirect, 2852024)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(userId), throwable}, this, changeQuickRedirect, 2852024);
            return;
        }
        pendingUserIds.remove(Long.valueOf(userId));
        ApiExceptionParser.ErrorInfo error = ApiExceptionParser.parse(throwable);
        ToastUtils.showShortToast(appContext, error.message);
        List<SoftReference<IMClient.ResultCallback<UserInfoBean>>> callbacks = userInfoCallbacks.get(Long.valueOf(userId));
        if (callbacks != null) {
            Iterator<SoftReference<IMClient.ResultCallback<UserInfoBean>>> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                IMClient.ResultCallback<UserInfoBean> callback = iterator.next().get();
                if (callback != null) {
                    callback.onFailure(error.code.getCode(), error.message);
                }
            }
        }
        userInfoCallbacks.remove(Long.valueOf(userId));
    }

    private void onMetaConfigLoaded(HashMap<String, String> config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, 14785721)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, 14785721);
            return;
        }
        // Clearing before putAll drops keys that the new config no longer has. A null config
        // leaves the previous map untouched.
        if (config != null) {
            metaConfigCache.clear();
            metaConfigCache.putAll(config);
        }
    }

    /**
     * Reads from the delegated store that cacheUserInfo and cacheUserInfos fill; this class keeps
     * no user map of its own.
     */
    public UserInfoBean getCachedUserInfo(long userId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(userId)}, this, changeQuickRedirect, 13441952)) {
            return (UserInfoBean) PatchProxy.accessDispatch(new Object[]{Long.valueOf(userId)}, this, changeQuickRedirect, 13441952);
        }
        return com.meituan.android.phoenix.atom.mrn.utils.ImInfoCache.getInstance().getUserInfo(userId);
    }

    public void setCurrentUserId(long userId) {
        if (PatchProxy.isSupport(new Object[]{userId}, this, changeQuickRedirect, 16765418)) {
            PatchProxy.accessDispatch(new Object[]{userId}, this, changeQuickRedirect, 16765418);
            return;
        }
        currentUserId = userId;
    }

    public void setCurrentSessionId(String sessionId) {
        currentSessionId = sessionId;
    }

    /**
     * This and the cache, has and get methods below hold no data here. Each forwards to the
     * ImInfoCache singleton in the atom mrn utils package, so what the fetch handlers store there
     * is what these lookups read back.
     */
    public void cacheGroupInfos(List<GroupInfoBean> groups) {
        if (PatchProxy.isSupport(new Object[]{groups}, this, changeQuickRedirect, 8949853)) {
            PatchProxy.accessDispatch(new Object[]{groups}, this, changeQuickRedirect, 8949853);
            return;
        }
        com.meituan.android.phoenix.atom.mrn.utils.ImInfoCache.getInstance().cacheGroupInfos(groups);
    }

    public void cachePubInfos(List<PubKFInfoBean> pubInfos) {
        if (PatchProxy.isSupport(new Object[]{pubInfos}, this, changeQuickRedirect, 5206900)) {
            PatchProxy.accessDispatch(new Object[]{pubInfos}, this, changeQuickRedirect, 5206900);
            return;
        }
        com.meituan.android.phoenix.atom.mrn.utils.ImInfoCache.getInstance().cachePubKFInfos(pubInfos);
    }

    public void cacheUserInfo(UserInfoBean userInfo) {
        if (PatchProxy.isSupport(new Object[]{userInfo}, this, changeQuickRedirect, 10987791)) {
            PatchProxy.accessDispatch(new Object[]{userInfo}, this, changeQuickRedirect, 10987791);
            return;
        }
        com.meituan.android.phoenix.atom.mrn.utils.ImInfoCache.getInstance().cacheUserInfo(userInfo);
    }

    public void cacheUserInfos(List<UserInfoBean> userInfos) {
        if (PatchProxy.isSupport(new Object[]{userInfos}, this, changeQuickRedirect, 13584303)) {
            PatchProxy.accessDispatch(new Object[]{userInfos}, this, changeQuickRedirect, 13584303);
            return;
        }
        com.meituan.android.phoenix.atom.mrn.utils.ImInfoCache.getInstance().cacheUserInfos(userInfos);
    }

    /**
     * Presence is tested as a non-null getGroupInfo result, while the public-account and user
     * checks call dedicated has methods.
     */
    public boolean hasCachedGroupInfo(long groupId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(groupId)}, this, changeQuickRedirect, 1783071)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Long.valueOf(groupId)}, this, changeQuickRedirect, 1783071)).booleanValue();
        }
        return com.meituan.android.phoenix.atom.mrn.utils.ImInfoCache.getInstance().getGroupInfo(groupId) != null;
    }

    public boolean hasCachedPubInfo(long pubId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(pubId)}, this, changeQuickRedirect, 16428805)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Long.valueOf(pubId)}, this, changeQuickRedirect, 16428805)).booleanValue();
        }
        return com.meituan.android.phoenix.atom.mrn.utils.ImInfoCache.getInstance().hasPubInfo(pubId);
    }

    public boolean hasCachedUserInfo(long userId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(userId)}, this, changeQuickRedirect, 5976557)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Long.valueOf(userId)}, this, changeQuickRedirect, 5976557)).booleanValue();
        }
        return com.meituan.android.phoenix.atom.mrn.utils.ImInfoCache.getInstance().hasUserInfo(userId);
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public String getCurrentSessionId() {
        return currentSessionId;
    }

    public long getCachedLinkedUid(long userId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(userId)}, this, changeQuickRedirect, 11770020)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{Long.valueOf(userId)}, this, changeQuickRedirect, 11770020)).longValue();
        }
        return com.meituan.android.phoenix.atom.mrn.utils.ImInfoCache.getInstance().getMappedUid(userId);
    }

    public GroupInfoBean getCachedGroupInfo(long groupId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(groupId)}, this, changeQuickRedirect, 1689283)) {
            return (GroupInfoBean) PatchProxy.accessDispatch(new Object[]{Long.valueOf(groupId)}, this, changeQuickRedirect, 1689283);
        }
        return com.meituan.android.phoenix.atom.mrn.utils.ImInfoCache.getInstance().getGroupInfo(groupId);
    }

    /**
     * The key comes from userPair.buildKey(), so a null pair throws. A key with no entry returns
     * null.
     */
    public OrderPairBean getOrderPair(UserPair userPair) {
        if (PatchProxy.isSupport(new Object[]{userPair}, this, changeQuickRedirect, 888751)) {
            return (OrderPairBean) PatchProxy.accessDispatch(new Object[]{userPair}, this, changeQuickRedirect, 888751);
        }
        return orderPairCache.get(userPair.buildKey());
    }

    public PubInfoBean getCachedPubInfo(long pubId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(pubId)}, this, changeQuickRedirect, 10047313)) {
            return (PubInfoBean) PatchProxy.accessDispatch(new Object[]{Long.valueOf(pubId)}, this, changeQuickRedirect, 10047313);
        }
        return com.meituan.android.phoenix.atom.mrn.utils.ImInfoCache.getInstance().getPubInfo(pubId);
    }

}
