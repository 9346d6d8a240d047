/*
 * Removes one product id from the liked list: requestNet sends the delete call, saveToMemory drops
 * the id from the cached memory list, and saveToDisk writes that memory list to the disk key. As
 * in the add request, the disk write copies memory, so the disk copy shows the removal only after
 * saveToMemory has run.
 */
package com.meituan.android.phoenix.atom.repository;

import android.support.annotation.NonNull;

import com.meituan.android.phoenix.atom.repository.base.FetchSource;
import com.meituan.android.phoenix.atom.repository.base.ModifyRequest;
import com.meituan.android.phoenix.atom.repository.base.ModifyStrategy;
import com.meituan.android.phoenix.atom.singleton.AtomServiceHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消喜欢: 请求网络, 并同步内存与磁盘缓存
 */
public final class LikeListRepository$4 extends ModifyRequest {
    public static ChangeQuickRedirect patchRedirect;

    public LikeListRepository$4(Long productId, FetchSource source, ModifyStrategy strategy) {
        super(productId, source, strategy);
    }

    @Override
    @NonNull
    public final rx.Observable requestNet(Object value) {
        // value must be a non-null Long, because calling longValue() on null throws a
        // NullPointerException.
        Long aLong = (Long) value;
        if (PatchProxy.isSupport(new Object[]{aLong}, this, patchRedirect, false, "dfbd6d59d155e4fb9b20e3aeaeae3abb", 4611686018427387904L, new Class[]{Long.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{aLong}, this, patchRedirect, false, "dfbd6d59d155e4fb9b20e3aeaeae3abb", new Class[]{Long.class}, rx.Observable.class);
        }
        return AtomServiceHolder.getInstance().getRetrofit().create(LikeListRepository.Service.class).delLikeProduct(aLong.longValue());
    }

    @Override
    @NonNull
    public final Boolean saveToDisk(Object value) {
        Long aLong = (Long) value;
        ArrayList<Long> localList;
        if (PatchProxy.isSupport(new Object[]{aLong}, this, patchRedirect, false, "db90cf79d863111762a49a25a16c4812", 4611686018427387904L, new Class[]{Long.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{aLong}, this, patchRedirect, false, "db90cf79d863111762a49a25a16c4812", new Class[]{Long.class}, Boolean.class);
        }
        // Unlike the add path, a list that is present but empty is still written, so removing the
        // last like leaves an empty list on disk.
        localList = (ArrayList<Long>) RepositoryCache.memory().get("memory_key_like_list_data", new LikeListRepository$4$2(this).getType());
        // Unlike adding, a missing memory list or a null id returns false and writes nothing.
        if (localList == null || aLong == null) return false;
        return Boolean.valueOf(RepositoryCache.disk().put("disk_key_like_list_data", localList));
    }

    @Override
    @NonNull
    public final Boolean saveToMemory(Object value) {
        Long aLong = (Long) value;
        List<Long> localList;
        if (PatchProxy.isSupport(new Object[]{aLong}, this, patchRedirect, false, "4f35daff08d89bbb24154dacbbb4c728", 4611686018427387904L, new Class[]{Long.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{aLong}, this, patchRedirect, false, "4f35daff08d89bbb24154dacbbb4c728", new Class[]{Long.class}, Boolean.class);
        }
        localList = (List<Long>) RepositoryCache.memory().get("memory_key_like_list_data", new LikeListRepository$4$1(this).getType());
        // Returns false without a write when the list is absent or empty, when the id is null, or
        // when the id is not in the list.
        if (!CollectionUtils.isEmpty(localList)) {
            if (aLong != null) {
                if (localList.contains(aLong)) {
                    // aLong is a Long, so List.remove(Object) runs and removes by value, not by
                    // index. Example: with memory [4, 8], removing 8 stores [4], while removing 5
                    // returns false.
                    localList.remove(aLong);
                    return Boolean.valueOf(RepositoryCache.memory().put("memory_key_like_list_data", localList));
                }
            }
        }
        return false;
    }
}
