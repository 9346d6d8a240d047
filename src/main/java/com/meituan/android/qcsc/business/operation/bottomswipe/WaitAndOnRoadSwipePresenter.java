package com.meituan.android.qcsc.business.operation.bottomswipe;

/**
 * The operations under the wait-for-driver and on-road pages: those of the page's place, as the
 * default presenter keeps them.
 */
public class WaitAndOnRoadSwipePresenter extends DefaultSwipePresenter {
}
