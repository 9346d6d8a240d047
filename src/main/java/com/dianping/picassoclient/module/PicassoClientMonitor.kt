/*
 * Turns Picasso client events (JS loads, commands, cache size, remote query state, preloads) into
 * tag maps and metric lists, and sends them to a monitoring backend. Every public method funnels
 * through reportWithMetrics, reportTos or reportModel down to log. Each of these checks
 * PicassoClientModule's isTosEnabled at call time. When it is set, everything ends at
 * PicassoMonitorReporter.reportPicasso; otherwise commands go to the PicassoMonitor pv call,
 * metric reports go to MonitorUtils.reportMap, and plain messages go to Logger. The companion
 * holds one lazily created instance, and reportCacheIfDue keeps a timestamp in StorageModule
 * between calls.
 */
package com.dianping.picassoclient.module

import android.app.Application
import android.content.Context
import android.os.SystemClock
import com.dianping.codelog.Logger
import com.dianping.picassocache.PicassoCache
import com.dianping.picassoclient.model.InputOption
import com.dianping.picassoclient.model.GroupOption
import com.dianping.picassoclient.model.LoadState
import com.dianping.picassoclient.model.PicassoClientResultModel
import com.dianping.picassoclient.model.PicassoJS
import com.dianping.picassoclient.model.PicassoModel2
import com.dianping.picassoclient.monitor.PicassoMonitor
import com.dianping.picassoclient.utils.ResultCode
import com.dianping.picassoclient.utils.ParamLogUtils
import com.dianping.picassocontroller.monitor.PaasType
import com.dianping.picassocontroller.monitor.MonitorUtils
import com.dianping.picassocontroller.monitor.PicassoMonitorReporter
import com.dianping.toscollection.LogLevel
import com.dianping.toscollection.TosReporter
import com.meituan.android.singleton.ApplicationSingleton

/**
 * The constructor is private, so callers reach the object only through getInstance or
 * requireInstance.
 */
class PicassoClientMonitor private constructor() {

    /**
     * This is resolved on first access through ContextProvider, so ApplicationSingleton must
     * already hold the Application by the first non-TOS metric report.
     */
    private val context: Context by lazy(ContextProvider)

    /**
     * This is used only on the non-TOS command path, so it is created the first time reportTos
     * runs with TOS disabled.
     */
    private val catMonitorService by lazy { PicassoMonitor.obtain(context) }

    /**
     * Implementing the function type lets this object be passed straight to lazy as its
     * initializer.
     */
    private object ContextProvider : () -> Context {
        override fun invoke(): Context {
            val application: Application = ApplicationSingleton.getInstance()
            return application.applicationContext
        }
    }

    /**
     * Builds the text "[id-type][action] title"; for example, id 3, type "foo", action "load" and
     * title "ok" give "[3-foo][load] ok". On the TOS path the type is written into the caller's
     * paramsMap under picasso_client_type before sending. Otherwise only the message reaches
     * Logger, and paramsMap and metrics are dropped.
     */
    private fun log(
        level: LogLevel,
        id: Int,
        type: String,
        action: String,
        title: String,
        paramsMap: MutableMap<String, Any>,
        metrics: ArrayList<PicassoMonitorReporter.MonitorEvent>?
    ) {
        val message = "[$id-$type][$action] $title"

        if (PicassoClientModule.requireInstance().isTosEnabled) {
            paramsMap["picasso_client_type"] = type
            PicassoMonitorReporter.reportPicasso(
                level,
                message,
                metrics,
                false,
                "PicassoClient",
                paramsMap
            )
        } else {
            Logger.d(PicassoClientModule.Companion::class.java, arrayOf("PicassoClient"), message)
        }
    }

    /**
     * States that are not ResultCode.RIGHT are logged as Error; the loaded ones as Info.
     */
    private fun LoadState.toLogLevel(): LogLevel = when (ParamLogUtils.helper.stateToLevel(this)) {
        ResultCode.RIGHT -> LogLevel.Info
        else -> LogLevel.Error
    }


    /**
     * On the TOS path, stats come from buildCommandMap with count, samplingRate and duration
     * narrowed to Int. The metric is a CMD-typed event named after cmd whose value is code.
     * Otherwise the raw values go to reportPv.
     */
    private fun reportTos(
        level: LogLevel,
        model: PicassoModel2,
        action: String,
        message: String,
        cmd: String,
        code: Int,
        count: Int,
        duration: Long,
        samplingRate: Int
    ) {
        if (PicassoClientModule.requireInstance().isTosEnabled) {
            val stats: MutableMap<String, Any> = TosReporter.getInstance().buildCommandMap(0, 0, count, 0, duration.toInt(), null, samplingRate)
            reportModel(level, model, action, message, stats, createCmdMetric(cmd, code))
        } else {
            catMonitorService.reportPv(cmd, code, count, duration, samplingRate)
        }
    }

    /**
     * On the non-TOS path, tag values are stringified and each metric is reduced to its first
     * value, or 0f when its list is empty. Duplicate metric names keep the last entry, and level,
     * model, action and message are not sent.
     */
    private fun reportWithMetrics(
        level: LogLevel,
        model: PicassoModel2,
        action: String,
        message: String,
        tags: MutableMap<String, Any>,
        metrics: ArrayList<PicassoMonitorReporter.MonitorEvent>
    ) {
        if (PicassoClientModule.requireInstance().isTosEnabled) {
            reportModel(level, model, action, message, tags, metrics)
        } else {
            MonitorUtils.reportMap(
                context,
                tags.mapValues { it.value.toString() },
                HashMap(metrics.associate { it.name to (it.values.firstOrNull() ?: 0f) }),
            )
        }
    }

    /**
     * Sends at Info level with empty tags and no metrics, so on the non-TOS path it becomes a
     * Logger line only.
     */
    fun reportBase(baseMode: PicassoModel2, action: String, messageTitle: String) {
        reportModel(LogLevel.Info, baseMode, action, messageTitle, mutableMapOf(), null)
    }

    /**
     * Takes id and type from the model and appends the model's string form to the message.
     */
    private fun reportModel(
        level: LogLevel,
        model: PicassoModel2,
        action: String,
        message: String,
        tags: MutableMap<String, Any>,
        metrics: ArrayList<PicassoMonitorReporter.MonitorEvent>?
    ) {
        log(
            level,
            model.id,
            model.type,
            action,
            "$message $model",
            tags,
            metrics
        )
    }

    /**
     * Passes a new PicassoJS built from the argument rather than the argument itself, with a
     * sampling rate of 100.
     */
    fun reportCommand(
        picassoJS: PicassoJS,
        action: String,
        messageTitle: String,
        command: String,
        code: Int,
        count: Int,
        duration: Long
    ) {
        reportTos(LogLevel.Info, PicassoJS(picassoJS), action, messageTitle, command, code, count, duration, 100)
    }

    /**
     * Identical to reportCommand except that the GroupOption is passed as is and the sampling rate
     * is 10.
     */
    fun reportGroupCommand(
        groupOption: GroupOption,
        action: String,
        messageTitle: String,
        command: String,
        code: Int,
        count: Int,
        duration: Long
    ) {
        reportTos(LogLevel.Info, groupOption, action, messageTitle, command, code, count, duration, 10)
    }

    // Reports the JS cache size at most once per day
    fun reportCacheIfDue(action: String, messageTitle: String) {
        // A missing value reads as 0. For example, ten minutes after boot with nothing stored,
        // nowTime is 600,000; that is neither below 0 nor more than 86,400,000 past it, so nothing
        // is sent yet.
        val lastReportedTime = StorageModule.requireInstance().storageCenter.getLong(KEY_LAST_REPORT, 0)
        val nowTime = SystemClock.elapsedRealtime()

        // The timestamp comes from SystemClock.elapsedRealtime(), so the stored value and nowTime
        // must use the same clock. A report is sent once more than CACHE_REPORT_DURATION
        // (86,400,000 ms, 24 h) has passed, or when the clock has restarted since the stored value.
        if (nowTime < lastReportedTime || nowTime - lastReportedTime > CACHE_REPORT_DURATION) {
            // The count of cache keys is sent as the size, and the cache age, divided by 1,000, is
            // sent as the PicassoJSCacheSize metric value.
            PicassoCache.instance.let { cache ->
                reportCacheSize(action, messageTitle, cache.cacheKeys().size, cache.cacheAge() / 1_000L)
            }
            // The timestamp is written only after reporting returns, so an exception while
            // reporting leaves the old value and the next call tries again.
            StorageModule.requireInstance().storageCenter.setLong(KEY_LAST_REPORT, nowTime)
        }
    }

    /**
     * Uses a model created from "JSCacheSize" and carries the count as a string tag.
     */
    private fun reportCacheSize(action: String, message: String, picassoJsCacheSize: Int, duration: Long) {
        reportWithMetrics(
            LogLevel.Info,
            PicassoModel2.create("JSCacheSize"),
            action,
            message,
            mutableMapOf("picasso_js_cache_count" to picassoJsCacheSize.toString()),
            createMetricList("PicassoJSCacheSize", duration.toFloat())
        )
    }

    fun reportMessage(
        id: Int,
        type: String,
        action: String,
        message: String
    ) {
        log(LogLevel.Info, id, type, action, message, mutableMapOf(), null)
    }

    fun reportRemoteState(
        id: Int,
        type: String,
        action: String,
        message: String,
        count: Int,
        hasJS: Boolean,
        hasMap: Boolean
    ) {

        // Two digits: "1" when the flag is set, "2" otherwise
        val statusCode = "" + (if (hasJS) "1" else "2") +
                (if (hasMap) "1" else "2")

        // statusCode is appended directly to the message. For example, hasJS true and hasMap false
        // give "12", turning "query" into "query12". The metric value is fixed at 0f, and count
        // travels as the request_num string.
        val stats = mapOf(
            "request_num" to "$count",
            KEY_STATUS_CODE to statusCode
        )
        log(LogLevel.Info, id, type, action, message + statusCode, stats.toMutableMap(), createMetricList("PicassoClientQueryJSRemoteState", 0f))
    }

    /**
     * With a non-null model and a non-empty jsMap, sends one report per entry. Otherwise it builds
     * a FAILED_OTHER PicassoJS for each entry in optionList, named by its picassoId, so every
     * requested option is still reported. An empty optionList then sends nothing.
     */
    fun reportAllJS(inputOption: InputOption, model: PicassoClientResultModel?, action: String, messageTitle: String, duration: Long) {
        val arrayKey = inputOption.optionAlias
        model?.let {
            if (it.jsMap.size > 0) {
                it.jsMap.forEach { (_, picassoJS) ->
                    reportArrayJS(arrayKey, picassoJS, action, messageTitle, duration)
                }
                // This exits reportAllJS, so the failed-placeholder loop below runs only when
                // there are no results.
                return
            }
        }

        inputOption.optionList.forEach { option ->
            reportArrayJS(arrayKey, PicassoJS(inputOption.id, inputOption.type).also {
                it.name = option.picassoId
                it.state = LoadState.FAILED_OTHER
            }, action, messageTitle, duration)
        }
    }

    /**
     * Always reported at Info, whatever the state. The state shows up only in the status_code tag,
     * and a missing name, bundle version or hashcode becomes "UNKNOWN".
     */
    private fun reportArrayJS(arrayKey: String, picassoJS: PicassoJS, action: String, message: String, duration: Long) {
        val code = picassoJS.state.statusCode()
        reportWithMetrics(
            LogLevel.Info,
            picassoJS,
            action,
            message,
            mutableMapOf(
                "picasso_id" to (picassoJS.name ?: "UNKNOWN"),
                "diva_bundle_version" to (picassoJS.divaBundleVersion ?: "UNKNOWN"),
                "js_version" to (picassoJS.hashcode ?: "UNKNOWN"),

                "array_name" to arrayKey,
                "status_code" to code.toString()
            ),
            createMetricList("PicassoClientGetArrayJSTime", duration.toFloat())
        )
    }

    /**
     * Only the first option is considered, and first() throws NoSuchElementException on an empty
     * optionList. When the model is null or has no entry for that id, a FAILED_OTHER placeholder
     * is reported instead.
     */
    fun reportGroupGet(
        inputOption: InputOption,
        model: PicassoClientResultModel?,
        action: String,
        messageTitle: String,
        duration: Long
    ) {
        val firstId = inputOption.optionList.first().picassoId

        model?.let {
            val jsResult = it.jsMap[firstId]
            if (jsResult != null) {
                return reportJSResult(jsResult, action, messageTitle, duration)
            }
        }

        return reportJSResult(PicassoJS(inputOption.id, inputOption.type).also {
            it.name = firstId
            it.state = LoadState.FAILED_OTHER
        }, action, messageTitle, duration)
    }

    /**
     * The level follows the state. At Error an extra message tag is added; for example, code 5,
     * type "x" and action "get" give "[5][x][get]". Tags use "UNKNOWN" for any missing name,
     * version or hash.
     */
    private fun reportJSResult(
        picassoJS: PicassoJS,
        action: String,
        message: String,
        durationMS: Long
    ) {
        val state = picassoJS.state
        val code = state.statusCode()
        val metrics = createMetricList("PicassoClientGetJSTime", durationMS.toFloat()).apply {
            // The second metric is 1 when the state maps to an error code and 0 otherwise.
            addAll(createMetricList("PicassoClientGetJSSuccess", state.getStateScore()))
        }
        val level = state.toLogLevel()

        val stats = mutableMapOf<String, Any>(
            "picasso_id" to (picassoJS.name ?: "UNKNOWN"),
            "diva_bundle_version" to (picassoJS.divaBundleVersion ?: "UNKNOWN"),
            "js_version" to (picassoJS.hashcode ?: "UNKNOWN"),
            "status_code" to code.toString(),
        )

        if (level == LogLevel.Error) {
            stats["message"] = "[${code}][${picassoJS.type}][${action}]"
        }

        reportWithMetrics(level, picassoJS, action, message, stats, metrics)
    }

    /**
     * This uses the same stateToLevel mapping as toLogLevel, so a score of 1f occurs exactly when
     * the report level is Error.
     */
    private fun LoadState.getStateScore(): Float = when (ParamLogUtils.helper.stateToLevel(this)) {
        ResultCode.RIGHT -> 0f
        else -> 1f
    }

    /**
     * Like reportGroupGet, this reads only the first option and throws on an empty optionList.
     */
    fun reportPreloadGroup(
        inputOption: InputOption,
        action: String,
        messageTitle: String,
        state: Int
    ) {
        val firstId = inputOption.optionList.first().picassoId
        reportPreloadStatus(inputOption, action, messageTitle, firstId, state)
    }

    /**
     * Always sent at Info with a metric value fixed at 0f, so the information lies in the
     * picasso_id and status_code tags; the integer state is stored as a string.
     */
    private fun reportPreloadStatus(
        model: PicassoModel2,
        action: String,
        message: String,
        picassoId: String,
        loadState: Int
    ) {
        reportWithMetrics(
            LogLevel.Info,
            model,
            action,
            message,
            mutableMapOf(
                "picasso_id" to picassoId,
                KEY_STATUS_CODE to "$loadState",
            ),
            createMetricList("PicassoJSPreloadStatus", 0f)
        )
    }

    /**
     * Returns a mutable single-element list so that callers such as reportJSResult can append
     * further events.
     */
    private fun createMetricList(key: String, value: Float): ArrayList<PicassoMonitorReporter.MonitorEvent> {
        return arrayListOf(
            PicassoMonitorReporter.MonitorEvent(key, listOf(value), PaasType.PaaS_Raptor_Hybrid)
        )
    }


    /**
     * Differs from createMetricList only in using the CMD PaaS type with an Int value.
     */
    private fun createCmdMetric(cmd: String, time: Int): ArrayList<PicassoMonitorReporter.MonitorEvent> {
        return arrayListOf(
            PicassoMonitorReporter.MonitorEvent(cmd, listOf(time.toFloat()), PaasType.PaaS_Raptor_CMD)
        )
    }

    companion object {

        /**
         * This is the storage key for the elapsedRealtime value of the last cache report.
         */
        private const val KEY_LAST_REPORT = "com.dianping.picassoclient.PicassoClientLastCacheReportTime"

        /**
         * This is 24 hours in milliseconds, compared against a Long difference in
         * reportCacheIfDue.
         */
        private const val CACHE_REPORT_DURATION = 86400000

        private const val KEY_STATUS_CODE = "status_code"

        /**
         * Once set, this instance is reused for the rest of the process.
         */
        private var instance: PicassoClientMonitor? = null

        // Lazily creates the shared instance on first access
        fun getInstance(): PicassoClientMonitor {
            if (instance == null) {
                instance = PicassoClientMonitor()
            }
            return instance!!
        }

        /**
         * Same object as getInstance; it never returns null.
         */
        fun requireInstance(): PicassoClientMonitor = getInstance()

    }

}
