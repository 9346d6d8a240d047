/*
 * Serves a caller-supplied list of fragments to a pager: each page position is the list index, and
 * the page count is the list size.
 */
package com.meituan.android.uitool.biz.mock2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MockPagerAdapter extends FragmentPagerAdapter {

  /**
   * The list is held by reference, so the caller's later changes show up in the pager.
   */
  public List<Fragment> fragments;

  public MockPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
    super(fm);
    this.fragments = fragments;
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }
}
