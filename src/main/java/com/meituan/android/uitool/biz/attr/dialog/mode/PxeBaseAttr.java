/*
 * Holds one immutable row of the attribute list. A title row carries only a name, with a null
 * value; a text row carries a name and its value as a string. ViewHolderFactory picks the row
 * layout from viewType.
 */
package com.meituan.android.uitool.biz.attr.dialog.mode;

/**
 * One row of the attribute dialog: a section title, or an attribute's name and value.
 */
public class PxeBaseAttr {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_TEXT = 1;

    public final int viewType;
    public final String name;
    public final String value;

    public PxeBaseAttr(int viewType, String name, String value) {
        this.viewType = viewType;
        this.name = name;
        this.value = value;
    }

    public static PxeBaseAttr title(String title) {
        return new PxeBaseAttr(TYPE_TITLE, title, null);
    }

    public static PxeBaseAttr text(String name, Object value) {
        // null becomes an empty string and anything else becomes its String.valueOf text; for
        // example, an alpha of 0.5f shows as "0.5".
        return new PxeBaseAttr(TYPE_TEXT, name, value == null ? "" : String.valueOf(value));
    }

    public int getViewType() {
        return viewType;
    }
}
