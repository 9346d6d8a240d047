// Stand-in for the contacts library's animation holder: the edit screen's closing animation.
package com.meituan.android.contacts;

import com.sankuai.meituan.R;

public final class AnimIds {
    public static final int trip_hplus_contacts_activity_close = R.anim.trip_hplus_contacts_activity_close;

    private AnimIds() {
    }
}
