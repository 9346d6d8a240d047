/*
 * Runnable that holds a presenter and a dialog view so that SelectDialogPresenter.showSelectDialog
 * can run later with them, wherever a Runnable is accepted. create builds one and returns it typed
 * as Runnable.
 */
package com.meituan.android.pay.desk.component.view;

import com.meituan.android.pay.common.selectdialog.view.SelectDialogView;

public final class SelectDialogRunnable implements Runnable {
    public final SelectDialogView dialogView;
    public final SelectDialogPresenter presenter;

    public SelectDialogRunnable(SelectDialogPresenter presenter2, SelectDialogView dialogView2) {
        this.presenter = presenter2;
        this.dialogView = dialogView2;
    }

    public static Runnable create(SelectDialogPresenter presenter2, SelectDialogView dialogView2) {
        return new SelectDialogRunnable(presenter2, dialogView2);
    }

    @Override
    public void run() {
        SelectDialogPresenter.showSelectDialog(this.presenter, this.dialogView);
    }
}
