/*
 * A serializable description of one filter tag: its id, its name, a business type, a style type
 * and three colors kept as strings.
 */
package com.meituan.phoenix.guest.product.list.tag;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class FilterTagInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Colors are stored as text and nothing here parses them, so their format is fixed by whatever
     * fills and reads them.
     */
    private String bgColor;
    private int bizType;
    private String borderColor;
    private int styleType;
    private long tagId;
    private String tagName;
    private String textColor;

    /**
     * Has no body beyond the patch hook check, so all fields start as null or zero.
     */
    public FilterTagInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "01da5c228d8c56d4727f34d673eac25c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "01da5c228d8c56d4727f34d673eac25c", new Class[0], Void.TYPE);
        }
    }
}
