/*
 * A named sub-group inside a TagExpandItem section, holding the TagItem entries listed under that
 * name. It is the innermost grouping before the single tags themselves.
 */
package com.meituan.phoenix.guest.product.list.filter.tag.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class TagExpandList {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public List<TagItem> values;

    public TagExpandList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac90d86f041e86f9409c3ee3865d4078", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac90d86f041e86f9409c3ee3865d4078", new Class[0], Void.TYPE);
        }
    }
}
