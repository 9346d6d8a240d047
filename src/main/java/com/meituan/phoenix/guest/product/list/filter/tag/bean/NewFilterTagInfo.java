/*
 * Splits filter tags into two expandable sections and one flat list. Facilities and onSaleTags are
 * each a named TagExpandItem holding sub-lists of tags, while normalTags lists TagItem entries
 * with no grouping.
 */
package com.meituan.phoenix.guest.product.list.filter.tag.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class NewFilterTagInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TagExpandItem facilities;
    /**
     * These are ungrouped tags, each with its own id and display value.
     */
    public List<TagItem> normalTags;
    public TagExpandItem onSaleTags;

    public NewFilterTagInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f07aa65c7d7dc8ea4995411c3cc7a1f1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f07aa65c7d7dc8ea4995411c3cc7a1f1", new Class[0], Void.TYPE);
        }
    }
}
