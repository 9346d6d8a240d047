/*
 * Runs the hotel banner pager's auto loop step. run is called on the Timer's own thread, so
 * instead of paging there it posts the pager's loop runnable to the pager's Handler, which turns
 * the page on the thread that owns that Handler.
 */
package com.meituan.android.phoenix.common.main.v2.hotelbanner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.TimerTask;

/**
 * 自动轮播定时任务，切回主线程翻页
 */
public final class AutoLoopTimerTask extends TimerTask {
    public static ChangeQuickRedirect quickRedirect;
    public final HomepageViewPager viewPager;

    public AutoLoopTimerTask(HomepageViewPager homepageViewPager) {
        this.viewPager = homepageViewPager;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cfd3e154661e2008e7788ac52ccdaac5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cfd3e154661e2008e7788ac52ccdaac5", new Class[0], Void.TYPE);
        } else {
            HomepageViewPager.handlerOf(this.viewPager).post(HomepageViewPager.loopRunnableOf(this.viewPager));
        }
    }
}
