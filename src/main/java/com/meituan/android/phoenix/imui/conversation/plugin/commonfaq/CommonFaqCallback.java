/*
 * Lets the adapter reach its hosting activity to fill the input, refresh, pick an item for
 * editing, and show or hide loading.
 */
package com.meituan.android.phoenix.imui.conversation.plugin.commonfaq;

import com.meituan.android.phoenix.imui.bean.phoenix.CommonFaqBean;

public interface CommonFaqCallback {
    void fillInputText(String str);

    void notifyListChanged();

    void selectItem(CommonFaqBean commonFaqBean);

    void setLoading(boolean loading);
}
