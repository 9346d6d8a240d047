package com.meituan.android.qcsc.business.bizmodule.home.preview.SubmitOrderCommon;

import android.support.v4.app.Fragment;

import com.meituan.android.qcsc.business.bizmodule.home.preview.riskcontrol.RiskControlHelper;

/**
 * The page that places an order: its fragment, the host of a risk verification, whether it is in
 * front, and its refresh after an order to pay first.
 */
public interface SubmitOrderView {
    Fragment getFragment();

    RiskControlHelper.RiskHost getRiskHost();

    boolean isPageActive();

    void refreshPage();
}
