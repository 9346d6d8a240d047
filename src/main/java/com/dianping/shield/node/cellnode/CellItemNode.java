/*
 * A node that holds one user item and hovers at the top by default. Two nodes are equal exactly
 * when their user items are equal or both null. hashCode is derived from the same field, so nodes
 * can serve as map keys or be deduplicated by item.
 */
package com.dianping.shield.node.cellnode;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CellItemNode extends BaseCellNode {
    public static ChangeQuickRedirect changeQuickRedirect;

    public com.dianping.shield.node.useritem.UserItem userItem;

    public CellItemNode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9347119)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9347119);
            return;
        }
        this.hoverType = BaseCellNode.HoverType.HOVER_TOP;
    }


    @Override
    public boolean equals(Object other) {
        if (PatchProxy.isSupport(new Object[]{other}, this, changeQuickRedirect, 14444144)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{other}, this, changeQuickRedirect, 14444144);
        }
        if (this == other) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // CellItemNode, even when both hold the same item.
        if (other == null || getClass() != other.getClass()) return false;

        CellItemNode userRow = (CellItemNode) other;

        return userItem != null ? userItem.equals(userRow.userItem) : userRow.userItem == null;
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7225726)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7225726);
        }
        return userItem != null ? userItem.hashCode() : 0;
    }
}
