/*
 * Paged plugin panel. setPlugins takes a list of entries and pads it when it spills partly onto a
 * second page, and updatePages slices the result into pages of eight. A ViewPager shows the pages,
 * each one a four-column RecyclerView backed by its own PluginAdapter. Taps reach this layout's
 * click and long-click listeners as positions across the whole list, and tapping an entry that
 * shows a red dot clears it in RedDotManager and rebuilds all pages. The plugins list is the state
 * shared between setPlugins, which fills it, and updatePages, which reads it.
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

import com.meituan.android.phoenix.imui.chatkit.panel.entity.PanelEntry;
import com.meituan.android.phoenix.imui.chatkit.util.CollectionUtils;
import com.meituan.android.phoenix.imui.chatkit.widget.CirclePageIndicator;
import com.meituan.android.phoenix.imui.chatkit.widget.ViewPagerListener;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PluginPanelLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int columnCount;
    public ViewPagerListener indicator;
    public OnPluginClickListener onPluginClickListener;
    public OnPluginLongClickListener onPluginLongClickListener;
    public int pageSize;
    public List<PanelEntry> plugins;
    public ViewPager pager;

    public interface OnPluginClickListener {
        void onClick(int i);
    }

    public interface OnPluginLongClickListener {
        boolean onLongClick(int i);
    }

    public PluginPanelLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1516040)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1516040);
            return;
        }
        // The plugins list is created before initView so that setPlugins can later fill it in
        // place.
        this.columnCount = 4;
        this.pageSize = 8;
        this.plugins = new ArrayList();
        initView();
    }

    /**
     * Inflates xmui_plugins_layout directly into this layout and looks up the pager and indicator.
     * The indicator field is typed as ViewPagerListener but is cast to CirclePageIndicator here,
     * so the view with that id must be a CirclePageIndicator or the cast throws
     * ClassCastException.
     */
    public final void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2027526)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2027526);
            return;
        }
        setBackgroundColor(getResources().getColor(R.color.xmui_smiley_pannel_bg));
        LayoutInflater.from(getContext()).inflate(R.layout.xmui_plugins_layout, (ViewGroup) this, true);
        this.indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        this.pager = (ViewPager) findViewById(R.id.pager);
    }

    /**
     * Rebuilds every page from the current plugins list and installs a new PluginPagerAdapter.
     * Each page is a subList view backed by the plugins list, not a copy.
     */
    public final void updatePages() {
        int start;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 421125)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 421125);
            return;
        }
        // Split the plugins into pages of eight
        List<List<PanelEntry>> pages = new ArrayList<>();
        int size = this.plugins.size();
        int i = 0;
        // The do-while always produces at least one page, even for an empty list. Example with 19
        // entries: i=0 gives [0,8), i=8 gives [8,16), i=16 gives [16,19), and i=24 ends the loop,
        // so there are three pages and the last one holds three entries.
        do {
            start = Math.min(i + 8, size);
            pages.add(this.plugins.subList(i, start));
            i += 8;
        } while (i < size);
        this.pager.setAdapter(new PluginPagerAdapter(pages));
        // With fewer than two pages there is nothing to swipe between, so the indicator is hidden
        // rather than bound to the pager.
        if (this.pager.getAdapter().getCount() < 2) {
            ((CirclePageIndicator) this.indicator).setVisibility(View.GONE);
        } else {
            this.indicator.setViewPager(this.pager);
        }
    }

    /**
     * A list that CollectionUtils.isCollectionEmpty reports empty leaves the current pages as they
     * are.
     */
    public void setPlugins(List<PanelEntry> plugins) {
        Object[] objArr = {plugins};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16034293)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16034293);
            return;
        }
        if (CollectionUtils.isCollectionEmpty(plugins)) {
            return;
        }
        // Fill a partly used second page with empty placeholder entries
        if (plugins.size() > 8 && plugins.size() < 16) {
            // The placeholders are added to the caller's own list, not to a copy. Example: 11
            // entries need 16 - 11 = 5 placeholders, which gives two full pages of eight. Exactly
            // 8 entries, and 16 or more, are left as they are.
            int amountNeeded = (8 * 2) - plugins.size();
            for (int i = 0; i < amountNeeded; i++) {
                plugins.add(new PanelEntry(null, -1, -1));
            }
        }
        // The padded contents are moved into this.plugins before the pages are rebuilt from it.
        CollectionUtils.replaceCollection(this.plugins, plugins);
        updatePages();
    }

    public void setOnPluginClickListener(OnPluginClickListener listener) {
        this.onPluginClickListener = listener;
    }

    public void setOnPluginLongClickListener(OnPluginLongClickListener listener) {
        this.onPluginLongClickListener = listener;
    }

    /**
     * An inner, non-static adapter, so its pages can reach the layout's context and listeners.
     * Each element of pages is one page's entry list, and getCount is the number of those lists.
     */
    public class PluginPagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<List<PanelEntry>> pages;

        public PluginPagerAdapter(List<List<PanelEntry>> pages2) {
            Object[] objArr = {PluginPanelLayout.this, pages2};
            ChangeQuickRedirect changeQuickRedirect = PluginPagerAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13074190)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13074190);
                return;
            }
            this.pages = pages2;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            Object[] objArr = {container, new Integer(position)};
            ChangeQuickRedirect changeQuickRedirect = PluginPagerAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10007138)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10007138);
            }
            // A new PluginAdapter, with its own copy of the page's entries, is built each time the
            // pager creates this page.
            final PluginAdapter pluginAdapter = new PluginAdapter(this.pages.get(position));
            View rootLayout = LayoutInflater.from(PluginPanelLayout.this.getContext()).inflate(R.layout.xmui_plugin_panel, (ViewGroup) null);
            RecyclerView pluginListView = (RecyclerView) rootLayout.findViewById(R.id.plugin_gridview);
            // Four columns times the two rows of half-height cells that PluginAdapter sets fill
            // one page of eight.
            pluginListView.setLayoutManager(new GridLayoutManager(container.getContext(), 4));
            pluginListView.setAdapter(pluginAdapter);
            pluginAdapter.setClickListener(new OnPluginClickListener() {
                public void onClick(int index) {
                    if (PluginPanelLayout.this.onPluginClickListener != null) {
                        // The index within the page becomes a position in the whole list by adding
                        // eight for each earlier page: page 1, index 3 gives 1 * 8 + 3 = 11. The
                        // outer listener is told first, and the red-dot check below runs whether
                        // or not a listener is set.
                        PluginPanelLayout.this.onPluginClickListener.onClick((position * 8) + index);
                    }
                    PanelEntry entry = (PanelEntry) ((List) PluginPagerAdapter.this.pages.get(position)).get(index);
                    // For an entry that shows a red dot, passing false to setRedDotClicked stores
                    // the entry as clicked and hides its dot. updatePages then builds new
                    // adapters, because existing cells only read the dot state when they are
                    // bound.
                    if (RedDotManager.getInstance().hasRedDot(entry.order)) {
                        RedDotManager.getInstance().setRedDotClicked(entry.order, false);
                        PluginPanelLayout.this.updatePages();
                    }
                }
            });
            pluginAdapter.setLongClickListener(new OnPluginLongClickListener() {
                public boolean onLongClick(int index) {
                    if (PluginPanelLayout.this.onPluginLongClickListener != null) {
                        // Long clicks use the same conversion from page index to overall position,
                        // and return false when no outer listener is set.
                        return PluginPanelLayout.this.onPluginLongClickListener.onLongClick((position * 8) + index);
                    }
                    return false;
                }
            });
            // The returned view is also the page's key object: isViewFromObject matches it by
            // identity, and destroyItem removes exactly this view.
            container.addView(pluginListView, -1, -1);
            return pluginListView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Object[] objArr = {container, new Integer(position), object};
            ChangeQuickRedirect changeQuickRedirect = PluginPagerAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9736056)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9736056);
                return;
            }
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = PluginPagerAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3497904)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3497904)).intValue();
            }
            return this.pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            Object[] objArr = {view, object};
            ChangeQuickRedirect changeQuickRedirect = PluginPagerAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3520417)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3520417)).booleanValue();
            }
            return view == object;
        }
    }
}
