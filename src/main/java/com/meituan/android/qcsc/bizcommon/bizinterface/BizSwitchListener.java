package com.meituan.android.qcsc.bizcommon.bizinterface;

import com.meituan.android.qcsc.bizcommon.model.BizModel;

/**
 * Told when the home screen switches from one business line to another.
 */
public interface BizSwitchListener {
    void onBizSwitch(BizModel from, BizModel to);
}
