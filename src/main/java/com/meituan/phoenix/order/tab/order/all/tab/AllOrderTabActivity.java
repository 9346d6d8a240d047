/*
 * Screen that shows five order-status tabs, each backed by a fragment from the factory, inside a
 * swipeable pager. start launches it with a 1-based tab number in the "selected_tab" extra.
 * onCreate sets the layout and toolbar, reads that extra into selectedTab, then builds the tabs
 * and the pager, and getSelectedTab turns the stored number into a page index. Every method first
 * asks PatchProxy whether a redirect handles it, and if so returns the redirect's result without
 * running its own body. On destroy the activity unregisters itself from the default Messenger.
 */
package com.meituan.phoenix.order.tab.order.all.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.order.tab.order.adpater.OrderTabPagerAdapter;
import com.meituan.phoenix.order.tab.order.all.tab.base.AllOrderTabFragmentFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class AllOrderTabActivity extends BaseActivity {
    public static ChangeQuickRedirect quickRedirect;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private OrderTabPagerAdapter pagerAdapter;
    /**
     * A 1-based tab number; the default 0 falls outside the range check in getSelectedTab and ends
     * up on page 0.
     */
    private int selectedTab = 0;

    public static void start(Context context, int tab) {
        // The method is static, so the redirect check passes a null target and true for the static
        // flag.
        if (PatchProxy.isSupport(new Object[]{context, new Integer(tab)}, null, quickRedirect, true, 23319, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(tab)}, null, quickRedirect, true, 23319, new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, AllOrderTabActivity.class);
        // This key must match the one read in initIntentParams, or the requested tab is lost and
        // page 0 is shown.
        intent.putExtra("selected_tab", tab);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, 23320, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, 23320, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order_tab);
        initToolbar();
        // Must run before initTabLayout, because initTabLayout calls getSelectedTab, which reads
        // selectedTab.
        initIntentParams();
        initTabLayout();
    }

    private void initIntentParams() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 23321, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 23321, new Class[0], Void.TYPE);
            return;
        }
        // With no intent, selectedTab keeps its default of 0, which later maps to the first page.
        if (getIntent() == null) {
            return;
        }
        selectedTab = getIntent().getIntExtra("selected_tab", 0);
    }

    private void initTabLayout() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 23322, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 23322, new Class[0], Void.TYPE);
            return;
        }
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // The titles list given to the adapter repeats these five labels in the same order, so
        // both must be kept in step when a tab is added or reordered.
        TabLayout.Tab tab1 = tabLayout.newTab(), tab2 = tabLayout.newTab(), tab3 = tabLayout.newTab(),
                tab4 = tabLayout.newTab(), tab5 = tabLayout.newTab();
        tab1.a("申请");
        tab2.a("待付款");
        tab3.a("已付款");
        tab4.a("待评价");
        tab5.a("已完成");
        tabLayout.a(tab1);
        tabLayout.a(tab2);
        tabLayout.a(tab3);
        tabLayout.a(tab4);
        tabLayout.a(tab5);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        List<Fragment> fragments = new ArrayList<>();
        // Factory arguments 1 to 5 sit at pager positions 0 to 4, so tab number n from start is
        // shown by the fragment created with n.
        fragments.add(AllOrderTabFragmentFactory.newInstance(1));
        fragments.add(AllOrderTabFragmentFactory.newInstance(2));
        fragments.add(AllOrderTabFragmentFactory.newInstance(3));
        fragments.add(AllOrderTabFragmentFactory.newInstance(4));
        fragments.add(AllOrderTabFragmentFactory.newInstance(5));
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("申请");
        tabTitles.add("待付款");
        tabTitles.add("已付款");
        tabTitles.add("待评价");
        tabTitles.add("已完成");
        pagerAdapter = new OrderTabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // A limit of 5 keeps every one of the other four pages alive, so switching tabs does not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);
        // The adapter must be set first, because getSelectedTab reads the page count from it.
        viewPager.setCurrentItem(getSelectedTab());
        tabLayout.setupWithViewPager(viewPager);
    }

    private int getSelectedTab() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 23323, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 23323, new Class[0], Integer.TYPE);
        }
        // Converts the 1-based tab number to a page index; for example, 3 gives index 2, which is
        // the third fragment.
        int index = selectedTab == 999 ? viewPager.getAdapter().getCount() : selectedTab - 1;
        // An index outside 0 to count-1 falls back to the first page; for example, 0 gives -1 and
        // 6 gives 5, and both return 0.
        if (index < 0 || index > viewPager.getAdapter().getCount() - 1) {
            return 0;
        }
        return index;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, quickRedirect, false, 23324, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{item}, this, quickRedirect, false, 23324, new Class[]{MenuItem.class}, Boolean.TYPE);
        }
        switch (item.getItemId()) {
            // The toolbar home button closes the screen; the call still falls through to the
            // superclass handling.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 23325, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 23325, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Drops any registrations made for this activity with the default Messenger, so the
        // messenger does not keep referring to it after destruction.
        com.kelin.mvvmlight.messenger.Messenger.getDefault().unregister(this);
    }
}
