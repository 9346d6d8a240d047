// Stand-in for the contacts library's string holder: the edit screen's texts.
package com.meituan.android.contacts;

import com.sankuai.meituan.R;

public final class StringIds {
    public static final int trip_hplus_contacts_meituan_name = R.string.trip_hplus_contacts_meituan_name;
    public static final int trip_hplus_contacts_tips_message = R.string.trip_hplus_contacts_tips_message;
    public static final int trip_hplus_contacts_sure = R.string.trip_hplus_contacts_sure;
    public static final int trip_hplus_contacts_delete = R.string.trip_hplus_contacts_delete;
    public static final int trip_hplus_contacts_cancel = R.string.trip_hplus_contacts_cancel;

    private StringIds() {
    }
}
