package com.meituan.android.qcsc.business.transaction.driverinfo.operate;

import android.view.View;

/**
 * An operation of the driver card: its click, and the actions it is told of.
 */
public interface OperateListener {
    void onOperateAction(int action);

    void onClick(View view);
}
