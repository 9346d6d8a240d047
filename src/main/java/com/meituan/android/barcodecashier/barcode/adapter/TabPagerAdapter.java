/*
 * Builds a pager's tabs and pages from a list of PayInfo entries, one tab and one page per entry
 * in list order. getItemView labels a tab with the entry's name, and getFragment creates a
 * PayCodeFragment from that same name, so label and page match by position. getItemPosition marks
 * every page as changed, so after a data change the pager drops its pages and requests them again.
 */
package com.meituan.android.barcodecashier.barcode.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.barcodecashier.BarcodeLayoutRes;
import com.meituan.android.barcodecashier.barcode.PayCodeFragment;
import com.meituan.android.barcodecashier.barcode.entity.PayInfo;
import com.meituan.android.barcodecashier.widget.indicator.IndicatorViewPagerHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class TabPagerAdapter extends IndicatorViewPagerHelper.FragmentAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Both the tab count and the page count come from this list, read at call time.
     */
    public ArrayList<PayInfo> payInfos;

    public TabPagerAdapter(FragmentManager fm, Context context, ArrayList<PayInfo> payInfos) {
        super(fm);
        if (PatchProxy.isSupport(new Object[]{fm, context, payInfos}, this, changeQuickRedirect, 3859363)) {
            PatchProxy.accessDispatch(new Object[]{fm, context, payInfos}, this, changeQuickRedirect, 3859363);
            return;
        }
        this.payInfos = payInfos;
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), convertView, container}, this, changeQuickRedirect, 11258931)) {
            return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), convertView, container}, this, changeQuickRedirect, 11258931);
        }
        if (convertView == null) {
            // A recycled tab view is relabelled without reinflating; the layout's root must be a
            // TextView, because the cast below assumes it.
            convertView = LayoutInflater.from(context).inflate(BarcodeLayoutRes.barcode__tab_content, container, false);
        }
        //item 的 title是指payInfos中的item的title也就是name属性
        TextView v = (TextView) convertView;
        v.setText(payInfos.get(position).getName());
        return convertView;
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2554411)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2554411);
        }
        return payInfos.size();
    }

    @Override
    public Fragment getFragment(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 5453734)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 5453734);
        }
        //根据支付方式name标题生成对应的fragment
        return getFragmentByName(payInfos.get(position).getName());
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE: on notifyDataSetChanged every existing page is
        // discarded and rebuilt through getFragment, which picks up renamed or reordered entries.
        return -2;
    }

    //根据名称新建PayCodeFragment
    public final PayCodeFragment getFragmentByName(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 3612491)) {
            return (PayCodeFragment) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 3612491);
        }
        // A new instance is made on every call with no caching by name, so two entries with the
        // same name get separate, identically built fragments.
        return PayCodeFragment.newInstance(name);
    }

}
