/*
 * Routes a tap on an installment grid cell into InstallmentSelectView.handleItemClick. The owning
 * view is passed along with the adapter callback arguments, so the selection logic stays in one
 * static method of that view.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import android.view.View;
import android.widget.AdapterView;

/**
 * 分期项选择监听
 */
public final class BankSelectItemClickListener implements AdapterView.OnItemClickListener {

    public final InstallmentSelectView installmentView;

    public BankSelectItemClickListener(InstallmentSelectView installmentView) {
        this.installmentView = installmentView;
    }

    public static AdapterView.OnItemClickListener create(InstallmentSelectView installmentView) {
        return new BankSelectItemClickListener(installmentView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InstallmentSelectView.handleItemClick(installmentView, parent, view, position, id);
    }
}
