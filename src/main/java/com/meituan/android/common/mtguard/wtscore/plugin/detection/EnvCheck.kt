/*
 * Runs environment checks through NBridge.main. checkEnv sends request 301 and reads an Int, and
 * getEnvInfo sends request 3011 and reads a String; each sends the Env's value as the first
 * argument. Both methods first offer the call to PatchProxy and return its result if it claims the
 * call. When NBridge returns a null reply, checkEnv falls back to 0 and getEnvInfo to the empty
 * string, so neither method returns null.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.detection

import com.meituan.android.common.mtguard.MTGuard
import com.meituan.android.common.mtguard.NBridge
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 环境检查类
 */
object EnvCheck {

    /**
     * checkEnv and getEnvInfo both pass this field as the redirect argument to
     * PatchProxy.isSupport and PatchProxy.accessDispatch.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 环境检查
     * @param env 待检查项
     * @return 检查结果
     */
    @JvmStatic
    fun checkEnv(env: Env): Int {
        // When isSupport reports a patch for this signature, the dispatched Int is returned and
        // NBridge is never reached.
        if (PatchProxy.isSupport(arrayOf<Any?>(env), null, changeQuickRedirect, true, "1d514c6993c2a56b3f364eba5b37b988", 6917529027641081856L, arrayOf<Class<*>>(Env::class.java), Integer.TYPE)) {
            return (PatchProxy.accessDispatch(arrayOf<Any?>(env), null, changeQuickRedirect, true, "1d514c6993c2a56b3f364eba5b37b988", arrayOf<Class<*>>(Env::class.java), Integer.TYPE) as kotlin.Int)
        } else {
            // The match is by value, not by identity. Only VIRTUAL_APP also carries the
            // application context; every other item is sent as a one-element array holding just
            // its value.
            val args = if (env.value == Env.VIRTUAL_APP.value) arrayOf<Any?>(env.value, MTGuard.getApplicationContext()) else arrayOf<Any?>(env.value)
            val res = NBridge.main(301, args)
            // A null reply counts as 0. Callers such as sandbox() in MTGConfigs treat any non-zero
            // result as a positive finding.
            return if (res == null) 0 else res[0] as Int
        }
    }

    /**
     * 环境信息获取
     * @param env 待检查项
     * @return 信息，不存在时返回 ""
     */
    @JvmStatic
    fun getEnvInfo(env: Env): String {
        if (PatchProxy.isSupport(arrayOf<Any?>(env), null, changeQuickRedirect, true, "24659ab75db106fb81ae0dded42c241f", 6917529027641081856L, arrayOf<Class<*>>(Env::class.java), java.lang.String::class.java)) {
            return (PatchProxy.accessDispatch(arrayOf<Any?>(env), null, changeQuickRedirect, true, "24659ab75db106fb81ae0dded42c241f", arrayOf<Class<*>>(Env::class.java), java.lang.String::class.java) as kotlin.String)
        } else {
            val res = NBridge.main(3011, arrayOf(env.value))
            // A null reply becomes the empty string, which keeps the non-null return type. An
            // element 0 that is not a String fails the cast.
            return if (res == null) "" else res[0] as String
        }
    }
}
