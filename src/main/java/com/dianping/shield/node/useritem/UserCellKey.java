/*
 * Identifies a user cell by a generated id and carries its placement, type, state, visibility,
 * selection and custom extras. Each constructor call draws the next value from a shared
 * AtomicLong, so ids are unique within the process, even across threads. Equality and hashing rely
 * on the id alone, not on position or state.
 */
package com.dianping.shield.node.useritem;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class UserCellKey {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every instance; getAndIncrement hands out 0, 1, 2 and so on, one value for each
     * key constructed.
     */
    public static AtomicLong idSequence = new AtomicLong();
    // 显示在哪个section里
    public int sectionIndex;
    // 显示在section的第几行
    public int rowIndex;
    // 自定义属性
    public Map<String, Integer> extras;
    public String cellId;
    public com.dianping.agentsdk.framework.CellType cellType;
    public com.dianping.agentsdk.framework.CellState cellState;
    public boolean visible;
    public boolean selected;
    public com.dianping.agentsdk.framework.AgentCell agentCell;
    public int cellIdHash;

    public UserCellKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8435906)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8435906);
            return;
        }
        // cellType
        this.visible = true;
        this.cellType = com.dianping.agentsdk.framework.CellType.UNKNOWN;
        this.cellState = com.dianping.agentsdk.framework.CellState.UNKNOWN;
        // position相关
        this.sectionIndex = -1;
        this.rowIndex = -1;
        this.selected = false;
        this.extras = null;
        // agentCell
        this.agentCell = null;
        // cellId
        this.cellId = "cId_" + idSequence.getAndIncrement();
        // Cached once so that hashCode need not rehash the string. For example, the first key
        // built gets cellId "cId_0" and that string's hash.
        this.cellIdHash = this.cellId.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, 6916643)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, 6916643);
        }
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        UserCellKey that = (UserCellKey) object;

        return cellId != null ? cellId.equals(that.cellId) : that.cellId == null;
    }

    @Override
    public int hashCode() {
        return cellIdHash;
    }


}
