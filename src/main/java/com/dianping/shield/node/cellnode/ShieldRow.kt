/*
 * Models one display row: the row item it was built from, its cells, extra item, highlight and
 * accessory, plus enabled and visible flags, view type, span count and an expose tracker that uses
 * the row as its entry-set holder. Equality and hashing depend only on rowItem. Before the init
 * block, equals and hashCode run their own bodies, each asks PatchProxy whether the hook handles
 * the call, and if so uses the dispatched result instead.
 */
package com.dianping.shield.node.cellnode

import com.dianping.shield.entity.ShieldViewType
import com.dianping.shield.expose.EntrySetHolder
import com.dianping.shield.expose.ExposeTracker
import com.dianping.shield.node.useritem.AccessoryItem
import com.dianping.shield.node.useritem.ExtraItem
import com.dianping.shield.node.useritem.HighlightItem
import com.dianping.shield.node.useritem.RowItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.ArrayList

class ShieldRow : EntrySetHolder<ShieldDisplayNode> {
    companion object {
        // Hot-patch hook; when set, calls are redirected to the patch
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        val args = arrayOfNulls<Any>(0)
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4304365)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4304365)
        }
    }

    /**
     * Must be assigned before equals or hashCode runs; both read it, and reading an unset lateinit
     * throws UninitializedPropertyAccessException.
     */
    lateinit var rowItem: RowItem

    @JvmField
    var cells: ArrayList<ShieldDisplayNode>? = null

    @JvmField
    var extraItem: ExtraItem? = null

    @JvmField
    var key: String? = null

    var highlight: HighlightItem? = null

    var accessory: AccessoryItem? = null

    @JvmField
    var enabled: Boolean = true

    @JvmField
    var visible: Boolean = true

    @JvmField
    var cellType: ShieldViewType = ShieldViewType.NORMAL

    var spanCount = 1

    @JvmField
    var exposer = ExposeTracker<ShieldDisplayNode>(this)

    override fun equals(other: Any?): Boolean {
        val args = arrayOf(other)
        val changeQuickRedirect = changeQuickRedirect
        return if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11163506)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11163506) as Boolean
        } else {
            if (this === other) return true
            // Requiring the exact same runtime class means a subclass instance never equals a
            // plain ShieldRow, even with an equal rowItem.
            if (javaClass != other?.javaClass) return false

            other as ShieldRow

            if (rowItem != other.rowItem) return false

            return true
        }
    }

    override fun hashCode(): Int {
        val args = arrayOfNulls<Any>(0)
        return if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7760740)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7760740) as Int
        } else {
            // Hashing only rowItem keeps this consistent with equals.
            rowItem.hashCode()
        }
    }
}
