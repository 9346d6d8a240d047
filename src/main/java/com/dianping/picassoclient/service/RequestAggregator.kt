/*
 * Batches incoming script requests and sends each batch as one query when a trigger fires.
 * submitRequest appends to the pending batch and calls flush if shouldFlush says so. flush starts
 * the batch's query on IO threads without waiting, then swaps in a fresh batch. The query caches
 * group info, deletes old cache entries, downloads the scripts and stores those downloaded
 * remotely; the result goes only to the monitor log.
 */
package com.dianping.picassoclient.service

import com.dianping.picassoclient.model.AggregationOption
import com.dianping.picassoclient.model.FetchPolicy
import com.dianping.picassoclient.model.InputOption
import com.dianping.picassoclient.model.LoadState
import com.dianping.picassoclient.module.CdnModule
import com.dianping.picassoclient.module.PicassoClientModule
import com.dianping.picassoclient.module.PicassoClientMonitor
import com.dianping.picassoclient.module.QueryJsModule
import com.dianping.picassoclient.module.StorageModule
import rx.schedulers.Schedulers

/**
 * 请求缓存池和聚合请求: 当有js请求进来时，要判断是否需要进行缓存触发
 * 1、过期时间如果>=Horn 中的缓存时间，立即触发
 * 2、缓存请求数量>=Horn 中的缓存请求数量，立即触发
 * 3、如果是App启动后第一次请求，立即触发
 */
class RequestAggregator {
    /**
     * This is replaced rather than cleared on each flush, so a batch already in flight is never
     * mutated by later submissions.
     */
    private var pendingRequest: AggregationOption = AggregationOption("Aggregation")
    private var settings: PicassoClientModule = PicassoClientModule.getInstance()
    private var cdnFetcher: QueryJsModule = QueryJsModule.requireInstance
    private var storage: StorageModule = StorageModule.getInstance()
    private var jsDownloader: CdnModule = CdnModule.getInstance()
    private var logger: PicassoClientMonitor = PicassoClientMonitor.getInstance()

    fun submitRequest(inputOption: InputOption) {
        pendingRequest.addInputOption(inputOption)

        // If the batch is still empty after the add, this logs and returns without flushing.
        if (pendingRequest.isEmpty()) {
            logger.reportBase(pendingRequest, "Aggregation::aggregationRequest", "无缓存请求!")
            return
        }

        if (shouldFlush()) {
            flush()
        }
    }

    fun flush() {
        if (pendingRequest.isEmpty()) {
            logger.reportBase(pendingRequest, "Aggregation::aggregationRequest", "无缓存请求!")
            return
        }

        //触发此次缓存
        triggerCachedRequest(pendingRequest)

        //不等待请求结果，立即开始下一轮请求缓存
        pendingRequest = AggregationOption("Aggregation")
    }

    /**
     * The checks run in order, and the first match decides which reason is logged.
     */
    private fun shouldFlush(): Boolean {
        if (pendingRequest.hasEnoughOptions(settings.hornConfig2.requestCountLimit)) {
            logger.reportBase(pendingRequest, "Aggregation::shouldAggregation", "请求缓存数达到上限，立即发送请求:")
            return true
        }

        if (pendingRequest.isStale(settings.hornConfig2.cacheTimeout)) {
            logger.reportBase(pendingRequest, "Aggregation::shouldAggregation", "缓存时间超时，立即发送请求:")
            return true
        }

        // When settings.isEnabled is true, this returns true regardless of batch size or age.
        if (settings.isEnabled) {
            logger.reportBase(pendingRequest, "Aggregation::shouldAggregation", "启动后第一次请求，立即发送请求:")
            return true
        }

        return false
    }

    private fun triggerCachedRequest(request: AggregationOption) {
        logger.reportBase(request, "Aggregation::triggerCachedRequest", "start:")
        //push触发pending聚合请求
        cdnFetcher.queryJsForOption(request, FetchPolicy.DIVA_FIRST)
                .observeOn(Schedulers.io())
                .doOnNext({
                    // 更新本地分组信息
                    storage.cacheGroups(it)

                    // Group info is cached before the delete runs for the same emitted result.
                    storage.deleteCache(it)
                })
                //下载JS文本
                .flatMap{
                    picassoCdnDo ->
                    jsDownloader.downloadCdnDo(picassoCdnDo).doOnNext({pcd->
                        pcd.js?.forEach {
                            // Null entries, and entries in any state other than a successful
                            // remote download, are skipped and not stored.
                            if (it != null && it.state == LoadState.SUCCESS_DOWNLOAD_REMOTE) {
                                storage.cacheJS(it, false)
                            }
                        }
                    })
                }
                .subscribeOn(Schedulers.io())
                .subscribe({pcd->
                    logger.reportBase(request, "Aggregation::triggerCachedRequest", "聚合请求成功:")
                }, {e->
                    logger.reportBase(request, "Aggregation::triggerCachedRequest", "聚合请求失败: " + e.message)
                })
    }
}
