/*
 * Static entry points over the liked-product list. Query, add and remove each build a request
 * object (LikeListRepository$5, $3 or $4) whose observable carries the network call and the cache
 * updates, and they do this only when a logged-in user exists. clearLikeListCache drops both cache
 * entries. isLiked answers from the memory cache alone and never reads the disk copy. The memory
 * key and the disk key are the shared state that all of these touch.
 */
package com.meituan.android.phoenix.atom.repository;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.phoenix.atom.repository.base.BaseCallable;
import com.meituan.android.phoenix.atom.repository.base.DataResult;
import com.meituan.android.phoenix.atom.repository.base.FetchSource;
import com.meituan.android.phoenix.atom.repository.base.ModifyStrategy;
import com.meituan.android.phoenix.atom.repository.base.QueryStrategy;
import com.meituan.android.phoenix.atom.singleton.AtomServiceHolder;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢列表仓库: 收藏商品 ID 的查询、添加、删除, 并同步内存缓存与磁盘缓存
 */
public final class LikeListRepository {
    /**
     * Each method first calls PatchProxy.isSupport with this field; if that returns true, the
     * method returns the value from PatchProxy.accessDispatch and skips its body. Static methods
     * pass null as the target and true as the fourth argument.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 收藏相关接口
     */
    interface Service {

        @GET("/user/api/v1/fav/query")
        rx.Observable<ArrayList<Long>> getLikeProductIdList();

        /**
         * Add and delete both send GET requests, with productId filled into the path segment.
         */
        @GET("/user/api/v1/fav/add/{productId}")
        rx.Observable<Object> addLikeProduct(@Path("productId") long productId);

        @GET("/user/api/v1/fav/del/{productId}")
        rx.Observable<Object> delLikeProduct(@Path("productId") long productId);
        
    }

    public LikeListRepository() {
        // The constructor does only the patch check, because the class has no instance state and
        // all its other methods are static.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3ff2c8494333b74e476fb3584113dc6c",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3ff2c8494333b74e476fb3584113dc6c",
                    new Class[0], void.class);
        }
    }

    /**
     * Queries only for a logged-in user. A missing user center or a logged-out user returns
     * rx.Observable.empty() and sends no request.
     */
    public static rx.Observable<DataResult<ArrayList<Long>>> getLikeProductIdList2() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "8d16fb35c40e9d416de86050f15f6a7a",
                4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true,
                    "8d16fb35c40e9d416de86050f15f6a7a", new Class[0], rx.Observable.class);
        }
        // The login check runs when this method is called, so an observable obtained while logged
        // out stays empty even after the user logs in.
        final UserCenter userCenter = AtomServiceHolder.getInstance().getUserCenter();
        if (userCenter != null && userCenter.isLogin()) {
            // A new request object is built on each call, and its observable is what the caller
            // receives.
            return new LikeListRepository$5(FetchSource.NET, QueryStrategy.REVERSE_IGNORE_ERROR).observable;
        }
        return rx.Observable.empty();
    }

    public static BaseCallable<Boolean> clearLikeListCache() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "0beb465da616de7f4614920abcf17b2d",
                4611686018427387904L, new Class[0], BaseCallable.class)) {
            return (BaseCallable<Boolean>) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true,
                    "0beb465da616de7f4614920abcf17b2d", new Class[0], BaseCallable.class);
        }
        // Nothing is removed until the returned callable's call() runs.
        return new BaseCallable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Both removals sit in one try block, so if the memory removal throws, the disk
                // entry stays; either way the result is true.
                try {
                    RepositoryCache.memory().remove("memory_key_like_list_data");
                    RepositoryCache.disk().remove("disk_key_like_list_data");
                } catch (Exception e) {
                    // 清除失败不影响结果
                }
                return true;
            }
        };
    }

    /**
     * Like the query, this needs a logged-in user. Otherwise no request is made and rx.Observable.empty() is
     * returned.
     */
    public static rx.Observable<Boolean> addLikeProduct2(final long productId) {
        if (PatchProxy.isSupport(new Object[]{new Long(productId)}, null, patchRedirect, true,
                "19a0993948cc020b7bf1bfa9af9d904a", 4611686018427387904L, new Class[]{long.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(productId)}, null, patchRedirect, true,
                    "19a0993948cc020b7bf1bfa9af9d904a", new Class[]{long.class}, rx.Observable.class);
        }
        final UserCenter userCenter = AtomServiceHolder.getInstance().getUserCenter();
        if (userCenter != null && userCenter.isLogin()) {
            return new LikeListRepository$3(Long.valueOf(productId), FetchSource.NET, ModifyStrategy.REVERSE).observable;
        }
        return rx.Observable.empty();
    }

    /**
     * Uses the same login gate as addLikeProduct2, and boxes the id so the remove request's
     * saveToMemory removes it by value.
     */
    public static rx.Observable<Boolean> delLikeProduct2(final long productId) {
        if (PatchProxy.isSupport(new Object[]{new Long(productId)}, null, patchRedirect, true,
                "3017d6ddc6ad60000c3961ce91ba2a71", 4611686018427387904L, new Class[]{long.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(productId)}, null, patchRedirect, true,
                    "3017d6ddc6ad60000c3961ce91ba2a71", new Class[]{long.class}, rx.Observable.class);
        }
        final UserCenter userCenter = AtomServiceHolder.getInstance().getUserCenter();
        if (userCenter != null && userCenter.isLogin()) {
            return new LikeListRepository$4(Long.valueOf(productId), FetchSource.NET, ModifyStrategy.REVERSE).observable;
        }
        return rx.Observable.empty();
    }

    public static boolean isLiked(Long productId) {
        if (PatchProxy.isSupport(new Object[]{productId}, null, patchRedirect, true, "38072887403067c04c4013d785f1aadb",
                4611686018427387904L, new Class[]{Long.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{productId}, null, patchRedirect, true,
                    "38072887403067c04c4013d785f1aadb", new Class[]{Long.class}, boolean.class);
        }
        // Reads the memory cache only; the disk copy is never consulted here.
        List<Long> localList = (List<Long>) RepositoryCache.memory().get("memory_key_like_list_data", new TypeToken<ArrayList<Long>>() {}.getType());
        // An absent or empty list, or a null productId, gives false. Example: with memory [3, 5],
        // the result is true for 5 and false for 6.
        return !CollectionUtils.isEmpty(localList) && productId != null ? localList.contains(productId) : false;
    }

}
