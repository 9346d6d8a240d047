/*
 * Holds one named series of float values with a title and a label, read and changed through plain
 * getters and setters. Both constructors first ask PatchProxy whether a replacement is registered
 * for them. If one is, they dispatch to it and return without setting any field.
 */
package com.dianping.toscollection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CollectionEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String label;
    public List<Float> values;

    public CollectionEntry(String title, List<Float> values, String label) {
        Object[] objArr = {title, values, label};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14347810)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14347810);
            return;
        }
        this.title = title;
        this.values = values;
        this.label = label;
    }

    /**
     * Leaves values null, so getValues returns null until setValues or the three-argument
     * constructor supplies a list.
     */
    public CollectionEntry() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7658269)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7658269);
            return;
        }
        this.title = null;
        this.label = null;
    }


    public String getTitle() {
        return this.title;
    }

    public String getLabel() {
        return this.label;
    }

    public List<Float> getValues() {
        return this.values;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public void setValues(List<Float> list) {
        this.values = list;
    }
}
