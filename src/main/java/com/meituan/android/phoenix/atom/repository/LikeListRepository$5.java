/*
 * Loads the liked product-id list from memory, from disk or from the network, and writes lists
 * back to either cache. It uses the same keys that the add and remove requests and isLiked use.
 * Cache loads and the network result are all wrapped as DataResult, and saves replace the stored
 * list whole instead of merging into it. The constructor only forwards the source and strategy to
 * QueryRequest, so which sources are tried, and when results are saved back, is decided there.
 */
package com.meituan.android.phoenix.atom.repository;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.phoenix.atom.repository.base.DataResult;
import com.meituan.android.phoenix.atom.repository.base.FetchSource;
import com.meituan.android.phoenix.atom.repository.base.QueryRequest;
import com.meituan.android.phoenix.atom.repository.base.QueryStrategy;
import com.meituan.android.phoenix.atom.repository.base.responseadapter.DefaultResponseAdapter;
import com.meituan.android.phoenix.atom.singleton.AtomServiceHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * 查询喜欢列表: 依次读取内存、磁盘与网络数据
 */
public final class LikeListRepository$5 extends QueryRequest {
    public static ChangeQuickRedirect patchRedirect;

    public LikeListRepository$5(FetchSource source, QueryStrategy strategy) {
        super(source, strategy);
    }

    /**
     * This method is static and takes the request as an argument so the network lambda can call
     * it. Unless a patch handles the call, it turns the raw id list into a DataResult through a
     * new DefaultResponseAdapter.
     */
    public static DataResult adaptResponse(LikeListRepository$5 request, ArrayList list) {
        if (PatchProxy.isSupport(new Object[]{list}, request, patchRedirect, false, "4e0be14244ac8a0e9f77fe5cc5fa2c5a", 4611686018427387904L, new Class[]{ArrayList.class}, DataResult.class)) {
            return (DataResult) PatchProxy.accessDispatch(new Object[]{list}, request, patchRedirect, false, "4e0be14244ac8a0e9f77fe5cc5fa2c5a", new Class[]{ArrayList.class}, DataResult.class);
        }
        return new DefaultResponseAdapter<>().adapt(list);
    }

    @Override
    public final DataResult<ArrayList<Long>> loadFromMemory() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "50ab15d85d516a88d9f300bfecc58d33", 4611686018427387904L, new Class[0], DataResult.class)) {
            return (DataResult) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "50ab15d85d516a88d9f300bfecc58d33", new Class[0], DataResult.class);
        }
        // An anonymous TypeToken gives the read its ArrayList<Long> type, and whatever the cache
        // returns, including nothing, goes straight to DataResult.of.
        return DataResult.of(RepositoryCache.memory().get("memory_key_like_list_data", new TypeToken<ArrayList<Long>>() {
        }.getType()));
    }

    @Override
    public final Boolean saveToDisk(@NonNull Object value) {
        // value must be an ArrayList, or this cast throws a ClassCastException.
        ArrayList<Long> arrayList = (ArrayList<Long>) value;
        if (PatchProxy.isSupport(new Object[]{arrayList}, this, patchRedirect, false, "b72e28531437bde5d42d3a7e9191709c", 4611686018427387904L, new Class[]{ArrayList.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{arrayList}, this, patchRedirect, false, "b72e28531437bde5d42d3a7e9191709c", new Class[]{ArrayList.class}, Boolean.class);
        }
        // Overwrites the disk list with value and returns the put result.
        return Boolean.valueOf(RepositoryCache.disk().put("disk_key_like_list_data", arrayList));
    }

    @Override
    public final DataResult<ArrayList<Long>> loadFromDisk() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3a36f0c36708f49041c8023e28206598", 4611686018427387904L, new Class[0], DataResult.class)) {
            return (DataResult) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3a36f0c36708f49041c8023e28206598", new Class[0], DataResult.class);
        }
        return DataResult.of(RepositoryCache.disk().get("disk_key_like_list_data", new TypeToken<ArrayList<Long>>() {
        }.getType()));
    }

    @Override
    public final Boolean saveToMemory(@NonNull Object value) {
        ArrayList<Long> arrayList = (ArrayList<Long>) value;
        if (PatchProxy.isSupport(new Object[]{arrayList}, this, patchRedirect, false, "a6860881a0d18c8f0354674285e60e52", 4611686018427387904L, new Class[]{ArrayList.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{arrayList}, this, patchRedirect, false, "a6860881a0d18c8f0354674285e60e52", new Class[]{ArrayList.class}, Boolean.class);
        }
        // Replaces the shared memory list that isLiked and the add and remove requests read and
        // edit.
        return Boolean.valueOf(RepositoryCache.memory().put("memory_key_like_list_data", arrayList));
    }

    @Override
    public final rx.Observable<DataResult<ArrayList<Long>>> loadFromNet() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "533a0ca1ba70f8efb389a4a140867d65", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "533a0ca1ba70f8efb389a4a140867d65", new Class[0], rx.Observable.class);
        }

        // Creates the Service proxy from the shared Retrofit instance each time this runs.
        rx.Observable<ArrayList<Long>> remoteData = AtomServiceHolder.getInstance().getRetrofit().create(LikeListRepository.Service.class).getLikeProductIdList();
        // The lambda hands this request and the raw list to adaptResponse, which builds the
        // DataResult that the return type promises.
        return remoteData.e(list -> adaptResponse(this, list));
    }

}
