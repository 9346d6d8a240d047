/*
 * Fetches Picasso JS scripts from the CDN with OkHttp, wrapped in RxJava Observables, and accepts
 * a script only if an RSA signature in its leading "//key:value" lines matches the rest of the
 * body. downloadCdnDo fans out every PicassoJS of a PicassoCdnDo, runs at most 8 downloads at once
 * and emits the parent once when all finish; downloadPicassoJs handles one script. Each PicassoJS
 * is changed in place (state, content, hashcode), and each outcome is reported to
 * PicassoClientMonitor. All downloads share one lazily created OkHttpClient, and nothing runs
 * until an Observable is subscribed.
 */
package com.dianping.picassoclient.module

import android.text.TextUtils
import android.util.Base64
import com.dianping.picassoclient.model.PicassoCdnDo
import com.dianping.picassoclient.model.PicassoJS
import com.dianping.picassoclient.model.LoadState
import com.dianping.picassoclient.network.HttpClientProvider
import com.dianping.picassoclient.utils.PicassoUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import rx.Observable
import rx.Subscriber
import rx.functions.Func1
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.HashMap

class CdnModule {
    companion object {
        /**
         * 单例CDN下载Module
         */
        private var instance: CdnModule? = null

        /**
         * Creates the shared instance on the first call; every later call returns that same
         * object.
         */
        fun getOrCreateInstance(): CdnModule? {
            if (instance == null) {
                instance = CdnModule()
            }
            return instance
        }

        fun getInstance(): CdnModule = requireInstance()

        /**
         * Unwraps the nullable result, which is always set by the time getOrCreateInstance
         * returns.
         */
        fun requireInstance(): CdnModule {
            return getOrCreateInstance()!!
        }
    }

    /**
     * Created on the first getClient call and then reused for every download made by this
     * instance.
     */
    private var client: OkHttpClient? = null

    /**
     * PicassoJS 从 CDN 下载 JS 文件内容
     */
    private inner class CdnDownloadOnSubscribe(
        private val picassoJS: PicassoJS,
        private val okHttpClient: OkHttpClient,
        private val url: String,
        private val startTime: Long
    ) : Observable.OnSubscribe<PicassoJS> {

        /**
         * Each subscription enqueues a new asynchronous request to picassoUrl, so emissions arrive
         * on OkHttp's callback thread. The url field is only a label for reports.
         */
        override fun call(subscriber: Subscriber<in PicassoJS>) {
            val request = Request.Builder().url(picassoJS.picassoUrl).build()
            okHttpClient.newCall(request).enqueue(CdnDownloadCallback(subscriber))
        }

        private inner class CdnDownloadCallback(
            private val subscriber: Subscriber<in PicassoJS>
        ) : Callback {

            /**
             * A failure never reaches onError. It sets the state, reports code 10500 with the
             * elapsed milliseconds, and still emits the item, so merged streams keep going.
             */
            override fun onFailure(call: Call, e: IOException) {
                picassoJS.state = LoadState.FAILED_CDN_RESPONSE_ERROR
                PicassoClientMonitor.getInstance().reportCommand(
                    picassoJS,
                    "CDNModule::cdnDownloadPicassoJS", "CDN下载失败, Error:${e.message}",
                    url, (System.currentTimeMillis() - startTime).toInt(), 10500, 0
                )
                subscriber.onNext(picassoJS)
                subscriber.onCompleted()
            }

            override fun onResponse(call: Call, response: Response) {
                // A read error is sent to onFailure, and the return stops a second onNext. A null
                // body or zero bytes falls to the empty-content branch.
                val bytes = try { response.body()?.bytes() } catch (e: IOException) { onFailure(call, e); return }
                if (null != bytes && bytes.isNotEmpty()) { //下载成功且文件内容不为空
                    // verifyJs then replaces this text with the body minus its header lines, or
                    // with an empty string if the check fails.
                    picassoJS.content = String(bytes, StandardCharsets.UTF_8) //转为字符串
                    val verifyJs = verifyJs(picassoJS)
                    if (verifyJs) {
                        picassoJS.state = LoadState.SUCCESS_DOWNLOAD_REMOTE
                        PicassoClientMonitor.getInstance().reportCommand(
                            picassoJS,
                            "CDNModule::cdnDownloadPicassoJS", "CDN下载成功!",
                            url, (System.currentTimeMillis() - startTime).toInt(), 10200, bytes.size.toLong()
                        )
                    } else { //校验失败
                        picassoJS.state = LoadState.FAILED_CDN_VERIFY_ERROR
                        PicassoClientMonitor.getInstance().reportCommand(
                            picassoJS,
                            "CDNModule::cdnDownloadPicassoJS", "CDN验签失败!",
                            url, (System.currentTimeMillis() - startTime).toInt(), 10502, bytes.size.toLong()
                        )
                    }
                } else { //下载成功但文件内容为空
                    picassoJS.state = LoadState.FAILED_CDN_CONTENT_EMPTY
                    PicassoClientMonitor.getInstance().reportCommand(
                        picassoJS,
                        "CDNModule::cdnDownloadPicassoJS", "CDN下载失败! Error: response body empty!",
                        url, (System.currentTimeMillis() - startTime).toInt(), 10501, 0
                    )
                }
                // Each branch ends here, so each subscription emits exactly one item and
                // completes.
                subscriber.onNext(picassoJS)
                subscriber.onCompleted()
            }
        }
    }

    private fun getClient(): OkHttpClient {
        if (null == client) {
            client = HttpClientProvider.createClient("common", true)
        }
        return client!!
    }

    /**
     * 通过注释头提取信息
     *
     * @return 去掉注释头后的 JS 文件内容
     */
    private fun stripHeaderComments(
        jsContent: String,
        values: MutableMap<String, String>?
    ): String {
        // Reads line by line while lines start with "//". Example: "//SIGN:abc\n//MD5:9f\nbody"
        // stores SIGN=abc and MD5=9f and returns "body". A header line with another colon in it
        // splits into more than two parts and is skipped. The loop stops at the first empty line
        // (end == start), or when no newline is left (end == -1); the rest of the text is returned
        // as it is.
        var start = 0
        var end = jsContent.indexOf('\n')
        while (end > start) {
            val line = jsContent.substring(start, end)
            if (!line.startsWith("//")) {
                break
            } else {
                values?.let {
                    val array = line.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (array.size == 2)
                        it[array[0].replace("//", "")] = array[1]
                }
            }
            start = end + 1
            end = jsContent.indexOf('\n', start)
        }
        return jsContent.substring(start)
    }

    /**
     * 是否需要下载 JS 文件
     */
    private fun isCdnUsable(picassoJS: PicassoJS): Boolean {
        // Only SUCCESS_QUERY_REMOTE items can be downloaded. Such an item that needs no JS or has
        // no URL becomes FAILED_CDN_NOT_DOWNLOAD. Items in any other state return false with their
        // state unchanged.
        if (picassoJS.state == LoadState.SUCCESS_QUERY_REMOTE) {
            return if (!picassoJS.needLoadJs || TextUtils.isEmpty(picassoJS.picassoUrl)) {
                picassoJS.state = LoadState.FAILED_CDN_NOT_DOWNLOAD
                return false
            } else {
                true
            }
        }
        return false
    }

    /**
     * 验签算法，对 JS 文件内容进行校验
     */
    private fun verifySignature(sign: String?, content: String): Boolean {
        // Checks the Base64 sign with SHA1withRSA over the UTF-8 bytes of the content, using the
        // embedded X.509 public key. Any exception, such as bad Base64, gives false.
        if (TextUtils.isEmpty(sign)) {
            return false
        }
        try {
            val factory = KeyFactory.getInstance("RSA")
            val keySpec = X509EncodedKeySpec(
                Base64.decode(
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC8B/ZTRm40G2puPnDwB6ktiVYdC220l2T3IweCFi98+0tnMazp9HdeeOGIvqLi8uU+KA1QsEkjH0IvJdQiFGKvt5rY/VfBefg4XmoYkLCwkFjrYIGkhYT718K1ohRYYn6wN1gHgsjWwX11bo44zg4qtKmN/OOIbPCznsNdD779uwIDAQAB",
                    Base64.DEFAULT
                )
            )
            val publicKey = factory.generatePublic(keySpec)
            val signature = Signature.getInstance("SHA1WithRSA")
            signature.initVerify(publicKey)
            signature.update(content.toByteArray())
            return signature.verify(Base64.decode(sign, Base64.DEFAULT))
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 校验 JS 文件内容并存储
     */
    private fun verifyJs(picassoJS: PicassoJS): Boolean {
        // The signature covers only the text after the header lines. hashcode takes the MD5 header
        // value whether or not the check passes, and is null if that header is absent.
        if (TextUtils.isEmpty(picassoJS.content)) {
            return false
        }
        // 处理 JS 文件的注释头，获取签名和数字指纹
        val pairs = HashMap<String, String>()
        val content = stripHeaderComments(picassoJS.content, pairs)
        val sign = pairs["SIGN"]
        picassoJS.hashcode = pairs["MD5"]
        if (verifySignature(sign, content!!)) {
            picassoJS.content = content
            return true
        } else {
            picassoJS.content = ""
            return false
        }
    }

    /**
     * 下载 picasso js 文件
     */
    private fun downloadFromCdn(okHttpClient: OkHttpClient, picassoJS: PicassoJS): Observable<PicassoJS> {
        val url = "picasso://loadjs/${PicassoUtils2.stripJsSuffix(picassoJS.name)}"
        val startTime = System.currentTimeMillis()
        return Observable.create(CdnDownloadOnSubscribe(picassoJS, okHttpClient, url, startTime))
    }

    private fun downloadJsWithClient(okHttpClient: OkHttpClient, picassoJS: PicassoJS): Observable<PicassoJS> {
        return if (isCdnUsable(picassoJS)) {
            downloadFromCdn(okHttpClient, picassoJS)
        } else {
            PicassoClientMonitor.getInstance().reportMessage(
                picassoJS.id, picassoJS.type,
                "CDNModule::downloadPicassoJS", "${picassoJS.name} 不需要 CDN 下载!"
            )
            // An item that is not downloaded is still emitted, so callers get one emission per
            // input.
            Observable.create(PicassoJsEmitter(picassoJS))
        }
    }

    /**
     * 通过 Observable#mergeDelayError 下载多个 PicassoJS
     */
    fun downloadCdnDo(picassoCdnDo: PicassoCdnDo): Observable<PicassoCdnDo> {
        // A null or empty js list emits picassoCdnDo at once. Otherwise each item's Observable is
        // built when Observable.from emits it. mergeDelayError lets at most 8 run at once (with 20
        // items, no more than 8 requests are in flight). Each result maps to the same parent, and
        // last() turns the 20 emissions into one.
        val jsList = picassoCdnDo.js
        return if (jsList?.isNotEmpty() == true) {
            val jsObservables = Observable.from(jsList)
                .map {
                    val client = getClient()
                    downloadJsWithClient(client, it)
                }
            Observable
                .mergeDelayError(jsObservables, 8)
                .map(CdnResultMapper(picassoCdnDo))
                .last()
        } else {
            Observable.just(picassoCdnDo)
        }
    }

    /**
     * 下载单个 PicassoJS
     */
    fun downloadPicassoJs(picassoJS: PicassoJS): Observable<PicassoJS> {
        // Same rules as one item of downloadCdnDo; emits the changed picassoJS once after it is
        // subscribed.
        val client = getClient()
        return downloadJsWithClient(client, picassoJS)
    }

    /**
     * Ignores its argument and returns the parent, whose js items have already been updated in
     * place.
     */
    internal class CdnResultMapper(private val cdnDo: PicassoCdnDo) : Func1<PicassoJS, PicassoCdnDo> {
        override fun call(t: PicassoJS?): PicassoCdnDo {
            return cdnDo
        }
    }

    /**
     * Emits the item and completes right away on the subscribing thread, with no network call.
     */
    internal class PicassoJsEmitter(private val js: PicassoJS) : Observable.OnSubscribe<PicassoJS> {
        override fun call(t: Subscriber<in PicassoJS>) {
            t.onNext(js)
            t.onCompleted()
        }
    }
}
