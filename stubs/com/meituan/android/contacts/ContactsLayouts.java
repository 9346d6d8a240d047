// Stand-in for the contacts library's layout holder: the message screen's layout.
package com.meituan.android.contacts;

import com.sankuai.meituan.R;

public final class ContactsLayouts {
    public static final int trip_hplus_contacts_layout_permission_deny = R.layout.trip_hplus_contacts_layout_permission_deny;

    private ContactsLayouts() {
    }
}
