// Stand-in for the ride module's main process (its package is in no file): the business line the
// home screen shows, its type (the tab's index) and whether it is active.
package com.meituan.android.qcsc.business.mainprocess;

public interface BizState {
    int getBizType();

    boolean isBizActive();
}
