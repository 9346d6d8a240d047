package com.meituan.android.phoenix.atom.mrn.utils;

import android.annotation.SuppressLint;

import com.meituan.android.phoenix.atom.net.NetUtils;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.model.im.bizBean.GroupInfoBean;
import com.meituan.android.phoenix.model.im.bizBean.PubInfoBean;
import com.meituan.android.phoenix.model.im.bizBean.PubKFInfoBean;
import com.meituan.android.phoenix.model.im.bizBean.UserInfoBean;
import com.meituan.android.phoenix.model.im.service.IMService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * im用户信息缓存
 */
public final class ImInfoCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The timeout, in milliseconds, passed to NetUtils.buildRequestWithArgs for both fetch
     * methods.
     */
    public static long TIMEOUT_MS = 10000L;

    /**
     * Keyed by dxUid. Filled by cacheUserInfos, by cacheUserInfo, and by the host-account branch
     * of cachePubKFInfos.
     */
    @SuppressLint("UseSparseArrays_JDK7")
    public HashMap<Long, UserInfoBean> userInfoMap;

    // pubId 到公号主账号 uid 的映射
    public Map<Long, Long> pubUidMap;
    // 系统公号 map
    @SuppressLint("UseSparseArrays_JDK7")
    public Map<Long, PubInfoBean> pubInfoMap;

    /**
     * Keyed by gid and filled only through cacheGroupInfos.
     */
    @SuppressLint("UseSparseArrays_JDK7")
    public Map<Long, GroupInfoBean> groupInfoMap;

    /**
     * Created lazily by getInstance. The public constructor can still create separate instances
     * that do not share these maps.
     */
    public static ImInfoCache instance;

    public ImInfoCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 56289)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 56289);
            return;
        }

        userInfoMap = new HashMap<>();
        pubInfoMap = new HashMap<>();
        groupInfoMap = new HashMap<>();
        pubUidMap = new HashMap<>();
    }

    public static ImInfoCache getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3022495)) {
            return (ImInfoCache) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3022495);
        }

        // The first check skips the lock once the instance exists. The second check, made under
        // the lock, stops two racing threads from each creating an instance.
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
     * 清空缓存数据
     */
    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2402647)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2402647);
            return;
        }

        // pubUidMap is not cleared here, so getMappedUid keeps returning earlier mappings after
        // clear().
        userInfoMap.clear();
        pubInfoMap.clear();
        groupInfoMap.clear();
    }

    public long getMappedUid(long pubId) {
        if (PatchProxy.isSupport(new Object[]{pubId}, this, changeQuickRedirect, 499506)) {
            return (long) PatchProxy.accessDispatch(new Object[]{pubId}, this, changeQuickRedirect, 499506);
        }

        // Returns 0 when the pubId has never been cached as a host account. Callers can treat 0 as
        // "no mapping", which matches getPubInfo rejecting 0.
        if (pubUidMap.containsKey(pubId)) {
            return pubUidMap.get(pubId);
        }
        return 0;
    }

    /**
     * 批量请求公号信息并缓存结果
     */
    public List<PubKFInfoBean> fetchPubKFInfo(ArrayList<Long> pubIds) {
        if (PatchProxy.isSupport(new Object[]{pubIds}, this, changeQuickRedirect, 16587854)) {
            return (List<PubKFInfoBean>) PatchProxy.accessDispatch(new Object[]{pubIds}, this, changeQuickRedirect, 16587854);
        }

        // Returns null without any request when the id list is empty or no user is logged in.
        if (CollectionUtils.isEmpty(pubIds)) {
            return null;
        }

        if (!PhoenixAtom.peekInstance().getUserCenter().isLogin()) {
            return null;
        }

        // Sorts the caller's list in place into ascending order. The same set of ids therefore
        // always yields the same ordered list in both the body and the request meta.
        Collections.sort(pubIds, (lhs, rhs) -> comparePubIds(lhs, rhs));

        HashMap<String, ArrayList<Long>> params = new HashMap<>();
        params.put("pubIdList", pubIds);

        CacheOrigin.Builder requestMetaBuilder = NetUtils.buildRequestWithArgs(TIMEOUT_MS, "/user/api/v1/im/pubinfo/unifyQuery", pubIds);

        Retrofit retrofit = PhoenixAtom.peekInstance().getRetrofit();
        Response<List<PubKFInfoBean>> response = null;
        try {
            // execute() is synchronous, so this method blocks its thread for the whole request. An
            // IOException is printed and turns into a null return.
            response = retrofit.create(IMService.class).queryPubKFInfo(params, requestMetaBuilder.build()).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (response != null) {
            // The body is cached and returned as is. Its entries overwrite any cached entries with
            // the same keys.
            List<PubKFInfoBean> pubKFInfoList = response.body();
            cachePubKFInfos(pubKFInfoList); // 缓存结果
            return pubKFInfoList;
        }
        return null;
    }

    /**
     * 批量请求用户信息并缓存结果
     */
    public List<UserInfoBean> fetchUserInfo(ArrayList<Long> dxUids) {
        if (PatchProxy.isSupport(new Object[]{dxUids}, this, changeQuickRedirect, 4881534)) {
            return (List<UserInfoBean>) PatchProxy.accessDispatch(new Object[]{dxUids}, this, changeQuickRedirect, 4881534);
        }

        // Same guards as fetchPubKFInfo: an empty list or a logged-out user returns null before
        // any request.
        if (CollectionUtils.isEmpty(dxUids)) {
            return null;
        }

        if (!PhoenixAtom.peekInstance().getUserCenter().isLogin()) {
            return null;
        }

        // Sorts dxUids in place in ascending order before it is used as both the request parameter
        // and the request meta arguments.
        Collections.sort(dxUids, (lhs, rhs) -> compareUserIds(lhs, rhs));

        HashMap<String, ArrayList<Long>> params = new HashMap<>();
        params.put("dxUids", dxUids);
        CacheOrigin.Builder requestMetaBuilder = NetUtils.buildRequestWithArgs(TIMEOUT_MS, "/msg/api/v1/im/common/userinfo/query", dxUids);

        Retrofit retrofit = PhoenixAtom.peekInstance().getRetrofit();
        Response<List<UserInfoBean>> response = null;
        try {
            // Blocking call. An IOException leaves response null, so the method returns null and
            // nothing is cached.
            response = retrofit.create(IMService.class).queryUserInfo(params, requestMetaBuilder.build()).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (response != null) {
            List<UserInfoBean> userInfoList = response.body();
            cacheUserInfos(userInfoList); // 缓存结果
            return userInfoList;
        }
        return null;
    }

    public void cacheGroupInfos(List<GroupInfoBean> groups) {
        if (PatchProxy.isSupport(new Object[]{groups}, this, changeQuickRedirect, 7796947)) {
            PatchProxy.accessDispatch(new Object[]{groups}, this, changeQuickRedirect, 7796947);
            return;
        }

        if (CollectionUtils.isEmpty(groups)) {
            return;
        }

        // A later group with the same gid replaces an earlier one, including entries cached by
        // previous calls.
        for (GroupInfoBean group : groups) {
            groupInfoMap.put(group.getGid(), group);
        }
    }

    public void cachePubKFInfos(List<PubKFInfoBean> pubKfs) {
        if (PatchProxy.isSupport(new Object[]{pubKfs}, this, changeQuickRedirect, 11101963)) {
            PatchProxy.accessDispatch(new Object[]{pubKfs}, this, changeQuickRedirect, 11101963);
            return;
        }

        if (CollectionUtils.isEmpty(pubKfs)) {
            return;
        }

        // Example: an entry with pubType 1, pubId 10 and a host whose dxUid is 500 stores 10→500
        // in pubUidMap and 500→host in userInfoMap, so getMappedUid(10) returns 500. An entry with
        // pubType 2 goes only into pubInfoMap under its pubId. Any other type, or a null sub-bean,
        // is skipped.
        for (PubKFInfoBean pubKF : pubKfs) {
            if (pubKF.getPubType() == 2 && pubKF.getSystemPub() != null) {
                pubInfoMap.put(pubKF.getPubId(), pubKF.getSystemPub());
            } else if (pubKF.getPubType() == 1 && pubKF.getHostPub() != null) {
                pubUidMap.put(pubKF.getPubId(), pubKF.getHostPub().getDxUid());
                userInfoMap.put(pubKF.getHostPub().getDxUid(), pubKF.getHostPub());
            }
        }
    }

    public void cacheUserInfos(List<UserInfoBean> users) {
        if (PatchProxy.isSupport(new Object[]{users}, this, changeQuickRedirect, 4880406)) {
            PatchProxy.accessDispatch(new Object[]{users}, this, changeQuickRedirect, 4880406);
            return;
        }

        if (CollectionUtils.isEmpty(users)) {
            return;
        }

        for (UserInfoBean user : users) {
            // A later user with the same dxUid overwrites the earlier one.
            userInfoMap.put(user.getDxUid(), user);
        }
    }

    // 升序排列
    public static int comparePubIds(Long lhs, Long rhs) {
        if (PatchProxy.isSupport(new Object[]{lhs, rhs}, null, changeQuickRedirect, 3488575)) {
            return (int) PatchProxy.accessDispatch(new Object[]{lhs, rhs}, null, changeQuickRedirect, 3488575);
        }

        // Long.compare avoids the overflow that subtracting two longs could cause. A null element
        // throws a NullPointerException when it is unboxed.
        return Long.compare(lhs, rhs);
    }

    // 升序排列
    public static int compareUserIds(Long lhs, Long rhs) {
        if (PatchProxy.isSupport(new Object[]{lhs, rhs}, null, changeQuickRedirect, 622672)) {
            return (int) PatchProxy.accessDispatch(new Object[]{lhs, rhs}, null, changeQuickRedirect, 622672);
        }

        // Same ascending order as comparePubIds, used to sort dxUids before a user query.
        return Long.compare(lhs, rhs);
    }

    public boolean hasPubInfo(long accountId) {
        if (PatchProxy.isSupport(new Object[]{accountId}, this, changeQuickRedirect, 16775046)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{accountId}, this, changeQuickRedirect, 16775046);
        }

        // The argument is looked up as a pubId. Only system accounts, meaning type 2 entries, are
        // stored in this map.
        return pubInfoMap.containsKey(accountId);
    }

    public boolean hasUserInfo(long uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, 12566916)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, 12566916);
        }

        // Returns true only if the key exists and its value is non-null, so a null stored under a
        // uid counts as missing.
        return userInfoMap.containsKey(uid) && userInfoMap.get(uid) != null;
    }

    public GroupInfoBean getGroupInfo(long groupId) {
        if (PatchProxy.isSupport(new Object[]{groupId}, this, changeQuickRedirect, 10584507)) {
            return (GroupInfoBean) PatchProxy.accessDispatch(new Object[]{groupId}, this, changeQuickRedirect, 10584507);
        }

        return groupInfoMap.get(groupId);
    }

    public PubInfoBean getPubInfo(long uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, 12705663)) {
            return (PubInfoBean) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, 12705663);
        }

        // Uid 0 is rejected before the lookup, so an unmapped result from getMappedUid never
        // matches a map entry.
        if (uid == 0) {
            return null;
        }
        return pubInfoMap.get(uid);
    }

    public UserInfoBean getUserInfo(long uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, 639481)) {
            return (UserInfoBean) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, 639481);
        }

        return userInfoMap.get(uid);
    }

    public void cacheUserInfo(UserInfoBean user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, 1952729)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, 1952729);
            return;
        }

        if (user != null) {
            // A null user is ignored; otherwise any existing entry for the same dxUid is replaced.
            userInfoMap.put(user.getDxUid(), user);
        }
    }
}
