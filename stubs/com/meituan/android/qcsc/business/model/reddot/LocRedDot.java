// Stand-in for the ride module's red dot: the id of the entry it marks.
package com.meituan.android.qcsc.business.model.reddot;

public class LocRedDot {
    public int id;
}
