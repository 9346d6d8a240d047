/*
 * Settings for the list page: a multi-choice switch, the request code for starting the edit page,
 * an array of all request codes, the empty-state text and icon, a required selection count, title
 * buttons and a transient presenter.
 */
package com.meituan.android.contacts.config;

import com.meituan.android.contacts.presenter.CommonInfoListPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class ListPageConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isEnableMultiChoose;
    public transient CommonInfoListPresenter commonInfoListPresenter;
    public int startEditPageRequestCode;
    public String emptyMsg;
    public int emptyIconResId;
    // -1 means no required selection count
    public int numberMustSelect;
    public int[] allRequestCode;
    public List<TitleButtonBean> titleButtons;

    public ListPageConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ListPageConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6085103)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6085103);
            return;
        }
        // This is the only field given a default. Ints left alone start at 0, booleans at false,
        // and the list and array at null.
        numberMustSelect = -1;
    }
}
