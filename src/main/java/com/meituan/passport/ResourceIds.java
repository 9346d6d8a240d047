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
}
