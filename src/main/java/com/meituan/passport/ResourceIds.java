/*
 * Re-exports generated R values by resource kind for the sign-in views, so callers write
 * ResourceIds.color.passport_black2 rather than R. Each field holds the matching R value, so a
 * removed resource fails the build here rather than at the call site.
 */
package com.meituan.passport;

/**
 * The sign-in views' resources, by kind, as the views and screens use them.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class layout {
        public static final int passport_activity_login = R.layout.passport_activity_login;
    }

    public static final class attr {
        public static final int passportTabTextColor = R.attr.passportTabTextColor;
    }

    public static final class color {
        public static final int passport_black2 = R.color.passport_black2;
    }

    public static final class dimen {
        public static final int passport_tab_line_height = R.dimen.passport_tab_line_height;
    }

    public static final class styleable {
        /**
         * This is the attribute-id array that obtainStyledAttributes takes. The TabItemView_ ints
         * below are indexes into the resulting TypedArray, not resource ids. The field refers to
         * the same array as R, so changing its contents changes them for every user.
         */
        public static final int[] TabItemView = R.styleable.TabItemView;
        public static final int TabItemView_passportTabLineHeight = R.styleable.TabItemView_passportTabLineHeight;
        public static final int TabItemView_passportTabColor = R.styleable.TabItemView_passportTabColor;
        public static final int TabItemView_PassportTabTextColor = R.styleable.TabItemView_PassportTabTextColor;
        public static final int TabItemView_PassportTabTextSelectedColor = R.styleable.TabItemView_PassportTabTextSelectedColor;
    }
}
