package com.meituan.android.qcsc.cab.ui;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.qcsc.bizcommon.bizinterface.BizSwitchListener;
import com.meituan.android.qcsc.bizcommon.bizinterface.IBusinessModule;
import com.meituan.android.qcsc.bizcommon.model.BizModel;
import com.meituan.android.qcsc.cab.ui.navi.QcscTitleBarLayout;
import com.meituan.android.qcsc.cab.ui.navi.QcscTitleBarMoreLayout;
import com.meituan.android.qcsc.util.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's business line tabs: the title bar shows them (and the "more" panel, when they
 * overflow), a tab picked there or by a link shows its line's page through the fragment switcher,
 * and the switch listeners hear of each change.
 */
public class TabController implements QcscTitleBarLayout.onItemSelectListener,
        QcscTitleBarLayout.onMoreClickListener, QcscTitleBarMoreLayout.ItemClickListener {

    /** Told when a line's page has been shown. */
    public interface TabListener {
        void onPageReady();
    }

    /** One tab: its line's key (its page name) and type, title, id in the title bar and module. */
    public static class TabItem {
        public String key;
        public String bizLineType;
        public String title;
        public int tabId;
        public boolean supportRefreshLocation;
        public IBusinessModule module;

        public TabItem(String key, String title, int tabId, boolean supportRefreshLocation, IBusinessModule module) {
            this.key = key;
            this.bizLineType = key;
            this.title = title;
            this.tabId = tabId;
            this.supportRefreshLocation = supportRefreshLocation;
            this.module = module;
        }
    }

    public final FragmentActivity activity;
    public final List<TabItem> tabs = new ArrayList<>();
    public final List<BizSwitchListener> switchListeners = new ArrayList<>();
    public TabListener tabListener;
    public QcscTitleBarLayout titleBar;
    public QcscTitleBarMoreLayout moreLayout;
    public View shadowView;
    public FragmentSwitcher fragmentSwitcher;
    public int currentIndex = -1;
    /** A line a link chose before the tabs were loaded. */
    public int pendingIndex = -1;
    public boolean destroyed;

    public TabController(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setTabListener(TabListener listener) {
        this.tabListener = listener;
    }

    public void bindViews(QcscTitleBarLayout titleBar, QcscTitleBarMoreLayout moreLayout, View shadowView,
            FragmentSwitcher fragmentSwitcher) {
        this.titleBar = titleBar;
        this.moreLayout = moreLayout;
        this.shadowView = shadowView;
        this.fragmentSwitcher = fragmentSwitcher;
        titleBar.setItemSelectListener(this);
        titleBar.setOnMoreClickListener(this);
        moreLayout.setItemClickListener(this);
        moreLayout.setVisibility(View.GONE);
    }

    /** Shows the new tabs; the selected index stays, to be matched against the old tab by the caller. */
    public void setTabs(List<TabItem> tabList) {
        tabs.clear();
        if (tabList != null) {
            tabs.addAll(tabList);
        }
        List<QcscTitleBarLayout.NaviTab> naviTabs = new ArrayList<>();
        for (TabItem tab : tabs) {
            naviTabs.add(new QcscTitleBarLayout.NaviTab(tab.title, tab.tabId, null));
        }
        titleBar.setData(naviTabs);
        moreLayout.setData(naviTabs);
        // a single line needs no tabs
        titleBar.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
        shadowView.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
    }

    public TabItem getSelectedTab() {
        return currentIndex >= 0 && currentIndex < tabs.size() ? tabs.get(currentIndex) : null;
    }

    /** Selects the tab of a key; an empty key selects the line a link chose, else the first. */
    public void selectTab(String key) {
        int index = TextUtils.isEmpty(key) ? Math.max(pendingIndex, 0) : indexOf(key);
        pendingIndex = -1;
        select(index);
    }

    public void selectBiz(int index) {
        if (index < 0) {
            return;
        }
        if (index < tabs.size()) {
            select(index);
        } else {
            pendingIndex = index;
        }
    }

    public void switchTo(String key) {
        select(indexOf(key));
    }

    public final void select(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        titleBar.setSelectItem(tabs.get(index).tabId);
        if (currentIndex != index || fragmentSwitcher.getCurrentFragment() == null) {
            // the title bar tells of a new selection only; a tab that it had selected before is
            // shown here
            show(index);
        }
    }

    public final void show(int index) {
        TabItem from = getSelectedTab();
        TabItem to = tabs.get(index);
        currentIndex = index;
        fragmentSwitcher.show(to);
        for (BizSwitchListener listener : new ArrayList<>(switchListeners)) {
            listener.onBizSwitch(from == null ? null : toModel(from), toModel(to));
        }
        if (tabListener != null) {
            tabListener.onPageReady();
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int indexOf(String bizLineType) {
        for (int i = 0; i < tabs.size(); i++) {
            if (TextUtils.equals(tabs.get(i).bizLineType, bizLineType)) {
                return i;
            }
        }
        return -1;
    }

    /** A reload moves the selected line to another place: its page leaves until switched back. */
    public void beforeSwitch(int preIndex) {
        Logger2.debug("TabController beforeSwitch " + preIndex);
        fragmentSwitcher.hideCurrentView();
    }

    /** A reload keeps the selected line where it was. */
    public void reselect(int index) {
        Logger2.debug("TabController reselect " + index);
        currentIndex = index;
    }

    public void afterSwitch(int index) {
        Logger2.debug("TabController afterSwitch " + index);
        fragmentSwitcher.showCurrentView();
    }

    public void registerListener(BizSwitchListener listener) {
        if (listener != null && !switchListeners.contains(listener)) {
            switchListeners.add(listener);
        }
    }

    /** Whether the selected line follows the rider's city (it reloads its lines for a new one). */
    public boolean canUpdateCity() {
        TabItem tab = getSelectedTab();
        return tab != null && tab.supportRefreshLocation;
    }

    public BizModel getCurrentBizModel() {
        TabItem tab = getSelectedTab();
        return tab == null ? new BizModel("", "", "") : toModel(tab);
    }

    public int getBizType() {
        return currentIndex;
    }

    public boolean isBizActive() {
        return !destroyed && currentIndex >= 0 && fragmentSwitcher.isResumed();
    }

    public void destroy() {
        destroyed = true;
        switchListeners.clear();
        fragmentSwitcher.hideCurrentView();
    }

    static BizModel toModel(TabItem tab) {
        return new BizModel(tab.key, tab.module == null ? "" : tab.module.getModuleId(), tab.title);
    }

    @Override
    public void onItemSelected(int tabId) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).tabId == tabId && i != currentIndex) {
                show(i);
                return;
            }
        }
    }

    @Override
    public void onLeftClick() {
        activity.onBackPressed();
    }

    @Override
    public void onMoreClick() {
        titleBar.setMoreDialogTitleVisible(true);
        moreLayout.setVisibility(View.VISIBLE);
        moreLayout.animateVisibility(true, null);
    }

    @Override
    public void onMoreDialogClose() {
        titleBar.setMoreDialogTitleVisible(false);
        moreLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int tabId) {
        onMoreDialogClose();
        titleBar.setSelectItem(tabId);
    }
}
