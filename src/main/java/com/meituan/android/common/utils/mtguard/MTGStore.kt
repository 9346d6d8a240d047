/*
 * Stores one long value under the key "pdd_lat" in the KeyValueStore named "sec_mtg_settings".
 * lastPDDTime reads that value and setPPDTime writes it. Every member first asks
 * PatchProxy.isSupport whether changeQuickRedirect takes the call, and if it does, accessDispatch
 * runs and the normal body is skipped.
 */
package com.meituan.android.common.utils.mtguard

import android.content.Context
import com.meituan.android.common.dfingerprint.collection.utils.KeyValueStore
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MTGStore(context: Context) : KeyValueStore(context, "sec_mtg_settings") {
    /**
     * The getter and setPPDTime share the key "pdd_lat", so this returns the last value written,
     * unless changeQuickRedirect takes either call.
     */
    val lastPDDTime: Long
        get() = if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "4a79c14a56b975e7b1bf935ae4bd3ea2", 4611686018427387904L, arrayOf<Class<*>>(), java.lang.Long.TYPE)) (PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "4a79c14a56b975e7b1bf935ae4bd3ea2", arrayOf<Class<*>>(), java.lang.Long.TYPE) as Long) else readLong("pdd_lat")

    fun setPPDTime(l: Long) {
        if (PatchProxy.isSupport(arrayOf<Any?>(l), this, changeQuickRedirect, false, "6e1c9bb0bddb045a980e6a138619a7b2", 4611686018427387904L, arrayOf<Class<*>>(java.lang.Long.TYPE), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(l), this, changeQuickRedirect, false, "6e1c9bb0bddb045a980e6a138619a7b2", arrayOf<Class<*>>(java.lang.Long.TYPE), Void.TYPE)
        } else writeLong("pdd_lat", l)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The KeyValueStore constructor has already run before this check, so a dispatched call here
     * cannot skip opening the store.
     */
    init {
        if (PatchProxy.isSupport(arrayOf<Any?>(context), this, changeQuickRedirect, false, "47e7d95e70561383754ae93ee1211eb2", 4611686018427387904L, arrayOf<Class<*>>(Context::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(context), this, changeQuickRedirect, false, "47e7d95e70561383754ae93ee1211eb2", arrayOf<Class<*>>(Context::class.java), Void.TYPE)
        }
    }
}
