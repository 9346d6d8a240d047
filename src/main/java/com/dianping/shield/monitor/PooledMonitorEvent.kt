/*
 * Carries a label plus string and float-list parameters for a monitor event, reusing instances
 * through a small shared pool. obtain() takes one from the pool or allocates a new one; release()
 * reports it to ShieldEnv.runtime, then recycle() clears it and pushes it back. The pool is a
 * singly linked list threaded through next, capped at MAX_POOL_SIZE and guarded by poolLock. An
 * event must not be touched after release or recycle, since obtain may hand it to another caller.
 */
package com.dianping.shield.monitor

import com.dianping.shield.env.ShieldEnv
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap
import kotlin.jvm.JvmStatic

class PooledMonitorEvent {

    internal var label: String? = null

    val stringParams: HashMap<String, String> = HashMap()

    val floatParams: HashMap<String, List<Float>> = HashMap()

    private var next: PooledMonitorEvent? = null

    fun withValue(key: String, value: String?): PooledMonitorEvent {
        if (PatchProxy.isSupport(arrayOf(key, value), this, changeQuickRedirect, 298966)) {
            return PatchProxy.accessDispatch(
                arrayOf(key, value),
                this,
                changeQuickRedirect,
                298966
            ) as PooledMonitorEvent
        }
        // A null value is ignored and leaves any earlier entry for the key in place, e.g.
        // withValue("a", "x") then withValue("a", null) keeps "a" mapped to "x".
        value?.let {
            stringParams[key] = it
        }
        return this
    }

    @Deprecated(
        "Use plusValues instead.",
        replaceWith = ReplaceWith("plusValues(key, value)", "plusValues"),
        level = DeprecationLevel.WARNING
    )
    fun withFloatValues(key: String, value: List<Float>): PooledMonitorEvent {
        if (PatchProxy.isSupport(arrayOf(key, value), this, changeQuickRedirect, 4119260)) {
            return PatchProxy.accessDispatch(
                arrayOf(key, value),
                this,
                changeQuickRedirect,
                4119260
            ) as PooledMonitorEvent
        }
        floatParams[key] = value
        return this
    }

    internal fun release() {

        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, 11327304)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, 11327304)
            return
        }
        // The runtime is notified before recycle() clears the maps, so it still sees this event's
        // parameters; a null runtime skips the notification but the event is still recycled.
        ShieldEnv.runtime?.onPooledEventFinished(this)
        recycle()
    }

    init {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, 9670284)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, 9670284)
        }
    }

    fun recycle() {

        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, 8710309)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, 8710309)
            return
        }
        stringParams.clear()
        floatParams.clear()
        // A reused event thus carries an empty label, while a newly allocated one starts with
        // null.
        label = ""
        synchronized(poolLock) {
            // With ten events already pooled, a further recycle leaves this one unlinked and it is
            // simply dropped; below the cap it becomes the new head.
            if (poolSize < MAX_POOL_SIZE) {
                next = peekPool()
                poolSize++
                poolHead = this
            }
        }
    }
    // Robust hotfix redirect
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmStatic
        fun obtain(): PooledMonitorEvent {
            if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, 6782950)) {
                return PatchProxy.accessDispatch(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    6782950
                ) as PooledMonitorEvent
            }
            synchronized(poolLock) {
                // Pops the head and clears its next link so the returned event holds no reference
                // into the pool; an empty pool falls through to a new allocation.
                peekPool()?.let { ev ->
                    poolHead = ev.next
                    ev.next = null
                    poolSize--
                    return ev
                }
            }
            return PooledMonitorEvent()
        }

        private var poolHead: PooledMonitorEvent? = null

        private var poolSize = 0

        private fun peekPool(): PooledMonitorEvent? {
            return poolHead
        }

        private val poolLock = Any()

        private const val MAX_POOL_SIZE = 10
    }
}
