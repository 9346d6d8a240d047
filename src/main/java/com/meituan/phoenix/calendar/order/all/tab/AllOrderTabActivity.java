/*
 * Screen with five order tabs backed by a ViewPager of OrderTabFragment pages. start passes the
 * wanted tab in the selected_tab extra. onCreate reads it in getData before initViews, because
 * initViews builds the tabs, the fragments and the adapter and then asks defaultSelectTab for the
 * first page to show. The pager's current item is set before setupWithViewPager links the pager to
 * the TabLayout. Each method first yields to a Robust patch when one supports its id.
 */
package com.meituan.phoenix.calendar.order.all.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.calendar.order.adpater.OrderPagerAdapter;
import com.meituan.phoenix.calendar.order.all.tab.base.OrderTabFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class AllOrderTabActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OrderPagerAdapter pagerAdapter;
    private int selectedTab = 0;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Static, so the patch check passes null as the target and true as the static flag.
     */
    public static void start(Context context, int i) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, new Integer(i)}, null, changeQuickRedirect, true, 20613)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, new Integer(i)}, null, changeQuickRedirect, true, 20613);
            return;
        }
        Intent intent = new Intent(context, AllOrderTabActivity.class);
        intent.putExtra("selected_tab", i);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20614)) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_all_order_tab);
            initToolbar();
            getData();
            initViews();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20614);
    }

    private void getData() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20615)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 20615);
        } else if (getIntent() != null) {
            // A missing extra yields 0, which selects the first page.
            this.selectedTab = getIntent().getIntExtra("selected_tab", 0);
        }
    }

    private void initViews() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20616)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 20616);
            return;
        }
        this.tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Tabs are created and titled in the same order as the fragments and titles below. Keep
        // the three lists aligned by index when adding or moving a tab.
        TabLayout.Tab tabOrder = this.tabLayout.newTab();
        TabLayout.Tab tabOrder1 = this.tabLayout.newTab();
        TabLayout.Tab tabOrder2 = this.tabLayout.newTab();
        TabLayout.Tab tabOrder3 = this.tabLayout.newTab();
        TabLayout.Tab tabOrder4 = this.tabLayout.newTab();
        tabOrder.a("\u7533\u8bf7");
        tabOrder1.a("\u5f85\u4ed8\u6b3e");
        tabOrder2.a("\u5df2\u4ed8\u6b3e");
        tabOrder3.a("\u5f85\u8bc4\u4ef7");
        tabOrder4.a("\u5df2\u5b8c\u6210");
        this.tabLayout.a(tabOrder);
        this.tabLayout.a(tabOrder1);
        this.tabLayout.a(tabOrder2);
        this.tabLayout.a(tabOrder3);
        this.tabLayout.a(tabOrder4);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        List<Fragment> fragmentList = new ArrayList<>();
        // Each page receives its 1-based position as its argument, so page index i gets i + 1.
        fragmentList.add(OrderTabFragment.newInstance(1));
        fragmentList.add(OrderTabFragment.newInstance(2));
        fragmentList.add(OrderTabFragment.newInstance(3));
        fragmentList.add(OrderTabFragment.newInstance(4));
        fragmentList.add(OrderTabFragment.newInstance(5));
        List<String> titles = new ArrayList<>();
        titles.add("\u7533\u8bf7");
        titles.add("\u5f85\u4ed8\u6b3e");
        titles.add("\u5df2\u4ed8\u6b3e");
        titles.add("\u5f85\u8bc4\u4ef7");
        titles.add("\u5df2\u5b8c\u6210");
        this.pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        // A limit of 5 covers all four neighbours of any page, so every fragment stays alive once
        // created and switching tabs does not rebuild it.
        this.viewPager.setOffscreenPageLimit(5);
        this.viewPager.setAdapter(this.pagerAdapter);
        // Needs the adapter set on the line above, because defaultSelectTab reads the page count
        // through viewPager.getAdapter().
        this.viewPager.setCurrentItem(defaultSelectTab());
        // setupWithViewPager follows the pager's current item, so the page chosen above shows as
        // the selected tab.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    // Maps the requested tab (1-based, 999 for past the end) to a page index; out of range falls back to 0
    private int defaultSelectTab() {
        int position;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20617)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20617);
        }
        // Example with five pages: 999 gives 5, which is above the last index 4, so 0 is returned.
        // 3 gives 2, the third page. -2 gives -3 and also falls back to 0.
        if (this.selectedTab == 999) {
            position = this.viewPager.getAdapter().getCount();
        } else if (this.selectedTab == 0) {
            position = 0;
        } else {
            position = this.selectedTab - 1;
        }
        if (position < 0 || position > this.viewPager.getAdapter().getCount() - 1) {
            return 0;
        }
        return position;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 20618)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 20618);
        }
        switch (item.getItemId()) {
            // For this item id the activity finishes, but the break still lets the superclass see
            // the event, and the superclass's result is returned.
            case 16908332:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
