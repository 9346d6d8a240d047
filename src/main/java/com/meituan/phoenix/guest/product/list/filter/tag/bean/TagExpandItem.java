/*
 * A named top-level tag section whose values are TagExpandList sub-groups. It is the middle layer
 * between NewFilterTagInfo and the single TagItem entries, so a tag here sits two lists deep.
 */
package com.meituan.phoenix.guest.product.list.filter.tag.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class TagExpandItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public List<TagExpandList> values;

    public TagExpandItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "94b5b4c9b0b7ba968eed73a0f25f4757", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "94b5b4c9b0b7ba968eed73a0f25f4757", new Class[0], Void.TYPE);
        }
    }
}
