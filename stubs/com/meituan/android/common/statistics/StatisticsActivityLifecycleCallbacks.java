package com.meituan.android.common.statistics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.android.common.statistics.pageinfo.PageInfo;
import com.meituan.android.common.statistics.pageinfo.PageInfoManager;
import com.meituan.android.common.statistics.utils.AppUtil;

/**
 * Stand-in for the analytics SDK's activity callbacks: a page view when an activity resumes and a
 * page disappearance when it pauses, unless the page turned them off, under the page's name and
 * values; the page's record goes when the activity does.
 */
public class StatisticsActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        String key = AppUtil.generatePageInfoKey(activity);
        PageInfo page = PageInfoManager.getInstance().obtain(key);
        if (page.autoPV) {
            Statistics.getChannel(page.channelName).writePageView(key, page.cid, page.valLab);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        String key = AppUtil.generatePageInfoKey(activity);
        PageInfo page = PageInfoManager.getInstance().obtain(key);
        if (page.autoPD) {
            Statistics.getChannel(page.channelName).writePageDisappear(key, page.cid, page.valLab);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        PageInfoManager.getInstance().remove(AppUtil.generatePageInfoKey(activity));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
