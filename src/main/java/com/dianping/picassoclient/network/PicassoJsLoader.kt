/*
 * Fetches script metadata for a set of input options in one network round trip. queryJs builds a
 * POST body from the options and local cache state, sends it through a network service created on
 * first use, then decrypts and decodes the binary reply into a PicassoCdnDo. The delListKey of
 * each successfully parsed reply is written to persistent storage, and the next request sends it
 * back as "lastupdatetime". getMapiService must install a default provider and initialise NVGlobal
 * before it builds the service, and both it and the request builder reuse one cached User-Agent
 * string.
 */
package com.dianping.picassoclient.network

import android.content.Context
import android.os.Build

import com.dianping.archive.ArchiveException
import com.dianping.archive.DPObject
import com.dianping.dataservice.mapi.MApiServiceConfig
import com.dianping.dataservice.mapi.MApiServiceProvider
import com.dianping.dataservice.mapi.impl.DefaultMApiService
import com.dianping.dataservice.mapi.impl.MapiProtocol
import com.dianping.nvnetwork.NVGlobal
import com.dianping.picassocache.PicassoCache
import com.dianping.picassoclient.model.InputOption
import com.dianping.picassoclient.model.PicassoCdnDo
import com.dianping.picassoclient.model.PicassoModel2
import com.dianping.picassoclient.module.PicassoClientMonitor
import com.meituan.android.cipstorage.CIPStorageCenter

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import rx.Observable
import rx.exceptions.Exceptions

class PicassoJsLoader(private var context: Context) : PicassoJsQuery {

    companion object {
        /**
         * Storage key for the value taken from the last reply; until something is stored, the
         * request sends an empty string.
         */
        private const val PicassoClientLastQueryJsTimeKey = "com.dianping.picassoclient.PicassoClientLastQueryJsTimeKey"
    }

    private lateinit var reporter: PicassoClientMonitor
    /**
     * Built by the first getMapiService call and reused by every later query.
     */
    private var mapiService:NetworkService? = null
    private var userAgent:String? = null

    init {
        reporter = PicassoClientMonitor.getInstance()
    }
    override fun queryJs(id:Int,type:String,inputOptions: List<InputOption>): Observable<PicassoCdnDo> {
        // Each step runs on subscription. A failure at any step skips the storage write, is
        // reported by doOnError, and still reaches the subscriber as an error.
        return Observable.just(inputOptions)
                .map { buildJsRequest(id,type,it) }
                .flatMap { getMapiService().request(it) }
                .map { parseJsResponse(id,type,it) }
                .doOnNext {
                    // Written only after parseJsResponse returns, so a failed decrypt or decode
                    // leaves the previous value in place.
                    CIPStorageCenter.instance(context,"PicassoClient",1)
                            .setString(PicassoClientLastQueryJsTimeKey,it.delListKey)
                }
                .doOnError { reporter.reportMessage(id,type,"MapiJSLoader::queryJS","Error:"+it.message) }
    }
    private fun buildJsRequest(id:Int,type:String,inputOptions: List<InputOption>): PicassoRequest {
        val request = PicassoRequest()
        request.method = "POST"
        request.url = "https://mapi.service.example/mapi/picasso/queryjs.bin"
        request.body.put("picassolist", buildPicassoListJson(inputOptions))
        request.body.put("lastupdatetime", CIPStorageCenter.instance(context,"PicassoClient",1)
                .getString(PicassoClientLastQueryJsTimeKey,""))
        request.headers.put("User-Agent", buildUserAgent())
        reporter.reportMessage(id,type,"MapiJSLoader::buildJsRequest",request.toString())
        return request
    }

    /**
     * Keeps ASCII letters, digits, '.', '_', '-' and '/', turns spaces into '_' and drops
     * everything else; for example "Pixel 7 (Pro)" becomes "Pixel_7_Pro".
     */
    private fun sanitizeName(src:String):String {
        val dst = StringBuilder()
        src.forEach {
            ch ->
            if (('a' <= ch && 'z' >= ch) || ('A' <= ch && 'Z' >= ch) || ('0' <= ch && '9' >= ch) || ch == '.' || ch == '_' || ch == '-' || ch == '/') {
                dst.append(ch)
            } else if (ch == ' ') {
                dst.append('_')
            }
        }
        return dst.toString()
    }

    //构造 PicassoList json
    private fun buildPicassoListJson(inputOptions:List<InputOption>):String {
        val jsonArr = JSONArray()
        try {
            inputOptions.forEach {
                input ->
                val optionJson = JSONObject()
                val nameList:MutableList<String> = mutableListOf()
                // An alias sends the group and expands it to the cached group names; if the cache
                // returns null, the name list stays empty.
                if (input.hasOptionAlias()) {
                    optionJson.put("group",input.optionAlias)
                    PicassoCache.getGroupNames(input.optionAlias)?.let {
                        nameList.addAll(it)
                    }
                }
                else{
                    // When isSingleOptionEmpty holds, only the first option's picassoId is sent.
                    if (input.isSingleOptionEmpty()) {
                        nameList.add(input.optionList.first().picassoId)
                    } else {
                        nameList.addAll(input.optionList.map { it.picassoId })
                    }
                }
                // With no names, the option object goes out without a "jslist", carrying only
                // "group" if there is an alias.
                if (nameList.size > 0) {
                    val jsArray = JSONArray()
                    val outJsArray = JSONArray()
                    nameList.forEach {
                        name ->
                        val element = JSONObject()
                        element.put("name",name)
                        element.put("tag",if (input.tag.isNullOrEmpty()) "" else input.tag)
                        val cacheItem = PicassoCache.findCache(name)
                        // A cache entry counts only when both version and path are non-empty, and
                        // only those elements carry "version".
                        if(cacheItem != null && !cacheItem.version.isNullOrEmpty() && !cacheItem.path.isNullOrEmpty()){
                            element.put("version",cacheItem.version)
                            outJsArray.put(element)
                        }
                        else{
                            jsArray.put(element)
                        }
                    }
                    // cached entries go after the ones without a usable cache
                    for (i in 0 until outJsArray.length()) {
                        jsArray.put(outJsArray[i])
                    }
                    optionJson.put("jslist",jsArray)
                }
                jsonArr.put(optionJson)
            }
        }catch (e: JSONException){
            e.printStackTrace()
        }
        return jsonArr.toString()
    }

    private fun getMapiService():NetworkService {
        if (mapiService == null) {
            var provider: MApiServiceProvider?
            try{
                // An exception while reading the provider is treated the same as having no
                // provider.
                provider = MApiServiceConfig.getProvider()
            }catch (e:Exception){
                e.printStackTrace()
                provider = null
            }
            if (provider == null) {
                //设置默认headers
                MApiServiceConfig.config(object : MApiServiceProvider {
                    override fun newToken(): String? {
                        return null
                    }

                    override fun token(): String? {
                        return null
                    }

                    override fun defaultHeaders(): List<com.dianping.apache.http.NameValuePair> {
                        val headers = ArrayList<com.dianping.apache.http.NameValuePair>()
                        headers.add(com.dianping.apache.http.message.BasicNameValuePair("User-Agent", buildUserAgent()))
                        return headers
                    }
                })
            }
            //动态注入 MApiService
            if(!NVGlobal.isInit()){
                NVGlobal.init(context,1, 200001,"picasso",false,EmptyUnionIdProvider)
            }
            var mapiService = DefaultMApiService(context)
            // Wraps the default service in the NetworkService type that queryJs calls request on.
            this.mapiService = MapiNetworkService(mapiService)
        }
        return mapiService!!
    }
    private fun buildUserAgent(): String {
        // Computed once. Any exception, such as a failed package lookup, falls back to a fixed
        // string that keeps only the Android release.
        if (userAgent == null) {
            userAgent = try {
                val appName = context.packageName
                val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                val subDs : String = Build.MODEL
                "MApi 1.1 ($appName $appVersion picasso ${sanitizeName(subDs)}; Android ${Build.VERSION.RELEASE})";
            } catch (e:Exception) {
                "MApi 1.1 (com.dianping.v1 10.0.0 null null; Android ${Build.VERSION.RELEASE})"
            }
        }
        return userAgent!!
    }

    private fun parseJsResponse(id:Int,type:String,jsResponse: PicassoResponse?): PicassoCdnDo{
        // A null response, or null or empty data, yields a bare PicassoCdnDo(id, type) with
        // nothing decoded.
        jsResponse?.run {
            if(data?.isEmpty() == false){
                val decrypt: ByteArray
                try {
                    // A decrypt failure is reported, then rethrown through Exceptions.propagate so
                    // the observable chain errors.
                    decrypt = MapiProtocol.decrypt(data)
                }
                catch (e: Exception){
                    e.printStackTrace()
                    reporter.reportMessage(id,type,"MapiJSLoader::resultWithJsResponse","Error:queryjs.bin 请求 decrypt 错误")
                    Exceptions.propagate(e)
                    return PicassoCdnDo(id,type)
                }
                val dpRes = DPObject.fromBytes(decrypt,0,decrypt.size)
                var cdnDo = PicassoCdnDo(id,type)
                try {
                    // A successful decode replaces the placeholder, and the model created for this
                    // id and type is attached. An ArchiveException is reported and rethrown in the
                    // same way as a decrypt failure.
                    cdnDo = dpRes.decodeToObject(PicassoCdnDo.decoder) as PicassoCdnDo
                    cdnDo.attach(PicassoModel2.FACTORY.create(id,type))
                }
                catch (e: ArchiveException){
                    reporter.reportMessage(id,type,"MapiJSLoader::resultWithJsResponse","Error:queryjs.bin 请求 decode 错误")
                    Exceptions.propagate(e)
                }
                // Reached only after a successful decode, so every decoded result is reported.
                reporter.reportBase(cdnDo,"MapiJSLoader::resultWithJsResponse","")
                return cdnDo
            }
        }
        return PicassoCdnDo(id,type)
    }
    /**
     * Supplies the union id provider that NVGlobal.init needs.
     */
    private object EmptyUnionIdProvider : NVGlobal.UnionIdProvider {
        override fun unionid(): String {
            return ""
        }
    }
}
