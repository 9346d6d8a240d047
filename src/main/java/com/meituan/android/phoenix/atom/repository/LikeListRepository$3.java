/*
 * Adds one product id to the liked list: requestNet sends the add call through the shared Retrofit
 * instance, saveToMemory appends the id to the cached memory list, and saveToDisk copies that
 * memory list to the disk key. saveToDisk uses the id only for a null check, so the disk copy
 * shows the add only after saveToMemory has run.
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

/**
 * 添加喜欢: 请求网络, 并同步内存与磁盘缓存
 */
public final class LikeListRepository$3 extends ModifyRequest {
    public static ChangeQuickRedirect patchRedirect;

    public LikeListRepository$3(Long productId, FetchSource source, ModifyStrategy strategy) {
        super(productId, source, strategy);
    }

    @Override
    @NonNull
    public final rx.Observable requestNet(Object value) {
        // The base class hands the id over as Object, so it must be a Long; if it is null,
        // longValue() below throws a NullPointerException.
        Long aLong = (Long) value;
        if (PatchProxy.isSupport(new Object[]{aLong}, this, patchRedirect, false, "5522ad198f4edb0862743e6192995a1b", 4611686018427387904L, new Class[]{Long.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{aLong}, this, patchRedirect, false, "5522ad198f4edb0862743e6192995a1b", new Class[]{Long.class}, rx.Observable.class);
        }
        return AtomServiceHolder.getInstance().getRetrofit().create(LikeListRepository.Service.class).addLikeProduct(aLong.longValue());
    }

    @Override
    public final Boolean saveToDisk(Object value) {
        Long aLong = (Long) value;
        ArrayList<Long> localList;
        if (PatchProxy.isSupport(new Object[]{aLong}, this, patchRedirect, false, "ccf7033bcd7b562de0fadf637f586505", 4611686018427387904L, new Class[]{Long.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{aLong}, this, patchRedirect, false, "ccf7033bcd7b562de0fadf637f586505", new Class[]{Long.class}, Boolean.class);
        }
        // Reads the whole current memory list instead of using value, so disk receives exactly
        // what memory holds.
        localList = (ArrayList<Long>) RepositoryCache.memory().get("memory_key_like_list_data", new LikeListRepository$3$2(this).getType());
        // An absent or empty memory list, or a null id, writes nothing and still returns true.
        // Example: memory [4, 8] writes [4, 8] to disk and returns the put result.
        if (!CollectionUtils.isEmpty(localList)) {
            if (aLong != null) {
                return Boolean.valueOf(RepositoryCache.disk().put("disk_key_like_list_data", localList));
            }
        }
        return Boolean.valueOf(true);
    }

    @Override
    public final Boolean saveToMemory(Object value) {
        Long aLong = (Long) value;
        ArrayList<Long> localList;
        if (PatchProxy.isSupport(new Object[]{aLong}, this, patchRedirect, false, "1b771a211b1d53b8253bd0b5d1057255", 4611686018427387904L, new Class[]{Long.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{aLong}, this, patchRedirect, false, "1b771a211b1d53b8253bd0b5d1057255", new Class[]{Long.class}, Boolean.class);
        }
        localList = (ArrayList<Long>) RepositoryCache.memory().get("memory_key_like_list_data", new LikeListRepository$3$1(this).getType());
        // An absent or empty cached list starts fresh, so the first like stores a one-element
        // list.
        if (CollectionUtils.isEmpty(localList)) {
            localList = new ArrayList<>();
        }

        // Duplicates are skipped. With memory [4, 8], adding 8 returns true without a write, while
        // adding 9 stores [4, 8, 9] and returns the put result.
        if (!localList.contains(aLong)) {
            localList.add(aLong);
            return Boolean.valueOf(RepositoryCache.memory().put("memory_key_like_list_data", localList));
        }

        return Boolean.valueOf(true);
    }
}
