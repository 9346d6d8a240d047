package com.meituan.android.uitool.biz.mock.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.j;
import android.support.v4.app.n;

import com.meituan.android.uitool.biz.mock.MockListFragment;

import java.util.List;

/**
 * MockListFragment的适配器
 */

public class MockFragmentPagerAdapter extends n {

    public List<MockListFragment> fragments;

    public MockFragmentPagerAdapter(j fm, List<MockListFragment> fragments) {
        super(fm);
        // The list is stored by reference, so later changes to it affect the results below.
        this.fragments = fragments;
    }

    @Override
    public int f() {
        return fragments.size();
    }

    @Override
    public Fragment y(int position) {
        return fragments.get(position);
    }
}
