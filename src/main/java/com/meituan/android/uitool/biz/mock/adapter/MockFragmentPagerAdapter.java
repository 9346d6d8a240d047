/*
 * Supplies a fixed list of MockListFragment pages to a FragmentPagerAdapter, which takes the page
 * count and each page straight from that list; the constructor keeps the caller's list itself
 * rather than a copy.
 */
package com.meituan.android.uitool.biz.mock.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.meituan.android.uitool.biz.mock.MockListFragment;

import java.util.List;

/**
 * MockListFragment的适配器
 */

public class MockFragmentPagerAdapter extends FragmentPagerAdapter {

    public List<MockListFragment> fragments;

    public MockFragmentPagerAdapter(FragmentManager fm, List<MockListFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be from 0 to size minus one; the pager asks only for positions below
        // getCount.
        return fragments.get(position);
    }
}
