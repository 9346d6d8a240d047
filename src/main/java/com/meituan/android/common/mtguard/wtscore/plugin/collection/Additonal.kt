/*
 * Returns the native device-information blob: deviceInfo lets PatchProxy take the call first, and
 * otherwise asks NBridge.main for request 401 and returns the first element of the reply as bytes.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.collection

import com.meituan.android.common.mtguard.MTGuard
import com.meituan.android.common.mtguard.NBridge
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object Additonal {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 获取设备信息
     */
    @JvmStatic
    fun deviceInfo(): ByteArray? {
        if (PatchProxy.isSupport(arrayOf<Any?>(), null, changeQuickRedirect, true, "a89e95edb6ea7c67378830aa0f46ccb7", 6917529027641081856L, arrayOf<Class<*>>(), ByteArray::class.java)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(), null, changeQuickRedirect, true, "a89e95edb6ea7c67378830aa0f46ccb7", arrayOf<Class<*>>(), ByteArray::class.java) as ByteArray?
        } else {
            // The arguments are 1 and the application context. A null reply array gives null.
            // Otherwise element 0 is cast to ByteArray, and an element of another type fails with
            // ClassCastException.
            val res = NBridge.main(401, arrayOf(1, MTGuard.getApplicationContext()))
            val ret = if (res == null) null else res[0] as ByteArray
            return ret
        }
    }
}
