// Stand-in for the sign-in SDK's resource holder of its account pages (addresses), by kind.
package com.meituan.passport.addifun;

import com.meituan.passport.R;

public final class PassportResources {
    private PassportResources() {
    }

    public static final class LayoutRes {
        public static final int passport_activity_base = R.layout.passport_activity_base;
    }

    public static final class IdRes {
        public static final int content = R.id.content;
    }

    public static final class StringRes {
        public static final int passport_select_address = R.string.passport_select_address;
        public static final int passport_mine_address = R.string.passport_mine_address;
    }

    public static final class DrawableRes {
        public static final int passport_actionbar_back = R.drawable.passport_actionbar_back;
    }
}
