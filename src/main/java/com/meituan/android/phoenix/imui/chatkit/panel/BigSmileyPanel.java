/*
 * Shows the smileys of one menu item as swipeable grid pages. setMenuItem stores the item and
 * calls populateSmileys, which cuts the item's titles into lists of pageSize keys and gives them
 * to a new SmileyPagerAdapter on the pager, with the indicator bound to that pager. Each page the
 * adapter creates is a RecyclerView grid with columnCount columns, backed by a SmileyAdapter that
 * receives the panel's menu item and whichever click listeners the panel holds at that moment. The
 * pager and indicator come from the layout inflated in initView, which the constructor runs after
 * fixing the sizes.
 */
package com.meituan.android.phoenix.imui.chatkit.panel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meituan.android.phoenix.imui.chatkit.panel.entity.PanelMenuItem;
import com.meituan.android.phoenix.imui.chatkit.widget.CirclePageIndicator;
import com.meituan.android.phoenix.imui.chatkit.widget.ViewPagerListener;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BigSmileyPanel extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Grid columns per page, fixed at 5 in the constructor and read by each page's
     * GridLayoutManager.
     */
    public int columnCount;
    public ViewPagerListener indicator;
    public PanelMenuItem menuItem;
    /**
     * Keys per page, columnCount * 2; with 5 columns a full page holds 10 smileys in two rows.
     */
    public int pageSize;
    public ViewPager pager;
    /**
     * Both listeners are read only in instantiateItem, so a page created before a listener is set
     * keeps the one it got.
     */
    public SmileyClickListener smileyClickListener;
    public SmileyLongClickListener smileyLongClickListener;

    public static class BigSmileyStyle {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Receives the tapped smiley's key and the menu item it belongs to.
     */
    public interface SmileyClickListener {
        void onSmileyClick(String smiley, PanelMenuItem panelMenuItem);
    }

    public interface SmileyLongClickListener {
        boolean onSmileyLongClick(String smiley, PanelMenuItem panelMenuItem);
    }

    public BigSmileyPanel(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6986194)) {
            PatchProxy.accessDispatch(args, this, redirect, 6986194);
            return;
        }
        this.columnCount = 5;
        this.pageSize = this.columnCount * 2;
        initView();
    }

    public final void initView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 998775)) {
            PatchProxy.accessDispatch(args, this, redirect, 998775);
            return;
        }
        setBackgroundColor(getResources().getColor(R.color.xmui_smiley_pannel_bg));
        LayoutInflater.from(getContext()).inflate(R.layout.xmui_smileys_layout, this, true);
        // The casts need a CirclePageIndicator with id indicator and a ViewPager with id pager in
        // the inflated layout; another view type there throws ClassCastException.
        this.indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        this.pager = (ViewPager) findViewById(R.id.pager);
    }

    public final void populateSmileys() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1550024)) {
            PatchProxy.accessDispatch(args, this, redirect, 1550024);
            return;
        }
        // menuItem and its resources must be non-null; each title is one smiley key.
        List<String> allSmiley = Arrays.asList(this.menuItem.resources.getTitles());
        List<List<String>> pages = new ArrayList<>();
        int size = allSmiley.size();
        // split the smileys into pages; at least one page is always added
        int start = 0;
        int page = 0;
        do {
            // Example with pageSize 10: 23 titles give subLists [0,10), [10,20) and [20,23), then
            // start becomes 30 and the loop ends; 0 titles give one empty subList(0,0), so the
            // pager shows a single blank page. Each subList is a view of allSmiley, not a copy.
            pages.add(allSmiley.subList(start, Math.min(start + this.pageSize, size)));
            page++;
            start = page * this.pageSize;
        } while (start < size);
        this.pager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.xmui_smileys_page_margin));
        // A fresh adapter on each call replaces all earlier pages, so a second setMenuItem
        // rebuilds the whole pager.
        this.pager.setAdapter(new SmileyPagerAdapter(pages));
        this.indicator.setViewPager(this.pager);
    }

    public void setMenuItem(PanelMenuItem menuItem) {
        Object[] args = {menuItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1401833)) {
            PatchProxy.accessDispatch(args, this, redirect, 1401833);
            return;
        }
        this.menuItem = menuItem;
        // A null item fails in populateSmileys when its titles are read.
        populateSmileys();
    }

    public void setOnSmileyClickListener(SmileyClickListener listener) {
        this.smileyClickListener = listener;
    }

    public void setOnSmileyLongClickListener(SmileyLongClickListener listener) {
        this.smileyLongClickListener = listener;
    }

    public void setSmileyStyle(BigSmileyStyle style) {
    }

    public class SmileyPagerAdapter extends PagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        public List<List<String>> pages;

        public SmileyPagerAdapter(List<List<String>> pages) {
            Object[] args = {BigSmileyPanel.this, pages};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 16762220)) {
                PatchProxy.accessDispatch(args, this, redirect, 16762220);
                return;
            }
            this.pages = pages;
        }

        @Override
        public int getCount() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 15724308)) {
                return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 15724308)).intValue();
            }
            return this.pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            Object[] args = {view, object};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 4734366)) {
                return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 4734366)).booleanValue();
            }
            // The key object for a page is its RecyclerView itself, as returned by
            // instantiateItem.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Object[] args = {container, new Integer(position), object};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 3335726)) {
                PatchProxy.accessDispatch(args, this, redirect, 3335726);
                return;
            }
            container.removeView((View) object);
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            Object[] args = {container, new Integer(position)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 16522945)) {
                return (View) PatchProxy.accessDispatch(args, this, redirect, 16522945);
            }
            // Reads the panel's menuItem when the page is created, not when this adapter was
            // built.
            SmileyAdapter smileyAdapter = new SmileyAdapter(this.pages.get(position), BigSmileyPanel.this.menuItem);
            RecyclerView smileys = (RecyclerView) View.inflate(container.getContext(), R.layout.xmui_smiley_grid, null);
            smileys.setLayoutManager(new GridLayoutManager(container.getContext(), BigSmileyPanel.this.columnCount));
            smileys.setAdapter(smileyAdapter);
            smileyAdapter.setOnSmileyClickListener(BigSmileyPanel.this.smileyClickListener);
            smileyAdapter.setOnSmileyLongClickListener(BigSmileyPanel.this.smileyLongClickListener);
            // -2 is LayoutParams.WRAP_CONTENT, so the grid is full width and as tall as its rows;
            // the same view is returned as the page key.
            container.addView(smileys, LayoutParams.MATCH_PARENT, -2);
            return smileys;
        }
    }
}
