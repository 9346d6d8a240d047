// Stand-in for the favorites SDK: a page that has an edit mode.
package com.sankuai.android.favorite.rx.listener;

public interface EditableFragment {
    void onEditClick();
}
