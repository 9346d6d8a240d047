/*
 * Fetches, updates, caches and clears the logged-in user's profile and keeps the current user
 * mode. An integer role picks the endpoints and cache key: 2 selects the self/host ones and every
 * other value the guest ones. Loaders built by fetchUserInfo and updateUserInfo run a Retrofit
 * call and keep the result in memory under the role's key. They also write its fields to storage
 * through saveUserInfo and notify the IM bridge and analytics. The getters read memory first,
 * start a background fetch on a miss, and fall back to stored values; clearUserCache wipes the
 * profile and the mode from both memory and storage.
 */
package com.meituan.android.phoenix.atom.repository;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.cipstorage.StorageScope;
import com.meituan.android.phoenix.atom.bridge.BridgeStore;
import com.meituan.android.phoenix.atom.bridge.im.ImBridge;
import com.meituan.android.phoenix.atom.repository.base.CachePolicy;
import com.meituan.android.phoenix.atom.repository.base.DataSource;
import com.meituan.android.phoenix.atom.repository.base.ObservableCallable;
import com.meituan.android.phoenix.atom.repository.base.RepositoryLoader;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.utils.RxSchedulerUtils;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;

import java.io.IOException;
import java.util.HashMap;

import rx.Observable;
import rx.schedulers.Schedulers;

public class UserDataRepository {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Retrofit endpoints: the two GETs read a profile, and the two POSTs send the params map as
     * the request body and return a BaseUserInfo.
     */
    public interface Service {

        @GET("/user/api/v1/user/info/self")
        Call<BaseUserInfo> getSelfUserInfo();

        @GET("/user/api/v1/guest/self")
        Call<BaseUserInfo> getGuestUserInfo();

        @POST("/user/api/v1/host/info")
        Call<BaseUserInfo> updateLandlordUserInfo(@Body HashMap<String, String> params);

        @POST("/user/api/v1/guest/info")
        Call<BaseUserInfo> updateGuestUserInfo(@Body HashMap<String, String> params);
    }

    /**
     * Takes the role from getUserMode and uses MEMORY_FIRST, so a cached profile for that role can
     * answer; the work is subscribed on the IO scheduler.
     */
    public static Observable<BaseUserInfo> fetchUserInfoObservable() {

        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16604530)) {
            return (Observable<BaseUserInfo>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16604530);
        }
        return fetchUserInfo(getUserMode(), CachePolicy.MEMORY_FIRST).toObservable().subscribeOn(Schedulers.io());
    }

    /**
     * Unlike fetchUserInfoObservable, the role comes from the caller rather than from getUserMode.
     */
    public static Observable<BaseUserInfo> fetchUserInfoIgnoringError(int role) {

        if (PatchProxy.isSupport(new Object[]{new Integer(role)}, null, changeQuickRedirect, 3308770)) {
            return (Observable<BaseUserInfo>) PatchProxy.accessDispatch(new Object[]{new Integer(role)}, null, changeQuickRedirect, 3308770);
        }
        return fetchUserInfo(role, CachePolicy.NET_FIRST_IGNORE_ERROR).toObservable().subscribeOn(Schedulers.io());
    }

    public static ObservableCallable<BaseUserInfo> fetchUserInfo(final int role, CachePolicy cachePolicy) {

        if (PatchProxy.isSupport(new Object[]{new Integer(role), cachePolicy}, null, changeQuickRedirect, 6310586)) {
            return (ObservableCallable<BaseUserInfo>) PatchProxy.accessDispatch(new Object[]{new Integer(role), cachePolicy}, null, changeQuickRedirect, 6310586);
        }
        UserCenter userCenter = UserCenter.getInstance(PhoenixAtom.peekInstance().getContext());
        // Without a logged-in user no loader is built and the caller gets an empty callable, so
        // nothing is cached, stored or announced.
        if (userCenter == null || !userCenter.isLogin()) {
            return ObservableCallable.empty();
        }

        return new RepositoryLoader<BaseUserInfo, BaseUserInfo>(DataSource.NET, cachePolicy) {

            @Override
            public BaseUserInfo loadFromNet() throws IOException {

                Retrofit retrofit = PhoenixAtom.peekInstance().getRetrofit();
                // Role 2 reads the self endpoint; any other role, including 1 and 0, reads the
                // guest endpoint.
                if (role == 2) {
                    return retrofit.create(Service.class).getSelfUserInfo().execute().body();
                }
                return retrofit.create(Service.class).getGuestUserInfo().execute().body();
            }

            @Override
            public void onDataLoaded(BaseUserInfo baseUserInfo) {

                // After the base handling, the IM bridge, if one is registered, is told the
                // profile changed, and analytics takes the new user id.
                super.onDataLoaded(baseUserInfo);
                ImBridge imBridge = (ImBridge) BridgeStore.getInstance().getValue(ImBridge.class.getCanonicalName());
                if (imBridge != null) {
                    imBridge.onUserInfoUpdated();
                }
                AnalyticsHelper.phxUserId = baseUserInfo.getUserId();

            }

            @Override
            public Boolean saveToDisk(@NonNull BaseUserInfo baseUserInfo) {

                // saveUserInfo skips blank strings and non-positive ids, so fields missing from
                // the response keep their earlier stored values.
                saveUserInfo(baseUserInfo.getNickName(), baseUserInfo.getAvatarUrl(),
                    baseUserInfo.getUserId(), baseUserInfo.getMtUserId());
                return true;
            }

            @Override
            public BaseUserInfo loadFromDisk() {

                // Disk never supplies a profile here; stored fields are read back only by the
                // single-field getters below, so a load resolves from memory or the network.
                return null;
            }

            @Override
            public BaseUserInfo loadFromMemory() {

                // Keyed by role through getCacheKey, so host and guest profiles occupy separate
                // memory entries.
                return CacheFacade.get(getCacheKey(role), BaseUserInfo.class);
            }

            @Override
            public Boolean saveToMemory(@NonNull BaseUserInfo baseUserInfo) {

                CacheFacade.put(getCacheKey(role), baseUserInfo);
                return true;
            }
        }.getLoader();
    }

    /**
     * Writes each field on its own under the USER_INFO scope; for example nickName "" with userId
     * 0 writes neither of those, while a non-empty avatarUrl and a positive mtUserId are still
     * saved.
     */
    public static void saveUserInfo(String nickName, String avatarUrl, long userId, long mtUserId) {

        if (PatchProxy.isSupport(new Object[]{nickName, avatarUrl, new Long(userId), new Long(mtUserId)}, null, changeQuickRedirect, 9733425)) {
            PatchProxy.accessDispatch(new Object[]{nickName, avatarUrl, new Long(userId), new Long(mtUserId)}, null, changeQuickRedirect, 9733425);
            return;
        }
        Context context = PhoenixAtom.peekInstance().getContext();
        if (!TextUtils.isEmpty(nickName)) {
            PhxStorageUtils.putStringByConfig(context, "sp_key_phoenix_user_nick_name", nickName, StorageScope.USER_INFO);
        }

        if (!TextUtils.isEmpty(avatarUrl)) {
            PhxStorageUtils.putStringByConfig(context, "sp_key_phoenix_user_avatar_url", avatarUrl, StorageScope.USER_INFO);
        }

        if (userId > 0) {
            PhxStorageUtils.putLongByConfig(context, "sp_key_phoenix_user_id", userId, StorageScope.USER_INFO);
        }

        if (mtUserId > 0) {
            PhxStorageUtils.putLongByConfig(context, "sp_key_mt_user_id", mtUserId, StorageScope.USER_INFO);
        }
    }

    /**
     * Sends params to the host endpoint for role 2 and the guest endpoint otherwise, under
     * NET_FIRST, then caches, stores and announces the returned profile as fetchUserInfo does.
     */
    public static ObservableCallable<BaseUserInfo> updateUserInfo(final int role,
        final HashMap<String, String> params) {

        if (PatchProxy.isSupport(new Object[]{new Integer(role), params}, null, changeQuickRedirect, 6634768)) {
            return (ObservableCallable<BaseUserInfo>) PatchProxy.accessDispatch(new Object[]{new Integer(role), params}, null, changeQuickRedirect, 6634768);
        }

        UserCenter userCenter = UserCenter.getInstance(PhoenixAtom.peekInstance().getContext());
        if (userCenter == null || !userCenter.isLogin()) {
            return ObservableCallable.empty();
        }

        return new RepositoryLoader<BaseUserInfo, BaseUserInfo>(DataSource.NET,
            CachePolicy.NET_FIRST) {

            @Override
            public BaseUserInfo loadFromNet() throws IOException {

                Retrofit retrofit = PhoenixAtom.peekInstance().getRetrofit();

                if (role == 2) {
                    return retrofit.create(Service.class).updateLandlordUserInfo(params).execute().body();
                }
                return retrofit.create(Service.class).updateGuestUserInfo(params).execute().body();

            }

            @Override
            public void onDataLoaded(BaseUserInfo baseUserInfo) {

                ImBridge imBridge = (ImBridge) BridgeStore.getInstance().getValue(ImBridge.class.getCanonicalName());
                if (imBridge != null) {
                    imBridge.onUserInfoUpdated();
                }
                AnalyticsHelper.phxUserId = baseUserInfo.getUserId();
            }

            @Override
            public Boolean saveToDisk(@NonNull BaseUserInfo baseUserInfo) {

                saveUserInfo(baseUserInfo.getNickName(), baseUserInfo.getAvatarUrl(),
                    baseUserInfo.getUserId(), baseUserInfo.getMtUserId());
                return true;
            }

            @Override
            public BaseUserInfo loadFromDisk() {

                return null;
            }

            @Override
            public BaseUserInfo loadFromMemory() {

                return CacheFacade.get(getCacheKey(role), BaseUserInfo.class);
            }

            @Override
            public Boolean saveToMemory(@NonNull BaseUserInfo baseUserInfo) {

                // Returns whatever CacheFacade.put reports, whereas the fetch loader returns true
                // unconditionally.
                return CacheFacade.put(getCacheKey(role), baseUserInfo);
            }
        }.getLoader();
    }

    /**
     * Only role 2 maps to the host key; 1, 0 or -1 all map to the guest key, matching the endpoint
     * choice in both loaders.
     */
    public static String buildCacheKey(int role) {

        if (PatchProxy.isSupport(new Object[]{new Integer(role)}, null, changeQuickRedirect, 7101943)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(role)}, null, changeQuickRedirect, 7101943);
        }
        return role == 2 ? "memory_key_host_user_info" : "memory_key_guest_user_info";
    }

    /**
     * Wrapper with no patch check that both loaders call to build their memory keys.
     */
    public static String getCacheKey(int role) {

        return buildCacheKey(role);
    }

    public static ObservableCallable<Boolean> clearUserCache() {

        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3906109)) {
            return (ObservableCallable<Boolean>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3906109);
        }
        return new ObservableCallable<Boolean>() {
            @Override
            public Boolean call() throws Exception {

                // Removes both role entries and the cached mode, then every storage key written by
                // saveUserInfo and setUserMode; holiday and host type caches are left untouched.
                CacheFacade.remove("memory_key_guest_user_info");
                CacheFacade.remove("memory_key_host_user_info");
                CacheFacade.remove("memory_key_user_mode");
                Context context = PhoenixAtom.peekInstance().getContext();
                PhxStorageUtils.remove2(context, "phx_sp_key_user_mode");
                PhxStorageUtils.remove2(context, "sp_key_mt_user_id");
                PhxStorageUtils.remove2(context, "sp_key_phoenix_user_id");
                PhxStorageUtils.remove2(context, "sp_key_phoenix_user_avatar_url");
                PhxStorageUtils.remove2(context, "sp_key_phoenix_user_nick_name");
                // Matches the -1 default that getUserId returns when nothing is stored.
                AnalyticsHelper.phxUserId = -1;
                return true;
            }
        };
    }

    public static BaseUserInfo getCachedUserInfo() {

        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6141049)) {
            return (BaseUserInfo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6141049);
        }
        BaseUserInfo baseUserInfo = null;
        // In mode 2 the host entry is tried first, otherwise the guest entry; either way the other
        // entry is tried when the first is missing.
        if (isGuestMode()) {
            baseUserInfo = CacheFacade.get("memory_key_host_user_info", BaseUserInfo.class);
            if (baseUserInfo == null) {
                baseUserInfo = CacheFacade.get("memory_key_guest_user_info", BaseUserInfo.class);
            }
        } else {
            baseUserInfo = CacheFacade.get("memory_key_guest_user_info", BaseUserInfo.class);
            if (baseUserInfo == null) {
                baseUserInfo = CacheFacade.get("memory_key_host_user_info", BaseUserInfo.class);
            }
        }

        if (baseUserInfo == null) {
            // On a full miss a fetch for the current mode is started, and this call still returns
            // null; materialize turns an error into an ordinary notification, so the handler-less
            // subscribe does not fail with an unhandled error.
            fetchUserInfoObservable().compose(RxSchedulerUtils.ioToMainTransformer())
                .materialize()
                .share()
                .subscribe();
        }
        return baseUserInfo;
    }

    public static String getNickName() {

        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3996795)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3996795);
        }
        // A cached profile wins even if its nickname is null; storage is read only on a full cache
        // miss, with "" as the default.
        BaseUserInfo baseUserInfo = getCachedUserInfo();
        if (baseUserInfo != null) {
            return baseUserInfo.getNickName();
        }
        return PhxStorageUtils.getStringWithDefault(PhoenixAtom.peekInstance().getContext(),
            "sp_key_phoenix_user_nick_name", "");
    }

    public static String getAvatarUrl() {

        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7697584)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7697584);
        }
        BaseUserInfo baseUserInfo = getCachedUserInfo();
        if (baseUserInfo != null) {
            return baseUserInfo.getAvatarUrl();
        }
        return PhxStorageUtils.getStringWithDefault(PhoenixAtom.peekInstance().getContext(),
            "sp_key_phoenix_user_avatar_url", "");
    }

    public static long getMtUserId() {

        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10402369)) {
            return (long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10402369);
        }
        BaseUserInfo baseUserInfo = getCachedUserInfo();
        // Unlike getUserId, a cached profile is used only when its mtUserId is positive; a cached
        // 0 falls through to storage, which yields -1 when nothing was saved.
        if (baseUserInfo != null && baseUserInfo.getMtUserId() > 0) {
            return baseUserInfo.getMtUserId();
        }
        return PhxStorageUtils.getLongWithDefault(PhoenixAtom.peekInstance().getContext(),
            "sp_key_mt_user_id", -1L);
    }

    public static long getUserId() {

        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10857414)) {
            return (long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10857414);
        }
        BaseUserInfo baseUserInfo = getCachedUserInfo();
        // Any cached profile answers, whatever its id; storage is read only on a cache miss and
        // gives -1 if saveUserInfo never stored a positive id.
        if (baseUserInfo != null) {
            return baseUserInfo.getUserId();
        }
        return PhxStorageUtils.getLongWithDefault(PhoenixAtom.peekInstance().getContext(),
            "sp_key_phoenix_user_id", -1L);
    }

    public static int getUserMode() {

        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12211410)) {
            return (int) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12211410);
        }
        Integer value = CacheFacade.get("memory_key_user_mode", Integer.class);
        // Only a positive cached mode is trusted; a cached 0 or negative value sends every call
        // back to storage.
        if (value != null && value > 0) {
            return value;
        }
        // With nothing stored the default is 1, which is then cached, so a fresh install reports
        // mode 1 and later calls skip storage.
        int ret = PhxStorageUtils.getIntByConfig(PhoenixAtom.peekInstance().getContext(),
            "phx_sp_key_user_mode", 1, StorageScope.USER_MODE);
        CacheFacade.put("memory_key_user_mode", ret);
        return ret;
    }

    public static boolean setUserMode(int role) {

        if (PatchProxy.isSupport(new Object[]{new Integer(role)}, null, changeQuickRedirect, 4351738)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Integer(role)}, null, changeQuickRedirect, 4351738);
        }
        // Memory is updated before storage, so a getUserMode call right after sees the new role;
        // the role is not checked, and true is returned regardless of the write.
        CacheFacade.put("memory_key_user_mode", role);
        PhxStorageUtils.putIntByConfig(PhoenixAtom.peekInstance().getContext(),
            "phx_sp_key_user_mode", role, StorageScope.USER_MODE);
        return true;
    }

    public static boolean isHostMode() {

        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15155415)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15155415);
        }
        // A mode other than 1 or 2 makes both isHostMode and isGuestMode return false.
        return getUserMode() == 1;
    }

    public static boolean isGuestMode() {

        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5670175)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5670175);
        }
        return getUserMode() == 2;
    }

}
