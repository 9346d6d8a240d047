/*
 * Click listener that ties one select-dialog item to its presenter. On click it passes the
 * presenter, the item and the clicked view to the static SelectDialogPresenter.onDialogItemClick.
 * create returns a new instance typed as a plain View.OnClickListener.
 */
package com.meituan.android.pay.desk.component.view;

import android.view.View;

import com.meituan.android.pay.common.selectdialog.SelectDialogItem;

public final class SelectDialogClickListener implements View.OnClickListener {
    public final SelectDialogItem dialogItem;
    public final SelectDialogPresenter presenter;

    public SelectDialogClickListener(SelectDialogPresenter presenter2, SelectDialogItem dialogItem2) {
        this.presenter = presenter2;
        this.dialogItem = dialogItem2;
    }

    public static View.OnClickListener create(SelectDialogPresenter presenter2, SelectDialogItem dialogItem2) {
        return new SelectDialogClickListener(presenter2, dialogItem2);
    }

    @Override
    public void onClick(View view) {
        SelectDialogPresenter.onDialogItemClick(this.presenter, this.dialogItem, view);
    }
}
