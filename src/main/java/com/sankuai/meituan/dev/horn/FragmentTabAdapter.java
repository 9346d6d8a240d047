/*
 * Supplies a ViewPager with a fixed list of fragments and a parallel list of tab titles, matched
 * index for index. getItem, getCount and getPageTitle read straight from these lists, so titles
 * needs at least as many entries as fragments. destroyItem also pulls the fragment's view out of
 * the container before the superclass handles the page. The lists are held by reference and are
 * not copied.
 */
package com.sankuai.meituan.dev.horn;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is the same FragmentManager that is passed to the superclass constructor.
     */
    public FragmentManager pagerActivity;

    public List<String> titles;

    public FragmentTabAdapter(FragmentManager pagerActivity, List<Fragment> fragments, List<String> titles) {
        // super(...) must be the first statement, so the redirect check can only come after it.
        super(pagerActivity);
        if(PatchProxy.isSupport(new Object[]{pagerActivity, fragments, titles}, this, changeQuickRedirect, 12466886)) {
            PatchProxy.accessDispatch(new Object[]{pagerActivity, fragments, titles}, this, changeQuickRedirect, 12466886);
        } else {
            this.fragments = fragments;
            this.titles = titles;
            this.pagerActivity = pagerActivity;
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if(PatchProxy.isSupport(new Object[]{container, Integer.valueOf(position), object}, this, changeQuickRedirect, 1957552)) {
            PatchProxy.accessDispatch(new Object[]{container, Integer.valueOf(position), object}, this, changeQuickRedirect, 1957552);
        } else {
            // The fragment's view is removed from the container and the superclass destroyItem
            // detaches the fragment so it can be attached again later.
            container.removeView(this.fragments.get(position).getView());
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public int getCount() {
        // The page count comes only from fragments; titles is never consulted for the size.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8144520)?((Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8144520)).intValue():this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 11784598)?(CharSequence)PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 11784598):(CharSequence)this.titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // This returns the same pre-built instance every time. FragmentPagerAdapter calls getItem
        // only when its FragmentManager holds no fragment for that position yet.
        return PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 7591705)?(Fragment)PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 7591705):this.fragments.get(position);
    }
}
