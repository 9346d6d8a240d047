/*
 * A ShieldMonitor whose two event callbacks do nothing; ShieldEnv installs one as its default
 * monitor.
 */
package com.dianping.shield.monitor

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class DefaultMonitor : ShieldMonitor {

    lateinit var tag: String
    // Robust hotfix redirect
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // If a redirect applies, tag is never assigned, and reading this lateinit property then
        // throws UninitializedPropertyAccessException.
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, 11834495)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, 11834495)
        } else {
            tag = "ShieldDefaultMonitor"
        }
    }

    override fun onMonitorEvent(ev: MonitorEvent) {
    }

    override fun onPooledEventFinished(ev: PooledMonitorEvent) {
    }

}
