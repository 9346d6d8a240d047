/*
 * Screen that shows a four-page order list with a tab strip bound to a ViewPager. start opens it
 * with a "selected_tab" id in the intent. onCreate reads that id and then builds the pages.
 * getSelectedTab turns the id into a page index: ids 6 to 9 map to pages 0 to 3, 999 maps to the
 * last page, and anything else maps to page 0. A listener added after the pager is bound sends an
 * analytics click for each later tab change.
 */
package com.meituan.phoenix.host.hostorder.tab.order.all.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.phoenix.host.R;
import com.meituan.phoenix.host.hostorder.tab.order.all.tab.base.TabFragmentFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.dev.horn.FragmentTabAdapter;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllOrderTabActivity extends BaseActivity {

    /**
     * Static and shared by the activity, so one patch hook covers every method here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentTabAdapter pagerAdapter;
    /**
     * Holds the raw id from the intent, not a page index; getSelectedTab does the conversion.
     */
    private int selectedTab;

    public AllOrderTabActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1fadea17904a4b416407133ba9eca785", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1fadea17904a4b416407133ba9eca785", new Class[0], Void.TYPE);
        } else {
            // The 0 default maps to index -6, which getSelectedTab clamps to page 0.
            selectedTab = 0;
        }
    }

    /**
     * The intent adds no flags, so a non-Activity context would need FLAG_ACTIVITY_NEW_TASK to
     * start this screen.
     */
    public static void start(Context context, int selectedTab) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(selectedTab)}, null, changeQuickRedirect, true, "d87c47bd21286a8bcaf4603f88e52a79", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(selectedTab)}, null, changeQuickRedirect, true, "d87c47bd21286a8bcaf4603f88e52a79", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        } else {
            Intent intent = new Intent(context, AllOrderTabActivity.class);
            intent.putExtra("selected_tab", selectedTab);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f366504a6dae9b9ece6cbc7fa614b426", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f366504a6dae9b9ece6cbc7fa614b426", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The order matters: initExtra has to set selectedTab before initTab uses it to pick the
        // first page.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order_tab);
        initToolbar();
        initExtra();
        initTab();
    }

    private void initExtra() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a8e1863f0644fc89c0fd776a8041c85b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a8e1863f0644fc89c0fd776a8041c85b", new Class[0], Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        // With no intent, selectedTab keeps its 0 default, which opens the first page.
        if (intent != null) {
            selectedTab = intent.getIntExtra("selected_tab", 0);
        }
    }

    private void initTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5cc085e6cbfce582be34f22b0d325fe8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5cc085e6cbfce582be34f22b0d325fe8", new Class[0], Void.TYPE);
            return;
        }
        // Four tabs are added by hand here; their titles use the same literals as pageNames and
        // the checks in onTabSelected.
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        TabLayout.Tab tab1 = tabLayout.newTab();
        TabLayout.Tab tab2 = tabLayout.newTab();
        TabLayout.Tab tab3 = tabLayout.newTab();
        TabLayout.Tab tab4 = tabLayout.newTab();
        tab1.setText("\u7533\u8bf7\u4e2d");
        tab2.setText("\u5f85\u5165\u4f4f");
        tab3.setText("\u5f85\u8bc4\u4ef7");
        tab4.setText("\u5168\u90e8");
        tabLayout.addTab(tab1);
        tabLayout.addTab(tab2);
        tabLayout.addTab(tab3);
        tabLayout.addTab(tab4);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        List<Fragment> fragments = new ArrayList<>();
        // The ids 6 to 9 passed here match the offset of 6 that getSelectedTab subtracts.
        fragments.add(TabFragmentFactory.create(6));
        fragments.add(TabFragmentFactory.create(7));
        fragments.add(TabFragmentFactory.create(8));
        fragments.add(TabFragmentFactory.create(9));
        List<String> pageNames = new ArrayList<>();
        pageNames.add("\u7533\u8bf7\u4e2d");
        pageNames.add("\u5f85\u5165\u4f4f");
        pageNames.add("\u5f85\u8bc4\u4ef7");
        pageNames.add("\u5168\u90e8");
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, pageNames);
        // A limit of 5 is more than the 4 pages, so every page stays alive once it has been
        // created.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);
        // This must follow setAdapter because getSelectedTab reads getAdapter().getCount().
        viewPager.setCurrentItem(getSelectedTab());

        // setupWithViewPager rebuilds the tab strip from the adapter's page titles and follows the
        // current item, so the titles matched in onTabSelected must equal what the adapter
        // returns.
        tabLayout.setupWithViewPager(viewPager);
        // The listener is registered after the pager is bound, so the starting selection sends no
        // analytics event.
        selectTabInfo();
    }

    private int getSelectedTab() {
        int normalTab;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3000779381155910200a5f398e5984d", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3000779381155910200a5f398e5984d", new Class[0], Integer.TYPE);
        }
        // tab ids start at 6; 999 selects the last tab
        if (selectedTab != 999) {
            // For example, an id of 8 gives index 2, the third page.
            normalTab = selectedTab - 6;
        } else {
            // For id 999, the index is count - 1, which is 3 with four pages. This line needs the
            // adapter to be set already.
            normalTab = viewPager.getAdapter().getCount() - 1;
        }
        // Out-of-range ids go to page 0, not to the nearest page; for example, id 12 gives 6,
        // which is more than 3, so the result is 0.
        if (normalTab < 0 || normalTab > viewPager.getAdapter().getCount() - 1) {
            return 0;
        }
        return normalTab;
    }

    private void selectTabInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "24ef0554f88c69ee83319559903fdb38", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24ef0554f88c69ee83319559903fdb38", new Class[0], Void.TYPE);
        } else {
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTabSelected(final TabLayout.Tab tab) {
                    if (PatchProxy.isSupport(new Object[]{tab}, this, changeQuickRedirect, false, "db0c2283f3d32ce968230b2b8c548a4a", 4611686018427387904L, new Class[]{TabLayout.Tab.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{tab}, this, changeQuickRedirect, false, "db0c2283f3d32ce968230b2b8c548a4a", new Class[]{TabLayout.Tab.class}, Void.TYPE);
                        return;
                    }
                    // Matches tab.getText() against the same literals used as titles in initTab, so a
                    // title change needs the same change here.
                    if ("\u7533\u8bf7\u4e2d".equals(tab.getText())) {
                        // Every branch sends the same category id with a new empty map and changes
                        // only the label.
                        AnalyticsHelper.sendClickByIdWithLab(AllOrderTabActivity.this, R.string.phx_act_click_my_order, R.string.phx_act_click_my_order_apply, new HashMap());
                    } else if ("\u5f85\u5165\u4f4f".equals(tab.getText())) {
                        AnalyticsHelper.sendClickByIdWithLab(AllOrderTabActivity.this, R.string.phx_act_click_my_order, R.string.phx_act_click_my_order_checkin, new HashMap());
                    } else if ("\u5f85\u8bc4\u4ef7".equals(tab.getText())) {
                        AnalyticsHelper.sendClickByIdWithLab(AllOrderTabActivity.this, R.string.phx_act_click_my_order, R.string.phx_act_click_my_order_review, new HashMap());
                    } else {
                        // Any title not matched above falls through to this branch, including the
                        // fourth tab's.
                        AnalyticsHelper.sendClickByIdWithLab(AllOrderTabActivity.this, R.string.phx_act_click_my_order, R.string.phx_act_click_my_order_apply, new HashMap());
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d4757ea3d418834cdebdd61a7b372eff", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4757ea3d418834cdebdd61a7b372eff", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Runs after super.onDestroy and removes this activity from the default Messenger.
        com.kelin.mvvmlight.messenger.Messenger.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isFinish;
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "e6ac9823fc2bbe3567896dad8b6cf090", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "e6ac9823fc2bbe3567896dad8b6cf090", new Class[]{MenuItem.class}, Boolean.TYPE);
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish is called, but execution still goes on to super, so the return value
                // comes from super even for the home item.
                finish();
                break;
        }
        isFinish = super.onOptionsItemSelected(item);
        return isFinish;
    }
}
