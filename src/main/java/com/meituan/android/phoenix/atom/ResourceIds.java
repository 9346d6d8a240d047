/*
 * Gives this package's code one place to read resource ids, in nested classes named like R's own
 * groups, so a reference reads ResourceIds.layout.name where R.layout.name would stand. Each field
 * is a static final value fixed once, when its nested class is initialized. Each nested class
 * initializes on its own, so reading a drawable id never initializes the layout or id groups.
 * Nothing here is computed or changes at run time.
 */
package com.meituan.android.phoenix.atom;

/**
 * Resource ids grouped by type, under the names used in this package. Ids that the package's other
 * holders give as numbers (LayoutIds, IdRes, DrawableRes2) are read from them; the rest come from R.
 */
public final class ResourceIds {
    /**
     * Only constants live here, so no instance is ever made.
     */
    private ResourceIds() {
    }

    /**
     * Two sources are mixed in one group: the first id comes from LayoutIds and the other two from
     * R. A caller reading ResourceIds.layout does not need to know which holder a layout comes
     * from.
     */
    public static final class layout {
        public static final int layout_px_add_sub_view = LayoutIds.layout_px_add_sub_view;
        public static final int phx_widget_flex_textview = R.layout.phx_widget_flex_textview;
        public static final int view_common_phx_edittext = R.layout.view_common_phx_edittext;
    }

    /**
     * Each of these ids is taken from IdRes, not from R. Changing one means changing it in IdRes;
     * these fields only pass the value on.
     */
    public static final class id {
        public static final int phx_iv_add = IdRes.phx_iv_add;
        public static final int phx_iv_sub = IdRes.phx_iv_sub;
        public static final int phx_ll_add = IdRes.phx_ll_add;
        public static final int phx_ll_sub = IdRes.phx_ll_sub;
        public static final int phx_tv_count = IdRes.phx_tv_count;
    }

    /**
     * These icons are mipmaps; DrawableRes2 gives their ids.
     */
    public static final class drawable {
        /**
         * All four values are read from DrawableRes2, so a new icon of this group must first be
         * given an id there.
         */
        public static final int phx_ic_add_cannot_click = DrawableRes2.phx_ic_add_cannot_click;
        public static final int phx_ic_add_normal = DrawableRes2.phx_ic_add_normal;
        public static final int phx_ic_sub_cannot_click = DrawableRes2.phx_ic_sub_cannot_click;
        public static final int phx_ic_sub_normal = DrawableRes2.phx_ic_sub_normal;
    }

    /**
     * A theme attribute id. It is resolved through the current theme when read, unlike the plain
     * resource ids above.
     */
    public static final class attr {
        public static final int phx_MultiLineChooseLayoutTagsStyle = R.attr.phx_MultiLineChooseLayoutTagsStyle;
    }

    /**
     * A style resource id, which names a fixed set of attribute values and does not depend on the
     * theme.
     */
    public static final class style {
        public static final int phx_PhxMultiLineChooseItemTags = R.style.phx_PhxMultiLineChooseItemTags;
    }

    /**
     * The shape of R.styleable is kept: one int[] of attribute ids, and one int per attribute that
     * is an index into that array. The same index then selects the matching value in the
     * TypedArray that obtainStyledAttributes returns for the array.
     */
    public static final class styleable {
        /**
         * The same array object as R's, since Java assigns the reference; writing into it would
         * change R's array too.
         */
        public static final int[] phx_PhxMultiLineChooseItemTags = R.styleable.phx_PhxMultiLineChooseItemTags;
        /**
         * Like each index below, this is a position, not a resource id. For example, a TypedArray
         * read with this index gives the item background colour that the array holds at that
         * position.
         */
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_backgroundColor = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_backgroundColor;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_bottomLeftRadius = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_bottomLeftRadius;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_bottomRightRadius = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_bottomRightRadius;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_hasRightDrawable = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_hasRightDrawable;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_height = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_height;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_horizontalPadding = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_horizontalPadding;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_horizontalSpacing = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_horizontalSpacing;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_leftDrawable = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_leftDrawable;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_maxEms = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_maxEms;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_multiChooseable = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_multiChooseable;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_radius = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_radius;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_rightDrawable = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_rightDrawable;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_selectedBackgroundColor = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_selectedBackgroundColor;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_selectedStrokeColor = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_selectedStrokeColor;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_selectedTextColor = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_selectedTextColor;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_singleLine = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_singleLine;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_strokeColor = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_strokeColor;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_strokeWidth = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_strokeWidth;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_textColor = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_textColor;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_textSize = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_textSize;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_text_bold = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_text_bold;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_text_drawable_padding = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_text_drawable_padding;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_topLeftRadius = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_topLeftRadius;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_topRightRadius = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_topRightRadius;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_verticalPadding = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_verticalPadding;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_verticalSpacing = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_verticalSpacing;
        public static final int phx_PhxMultiLineChooseItemTags_phx_item_width = R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_width;
    }
}
