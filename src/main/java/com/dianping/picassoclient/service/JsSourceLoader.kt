/*
 * Picks where a debug build gets a Picasso script for an InputOption, trying four sources in a
 * fixed order and otherwise emitting a single null. load checks, in turn, the static
 * debugProvider, the live-load-only flag (read straight from StorageModule), a live-load websocket
 * request, and a locked local-debug version. Each remote path maps its raw result into a
 * PicassoClientResultModel carrying the option's id and type, and delivers it on the Android main
 * thread. Every path reads only the first entry of optionList, so that list must not be empty.
 */
package com.dianping.picassoclient.service

import android.text.TextUtils
import com.dianping.picasso.PicassoManager
import com.dianping.picassocache.PicassoCache
import com.dianping.picassoclient.debug.PicassoDebugHelper
import com.dianping.picassocontroller.debug.LiveLoadWebSocketClient
import com.dianping.picassoclient.debug.PicassoJSProvider
import com.dianping.picassoclient.model.InputOption
import com.dianping.picassoclient.model.LoadState
import com.dianping.picassoclient.model.PicassoClientResultModel
import com.dianping.picassoclient.model.PicassoJS
import com.dianping.picassoclient.module.StorageModule
import org.json.JSONException
import org.json.JSONObject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import java.util.Locale

class JsSourceLoader {
    private var storage: StorageModule = StorageModule.getInstance()

    companion object {
        // Shared by every loader instance through the JVM static field. When it is null, the
        // first-priority path is skipped by hasDebugJs, and loadFromDebugProvider emits null.
        @JvmField
        var debugProvider: PicassoJSProvider? = null
    }

    class DebugJsMapper(
            private val picassoId: String,
            private val inputOption: InputOption
    ) : Func1<PicassoJS?, PicassoClientResultModel?> {
        /**
         * Wraps a non-null script in a one-element list. A null script yields a null model rather
         * than an error.
         */
        override fun call(js: PicassoJS?): PicassoClientResultModel? {
            return js?.let {
                PicassoClientResultModel(inputOption.id, inputOption.type, arrayListOf(it))
            }
        }
    }

    class LiveLoadJsMapper(
            private val picassoId: String,
            private val inputOption: InputOption
    ) : Func1<String?, PicassoClientResultModel?> {
        /**
         * Null or empty content yields null. Otherwise it builds a script that is marked as a
         * normal cache hit, named by picassoId and given a fixed live-load hashcode.
         */
        override fun call(content: String?): PicassoClientResultModel? {
            if (!TextUtils.isEmpty(content)) {
                val js = PicassoJS(-1, "UNKNOWN")
                js.name = picassoId
                js.content = content
                js.hashcode = "__for_liveload_only__"
                js.state = LoadState.SUCCESS_CACHE_NORMAL
                return PicassoClientResultModel(inputOption.id, inputOption.type, arrayListOf(js))
            }
            return null
        }
    }

    /**
     * The order of the checks sets precedence. For example, a script cached by debugProvider is
     * returned even when live-load mode is on.
     */
    fun load(inputOption: InputOption): Observable<PicassoClientResultModel?> {
        // 第一优先级
        if (hasDebugJs(inputOption)) {
            return loadFromDebugProvider(inputOption)
        }

        // 第二优先级
        if (PicassoDebugHelper.getInstance().isLiveLoadOnly(inputOption.optionList.first().picassoId)) {
            // Emits the stored cache synchronously, with no fetch and no thread switch.
            return Observable.just(storage.getPicassoJSCache(inputOption))
        }

        // 第三优先级，实时调试
        if (isLiveLoadRequest(inputOption)) {
            return loadFromLiveLoad(inputOption)
        }

        // 第四优先级，本地调试
        if (isLocalDebugEnabled(inputOption)) {
            return loadFromDebugJsManager(inputOption)
        }

        return Observable.just(null)
    }

    // 第一优先级
    fun loadFromDebugProvider(inputOption: InputOption): Observable<PicassoClientResultModel?> {
        val picassoId = inputOption.optionList.first().picassoId
        return debugProvider?.let {
            it.fetchPicassoJS(picassoId)
                    .map<PicassoClientResultModel?>(DebugJsMapper(picassoId, inputOption))
                    .observeOn(AndroidSchedulers.mainThread())
        } ?: Observable.just(null)
    }

    // 第三优先级，实时调试
    fun loadFromLiveLoad(inputOption: InputOption): Observable<PicassoClientResultModel?> {
        val picassoId = inputOption.optionList.first().picassoId
        val json = JSONObject()
        try {
            // If put fails, the trace is printed and the request is still sent with whatever the
            // object holds.
            json.put("picassoid", picassoId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return LiveLoadWebSocketClient.getInstance().request("getjs", json)
                .map<PicassoClientResultModel?>(LiveLoadJsMapper(picassoId, inputOption))
                .observeOn(AndroidSchedulers.mainThread())
    }

    // 第四优先级，本地调试
    fun loadFromDebugJsManager(inputOption: InputOption): Observable<PicassoClientResultModel?> {
        val picassoId = inputOption.optionList.first().picassoId
        val cacheEntry = PicassoCache.findCache(picassoId)
        val jsVersion: String = PicassoDebugHelper.getInstance().getLockedJSVersion(picassoId)
        val cdnUrl: String = PicassoDebugHelper.getInstance().getLockedJSCDNUrl(picassoId)

        // 判断版本是否过期
        if (cacheEntry == null || jsVersion != cacheEntry.version) {
            return PicassoDebugHelper.getInstance()
                    .fetchPicassoJs(picassoId, jsVersion, cdnUrl)
                    .map<PicassoClientResultModel?> { storage.getPicassoJSCache(inputOption) }
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            return Observable.just(storage.getPicassoJSCache(inputOption))
        }
    }

    fun isLocalDebugEnabled(inputOption: InputOption): Boolean {
        // All four conditions must hold, including a non-empty locked version for the first
        // picassoId.
        return PicassoManager.isDebuggable() && PicassoDebugHelper.getInstance().isEnabled &&
                inputOption.isSingleOptionEmpty() && !TextUtils.isEmpty(PicassoDebugHelper.getInstance()
                .getLockedJSVersion(inputOption.optionList.first().picassoId))
    }

    fun isLiveLoadOn(): Boolean {
        return PicassoManager.isDebuggable() && PicassoDebugHelper.DebugMode.LIVE_LOAD_ON == PicassoDebugHelper.getInstance().getMode()
    }

    fun isLiveLoadRequest(inputOption: InputOption): Boolean {
        return if (!isLiveLoadOn() || !inputOption.isSingleOptionEmpty()) {
            // This is a case-insensitive substring test. For example, projectName "Demo" matches
            // picassoId "demo/home". Locale.ROOT keeps the lowercasing independent of the device
            // language.
            false
        } else inputOption.optionList.first().picassoId.lowercase(Locale.ROOT).contains(PicassoDebugHelper.projectName.lowercase(Locale.ROOT))
    }

    fun shouldUseDebugLoad(inputOption: InputOption): Boolean {
        // Unlike load, this also requires dev mode and ignores the live-load-only flag.
        return PicassoDebugHelper.getInstance().isDevMode && (hasDebugJs(inputOption) || isLiveLoadRequest(inputOption) || isLocalDebugEnabled(inputOption))
    }

    fun hasDebugJs(inputOption: InputOption): Boolean {
        return debugProvider?.isCached(inputOption.optionList.first().picassoId) == true
    }
}
