/*
 * Supplies MetaData lists from two endpoints, a general one and a host one, each as an
 * ObservableCallable built from a memory-first FetchRequest cached under its own request id. When
 * the network load throws, the general loader falls back to a zipped bundle that is unpacked into
 * app storage on first use, while the host loader falls back to a plain JSON asset. The clear
 * methods evict those request ids from memory and disk through CacheFacade. Host data is requested
 * only for a logged-in user.
 */
package com.meituan.android.phoenix.atom.repository;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.phoenix.atom.common.model.MetaData;
import com.meituan.android.phoenix.atom.repository.base.CachePolicy;
import com.meituan.android.phoenix.atom.repository.base.DataSource;
import com.meituan.android.phoenix.atom.repository.base.FetchRequest;
import com.meituan.android.phoenix.atom.repository.base.HttpMethod;
import com.meituan.android.phoenix.atom.repository.base.ObservableCallable;
import com.meituan.android.phoenix.atom.repository.base.RequestOptions;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AssetUtil;
import com.meituan.android.phoenix.model.city.CityFileStore;
import com.meituan.passport.UserCenter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MetaDataRepository {

    /**
     * Synchronous read of the bundled copy, doing file work on the calling thread; may return
     * null.
     */
    public static ArrayList getLocalMetaData() {
        return MetaDataRepository.readLocalMetaData();
    }

    public static ObservableCallable<ArrayList<MetaData>> getMetaData() {
        return MetaDataRepository.loadMetaData(false);
    }

    /**
     * Instance methods, unlike the static loaders, so a repository object is needed to call them.
     */
    public ObservableCallable<Boolean> clearHostMetaDataCache() {
        return new ObservableCallable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Key matches the request id set in loadHostMetaData.
                CacheFacade.evict("cache_key_host_meta_data_list");
                return true;
            }
        };
    }

    public ObservableCallable<Boolean> clearMetaDataCache() {
        return new ObservableCallable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Key matches the request id set in loadMetaData.
                CacheFacade.evict("cache_key_meta_data_list");
                return true;
            }
        };
    }

    public static ObservableCallable<ArrayList<MetaData>> loadHostMetaData() {
        final UserCenter userCenter = PhoenixAtom.peekInstance().getUserCenter();
        // Logged-out users get an empty callable and no request is made.
        if (userCenter == null || !userCenter.isLogin()) {
            return ObservableCallable.empty();
        }
        RequestOptions.Builder metaDataOptionBuilder = new RequestOptions.Builder(
                "product/api/v1/product/meta/all", HttpMethod.GET,
                new TypeToken<ArrayList<MetaData>>() {
                }.getType());
        // cached for 10 minutes
        RequestOptions options = metaDataOptionBuilder.withRequestId("cache_key_host_meta_data_list")
                .withSource(DataSource.NET)
                .withCachePolicy(CachePolicy.MEMORY_FIRST)
                .withCacheDuration(600000L)
                .build();

        return new FetchRequest<ArrayList<MetaData>>(options) {
            @Override
            public ArrayList<MetaData> loadFromNet() throws IOException {
                // Catching Exception covers both IOException and runtime failures from the network
                // load.
                try {
                    return super.loadFromNet();
                } catch (Exception e) {
                    // The fallback asset is parsed as the same list type; an empty asset text
                    // gives null.
                    String text = AssetUtil.readAssetText(PhoenixAtom.peekInstance().getContext(), "HostMetaData.json");
                    if (!TextUtils.isEmpty(text)) {
                        return new Gson().fromJson(text, new TypeToken<ArrayList<MetaData>>() {
                        }.getType());
                    } else {
                        return null;
                    }
                }
            }
        }.getLoader();
    }

    /**
     * When refresh is true the network is never called and the bundled local data is returned;
     * getMetaData passes false for the network-first path.
     */
    public static ObservableCallable<ArrayList<MetaData>> loadMetaData(final boolean refresh) {
        RequestOptions.Builder metaDataOptionBuilder = new RequestOptions.Builder(
                "cprod/api/v1/meta/all", HttpMethod.GET,
                new TypeToken<ArrayList<MetaData>>() {
                }.getType());
        // cached for 10 minutes
        RequestOptions options = metaDataOptionBuilder.withRequestId("cache_key_meta_data_list")
                .withSource(DataSource.NET)
                .withCachePolicy(CachePolicy.MEMORY_FIRST)
                .withCacheDuration(600000L)
                .build();

        return new FetchRequest<ArrayList<MetaData>>(options) {
            @Override
            public ArrayList<MetaData> loadFromNet() throws IOException {
                if (refresh) {
                    ArrayList<MetaData> metaData = readLocalMetaData();
                    return metaData;
                }
                try {
                    return super.loadFromNet();
                } catch (Exception e) {
                    return readLocalMetaData();
                }
            }
        }.getLoader();
    }

    /**
     * The storage path is fixed, so once extraction has written the file every later call reads it
     * directly without unzipping.
     */
    public static ArrayList<MetaData> readLocalMetaData() {
        Context context = PhoenixAtom.peekInstance().getContext();
        File extractedFile = CIPStorageCenter.requestFilePath(context,
                "phoenix_storage", "MetaData.json");

        // extract the bundled archive on first use
        if (!CityFileStore.fileExists(context, extractedFile.getAbsolutePath())) {
            CityFileStore.extractCityFileFromAssets(context,
                    "MetaData.json.zip",
                    "MetaData.json"
            );
        }
        // An empty read falls through to the null return below.
        String dataJson = CityFileStore.readFileText(context, extractedFile.getAbsolutePath());

        if (!TextUtils.isEmpty(dataJson)) {
            ArrayList<MetaData> metaData = new Gson().fromJson(dataJson, new TypeToken<ArrayList<MetaData>>() {
            }.getType());
            return metaData;
        }
        return null;
    }
}
