/*
 * Holds paging state: an int hasMore value, a long offset and a long total_item count, each with
 * plain accessors. Only setOffset checks PatchProxy before it writes, so a patch hook can take
 * over that write, while the other setters always store their argument.
 */
package com.meituan.android.wallet.base.model.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class PageInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * An int rather than a boolean, so it expects a numeric JSON value, and callers decide how to
     * read it, for example treating any non-zero value as true.
     */
    private int hasMore;
    private long offset;
    private long total_item;

    public PageInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a5924c2b6bfc4fe5bf422d7fc09cd579", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a5924c2b6bfc4fe5bf422d7fc09cd579", new Class[0], Void.TYPE);
        }
    }

    public int getHasMore() {
        return this.hasMore;
    }

    public long getOffset() {
        return this.offset;
    }

    public long getTotal_item() {
        return this.total_item;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setOffset(long offset) {
        // The offset is boxed into a Long for the argument array. When a hook applies,
        // accessDispatch handles the call and the return skips the assignment below, so the stored
        // offset changes only if the hook changes it.
        if (PatchProxy.isSupport(new Object[]{new Long(offset)}, this, changeQuickRedirect, false, "e2c51249dae005445203197fe2a70899", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(offset)}, this, changeQuickRedirect, false, "e2c51249dae005445203197fe2a70899", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.offset = offset;
    }

    public void setTotal_item(long total_item) {
        this.total_item = total_item;
    }
}
