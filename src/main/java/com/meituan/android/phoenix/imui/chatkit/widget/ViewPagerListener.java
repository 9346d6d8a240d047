package com.meituan.android.phoenix.imui.chatkit.widget;

import android.support.v4.view.ViewPager;

/**
 * Adds setViewPager to ViewPager.OnPageChangeListener, so an implementation can be given its pager.
 */
public interface ViewPagerListener extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager pager);
}
