/*
 * Asks a remote config service which Picasso JS bundles to download and which cached bundles to
 * delete, and wraps the exchange in an RxJava Observable. queryJs turns the input options into a
 * PicassoCdnDo holding one PicassoJS per option plus every cache pair from StorageModule, then
 * fetch POSTs that to the check endpoint. On a reply with code 0, the body is matched back against
 * that model: matched JS entries get url and version, are flagged for loading when the version
 * differs from the cache, and uncached ones are sorted first. Only cache pairs the server names
 * are kept for deletion, and any other reply emits an error. The network service is built on first
 * use and reused afterwards.
 */
package com.dianping.picassoclient.network

import android.content.Context
import com.dianping.dataservice.StringInputStream
import com.dianping.jscore.model.JSONBuilder
import com.dianping.nvnetwork.NVDefaultNetworkService
import com.dianping.nvnetwork.NVNetworkService
import com.dianping.nvnetwork.Request
import com.dianping.nvnetwork.RequestHandler
import com.dianping.nvnetwork.Response
import com.dianping.picassocache.PicassoCache
import com.dianping.picassoclient.model.Environment
import com.dianping.picassoclient.model.InputOption
import com.dianping.picassoclient.model.PicassoCdnDo
import com.dianping.picassoclient.model.PicassoJS
import com.dianping.picassoclient.model.PicassoPair
import com.dianping.picassoclient.model.PicassoThrowable
import com.dianping.picassoclient.module.PicassoClientModule
import com.dianping.picassoclient.module.PicassoClientMonitor
import com.dianping.picassoclient.module.StorageModule
import com.meituan.metrics.traffic.reflection.NVTrafficHook
import org.json.JSONArray
import org.json.JSONObject
import rx.Observable
import rx.Subscriber
import java.util.Locale

/**
 * JSLoader实现。注意考虑线程安全性
 * 负责向CDN中查询JS
 */
class PicassoCdnLoader(private val context: Context): PicassoJsQuery {

    /**
     * The model is built inside map, so it is only built once someone subscribes; flatMap then
     * emits the single converted result or an error from fetch.
     */
    override fun queryJs(id: Int, type: String, inputOptions: List<InputOption>): Observable<PicassoCdnDo> {
        return Observable.just(inputOptions).map {
            buildCdnDo(id, type, it)
        }.flatMap {
            fetch(it)
        }
    }

    /**
     *  没有缓存版本的JS排在前面
     */
    private object CacheKeyComparator: Comparator<PicassoJS> {
        /**
         * Returns -1 only when o1 has no cached version and o2 has one, and 1 in the reverse case.
         * All other pairs compare equal, so the stable sortWith keeps server match order within
         * each group.
         */
        override fun compare(o1: PicassoJS, o2: PicassoJS): Int {
            if(o1.cachedDivaBundleVersion.isNullOrBlank() && !o2.cachedDivaBundleVersion.isNullOrBlank()) return -1
            if(!o1.cachedDivaBundleVersion.isNullOrBlank() && o2.cachedDivaBundleVersion.isNullOrBlank()) return 1
            return 0
        }
    }

    companion object PicassoCacheKeys {
        /**
         * The first and last path segments give category and name, e.g. "home/foo-bundle.js" gives
         * "picassovc_home_foo". With no slash both segments are the whole id, so "bar.js" gives
         * "picassovc_bar.js_bar". A name without a .js ending becomes "unknown".
         */
        fun toCacheKey(picassoId: String): String {
            val segments = picassoId.split("/")
            val category = segments.first()
            val fileName = segments.last()
            val name = when{
                // "-bundle.js" must be tested before ".js", because every "-bundle.js" name also
                // ends in ".js". indexOf cuts at the first occurrence, so "a.js.js" gives "a".
                fileName.endsWith("-bundle.js") -> fileName.substring(0, fileName.indexOf("-bundle.js"))
                fileName.endsWith(".js") -> fileName.substring(0, fileName.indexOf(".js"))
                else -> "unknown"
            }
            val packageName = "picassovc_${category}_$name"
            // Locale.ROOT keeps the key independent of the device language, e.g. the Turkish
            // dotless i.
            return packageName.lowercase(Locale.ROOT)
        }
    }

    private fun convertResponse(response: Response, basePicassoCdnDo: PicassoCdnDo): PicassoCdnDo {
        try {
            val pi = String(response.result())
            val obj = JSONObject(pi)
            // With no body, a fresh PicassoCdnDo carrying only id and type is returned instead of
            // the request model.
            val body = obj.optJSONObject("body") ?: return PicassoCdnDo(basePicassoCdnDo.id, basePicassoCdnDo.type)
            val divaBundleList = body.optJSONArray("bundles")
            val deleteBundleList = body.optJSONArray("bundlesToDel")
            val list = mutableListOf<PicassoJS>()
            // A requested JS is kept only if the server lists a bundle with the same bundleName;
            // the first match wins, and unmatched requests are dropped from js.
            basePicassoCdnDo.js?.forEach { picassoJs ->
                for (i in 0 until divaBundleList.length()) {
                    val el = divaBundleList.getJSONObject(i)
                    if(picassoJs.divaBundleName != el.optString("bundleName","")) continue
                    // The cache is looked up by the picasso id, not by the derived bundle name.
                    PicassoCache.findCache(picassoJs.name)?.let { entry ->
                        picassoJs.cachedDivaBundleVersion = entry.version
                    }
                    picassoJs.picassoUrl = el.optString("url", "")
                    picassoJs.divaBundleVersion = el.optString("bundleVersion", "")
                    // Example: server "3" with cache "2" gives true; a missing cache entry leaves
                    // the version unset, so any server version gives true; equal versions give
                    // false.
                    picassoJs.needLoadJs = picassoJs.divaBundleVersion != picassoJs.cachedDivaBundleVersion
                    list.add(picassoJs)
                    break
                }
            }
            list.sortWith(CacheKeyComparator)
            basePicassoCdnDo.js = list.toTypedArray()
            val deleteList = mutableListOf<PicassoPair>()
            // A server entry survives only if some local pair has description equal to its id and
            // label equal to its version. Server entries with no local match are ignored, and
            // local pairs the server does not name are left out.
            for (i in 0 until deleteBundleList.length()) {
                val el = deleteBundleList.getJSONObject(i)
                // 查询缓存
                var pairInCache: PicassoPair? = null
                for (pair in basePicassoCdnDo.deletelist) {
                    if(pair.description != el.optString("id","")) continue
                    if(pair.label != el.optString("version","")) continue
                    pairInCache = pair
                    break
                }
                if (pairInCache != null) deleteList.add(pairInCache!!)
            }
            basePicassoCdnDo.deletelist = deleteList.toTypedArray()
            return basePicassoCdnDo
        }catch (e: Exception){
            // Any exception while parsing is reported, and control falls through to the bare
            // result below, so this method does not throw.
            logger.reportMessage(basePicassoCdnDo.id, basePicassoCdnDo.type, "DivaJSLoader::convertJSResponse",  "Error:${e.message}")
        }

        return PicassoCdnDo(basePicassoCdnDo.id, basePicassoCdnDo.type)
    }

    /**
     * Options are flattened, so two options holding 3 and 2 entries give 5 PicassoJS. deletelist
     * is seeded with every cache pair so the server can choose which to remove.
     */
    private fun buildCdnDo(id: Int, type:String, inputOptions: List<InputOption>): PicassoCdnDo {
        val cdnDo = PicassoCdnDo(id, type)
        val queryList = mutableListOf<PicassoJS>()
        inputOptions.forEach{it->
            it.optionList.forEach { option->
                val picassoJs = PicassoJS(id, type)
                picassoJs.name = option.picassoId
                picassoJs.divaBundleName = PicassoCacheKeys.toCacheKey(option.picassoId)
                queryList.add(picassoJs)
            }
        }
        cdnDo.js = queryList.toTypedArray()
        cdnDo.deletelist = StorageModule.getInstance().getAllCachePairs().toTypedArray()
        return cdnDo
    }

    data class DivaUrlAndBody(val url: String, val body: String)
    private fun buildCheckRequest(basePicassoCdnDo: PicassoCdnDo):DivaUrlAndBody {
        /**
         * Bundle names are joined with commas into the query string; a null js leaves the
         * parameter empty.
         */
        val bundles = basePicassoCdnDo.js?.joinToString(",", transform =
        /**
         *  pc格式cdn 格式
         *  bundleName 是要请求的js名称，多个bundle使用 `,` 分割
         *  version 一个一个的单独字段，不用逗号分割
         *  也不用bundleName一一对应
         */ { it -> it.divaBundleName })
        val requestCaches = JSONArray()
        basePicassoCdnDo.deletelist?.forEach { item->
            val innerJo = JSONObject()
            // A null description or label is sent as an empty string.
            requestCaches.put(innerJo.put("id", item.description ?: "").put("version", item.label ?: ""))
        }
        /**
         * The body carries app identity from the client config plus the cached id/version list.
         */
        val jo = JSONBuilder()
            .put("appVersion", PicassoClientModule.requireInstance().contextConfig2.appVersion)
            .put("appVersionName", PicassoClientModule.requireInstance().contextConfig2.appVersionName)
            .put("applicationId", PicassoClientModule.requireInstance().contextConfig2.applicationId)
            .put("platform", "Android")
            .put("UUID", PicassoClientModule.requireInstance().contextConfig2.uuid)
            .put("sdkVersion", "1.0.0")
            .put("bundles", requestCaches)
            .toJSONObject()

        return DivaUrlAndBody("${getBaseUrl()}/config/picassovc/checkList?bundleNames=${bundles?:""}"
            ,jo.toString())
    }

    private fun getBaseUrl():String{
        // Only PRODUCT uses the production host; PRELEASE and any other environment use the test
        // host.
        return when(PicassoClientModule.requireInstance().contextConfig2.environment){
            Environment.PRELEASE -> "https://config-test.example"
            Environment.PRODUCT-> "https://config.example"
            else -> "https://config-test.example"
        }
    }

    private var networkService: NVNetworkService? = null
    private var logger: PicassoClientMonitor = PicassoClientMonitor.getInstance()
    private fun buildRequest(basePicassoCdnDo: PicassoCdnDo): Request {
        val builder = Request.Builder()
        val body = buildCheckRequest(basePicassoCdnDo)
        // The URL carries the requested bundle names and the JSON body carries the cached
        // versions.
        builder.url(body.url).method("POST").addHeaders("Content-Type", "application/json").input(StringInputStream(body.body))
        return builder.build()
    }

    private fun describeRequest(request: Request): String{
        return "{url:${request.url()},body:${request.input().toString()}}"
    }

    private fun getNetworkService(): NVNetworkService? {
        // The traffic hook is applied to the builder before build so that it covers the built
        // service.
        if (networkService == null) {
            val builder = NVDefaultNetworkService.Builder(context)
            NVTrafficHook.hook(builder)
            networkService = builder.build()
        }
        return networkService
    }

    /**
     * 异步查询JS
     */
    private fun fetch(basePicassoCdnDo: PicassoCdnDo): Observable<PicassoCdnDo> {
        // The OnSubscribe body runs once per subscription, so each subscriber sends its own
        // request.
        val observable: Observable.OnSubscribe<PicassoCdnDo> = Observable.OnSubscribe { subscriber ->
            // 包装asyncHttp
            val request = buildRequest(basePicassoCdnDo)
            logger.reportMessage(basePicassoCdnDo.id, basePicassoCdnDo.type, "DivaJSLoader::httpRequest", "JSRequest:${describeRequest(request)}")
            getNetworkService()?.exec(
                request,
                object : RequestHandler {
                    override fun onRequestFailed(request: Request, response: Response?) {
                        handleFailure(subscriber, request, response, basePicassoCdnDo)
                    }

                    // Success needs a non-null response whose JSON has code 0. A parse error,
                    // another code or a null response all go to handleFailure.
                    override fun onRequestFinish(request: Request, response: Response?) {
                        if (response != null) {
                            try {
                                val pi = String(response.result())
                                val obj = JSONObject(pi)
                                if (obj.optInt("code", -1) == 0) {
                                    handleSuccess(subscriber, request, response, basePicassoCdnDo)
                                    return
                                }
                            } catch (e: Exception) {
                                logger.reportMessage(
                                    basePicassoCdnDo.id,
                                    basePicassoCdnDo.type,
                                    "DivaJSLoader::onRequestFinish",
                                    "Error:${e.message}"
                                )
                            }
                        }
                        handleFailure(subscriber, request, response, basePicassoCdnDo)
                    }

                }
            )
        }
        return Observable.create(observable)
    }

    private fun handleSuccess(
        subscriber: Subscriber<in PicassoCdnDo>,
        request: Request,
        response: Response,
        basePicassoCdnDo: PicassoCdnDo
    ) {
        // convertResponse returns a bare model instead of throwing, so this path always emits a
        // value.
        val pcd = convertResponse(response, basePicassoCdnDo)
        logger.reportBase(pcd, "DivaJSLoader::handleRequestSuccess", "")
        subscriber.onNext(pcd)
        subscriber.onCompleted()
    }

    private fun handleFailure(
        subscriber: Subscriber<in PicassoCdnDo>,
        request: Request,
        response: Response?,
        pcd: PicassoCdnDo
    ) {
        // A null response yields the text "null: null".
        val error = "${response?.statusCode()}: ${response?.error()}"
        logger.reportMessage(
            pcd.id,
            pcd.type,
            "DivaJSLoader::handleRequestFailed",
            "Fail:$error"
        )
        subscriber.onError(PicassoThrowable.ErrorFactory.newMapi(error))
        subscriber.onCompleted()
    }
}
