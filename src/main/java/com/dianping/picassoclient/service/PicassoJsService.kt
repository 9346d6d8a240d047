/*
 * Fetches Picasso JS in three stages and exposes the result as a PicassoClientResultModel. queryJs
 * first queries the JS configuration remotely, caching its groups and pruning old cache as a side
 * effect. It then downloads the JS from the CDN and caches each script. Unless the strategy is
 * NET_ONLY, it fills the model from cache before converting it. queryJsCache reads the cache
 * synchronously with no network step, and both paths share the three module instances taken once
 * in init.
 */
package com.dianping.picassoclient.service

import com.dianping.picassoclient.model.FetchPolicy
import com.dianping.picassoclient.model.InputOption
import com.dianping.picassoclient.model.LoadStrategy
import com.dianping.picassoclient.model.PicassoCdnDo
import com.dianping.picassoclient.model.PicassoClientResultModel
import com.dianping.picassoclient.module.CdnModule
import com.dianping.picassoclient.module.QueryJsModule
import com.dianping.picassoclient.module.StorageModule
import rx.Observable

/**
 * 获取 JS：1. 查询得到 JS 配置 2. CDN 下载 JS 并缓存 3. 读取缓存的 JS 内容
 *
 * 最终会暴露出 {PicassoClientResultModel}。
 *
 */

internal class PicassoJsService {
    private var queryJSModule: QueryJsModule
    private var cdnModule: CdnModule
    private var jsCacheModule: StorageModule

    init {
        queryJSModule = QueryJsModule.requireInstance
        cdnModule = CdnModule.getInstance()
        jsCacheModule = StorageModule.getInstance()
    }

    // 下载 JS , 并且缓存
    private fun downloadJs(picassoCdnDo: PicassoCdnDo): Observable<PicassoCdnDo> {
        return cdnModule.downloadCdnDo(picassoCdnDo)
            .doOnNext {
                // Each script is cached with the flag false as the download emits it. A null entry
                // throws at js!!, and that error travels down the Observable.
                it?.js?.forEach { js ->
                    jsCacheModule.cacheJS(js!!, false)
                }
            }
    }

    fun queryJs(inputOption : InputOption, strategy: LoadStrategy): Observable<PicassoClientResultModel> {
        // Steps run in this order for each emitted config: the remote query (with its cache side
        // effects), then the download, then the optional cache fill, then the conversion.
        return queryJSRemote(inputOption)
            //真正执行缓存下载
            .flatMap {
                downloadJs(it)
            }
            .map{
                // Every strategy except NET_ONLY lets supplyModelFromCache rework the downloaded
                // model, so NET_ONLY returns the download unchanged.
                if(strategy != LoadStrategy.NET_ONLY) {
                    jsCacheModule.supplyModelFromCache(it)
                } else it
            }
            //将 PicassoCdnDo 转换为 PicassoClientResultModel
            .map {
                // The js entries are copied into a new ArrayList for the result model.
                PicassoClientResultModel(it.id, it.type, it.js.toCollection(ArrayList()))
            }
    }

    // 网络获取，拿到 JS 配置
    private fun queryJSRemote(inputOption : InputOption): Observable<PicassoCdnDo> {
        return queryJSModule.queryJsForInputOption(
            inputOption = inputOption,
            strategy = if (inputOption.hasOptionAlias()) FetchPolicy.MAPI_ONLY else FetchPolicy.DIVA_FIRST
        )
            .doOnNext {
                // cacheGroups runs before deleteCache, and both finish before the config reaches
                // downloadJs.
                jsCacheModule.cacheGroups(it)
                jsCacheModule.deleteCache(it)
            }
    }

    // 读取缓存
    fun queryJsCache(inputOption: InputOption): PicassoClientResultModel? {
        // This read is synchronous and returns null when the cache holds nothing for the option.
        return jsCacheModule.getPicassoJSCache(inputOption)
    }

}
