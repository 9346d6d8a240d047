/*
 * A serializable record of one selectable option, built in a single constructor call from a title,
 * a position, a type and a tag id.
 */
package com.meituan.phoenix.guest.product.list.op;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class SelectItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    /**
     * Private with no getter here, unlike the other three fields, which callers read directly.
     */
    private int position;
    public int type;
    public long tagId;

    /**
     * Copies its four arguments into the fields in order. When the patch hook claims the call, it
     * is dispatched and returns before any assignment, so every field keeps its default (null
     * title, zeros) unless the patched code sets it.
     */
    public SelectItem(String title, int position, int type, long tagId) {
        if (PatchProxy.isSupport(new Object[]{title, new Integer(position), new Integer(type), new Long(tagId)}, this, changeQuickRedirect, false, "72c3df1ab92fc0afa5a4b217809d8497", 4611686018427387904L, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, new Integer(position), new Integer(type), new Long(tagId)}, this, changeQuickRedirect, false, "72c3df1ab92fc0afa5a4b217809d8497", new Class[]{String.class, Integer.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        this.title = title;
        this.position = position;
        this.type = type;
        this.tagId = tagId;
    }
}
