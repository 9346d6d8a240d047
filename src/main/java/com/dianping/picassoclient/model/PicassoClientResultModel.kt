/*
 * Wraps a PicassoModel2, forwarding its id and type, and keeps PicassoJS entries keyed by name so
 * their loaded results can be gathered into one PicassoRequestMaps. The list constructor first
 * builds the base model through PicassoModel2.FACTORY via the id/type constructor, then fills
 * jsMap. buildJsResultModel later reads that map. Each member first asks PatchProxy.isSupport with
 * its own numeric key and, when that is true, passes the call to PatchProxy.accessDispatch.
 */
package com.dianping.picassoclient.model

import com.meituan.robust.ChangeQuickRedirect

class PicassoClientResultModel constructor(var baseModel: PicassoModel2) : PicassoModel2 {
    init {
        if (com.meituan.robust.PatchProxy.isSupport(arrayOf<Any>(baseModel), this, changeQuickRedirect, 13849326)) {
            com.meituan.robust.PatchProxy.accessDispatch(arrayOf<Any>(baseModel), this, changeQuickRedirect, 13849326)
        }
    }

    /**
     * Keyed by PicassoJS.name, so a later entry with the same name replaces an earlier one.
     */
    val jsMap = hashMapOf<String, PicassoJS>()

    constructor(id: Int, type: String) : this(PicassoModel2.FACTORY.create(id, type)) {
        if (com.meituan.robust.PatchProxy.isSupport(arrayOf<Any>(id, type), this, changeQuickRedirect, 215909)) {
            com.meituan.robust.PatchProxy.accessDispatch(arrayOf<Any>(id, type), this, changeQuickRedirect, 215909)
        }
    }

    constructor(id: Int, type: String, picassoJSList: ArrayList<PicassoJS>) : this(id, type) {
        if (com.meituan.robust.PatchProxy.isSupport(arrayOf<Any>(id, type, picassoJSList), this, changeQuickRedirect, 6625522)) {
            com.meituan.robust.PatchProxy.accessDispatch(arrayOf<Any>(id, type, picassoJSList), this, changeQuickRedirect, 6625522)
            // When the call is dispatched, this return skips the loop, so jsMap stays empty.
            return
        }
        picassoJSList.forEach {
            jsMap[it.name] = it
        }
    }

    /**
     * JS模块结果
     */
    fun buildJsResultModel(): PicassoRequestMaps {
        if (com.meituan.robust.PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, 504648)) {
            return com.meituan.robust.PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, 504648) as PicassoRequestMaps
        }
        val jsResultModel = PicassoRequestMaps()
        // Starts at SUCCESS_CACHE_PRELOAD, so if no entry succeeded, count becomes that state's
        // priority.
        var minState = LoadState.SUCCESS_CACHE_PRELOAD
        jsMap.forEach { (key, picassoJS) ->
            if (picassoJS.state in listOf(LoadState.SUCCESS_DOWNLOAD_REMOTE, LoadState.SUCCESS_CACHE_NORMAL, LoadState.SUCCESS_CACHE_PRELOAD)) {
                jsResultModel.values[key] = picassoJS.content
                // extras holds each module's hashcode under the same key as its content in values.
                jsResultModel.extras[key] = picassoJS.hashcode
                // Keeps the lowest priority seen. For example, one SUCCESS_DOWNLOAD_REMOTE module
                // and one SUCCESS_CACHE_PRELOAD module give count the smaller of their two
                // priorities.
                if (picassoJS.state.priority < minState.priority)
                    minState = picassoJS.state
            }
        }
        jsResultModel.count = minState.priority
        return jsResultModel
    }

    override val id: Int
        get() {
            if (com.meituan.robust.PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, 7675001)) {
                return com.meituan.robust.PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, 7675001) as Int
            }
            // id and type come from the wrapped model, not from jsMap.
            return baseModel.id
        }

    override val type: String
        get() {
            if (com.meituan.robust.PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, 10508863)) {
                return com.meituan.robust.PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, 10508863) as String
            }
            return baseModel.type
        }

    override fun toString(): String {
        if (com.meituan.robust.PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, 3148803)) {
            return com.meituan.robust.PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, 3148803) as String
        }
        // Joins each PicassoJS's own toString in jsMap's iteration order.
        return "PicassoClientResultModel{[${jsMap.values.joinToString(",")}]}"
    }

    companion object {
        /**
         * Shared static hook passed to every isSupport call in this class; it starts as null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
