/*
 * Checks the host's order tabs against a local BackendServer that holds three orders for the
 * signed-in host, with userStatus 0, 1 and 42. The screen opens on the tab chosen by the
 * "selected_tab" extra. Each tab's list fills from the backend, so the test waits on the row
 * counts before it looks at any row. A tap on a row then starts the order detail screen with that
 * order's id.
 */
package com.meituan.phoenix.host.hostorder.tab.order.all.tab;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.R;
import com.meituan.phoenix.host.order.detail.HostOrderDetailActivity;
import com.sankuai.meituan.dev.horn.FragmentTabAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllOrderTabActivityTest {
    private Application app;
    private BackendServer backend;

    /**
     * Runs before each test: it starts a backend, signs in host 71 against it and seeds three
     * orders under token-71. stopBackend shuts the server down after each test.
     */
    @Before
    public void startSignedInAsTheHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start();
        HostUserApps.startSignedIn(app, backend, 71L);
        // Each entry holds the order id, the guest nickname, the userStatus and the status text,
        // in that order, which the loop parses into one order object.
        String[][] orders = {{"7101", "小李", "0", "待确认"}, {"7102", "小王", "1", "预订成功"}, {"7103", "小张", "42", "待房客评价"}};
        for (String[] o : orders) {
            JsonObject order = new JsonObject();
            order.addProperty("orderId", Long.parseLong(o[0]));
            order.addProperty("userNickname", o[1]);
            order.addProperty("userStatus", Integer.parseInt(o[2]));
            order.addProperty("userStatusMessage", o[3]);
            order.addProperty("checkinDate", "2026-12-01");
            order.addProperty("checkoutDate", "2026-12-03");
            order.addProperty("checkinGuests", 2);
            backend.hostUser.addOrder("token-71", order);
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theChosenTabListsTheOrdersOfItsTypeAndAnOrderOpensItsDetail() throws Exception {
        // An extra of 7 selects tab position 1, as the next assertion checks.
        Intent intent = new Intent().setClassName(app, AllOrderTabActivity.class.getName()).putExtra("selected_tab", 7);
        AllOrderTabActivity screen = Robolectric.buildActivity(AllOrderTabActivity.class, intent).setup().get();
        assertEquals(1, ((TabLayout) screen.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // getItem(1) and getItem(3) return fragments whose views are already created, since they
        // are read right after setup. Tab 1 ends up holding only the status-1 order, and tab 3
        // holds all three.
        RecyclerView toCheckIn = ((FragmentTabAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recycler_view);
        RecyclerView all = ((FragmentTabAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.recycler_view);
        // The rows arrive only after the backend answers, so the test waits until tab 1 has 1 item
        // and tab 3 has 3 items.
        HostUserApps.await(() -> toCheckIn.getAdapter().getItemCount() == 1 && all.getAdapter().getItemCount() == 3);
        // A RecyclerView binds no view holders until it is measured and laid out. Without this
        // pass, findViewHolderForAdapterPosition(0) would return null.
        toCheckIn.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        toCheckIn.layout(0, 0, 1080, 1920);
        View row = toCheckIn.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小王", ((TextView) row.findViewById(R.id.tv_guest_nickname)).getText().toString());
        assertEquals("预订成功", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());

        // The row's click starts HostOrderDetailActivity with the order id as a long extra. 7102
        // is the only status-1 order seeded.
        row.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(HostOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7102L, detail.getLongExtra("key_extra_order_id", -1));
    }
}
