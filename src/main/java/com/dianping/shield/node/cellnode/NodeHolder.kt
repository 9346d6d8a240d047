/*
 * Holds a Java-visible, nullable list of CellNode.
 */
package com.dianping.shield.node.cellnode

class NodeHolder {
    @JvmField
    var nodes: ArrayList<CellNode>? = null
}
