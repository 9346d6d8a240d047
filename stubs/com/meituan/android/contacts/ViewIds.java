// Stand-in for the contacts library's view id holder: the edit screen's views.
package com.meituan.android.contacts;

import com.sankuai.meituan.R;

public final class ViewIds {
    public static final int text = R.id.text;
    public static final int ll_common_info_content = R.id.ll_common_info_content;
    public static final int tv_edit_back = R.id.tv_edit_back;
    public static final int tv_edit_done = R.id.tv_edit_done;
    public static final int tv_contact_delete = R.id.tv_contact_delete;
    public static final int ll_delete_area = R.id.ll_delete_area;

    private ViewIds() {
    }
}
