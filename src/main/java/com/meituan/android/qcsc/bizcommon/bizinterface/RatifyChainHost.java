package com.meituan.android.qcsc.bizcommon.bizinterface;

import com.meituan.android.qcsc.bizcommon.bizinterface.ratifychain.RatifyChain;
import com.meituan.android.qcsc.bizcommon.bizinterface.ratifychain.RatifyItem;

import java.util.ArrayList;

/**
 * A screen that shows the consents a rider must give before going on.
 */
public interface RatifyChainHost {
    void showRatifyChains(String title, ArrayList<RatifyItem> ratifyChains);

    void showRatifyChain(RatifyChain ratifyChain);
}
