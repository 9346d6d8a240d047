/*
 * Keeps one shared module that builds two configuration objects on first use and maps script URLs
 * to status codes. A picasso id becomes a URL through buildScriptUrl, and getStatusCode looks that
 * URL up in statusCodes, falling back to 500. The instance is made on the first call to
 * instanceOrCreate, getInstance or requireInstance.
 */
package com.dianping.picassoclient.module

import android.text.TextUtils
import com.dianping.picassoclient.config.PicassoClientContextConfig
import com.dianping.picassoclient.config.PicassoClientHornConfig
import com.dianping.toscollection.TosReporter
import com.meituan.android.singleton.ApplicationSingleton
import java.util.concurrent.ConcurrentHashMap

/**
 * Simple service locator like module.
 *
 */
class PicassoClientModule private constructor() {
    /**
     * The Horn config is built and registered only when hornConfig2 is first read, and later reads
     * reuse that object.
     */
    private val hornConfigLazy = lazy<PicassoClientHornConfig>(HornConfigFactory)
    private val contextConfigLazy = lazy<PicassoClientContextConfig>(ContextConfigFactory)
    val hornConfig2: PicassoClientHornConfig get() = hornConfigLazy.value
    val contextConfig2: PicassoClientContextConfig get() = contextConfigLazy.value

    var isEnabled = true
    private object HornConfigFactory : Function0<PicassoClientHornConfig> {
        override fun invoke(): PicassoClientHornConfig {
            val helper = PicassoClientHornConfig()
            helper.registerHorn(ApplicationSingleton.getInstance())
            return helper
        }
    }

    private object ContextConfigFactory : Function0<PicassoClientContextConfig> {
        override fun invoke(): PicassoClientContextConfig {
            return PicassoClientContextConfig(ApplicationSingleton.getInstance())
        }
    }

    val statusCodes = ConcurrentHashMap<String, Int>()

    /**
     * Only ids ending in ".js" give a URL, cut at the first ".js": "a/b.js" yields the base
     * followed by "a/b". Any other id yields an empty string.
     */
    fun buildScriptUrl(picassoId: String): String {
        var src = ""
        if (picassoId.endsWith(".js")) {
            src = "https://www.dpfile.com/picasso/" + picassoId.substring(0, picassoId.indexOf(".js"))
        }
        return src
    }

    fun getStatusCode(picassoId: String): Int {
        val scriptUrl = buildScriptUrl(picassoId)
        // An id without ".js", or a URL with no recorded code, both give 500.
        return if (TextUtils.isEmpty(scriptUrl) || !statusCodes.containsKey(scriptUrl)) {
            500
        } else {
            statusCodes[scriptUrl] ?: 500
        }
    }

    /**
     * @return whether TOS collection reporting is enabled
     */
    val isTosEnabled: Boolean
        get() {
            return TosReporter.getInstance().isReportEnabled
        }

    companion object {

        private var instance: PicassoClientModule? = null

        /**
         * Builds the instance on the first read and returns that same object afterwards.
         */
        val instanceOrCreate: PicassoClientModule?
            get() {
                if (instance == null) {
                    instance = PicassoClientModule()
                }
                return instance
            }

        fun getInstance(): PicassoClientModule = requireInstance()

        fun requireInstance(): PicassoClientModule {
            return instanceOrCreate!!
        }
    }


}
