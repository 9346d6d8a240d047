/*
 * Holds the resources for preloading Picasso JS: a lazily built pool of four high-priority threads
 * and five module instances. The instances are taken when the manager is constructed. The pool is
 * only created the first time preloadExecutorService is read.
 */
package com.dianping.picassoclient.service

import com.dianping.picassoclient.module.CdnModule
import com.dianping.picassoclient.module.PicassoClientModule
import com.dianping.picassoclient.module.PicassoClientMonitor
import com.dianping.picassoclient.module.QueryJsModule
import com.dianping.picassoclient.module.StorageModule
import com.sankuai.android.jarvis.Jarvis
import com.sankuai.android.jarvis.ThreadPriority
import java.util.concurrent.ExecutorService

internal class PicassoPreloadManager {

    private val preloadExecutorService : ExecutorService by lazy {
        // The pool is fixed at 4 threads named with the picasso_preload_thread prefix, so extra
        // tasks wait in its queue.
        Jarvis.newFixedThreadPool("picasso_preload_thread", 4, ThreadPriority.PRIORITY_HIGH)
    }


    private var fileModule: PicassoClientModule
    private var diskModule: PicassoClientMonitor
    private var queryJsModule: QueryJsModule
    private var cdnModule: CdnModule
    private var cacheModule: StorageModule

    init {
        fileModule = PicassoClientModule.getInstance()
        diskModule = PicassoClientMonitor.getInstance()
        queryJsModule = QueryJsModule.requireInstance
        cdnModule = CdnModule.getInstance()
        cacheModule = StorageModule.getInstance()
    }
}
