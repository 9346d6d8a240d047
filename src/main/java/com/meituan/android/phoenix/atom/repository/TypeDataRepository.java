/*
 * Loads the single TypeDataBean of constants through a memory-first FetchRequest cached under one
 * request id. If the network load throws, it falls back to a bundled zipped JSON that is extracted
 * into app storage on first use. loadTypeData(true) skips the network and serves the local copy,
 * and getTypeData is the network-first form. clearTypeDataCache evicts the cached entry from
 * memory and disk.
 */
package com.meituan.android.phoenix.atom.repository;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.phoenix.atom.common.model.TypeDataBean;
import com.meituan.android.phoenix.atom.repository.base.CachePolicy;
import com.meituan.android.phoenix.atom.repository.base.DataSource;
import com.meituan.android.phoenix.atom.repository.base.FetchRequest;
import com.meituan.android.phoenix.atom.repository.base.HttpMethod;
import com.meituan.android.phoenix.atom.repository.base.ObservableCallable;
import com.meituan.android.phoenix.atom.repository.base.RequestOptions;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.model.city.CityFileStore;

import java.io.File;
import java.io.IOException;

public class TypeDataRepository {
    /**
     * isLocal true means the network is never called and the bundled data is returned.
     */
    public static ObservableCallable<TypeDataBean> loadTypeData(final boolean isLocal) {
        RequestOptions.Builder typeDataBuilder = new RequestOptions.Builder("cprod/api/v1/meta/consts/all"
                , HttpMethod.GET, TypeDataBean.class);
        // cached for 10 minutes
        RequestOptions options = typeDataBuilder.withRequestId("cache_key_type_data_bean")
                .withSource(DataSource.NET)
                .withCachePolicy(CachePolicy.MEMORY_FIRST)
                .withCacheDuration(600000L)
                .build();
        return new FetchRequest<TypeDataBean>(options) {
            @Override
            public TypeDataBean loadFromNet() throws IOException {
                if (isLocal) {
                    TypeDataBean typeDataBean = readLocalTypeData();
                    return typeDataBean;
                }
                try {
                    // Any exception, not only IOException, falls back to the local file.
                    return super.loadFromNet();
                } catch (Exception e) {
                    return readLocalTypeData();
                }
            }
        }.getLoader();
    }

    /**
     * Runs file extraction and reading on the calling thread; returns null when the text is empty.
     */
    public static TypeDataBean readLocalTypeData() {
        Context context = PhoenixAtom.peekInstance().getContext();
        File extractedFile = CIPStorageCenter.requestFilePath(context,
                "phoenix_storage", "TypeData.json");
        // extract the bundled archive on first use
        if (!CityFileStore.fileExists(context, extractedFile.getAbsolutePath())) {
            CityFileStore.extractCityFileFromAssets(context,
                    "TypeData.json.zip",
                    "TypeData.json"
            );
        }

        String dataJson = CityFileStore.readFileText(context, extractedFile.getAbsolutePath());

        if (!TextUtils.isEmpty(dataJson)) {
            // The bean is not generic, so the plain class is enough for Gson.
            TypeDataBean typeDataBean = new Gson().fromJson(dataJson, TypeDataBean.class);
            return typeDataBean;
        }
        return null;
    }

    public static ObservableCallable<Boolean> clearTypeDataCache() {
        return new ObservableCallable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Key matches the request id set in loadTypeData.
                CacheFacade.evict("cache_key_type_data_bean");
                return true;
            }
        };
    }

    /**
     * Network-first form; the local file is used only if the network load throws.
     */
    public static ObservableCallable<TypeDataBean> getTypeData() {
        return TypeDataRepository.loadTypeData(false);
    }
}
