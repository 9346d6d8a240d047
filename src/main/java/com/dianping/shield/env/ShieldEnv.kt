/*
 * Process-wide mutable settings for the framework, held in one object with no synchronization.
 * runtime starts null, and PooledMonitorEvent.release skips its finished callback while it stays
 * null.
 */
package com.dianping.shield.env

import com.dianping.shield.bridge.BridgeHost
import com.dianping.shield.bridge.BridgeRegistry
import com.dianping.shield.monitor.DefaultMonitor
import com.dianping.shield.monitor.ShieldMonitor
import com.dianping.shield.runtime.ShieldRuntime
import com.meituan.robust.ChangeQuickRedirect

object ShieldEnv {

    // Robust hotfix redirect
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    var debugFlag: Boolean? = null
    var enabled = false

    var runtime: ShieldRuntime? = null

    /**
     * Both start at -1 until something assigns them.
     */
    var sdkVersion: Int = -1
    var sdkLevel: Int = -1


    var bridge: BridgeHost? = BridgeHost()

    // monitor 控制
    var monitor: ShieldMonitor = DefaultMonitor()

    var bridgeRegistry: BridgeRegistry = BridgeRegistry()

}
