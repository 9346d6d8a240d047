// Stand-in for the contacts library's view id holder: the message screen's text.
package com.meituan.android.contacts;

import com.sankuai.meituan.R;

public final class ContactsIds {
    public static final int message = R.id.message;

    private ContactsIds() {
    }
}
