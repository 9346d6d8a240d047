/*
 * Reports a tag selection as a title plus the ids of the chosen tags. It is Serializable, so it
 * can be passed through an Intent or a Bundle.
 */
package com.meituan.phoenix.guest.product.list.filter.tag.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.ArrayList;

@NoProguard
public class TagSelectResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public ArrayList<Long> selectTagIds;

    /**
     * Keeps the caller's list reference as given, without a copy, so later changes to that list
     * show through here. A patch redirect returns before either field is set.
     */
    public TagSelectResult(String title, ArrayList<Long> selectTagIds) {
        if (PatchProxy.isSupport(new Object[]{title, selectTagIds}, this, changeQuickRedirect, false, "2a5ec9ca3e6d8c8741902bf1da118e5c", 4611686018427387904L, new Class[]{String.class, ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, selectTagIds}, this, changeQuickRedirect, false, "2a5ec9ca3e6d8c8741902bf1da118e5c", new Class[]{String.class, ArrayList.class}, Void.TYPE);
            return;
        }
        this.title = title;
        this.selectTagIds = selectTagIds;
    }
}
