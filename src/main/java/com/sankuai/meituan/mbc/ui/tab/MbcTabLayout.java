/*
 * Builds a horizontal strip of tabs from TabWrapper items and keeps it in step with selection,
 * scrolling and an optional ViewPager. setTabs fills one TabContainerView with each tab's view,
 * followed by a divider after every tab except the last, so tab i sits at child index 2*i. A tap
 * or a user swipe goes to selectTab. selectTab scrolls the strip in scrollable mode, marks the
 * chosen view as selected and notifies every registered TabSelectListener. After each scroll or
 * selection, the `selected` flag of every wrapper is recomputed to record which tabs are on
 * screen.
 */
package com.sankuai.meituan.mbc.ui.tab;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.meituan.mbc.module.item.BaseTabItem;
import com.sankuai.meituan.mbc.module.item.TabCommonItem2;
import com.sankuai.meituan.mbc.utils.ColorParser;
import com.sankuai.ptview.view.HorizontalScrollBase;
import com.sankuai.ptview.view.TabContainerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MbcTabLayout extends HorizontalScrollBase {

    public @interface TabContentStyle {
        String TEXT = "text";
        String PICTURE = "picture";
        String HTML = "html";
    }

    /**
     * Fallback divider colour, used when no divider config is set or its colour cannot be parsed.
     */
    private static final int LIGHT_GRAY = -2105377;

    public interface TabSelectListener {
        void onTabSelected(TabCommonItem2.TabWrapper wrapper, int oldIndex,
                           int newIndex, int source);
    }

    public interface TabScrollListener {
        void onTabScrolled(int scrollX, int range);
    }

    /**
     * Holds the same wrappers shown in tabContainer, in the same order; the index-based lookups in
     * this class rely on that.
     */
    public List<TabCommonItem2.TabWrapper> tabWrappers;
    public List<TabSelectListener> selectListeners = new ArrayList<>();
    public TabScrollListener scrollListener;
    public TabContainerView tabContainer;
    public BaseTabItem.Divider divider;
    public boolean compact;
    /**
     * Page index last reported by the ViewPager; it is passed as the old index on taps and swipes.
     */
    public int lastPage = -1;
    /**
     * Index of the current tab, or -1 before the first selection, in which case selectTab skips
     * scrolling.
     */
    public int selectedIndex = -1;
    /**
     * Only "fixed" and "scrollable" change layout; fixed splits the width by weight, scrollable
     * gives each tab its own width.
     */
    public String tabMode = "fixed";

    public boolean dividersVisible = true;

    public void setTabScrollListener(TabScrollListener listener) {
        this.scrollListener = listener;
    }

    public void addTabSelectListener(TabSelectListener listener) {
        if (listener == null) {
            return;
        }
        selectListeners.add(listener);
    }

    public MbcTabLayout(Context context) {
        this(context, null);
        init();
    }

    public MbcTabLayout(Context context, AttributeSet attr) {
        this(context, attr, 0);
        init();
    }

    public MbcTabLayout(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
        init();
    }

    public final void init() {
        tabWrappers = new ArrayList<>();
        setFillViewport(true);
        tabContainer = new TabContainerView(getContext());
        tabContainer.setWillNotDraw(false);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setGravity(Gravity.CENTER_VERTICAL);
        applyTabMode();
    }

    /**
     * Puts tabContainer in as the only child of this view, which onScrollChanged relies on when it
     * reads getChildAt(0). Any other mode string leaves the children as they are.
     */
    public final void applyTabMode() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        switch (tabMode) {
            case "fixed":
                removeAllViews();
                addView(tabContainer, params);
                setHorizontalScrollBarEnabled(false);
                break;
            case "scrollable":
                removeAllViews();
                addView(tabContainer, params);
                setHorizontalScrollBarEnabled(true);
                break;
            default:
                break;
        }
    }

    /**
     * In fixed mode the container is measured again at exactly this view's measured width, so the
     * weighted tabs share the visible width instead of their wrapped width.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = getMeasuredWidth();
        switch (tabMode) {
            case "fixed":
                int childWidthSpec = MeasureSpec.makeMeasureSpec(width, mode);
                tabContainer.measure(childWidthSpec, heightMeasureSpec);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scrollable distance: content width minus viewport width. For example, 900 - 360 = 540
        // pixels.
        int range = getChildAt(0).getMeasuredWidth() - getMeasuredWidth();
        updateItemVisibility(false);
        if (scrollListener != null) {
            scrollListener.onTabScrolled(getScrollX(), range);
        }
    }

    /**
     * Any value other than "scrollable" is ignored, so the mode can only move away from the
     * default.
     */
    public void setTabMode(String mode) {
        if (mode != null && "scrollable".equals(mode)) {
            tabMode = mode;
        }
    }

    /**
     * Compact state only changes divider height (12dp vs 16dp), so the tabs are rebuilt only when
     * it actually changes.
     */
    public void setTabState(boolean compactState) {
        if (compact != compactState) {
            compact = compactState;
            refreshTabs();
        }
    }

    /**
     * Wires both directions: user swipes select tabs, and selected tabs move the pager. Nothing is
     * attached when the pager has no adapter.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (viewPager.getAdapter() == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        addTabSelectListener(new ViewPagerSelector(viewPager));
    }

    public List<TabCommonItem2.TabWrapper> getWrapperList() {
        return tabWrappers;
    }

    public void clearTabs() {
        tabContainer.removeAllViews();
        tabWrappers.clear();
    }

    /**
     * Copies the list first, because clearTabs empties tabWrappers, which setTabs would otherwise
     * read from.
     */
    public final void refreshTabs() {
        if (CollectionUtils.isEmpty(tabWrappers)) {
            return;
        }
        final List<TabCommonItem2.TabWrapper> tmp = new ArrayList<>(tabWrappers);
        clearTabs();
        setTabs(tmp, dividersVisible);
    }

    /**
     * Null wrappers stay in tabWrappers but get no view.
     */
    public void setTabs(List<TabCommonItem2.TabWrapper> tabs, boolean dividersVisible) {
        clearTabs();
        this.dividersVisible = dividersVisible;
        tabWrappers.addAll(tabs);
        for (int index = 0; index < tabWrappers.size(); index++) {
            TabCommonItem2.TabWrapper wrapper = tabWrappers.get(index);
            if (wrapper != null) {
                addTabView(wrapper, index);
            }
        }
    }

    /**
     * The click handler captures this tab's index, so tabs must be rebuilt through setTabs when
     * their order changes.
     */
    public final void addTabView(TabCommonItem2.TabWrapper wrapper, final int index) {
        final View tabView = wrapper.view;
        if (tabView == null) {
            return;
        }

        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // source 1 marks a tap on the tab
                selectTab(lastPage, index, 1);
            }
        });

        // A view can have only one parent, so it is detached from any earlier container before it
        // is added here.
        if (tabView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) tabView.getParent();
            parent.removeView(tabView);
        }

        LinearLayout.LayoutParams params = createTabLayoutParams(wrapper);

        tabContainer.addView(tabView, params);
        setDividerIfNeed(index);
    }

    /**
     * Besides returning the params, this writes the chosen width back into item.index, which later
     * calls in scrollable mode reuse.
     */
    public final LinearLayout.LayoutParams createTabLayoutParams(TabCommonItem2.TabWrapper item) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        switch (tabMode) {
            case "fixed":
                // Fixed mode: a positive fraction becomes the tab's weight. Otherwise the weight
                // is 1, so such tabs share the width equally.
                float e = item.fraction;
                if (e > 0) {
                    params.width = 0;
                    params.weight = e;
                } else {
                    params.width = 0;
                    params.weight = 1;
                    item.index = (int) params.weight;
                }
                break;
            case "scrollable":
                // Scrollable mode: a positive item.index is taken as a width already worked out.
                // Otherwise the width is the view's measured width plus 20dp, or a flat 72dp for
                // picture titles. For example, a 100px-wide view at density 2 gets 100 + 40 =
                // 140px.
                if (item.index > 0) {
                    params.width = item.index;
                    params.weight = 0;
                } else {
                    params.width = item.view.getMeasuredWidth() + ColorParser.dpToPx(getContext(),
                            20);
                    if (TabContentStyle.PICTURE.equals(item.tab.titleStyle)) {
                        params.width = ColorParser.dpToPx(getContext(), 72);
                        params.weight = 0;
                    }
                    item.index = params.width;
                }
                break;
        }
        // Margin arrays are read in top, right, bottom, left order.
        if (item.tab.margin != null) {
            params.topMargin = ColorParser.parseDimension(getContext(), item.tab.margin[0], 0);
            params.rightMargin = ColorParser.parseDimension(getContext(), item.tab.margin[1], 0);
            params.bottomMargin = ColorParser.parseDimension(getContext(), item.tab.margin[2], 0);
            params.leftMargin = ColorParser.parseDimension(getContext(), item.tab.margin[3], 0);
        }
        return params;
    }

    /**
     * Called right after each tab is added, so dividers fall at odd child indices. No divider
     * follows the last tab.
     */
    private void setDividerIfNeed(int i) {
        if (i >= tabWrappers.size() - 1) {
            return;
        }

        View divider = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (this.divider != null) {
            divider.setBackgroundColor(ColorParser.parseColor(this.divider.color, LIGHT_GRAY));
            params.width = ColorParser.parseDimension(getContext(), this.divider.width, 0);
            if (this.divider.margin == null) {
                params.topMargin = params.bottomMargin = params.leftMargin = params.rightMargin =
                        0;
            } else {
                params.topMargin = ColorParser.parseDimension(getContext(), this.divider.margin[0],
                        0);
                params.rightMargin = ColorParser.parseDimension(getContext(), this.divider
                        .margin[1], 0);
                params.bottomMargin = ColorParser.parseDimension(getContext(), this.divider
                        .margin[2], 0);
                params.leftMargin = ColorParser.parseDimension(getContext(), this.divider
                        .margin[3], 0);
            }
        } else {
            divider.setBackgroundColor(LIGHT_GRAY);
            params.width = 0;
            params.topMargin = 0;
            params.bottomMargin = 0;
        }
        // Height does not depend on the divider config, only on the compact state.
        if (compact) {
            params.height = ColorParser.dpToPx(getContext(), 12);
        } else {
            params.height = ColorParser.dpToPx(getContext(), 16);
        }
        tabContainer.addView(divider, params);
        // Hidden dividers stay INVISIBLE rather than GONE, so they still take up their width and
        // margins.
        if (dividersVisible) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For a scroll, each tab is flagged by whether its view is at least partly visible within this
     * view. For a repeated selection of the same page, the on-screen tabs are assumed instead of
     * measured.
     */
    public void updateItemVisibility(boolean tapClick) {
        Rect rect = new Rect();
        getHitRect(rect);
        if (!tapClick) {
            for (int i = 0; i < tabWrappers.size(); i++) {
                // Tab views are at even child indices; the odd ones are dividers.
                View view = tabContainer.getChildAt(i * 2);
                TabCommonItem2.TabWrapper wrapperItem = tabWrappers.get(i);
                if (view != null && view.getLocalVisibleRect(rect)) {
                    wrapperItem.selected = true;
                } else {
                    wrapperItem.selected = false;
                }
            }
        } else {
            if (tabWrappers.size() <= 5) { // at most 5 tabs: all visible
                for (int i = 0; i < tabWrappers.size(); i++) {
                    tabWrappers.get(i).selected = true;
                }
            } else if (selectedIndex < 4) { // selection among the first four: first 5 visible
                for (int i = 0; i < 5; i++) {
                    tabWrappers.get(i).selected = true;
                }
            } else { // otherwise the last 5 are visible
                // For example, with 8 tabs and selectedIndex 6, tabs 7 down to 3 are flagged.
                for (int i = tabWrappers.size() - 1; i >= tabWrappers.size() - 5; i--) {
                    tabWrappers.get(i).selected = true;
                }
            }
        }
    }

    /**
     * Converts page indices into child indices of tabContainer (page * 2), then scrolls only in
     * scrollable mode.
     */
    public final void scrollToTab(int lastPage, int newPage) {
        int lastIndex = newPage * 2;
        int oldIndex = lastPage != 0 ? lastPage * 2 : lastPage;
        // Scrolls when the new tab is off screen or crowded against the right edge. The check
        // needs the tab's screen left at or after the container's left, and its right plus a third
        // of the view's width inside the container's right.
        if ("scrollable".equals(tabMode) && oldIndex != lastIndex) {
            int oldLeft = 0, newLeft = 0;
            View oldTabView = tabContainer.getChildAt(oldIndex);
            View newTabView = tabContainer.getChildAt(lastIndex);

            int[] oldLocation = new int[2];
            int[] newLocation = new int[2];
            int[] containerLocation = new int[2];

            if (oldTabView != null) {
                oldTabView.getLocationOnScreen(oldLocation);
                oldLeft = oldTabView.getLeft();
            }

            int newWidth = 0;
            if (newTabView != null) {
                newTabView.getLocationOnScreen(newLocation);
                newLeft = newTabView.getLeft();
                newWidth = newTabView.getWidth();
            }
            getLocationOnScreen(containerLocation);

            int delta = newLeft - oldLeft;

            // if new tab not in the current screen, then scroll
            if (!(containerLocation[0] <= newLocation[0] && (containerLocation[0] + getWidth()) >=
                    (newLocation[0] + newWidth + getWidth() / 3))) {
                // A zero delta means there are no left offsets to move by, so the strip jumps to
                // an end. Pages above 3 go to the right end, the others to the left.
                if (delta == 0) {
                    if (newPage > 3) {
                        fullScroll(View.FOCUS_RIGHT);
                    } else {
                        fullScroll(View.FOCUS_LEFT);
                    }
                } else {
                    // Moves by the gap between the two tabs. For example, an old left of 100 and a
                    // new left of 340 scroll 240px right.
                    smoothScrollBy(delta, 0);
                }
            } else if (oldIndex > lastIndex) {
                if (delta < 0) {
                    smoothScrollBy(delta, 0);
                }
            }
        }

        // Reselecting the same tab snaps to the nearer end. For example, 6 tabs give 11 children,
        // so 11 / 2 = 5: page 2 (child 4) goes left and page 3 (child 6) goes right.
        if ("scrollable".equals(tabMode) && oldIndex == lastIndex) {
            if (oldIndex < tabContainer.getChildCount() / 2) {
                fullScroll(View.FOCUS_LEFT);
            } else {
                fullScroll(View.FOCUS_RIGHT);
            }
        }

        updateItemVisibility(lastPage == newPage);
    }

    /**
     * The source is passed through unchanged to listeners: 1 for taps and 2 for swipes in this
     * class. An out-of-range index is dropped before any state changes.
     */
    public void selectTab(int oldIdx, int newIdx, int source) {
        if (newIdx < 0 || newIdx >= tabWrappers.size()) {
            return;
        }
        switch (tabMode) {
            case "scrollable":
            case "fixed":
                if (selectedIndex >= 0 && selectedIndex <= tabContainer.getChildCount()) {
                    scrollToTab(selectedIndex, newIdx);
                }
                break;
            default:
                break;
        }
        selectedIndex = newIdx;
        for (int i = 0; i < tabWrappers.size(); i++) {
            View view = tabWrappers.get(i).view;
            if (view != null) {
                view.setSelected(i == selectedIndex);
            }
        }
        // Listeners run after selectedIndex and the view states are updated, so they see the new
        // selection.
        for (TabSelectListener listener : selectListeners) {
            listener.onTabSelected(tabWrappers.get(newIdx), oldIdx, newIdx, source);
        }
    }

    /**
     * Holds the pager weakly, so this listener, kept in selectListeners, does not keep the pager
     * alive.
     */
    public static class ViewPagerSelector implements TabSelectListener {
        public WeakReference<ViewPager> pagerRef;

        public ViewPagerSelector(ViewPager viewPager) {
            pagerRef = new WeakReference<>(viewPager);
        }

        @Override
        public void onTabSelected(TabCommonItem2.TabWrapper wrapper, int oldIndex, int newIndex,
                                  int source) {
            ViewPager viewPager = pagerRef.get();
            if (viewPager != null) {
                viewPager.setCurrentItem(newIndex);
            }
        }
    }

    /**
     * Tracks the last two scroll states to tell a user swipe apart from other page changes.
     */
    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        public WeakReference<MbcTabLayout> layoutRef;
        public int previousState;
        public int currentState;

        public TabPageChangeListener(MbcTabLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int
                positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            MbcTabLayout layout = layoutRef.get();
            if (layout == null) {
                return;
            }
            // Page changes not preceded by a drag, such as those from setCurrentItem after a tap,
            // don't call selectTab again.
            if (previousState == ViewPager.SCROLL_STATE_DRAGGING && currentState == ViewPager
                    .SCROLL_STATE_SETTLING) {
                // only a user swipe (dragging, then settling) selects the tab; source 2 marks it
                layout.selectTab(lastPage, position, 2);
            }
            // Updated on every page change, even ones that don't select a tab, so the next
            // selection reports the right old index.
            lastPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            previousState = currentState;
            currentState = state;
        }
    }

    public List<TabCommonItem2.TabWrapper> getTabWrappers() {
        return tabWrappers;
    }

    /**
     * Takes effect only on tabs built afterwards, through setTabs or refreshTabs.
     */
    public void setDivider(BaseTabItem.Divider divider) {
        this.divider = divider;
    }
}
