/*
 * Abstract base for presenters that receive operate actions. onOperateAction is an empty hook that
 * subclasses may override, while every concrete subclass must implement onClick.
 */
package com.meituan.android.qcsc.business.transaction.driverinfo.operate;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class AbsOperatePresenter implements OperateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.android.qcsc.business.transaction.driverinfo.operate.OperateListener
    public void onOperateAction(@OperateActionCode int action) {
    }

    @Override
    public abstract void onClick(View view);

    public @interface OperateActionCode {
    }
}
