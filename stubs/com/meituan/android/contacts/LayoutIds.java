// Stand-in for the contacts library's layout holder: the edit screen and its action bar button.
package com.meituan.android.contacts;

import com.sankuai.meituan.R;

public final class LayoutIds {
    public static final int trip_hplus_contacts_layout_common_info_edit = R.layout.trip_hplus_contacts_layout_common_info_edit;
    public static final int trip_hplus_contacts_common_info_actionbar_button = R.layout.trip_hplus_contacts_common_info_actionbar_button;

    private LayoutIds() {
    }
}
