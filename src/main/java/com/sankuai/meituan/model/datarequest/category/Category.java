/*
 * Holds one category as a serializable, cloneable bean with a nested list of child categories of
 * the same type. The constructor seeds groupId with -1 and recommend with 0, and clone hands off
 * to copy, which duplicates the fields but gives the duplicate its own list.
 */
package com.sankuai.meituan.model.datarequest.category;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.NoProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NoProguard
public class Category implements Serializable, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Child categories. copy gives each clone a new ArrayList holding the same Category elements,
     * so the children are shared, not cloned.
     */
    private List<Category> list;
    private Long id;
    private String name;
    private String label;
    private String type;
    private String iconUrl;
    private String showStyle;
    private int count;
    private long labelEndTime;
    private long labelStartTime;
    private boolean onRed;
    private Long groupId;
    private int recommend;
    private String refUrl;

    private boolean withNoDeal;

    private boolean hasHomepage;

    /**
     * Gson reads and writes this flag under the JSON key hasAttr rather than under the field name.
     */
    @SerializedName("hasAttr")
    private boolean showFilter;

    private String dataType;

    private int labelType;
    private Long parentID;

    public Category() {
        // When PatchProxy.isSupport reports a redirect for this method through
        // changeQuickRedirect, accessDispatch runs instead and the defaults below are not
        // assigned.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d06c6e709b7b4fcb6c9f3af25cf5776", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d06c6e709b7b4fcb6c9f3af25cf5776", new Class[0], Void.TYPE);
        } else {
            groupId = -1L;
            recommend = 0;
        }
    }

    // Shallow clone that gets its own copy of the sub-category list
    private Category copy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8ff50b8ef9ce259b56c717ad183a467c", 4611686018427387904L, new Class[0], Category.class)) {
            return (Category) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8ff50b8ef9ce259b56c717ad183a467c", new Class[0], Category.class);
        }
        Category category = null;
        try {
            // The class implements Cloneable, so Object.clone does not throw here and category is
            // non-null after this call.
            category = (Category) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        // A null list stays null in the copy; otherwise the copy's list can be changed without
        // touching this one.
        if (this.list != null) {
            category.list = new ArrayList<>(this.list);
        }
        return category;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
