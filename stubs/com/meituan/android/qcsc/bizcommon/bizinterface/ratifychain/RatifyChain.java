// Stand-in for the ride module's consent chain (its package is in no file): the consents a rider
// gives in turn.
package com.meituan.android.qcsc.bizcommon.bizinterface.ratifychain;

import java.util.ArrayList;

public class RatifyChain {
    public String title;
    public ArrayList<RatifyItem> items = new ArrayList<>();
}
