package com.meituan.android.qcsc.business.operation.unit.activitycenter;

/**
 * The activity center's presenter. The center sits on the home page; each show of the page is
 * counted, and the center's summary opens on the first.
 */
public class ActivityCenterPresenterImpl {
    private static int pageShows;

    public static void onPageShow() {
        pageShows++;
    }

    public static boolean isFirstShow() {
        return pageShows == 1;
    }
}
