/*
 * Wraps an EntrySetHolder together with a private map from entries to CellNodeState and a
 * tracker-wide state that starts as DETACHED.
 */
package com.dianping.shield.expose

import com.dianping.shield.node.cellnode.CellNodeState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap

class ExposeTracker<E : Any>(var entrySetHolder: EntrySetHolder<E>) {

    /**
     * Initializers run in declaration order, so this block executes before nodeMap and state are
     * assigned and cannot use them.
     */
    init {
        if (PatchProxy.isSupport(arrayOf(entrySetHolder), this, changeQuickRedirect, 14835654)) {
            PatchProxy.accessDispatch(arrayOf(entrySetHolder), this, changeQuickRedirect, 14835654)
        }
    }

    private val nodeMap: HashMap<E, CellNodeState> = HashMap()

    var state: CellNodeState = CellNodeState.DETACHED
    // Robust hotfix redirect
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
