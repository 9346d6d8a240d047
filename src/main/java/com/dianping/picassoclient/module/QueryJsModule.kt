/*
 * Runs remote queries for Picasso JS and turns each loader's answer into one PicassoCdnDo per
 * request. Both public query methods reduce their input to an id, a type and a list of
 * InputOption, then queryJsInner builds one stream from the diva loader and one from the mapi
 * loader through queryJsFrom. queryJsFrom lays each response over a default built by buildCdnDo,
 * in which every requested name starts as FAILED_QUERY_RESPONSE_EMPTY, and merges the two with
 * mergeCdnDo. A loader error becomes a default whose entries are all FAILED_QUERY_RESPONSE_ERROR.
 * The fetch policy then decides whether the diva result, the mapi result or their zipped merge is
 * returned.
 */
package com.dianping.picassoclient.module

import android.app.Application
import com.dianping.picassoclient.model.AggregationOption
import com.dianping.picassoclient.model.FetchPolicy
import com.dianping.picassoclient.model.InputOption
import com.dianping.picassoclient.model.LoadState
import com.dianping.picassoclient.model.PicassoCdnDo
import com.dianping.picassoclient.model.PicassoJS
import com.dianping.picassoclient.model.PicassoPair
import com.dianping.picassoclient.network.PicassoCdnLoader
import com.dianping.picassoclient.network.PicassoJsLoader
import com.dianping.picassoclient.network.PicassoJsQuery
import com.meituan.android.singleton.ApplicationSingleton
import rx.Observable
import rx.functions.Action1

/**
 * QueryJsModule类负责查询Js；外界可通过[queryJsForInputOption]或[queryJsForOption]方法发起查询请求
 *
 */
class QueryJsModule {
    /**
     * MapiLoaderProvider's getter yields a lambda that lazy runs once, on first access, so each
     * module instance keeps a single loader.
     */
    private val mapiJsLoader by lazy(MapiLoaderProvider)

    private val divaJsLoader by lazy(DivaLoaderProvider)

    /**
     * 构建CDN响应对象，所有Js的状态初始化为传入的[state]
     * @param inputOptions 请求参数
     */
    fun buildCdnDo(id: Int, type: String, inputOptions: List<InputOption>, state: LoadState): PicassoCdnDo {
        // Creates one entry per distinct picassoId, in first-seen order. For example, options (a,
        // b) and (b, c) give entries a, b, c, all in the given state.
        val defaultPicassoCdnDo = PicassoCdnDo(id, type)
        val picassoIdSet = HashSet<String>()
        val jsList: MutableList<PicassoJS> = ArrayList()
        for (inputOption in inputOptions) {
            val optionList = inputOption.optionList
            for (option in optionList) {
                if (!picassoIdSet.contains(option.picassoId)) {
                    val picassoJs = PicassoJS(id, type)
                    picassoJs.name = option.picassoId
                    picassoJs.state = state
                    jsList.add(picassoJs)
                    picassoIdSet.add(option.picassoId)
                }
            }
        }
        defaultPicassoCdnDo.js = jsList.toTypedArray()
        defaultPicassoCdnDo.deletelist = emptyArray<PicassoPair>()
        return defaultPicassoCdnDo
    }

    /**
     * Changes baseCdnDo in place and returns it. It also takes groups, delListKey and the
     * deletelist entries from refactorCdnDo.
     */
    fun mergeCdnDo(baseCdnDo: PicassoCdnDo, refactorCdnDo: PicassoCdnDo): PicassoCdnDo {
        val failJs: MutableList<PicassoJS> = ArrayList()
        val successJs: MutableList<PicassoJS> = ArrayList()
        val newJs: MutableList<PicassoJS> = ArrayList()

        //遍历老的js列表，判断新列表中是否存在需要添加
        baseCdnDo.js?.forEach { js ->
            //查找新列表中同名的js
            val currentJs = refactorCdnDo.js?.find { it.name == js.name }
            // A base entry already marked remote success or request error is never overwritten. In
            // queryJsFrom the base holds only EMPTY defaults, so each name the loader returned
            // replaces its default, and names it did not return stay EMPTY.
            if (currentJs != null && js.state != LoadState.SUCCESS_QUERY_REMOTE && js.state != LoadState.FAILED_QUERY_RESPONSE_ERROR) {
                //新列表中存在该js，且旧js状态既非远程查询成功也非请求异常，则使用新列表中的js数据
                successJs.add(currentJs)
            } else {
                //否则保留旧的js数据
                failJs.add(js)
            }
        }

        //更新旧列表数据
        baseCdnDo.groups = refactorCdnDo.groups
        //组列表不为空时才补充新的js
        if (baseCdnDo.groups != null && baseCdnDo.groups.isNotEmpty()) {
            //遍历新列表，将旧列表不存在的数据加入到旧列表中
            refactorCdnDo.js?.forEach { js ->
                val currentJs = baseCdnDo.js?.find { it.name == js.name }
                // Names that are only in refactorCdnDo are added only when the new groups list is
                // non-empty.
                if (currentJs == null) {
                    newJs.add(js)
                }
            }
        }
        //合并js
        successJs.addAll(failJs)
        // The result is ordered with replaced entries first, then retained base entries, then new
        // names.
        successJs.addAll(newJs)
        baseCdnDo.js = successJs.toTypedArray()
        //更新deletelist
        val deleteListSet: MutableList<PicassoPair> = refactorCdnDo.deletelist?.toMutableList() ?: mutableListOf()
        baseCdnDo.deletelist?.let {
            deleteListSet.addAll(it)
        }
        baseCdnDo.deletelist = deleteListSet.toTypedArray()
        // Overwritten even when the refactor value is null.
        baseCdnDo.delListKey = refactorCdnDo.delListKey

        return baseCdnDo
    }

    /**
     * 按照查询策略发起远程请求，返回合并后的CDN结果
     */
    private fun queryJsInner(
        id: Int,
        type: String,
        inputOptions: List<InputOption>,
        strategy: FetchPolicy
    ): Observable<PicassoCdnDo> {
        // Runs on every query, before either loader stream is built.
        PicassoClientModule.getInstance().isEnabled = false
        // Both streams are built for every policy. The mapi stream is the default result.
        val observableObserver = queryJsFrom(getDivaJsLoader(), id, type, inputOptions)
        var cdnObservable = queryJsFrom(getMapiJsLoader(), id, type, inputOptions)
        when(strategy){
            FetchPolicy.DIVA_FIRST -> {
                // Because of onErrorReturn in queryJsFrom, each stream yields a value even when
                // its request fails, so zip can pair them.
                cdnObservable = Observable.zip(
                    observableObserver,
                    cdnObservable
                ) { divaDo, mapiDo ->
                        PicassoClientMonitor.requireInstance().reportRemoteState(
                            id,
                            type,
                            "QueryJSModule::queryJSInner",
                            "logQueryJSRemoteStateEvent:",
                            divaDo.js.size,
                            divaDo.getReady(),
                            mapiDo.getReady()
                        )
                        // Diva is the base. A name diva has as success or error keeps diva's
                        // entry. A name diva left EMPTY takes mapi's entry, whatever its state.
                        val mergedCdnDo = mergeCdnDo(divaDo, mapiDo)
                        //上报merged之后的do
                        PicassoClientMonitor.requireInstance().reportBase(mergedCdnDo, "QueryJSModule::queryJSInner", "mergedCdnDo:")
                        mergedCdnDo
                }
            }
            // Only the diva result is used, and it is logged through MergedCdnLogger.
            FetchPolicy.DIVA_ONLY -> {
                cdnObservable = observableObserver.doOnNext(MergedCdnLogger)
            }
            else -> {

            }
        }
        // Any other policy returns the mapi stream unchanged.
        return cdnObservable
    }

    private fun queryJsFrom(
        jsLoader: PicassoJsQuery,
        id: Int,
        type: String,
        queryParams: List<InputOption>,
    ): Observable<PicassoCdnDo> {
        return jsLoader.queryJs(id, type, queryParams).map { cdnDo->
            val defaultDo = buildCdnDo(id, type, queryParams, LoadState.FAILED_QUERY_RESPONSE_EMPTY)
            //将远程返回的js标记为查询成功
            markJsRemoteSuccess(cdnDo)
            // Only a successful response sets ready. The error default returned below does not.
            defaultDo.setReady(true)
            mergeCdnDo(defaultDo, cdnDo)
        }.onErrorReturn{
            // Every requested name is marked as a request error, and the deletelist is empty.
            buildCdnDo(id, type, queryParams, LoadState.FAILED_QUERY_RESPONSE_ERROR)
        }
    }

    /**
     * Changes the entries' state in place. A null js array is skipped.
     */
    internal fun markJsRemoteSuccess(cdnDo: PicassoCdnDo) {
        cdnDo.js?.forEach{
            it.state = LoadState.SUCCESS_QUERY_REMOTE
        }
    }

    /**
     * Each read of this getter gives a new lambda that builds a PicassoCdnLoader from the
     * application context.
     */
    private inline val DivaLoaderProvider
        get() = {
            val application: Application = ApplicationSingleton.getInstance()
            val applicationContext = application.applicationContext
            PicassoCdnLoader(applicationContext)
        }

    internal fun getDivaJsLoader(): PicassoCdnLoader {
        return divaJsLoader
    }

    private inline val MapiLoaderProvider
        get() =  {
            val application: Application = ApplicationSingleton.getInstance()
            val applicationContext = application.applicationContext
            PicassoJsLoader(applicationContext)
        }

    internal fun getMapiJsLoader(): PicassoJsLoader {
        return mapiJsLoader
    }

    /**
     * 根据给定的聚合option发起Js查询
     * @param [cachedOption]
     * @param [strategy] 查询策略
     */
    fun queryJsForOption(cachedOption: AggregationOption, strategy: FetchPolicy): Observable<PicassoCdnDo> {
        // The aggregation's own id and type label the query and every default entry.
        return queryJsInner(
            cachedOption.id,
            cachedOption.type,
            cachedOption.getInputOptions(),
            strategy
        )
    }

    /**
     * 根据给定的InputOption发起Js查询
     *
     * @param [inputOption]
     * @param [strategy] 查询策略
     */
    fun queryJsForInputOption(inputOption: InputOption, strategy: FetchPolicy): Observable<PicassoCdnDo> {
        // A single option is wrapped in a list so it follows the same path as an aggregation.
        return queryJsInner(
            inputOption.id,
            inputOption.type,
            listOf(inputOption),
            strategy
        )
    }

    /**
     * Side effect only: it passes the emitted object through unchanged.
     */
    private object MergedCdnLogger : Action1<PicassoCdnDo>{
        override fun call(mergedCdn: PicassoCdnDo) {
            //上报merged之后的do
            PicassoClientMonitor.requireInstance().reportBase(mergedCdn, "QueryJSModule::queryJSInner", "mergedCdnDo:")
        }
    }

    companion object {
        private var instance: QueryJsModule? = null
            get() {
                // The module is created on the first read, and later reads return that same
                // object.
                if (field == null) {
                    field = QueryJsModule()
                }
                return field
            }

        val requireInstance: QueryJsModule
            get() = instance!!
    }
}
