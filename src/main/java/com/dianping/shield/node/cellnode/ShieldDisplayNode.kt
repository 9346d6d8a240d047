/*
 * Carries one displayed row's layout and identity data: its ViewItem, identifier and reuse key,
 * margins, span, section index, bounds, style, row and position type. Equality and hash use only
 * viewItem and the exact class, so nodes sharing a ViewItem count as equal in sets and maps.
 */
package com.dianping.shield.node.cellnode

import com.dianping.shield.node.PositionType
import com.dianping.shield.node.useritem.ViewItem
import kotlin.properties.Delegates

open class ShieldDisplayNode() {
    lateinit var viewItem: ViewItem
    @JvmField
    var identifier: String? = null
    @JvmField
    var reuseKey: String? = null
    @JvmField
    var leftMargin: Int? = null
    @JvmField
    var rightMargin: Int? = null
    @JvmField
    var topMargin: Int? = null
    @JvmField
    var bottomMargin: Int? = null
    @JvmField
    var spanSize: Int? = null
    @JvmField
    var sectionIndex: Int? = null
    @JvmField
    var extraInfo: CellNodeBounds? = null
    @JvmField
    var cellStyle: CellItemNode? = null
    @JvmField
    var cellSpan: CellSpan? = null

    @JvmField
    var cellItem: ShieldRow? = null

    var positionType: PositionType by Delegates.observable(PositionType.UNKNOWN) { _, _, _ ->
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShieldDisplayNode

        if (viewItem != other.viewItem) return false

        return true
    }

    /**
     * Reading viewItem before it is assigned throws, so hashing an unset node fails.
     */
    override fun hashCode(): Int {
        return viewItem.hashCode()
    }

    companion object

}
