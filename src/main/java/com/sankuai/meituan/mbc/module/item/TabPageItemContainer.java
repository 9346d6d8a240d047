/*
 * Renders a row with a tab strip above a ViewPager of fragments, driven by a TabItem and an
 * MbcPage parsed from the item's "tab" and "page" JSON keys. parse fills those fields, and
 * createViewBinder inflates mbc_item_tab_page into a TabViewBinder. Its bind rebuilds the tab view
 * and styles it with renderTabStyle; inside an AppCompatActivity it also wires a TabPagerAdapter,
 * a page-change listener and a TabScrollListener. A full build happens only on a holder's first
 * bind or after setReCreate(true), and both pendingBind and reCreate are cleared once it proceeds.
 * TabScrollListener reports sticky and unsticky transitions of the row to the tab as the outer
 * RecyclerView scrolls.
 */
package com.sankuai.meituan.mbc.module.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.meituan.mbc.MbcManager;
import com.sankuai.meituan.mbc.R;
import com.sankuai.meituan.mbc.adapter.ItemViewBinder;
import com.sankuai.meituan.mbc.business.MbcBaseFragment;
import com.sankuai.meituan.mbc.data.DataSourceKey;
import com.sankuai.meituan.mbc.data.ItemDataHelper;
import com.sankuai.meituan.mbc.lib.Register;
import com.sankuai.meituan.mbc.module.BaseStyle;
import com.sankuai.meituan.mbc.module.Background;
import com.sankuai.meituan.mbc.module.Item;
import com.sankuai.meituan.mbc.module.MbcPage;
import com.sankuai.meituan.mbc.service.TabPageService;
import com.sankuai.meituan.mbc.ui.ItemContainerLayout;
import com.sankuai.meituan.mbc.ui.nest.NestedRecyclerView;
import com.sankuai.meituan.mbc.utils.DebugMode;
import com.sankuai.meituan.mbc.utils.MbcLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 已废弃。Tab为顶部Tab栏，独居tab栏一行，点击后将tab下的page展示在下侧 ViewPager
 */
@Deprecated
@Register(type = "item_tab_page")
@Keep
public class TabPageItemContainer extends Item<ItemViewBinder> {
    public static final String TYPE = "item_tab_page";
    public static final String KEY_TAB = "tab";
    public static final String KEY_PAGE = "page";
    /**
     * Redirect slot for the outer class's methods; the inner TabViewBinder has no slot of its own
     * and reads this one too.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TabItem tab;
    public MbcPage page;

    /**
     * Set through setReCreate to force the next bind to rebuild everything even after the holder
     * has done a full bind; bind resets it to false.
     */
    public boolean reCreate;

    private void renderTabStyle(@NonNull View tabView, BaseTabItem tabItem) {
        if (PatchProxy.isSupport(new Object[]{tabView, tabItem}, this, changeQuickRedirect, 7517111)) {
            PatchProxy.accessDispatch(new Object[]{tabView, tabItem}, this, changeQuickRedirect, 7517111);
            return;
        }
        if (tabItem == null || tabItem.style == null) {
            return;
        }
        BaseStyle tabStyle = tabItem.style;
        // Assumes the tab view's layout params are MarginLayoutParams; the cast throws otherwise.
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
        // A negative height or width leaves the inflated value in place, so MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2) cannot be set through the style.
        if (tabStyle.getHeight() >= 0) {
            layoutParams.height = tabStyle.getHeight();
        }
        if (tabStyle.getWidth() >= 0) {
            layoutParams.width = tabStyle.getWidth();
        }
        if (tabStyle.getMargins() != null) {
            // Margins are in top, right, bottom, left order: [8, 4, 8, 4] gives top 8, right 4,
            // bottom 8, left 4.
            int[] margins = tabStyle.getMargins();
            layoutParams.topMargin = margins[0];
            layoutParams.rightMargin = margins[1];
            layoutParams.bottomMargin = margins[2];
            layoutParams.leftMargin = margins[3];
        }
        if (tabStyle.getPaddings() != null) {
            int[] paddings = tabStyle.getPaddings();
            // Paddings use the same top, right, bottom, left order, so index 3 is passed first
            // because setPadding takes left first.
            tabView.setPadding(paddings[3], paddings[0], paddings[1], paddings[2]);
        }

        // A background URL takes priority over a color; when the color drawable comes back null,
        // the view keeps its current background.
        if (tabStyle.background != null) {
            if (!TextUtils.isEmpty(tabStyle.background.url)) { // 使用URL背景图
                DebugMode.loadBackground(tabView, tabStyle.background.url);
            } else { // 使用背景色
                Drawable bg = Background.getBackgroundDrawable(tabStyle.background);
                if (bg != null) {
                    tabView.setBackground(bg);
                }
            }
        }
    }

    @Override
    public void parse(JsonObject object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, 1041128)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, 1041128);
            return;
        }
        // super.parse handles the top-level object first; only then are the nested tab and page
        // parsed.
        super.parse(object);

        JsonObject tabObj = JsonUtils.getJsonObject(object, KEY_TAB);
        JsonObject pageObj = JsonUtils.getJsonObject(object, KEY_PAGE);

        // The parsed tab item is cast to TabItem, so any other item type under "tab" throws
        // ClassCastException; bind later reports a null tab and draws nothing.
        tab = (TabItem) (ItemDataHelper.parseItem(tabObj));
        page = ItemDataHelper.parsePage(pageObj);
    }

    @Override
    public TabViewBinder createViewBinder(LayoutInflater inflater, Context context, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, context, parent}, this, changeQuickRedirect, 809676)) {
            return (TabViewBinder) PatchProxy.accessDispatch(new Object[]{inflater, context, parent}, this, changeQuickRedirect, 809676);
        }
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.mbc_item_tab_page, parent, false);
        return new TabViewBinder(view, inflater, context);
    }

    @Override
    public void parseBiz(JsonObject object) {
        // do nothing
    }

    public class TabViewBinder extends ItemViewBinder<TabPageItemContainer> {
        public Context context;
        public LayoutInflater inflater;
        public ViewPager viewPager;
        /**
         * Replaced on every full bind; the previous instance is detached from the RecyclerView
         * before the new one is attached.
         */
        public TabScrollListener scrollListener;
        /**
         * Created by the first full bind that reaches the pager setup and kept afterwards; later
         * binds replace its list through setFragments.
         */
        public TabPagerAdapter pagerAdapter;
        public boolean pendingBind; // 是否需要切换新的tab数据
        /**
         * Held so the next full bind can remove it before adding a new one, so the pager never
         * carries two of this binder's listeners.
         */
        public ViewPager.OnPageChangeListener pageChangeListener;

        public TabViewBinder(LinearLayout itemView, LayoutInflater inflater, Context context) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{TabPageItemContainer.this, itemView, inflater, context}, this, changeQuickRedirect, 3768583)) {
                PatchProxy.accessDispatch(new Object[]{TabPageItemContainer.this, itemView, inflater, context}, this, changeQuickRedirect, 3768583);
                return;
            }
            viewPager = (ViewPager) itemView.findViewById(R.id.viewPager);

            this.inflater = inflater;
            this.context = context;
            // Starting true makes the first bind on a new holder do a full build even when
            // reCreate is false.
            this.pendingBind = true;
            MbcLogger.log("ViewBinder", "createViewBinder");
        }

        @Override
        public void bind(TabPageItemContainer bean, int adapterPosition) {
            if (PatchProxy.isSupport(new Object[]{bean, new Integer(adapterPosition)}, this, changeQuickRedirect, 6069429)) {
                PatchProxy.accessDispatch(new Object[]{bean, new Integer(adapterPosition)}, this, changeQuickRedirect, 6069429);
                return;
            }
            if (bean == null) {
                return;
            }
            final TabItem tab = bean.tab;
            if (tab == null) {
                // A missing tab is reported to the DataSourceKey service when one is registered,
                // and nothing is drawn.
                DataSourceKey dataSourceKey = MbcManager.getInstance().getService(DataSourceKey.class);
                if (dataSourceKey != null) {
                    dataSourceKey.report("TabPageItem", "onRealBind", "tab=null", null);
                }
                return;
            }
            MbcLogger.log("ViewBinder", "onBind position:" + adapterPosition + " reCreate:" + bean.reCreate + " item:" + bean.hashCode());
            // Later binds of the same holder skip work unless a rebuild was requested. For
            // example, after a full bind pendingBind is false, so a bind with reCreate false
            // returns here, while setReCreate(true) followed by bind rebuilds and clears both
            // flags.
            if (!pendingBind && !bean.reCreate) {
                return;
            }
            pendingBind = false;
            bean.reCreate = false;
            ViewGroup ctainer = (ViewGroup) itemView;
            // 0.dependencies tab
            tab.bindEngine(bean.engine, bean.parent);
            // 1.render tab
            int tabId = R.id.mbc_tab_item;
            // Each full bind makes a new tab view; the old one is found by the fixed id
            // mbc_tab_item and removed so the row holds only one.
            View oldView = ctainer.findViewById(tabId);
            if (oldView != null) {
                ctainer.removeView(oldView);
            }
            View tabView = tab.getView(inflater, context, ctainer);
            // 1.1 render style
            renderTabStyle(tabView, (BaseTabItem) tab);
            // 1.2 设置tab的id
            tabView.setId(tabId);
            // Index 0 puts the tab before the ViewPager in the LinearLayout.
            ctainer.addView(tabView, 0);
            // FragmentPagerAdapter names its fragments after the pager's view id, so if another
            // view in this window already has R.id.viewPager, this pager switches to viewPager1 to
            // keep their fragments apart.
            if (viewPager.getContext() instanceof Activity) {
                View oldId = ((Activity) viewPager.getContext()).getWindow().getDecorView().findViewById(R.id.viewPager);
                if (oldId != null && oldId != viewPager) { // 页面中已有同id的ViewPager时换一个id
                    viewPager.setId(R.id.viewPager1);
                }
            }
            final List<MbcBaseFragment> fragments = tab.getFragments(bean);
            // With no fragments only the tab is drawn, and the pager keeps whatever adapter it
            // already had.
            if (CollectionUtils.isEmpty(fragments)) {
                return;
            }
            Activity activity = bean.engine.getActivity();
            final RecyclerView recyclerView = bean.engine.getRecyclerView();
            // Pager setup needs a support FragmentManager, so outside an AppCompatActivity the
            // bind stops after drawing the tab.
            if (activity instanceof android.support.v7.app.AppCompatActivity) {
                // 2.add StickyScrollListener
                detachScrollListener(bean);
                // The old listener is detached before being replaced, so the RecyclerView never
                // keeps a listener from an earlier bind.
                scrollListener = new TabScrollListener(containerView, bean);
                attachScrollListener(bean);

                // 3.binding fragment
                FragmentManager fragmentManager;
                // Inside a host fragment the child manager is used so the page fragments live
                // under that fragment; otherwise the activity's manager owns them.
                if (bean.engine.getHostFragment() != null) {
                    fragmentManager = bean.engine.getHostFragment().getChildFragmentManager();
                } else {
                    fragmentManager = ((android.support.v7.app.AppCompatActivity) activity).getSupportFragmentManager();
                }
                // Reused across binds: only the first list reaches the constructor, and
                // setFragments below installs the current one.
                if (pagerAdapter == null) {
                    pagerAdapter = new TabPagerAdapter(fragmentManager, fragments);
                }
                viewPager.setAdapter(pagerAdapter);
                // 先移除旧的监听，避免重复添加
                if (pageChangeListener != null) {
                    viewPager.removeOnPageChangeListener(pageChangeListener);
                }
                pageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        if (tab != null) {
                            tab.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (tab != null) {
                            tab.onPageSelected(position);
                        }
                        if (position < fragments.size() && position >= 0) {
                            MbcBaseFragment fragment = fragments.get(position);
                            // Only a NestedRecyclerView receives the selected page's fragment
                            // through setFlingView; other RecyclerViews are left alone.
                            if (recyclerView instanceof NestedRecyclerView) {
                                ((NestedRecyclerView) recyclerView).setFlingView(fragment);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        if (tab != null) {
                            tab.onPageScrollStateChanged(state);
                        }
                    }
                };
                viewPager.addOnPageChangeListener(pageChangeListener);

                // A limit equal to the page count keeps the pager from destroying pages as the
                // user swipes; for example, with 4 pages a limit of 4 covers all of them.
                viewPager.setOffscreenPageLimit(fragments.size());
                // setFragments copies the list and calls notifyDataSetChanged; pages whose
                // fragment is absent from the new list are then dropped through getItemPosition.
                pagerAdapter.setFragments(fragments);

                // 4.1 setCurrentItem tab
                tab.onBind(viewPager, bean);
                // 4.2 setCurrentItem page
                int currentPosition = tab.currentPosition();
                // currentPosition must lie in 0..fragments.size()-1 or List.get throws. The fling
                // view is set here as well because ViewPager calls onPageSelected only when the
                // page actually changes.
                MbcBaseFragment current = fragments.get(currentPosition);
                if (recyclerView instanceof NestedRecyclerView) {
                    ((NestedRecyclerView) recyclerView).setFlingView(current);
                }

                viewPager.setCurrentItem(currentPosition);

                // 5.loaded
                TabPageService service = TabPageItemContainer.this.engine.getService(TabPageService.class);
                if (service != null) {
                    service.onTabPageLoaded(bean, adapterPosition, viewPager, fragments);
                }
            }
        }

        /**
         * item被加载进屏幕的时候监听滚动
         */
        @Override
        public void onAttached(TabPageItemContainer item, int position) {
            if (PatchProxy.isSupport(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, 1770892)) {
                PatchProxy.accessDispatch(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, 1770892);
                return;
            }
            super.onAttached(item, position);
            // Reattaches the listener kept from the last full bind; before any full bind
            // scrollListener is null and nothing is added.
            attachScrollListener(item);
        }

        public final void attachScrollListener(TabPageItemContainer item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 7926833)) {
                PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 7926833);
                return;
            }

            // Both attach and detach need the item's engine and RecyclerView; when either is
            // missing they do nothing.
            if (item != null && item.engine != null && item.engine.getRecyclerView() != null) {
                RecyclerView rv = item.engine.getRecyclerView();
                if (rv != null && scrollListener != null) {
                    rv.removeOnScrollListener(scrollListener); //先remove再add，防止重复添加
                    rv.addOnScrollListener(scrollListener);
                }
            }
        }

        /**
         * item被滚出屏幕监听滚动
         */
        @Override
        public void onDetached(TabPageItemContainer item, int position) {
            if (PatchProxy.isSupport(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, 12202317)) {
                PatchProxy.accessDispatch(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, 12202317);
                return;
            }
            super.onDetached(item, position);
            // Removes the listener when the row leaves the screen, so sticky checks stop until
            // onAttached adds it back.
            detachScrollListener(item);
        }

        public final void detachScrollListener(TabPageItemContainer item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 14716641)) {
                PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 14716641);
                return;
            }
            if (item != null && item.engine != null && item.engine.getRecyclerView() != null) {
                RecyclerView rv = item.engine.getRecyclerView();
                if (rv != null && scrollListener != null) {
                    rv.removeOnScrollListener(scrollListener);
                }
            }
        }
    }

    public void setReCreate(boolean reCreate) {
        this.reCreate = reCreate;
    }

    public static class TabPagerAdapter extends FragmentPagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        public List<MbcBaseFragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<MbcBaseFragment> fragments) {
            super(fm);
            if (PatchProxy.isSupport(new Object[]{fm, fragments}, this, changeQuickRedirect, 16149767)) {
                PatchProxy.accessDispatch(new Object[]{fm, fragments}, this, changeQuickRedirect, 16149767);
                return;
            }
            // Stores the given list itself; only setFragments makes a copy.
            this.fragments = fragments;
        }

        public void setFragments(List<MbcBaseFragment> fragments) {
            if (PatchProxy.isSupport(new Object[]{fragments}, this, changeQuickRedirect, 1254253)) {
                PatchProxy.accessDispatch(new Object[]{fragments}, this, changeQuickRedirect, 1254253);
                return;
            }
            // A null or empty list is ignored: the adapter keeps its current pages and skips
            // notifyDataSetChanged.
            if (fragments != null && fragments.size() > 0) {
                this.fragments = new ArrayList<>(fragments);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9429333)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9429333)).intValue();
            }
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 6141809)) {
                return (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 6141809);
            }
            return fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 10676998)) {
                return ((Long) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 10676998)).longValue();
            }
            // The id is the fragment's hashCode, so FragmentPagerAdapter keys each fragment
            // instance separately; a new instance at an old position is added as a new page
            // instead of reusing the one cached under that position.
            return fragments.get(position).hashCode();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, 11632073)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, 11632073)).intValue();
            }
            // Fragments still in the list keep their pages; any other gets POSITION_NONE, so
            // notifyDataSetChanged removes it from the pager.
            if (fragments.contains(object)) {
                return PagerAdapter.POSITION_UNCHANGED;
            }
            return PagerAdapter.POSITION_NONE;
        }
    }

    public static class TabScrollListener extends RecyclerView.OnScrollListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ItemContainerLayout stickyView;
        public TabPageItemContainer container;
        /**
         * Remembers the last reported state so that onSticky and onUnSticky each fire once per
         * transition rather than on every scroll event.
         */
        public boolean sticky;

        public TabScrollListener(ItemContainerLayout stickyView, TabPageItemContainer container) {
            if (PatchProxy.isSupport(new Object[]{stickyView, container}, this, changeQuickRedirect, 6910064)) {
                PatchProxy.accessDispatch(new Object[]{stickyView, container}, this, changeQuickRedirect, 6910064);
                return;
            }
            sticky = false;
            this.stickyView = stickyView;
            this.container = container;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, 6428454)) {
                PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, 6428454);
                return;
            }
            super.onScrolled(recyclerView, dx, dy);
            if (container == null) {
                return;
            }
            if (stickyView == null) {
                return;
            }
            TabItem tab = container.tab;
            if (tab == null) {
                return;
            }
            // A top of 1 pixel or less counts as stuck. For example, if the top moves 5, 1, 0, 3,
            // onSticky is called at 1, nothing happens at 0, and onUnSticky is called at 3.
            if (stickyView.getTop() <= 1 && !sticky) {
                tab.onSticky();
                sticky = true;
            } else if (stickyView.getTop() > 1 && sticky) {
                tab.onUnSticky();
                sticky = false;
            }
        }
    }
}
