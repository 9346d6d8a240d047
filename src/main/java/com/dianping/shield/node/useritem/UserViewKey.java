/*
 * Identifies a user view by a generated id and carries a header flag and a view type as extra
 * data. The id comes from a class-wide AtomicLong that is separate from the cell-key counter.
 * equals and hashCode depend only on that id, so two keys with the same viewType still differ.
 */
package com.dianping.shield.node.useritem;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicLong;

public class UserViewKey {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static AtomicLong idSequence = new AtomicLong();
    public String viewId;
    public boolean hasHeader;
    public Integer viewType;

    public int viewIdHash;

    public UserViewKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7367306)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7367306);
            return;
        }
        this.viewType = -3;
        this.hasHeader = false;
        // For example, the first key built gets "vId_0" and the second "vId_1"; the hash is
        // computed once, right after.
        this.viewId = "vId_" + idSequence.getAndIncrement();
        this.viewIdHash = this.viewId.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, 16275816)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, 16275816);
        }
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        UserViewKey that = (UserViewKey) object;

        return viewId != null ? viewId.equals(that.viewId) : that.viewId == null;
    }

    @Override
    public int hashCode() {
        return viewIdHash;
    }
}
