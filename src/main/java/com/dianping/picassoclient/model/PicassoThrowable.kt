/*
 * Defines a Throwable that carries a category string beside its message, with factory methods that
 * fill in the category for two kinds of error. As a data class, two instances are equal when both
 * type and message match. Each constructor and factory call is first offered to
 * PatchProxy.accessDispatch when PatchProxy.isSupport is true.
 */
package com.dianping.picassoclient.model

import com.meituan.robust.ChangeQuickRedirect

/**
 * message overrides Throwable.message as a non-null String, so a message is always present.
 */
data class PicassoThrowable(val type: String, override val message: String) : Throwable() {

    init {
        if (com.meituan.robust.PatchProxy.isSupport(arrayOf<Any>(type, message), this, changeQuickRedirect, 6486008)) {
            com.meituan.robust.PatchProxy.accessDispatch(arrayOf<Any>(type, message), this, changeQuickRedirect, 6486008)
        }
    }

    companion object ErrorFactory {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 数据无效
         */
        fun newInvalid(message: String): PicassoThrowable {
            if (com.meituan.robust.PatchProxy.isSupport(arrayOf<Any>(message), this, changeQuickRedirect, 10568816)) {
                return com.meituan.robust.PatchProxy.accessDispatch(arrayOf<Any>(message), this, changeQuickRedirect, 10568816) as PicassoThrowable
            }
            // Callers can tell errors apart by comparing type with this tag or with the one
            // newMapi sets.
            return PicassoThrowable("picasso-invalid", message)
        }

        fun newMapi(message: String): PicassoThrowable {
            if (com.meituan.robust.PatchProxy.isSupport(arrayOf<Any>(message), this, changeQuickRedirect, 1476389)) {
                return com.meituan.robust.PatchProxy.accessDispatch(arrayOf<Any>(message), this, changeQuickRedirect, 1476389) as PicassoThrowable
            }
            return PicassoThrowable("picasso-mapi", message)
        }
    }
}
