/*
 * Checks host screens that either pass their link on to a React Native page or, in some cases,
 * stay open and show content themselves. open() builds each screen from an explicit intent after
 * checking that the manifest declares it. pageOf() takes the intent the screen started and insists
 * the screen is finishing. The tests then read query parameters from that page URI. The order-list
 * test loads a dynamic config switch between two opens, so the same link is handled one way before
 * the load and the other way after it.
 */
package com.meituan.phoenix.host;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;

import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.R;
import com.meituan.phoenix.host.calendar.list.OrderDetailCalendarListActivity;
import com.meituan.phoenix.host.calendar.orderlist.CalendarOrderListActivity;
import com.meituan.phoenix.host.housing.list.HousingResListActivity;
import com.meituan.phoenix.host.order.HostOrderActivity;
import com.meituan.phoenix.user.verify.UserVerifyWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The host's screens that hand over to a React Native page of the host app. */
@RunWith(RobolectricTestRunner.class)
public class HostForwardingScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens a screen by class name and optional data, asserting first that the package manager
     * resolves the explicit intent to that same class, which fails if the manifest lacks the
     * activity.
     */
    private <T extends android.app.Activity> T open(Class<T> screen, Uri data) {
        Intent intent = new Intent().setClassName(app, screen.getName()).setData(data);
        assertEquals(screen.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // HostUserApps.openUnderneath() is called before every screen built here and before the
        // standby screen in another test, ahead of building the activity.
        HostUserApps.openUnderneath();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        return controller.setup().get();
    }

    /**
     * Expects that the activity has already started exactly the page it forwards to and has called
     * finish; the page URI is returned for the caller to read.
     */
    private static Uri pageOf(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(activity.isFinishing());
        return next.getData();
    }

    @Test
    public void theHousingListOpensItsPageAndLeaves() {
        // With no data at all, the housing list still forwards, with a fixed entry and the
        // single-page flag set to "1".
        Uri page = pageOf(open(HousingResListActivity.class, null));
        assertEquals("b-housing-list", page.getQueryParameter("mrn_entry"));
        assertEquals("1", page.getQueryParameter("isSinglePage"));
    }

    @Test
    public void aProductsOrderListGetsTheLinksProductSaleTimeAndShowType() {
        // Two of the link's parameters keep their names, but firstOnSaleTime comes back as
        // productSaleTime, so 1700000000 reappears under the new key.
        Uri page = pageOf(open(CalendarOrderListActivity.class,
                Uri.parse("iaphx://router.example/x?productId=42&firstOnSaleTime=1700000000&showType=2")));
        assertEquals("product-order-list", page.getQueryParameter("mrn_component"));
        assertEquals("42", page.getQueryParameter("productId"));
        assertEquals("1700000000", page.getQueryParameter("productSaleTime"));
        assertEquals("2", page.getQueryParameter("showType"));
    }

    @Test
    public void theOrderCalendarShowsTheCalendarPageForTheLinksProduct() {
        // Unlike the forwarding screens, the calendar stays open and shows the page itself as a
        // fragment in R.id.content, with the page URI placed in the fragment's arguments under
        // "mrn_arg".
        OrderDetailCalendarListActivity calendar = open(OrderDetailCalendarListActivity.class,
                Uri.parse("iaphx://router.example/x?productId=77"));
        Fragment page = calendar.getSupportFragmentManager().findFragmentById(R.id.content);
        Uri arg = page.getArguments().getParcelable("mrn_arg");
        assertEquals("zhenguo-calendar-manager", arg.getQueryParameter("mrn_component"));
        assertEquals("77", arg.getQueryParameter("productId"));
        assertFalse(calendar.isFinishing());
    }

    @Test
    public void theOrderListOpensTheNewListOnlyWhenConfiguredSo() {
        Uri link = Uri.parse("iaphx://router.example/x?isStewardType=1");
        // Before any config is loaded, the order screen neither finishes nor starts anything, so
        // it shows the old list itself.
        HostOrderActivity old = open(HostOrderActivity.class, link);
        assertFalse(old.isFinishing());
        assertNull(shadowOf(old).getNextStartedActivity());

        // With enableNewOrderList switched on, the same link now forwards. isStewardType is passed
        // through, and orderTabName is set to wait_confirm.
        PhxDynamicCfgMgr.loadConfig(app, "{\"switchMap\":{\"enableNewOrderList\":true}}");
        Uri page = pageOf(open(HostOrderActivity.class, link));
        assertEquals("order-list", page.getQueryParameter("mrn_component"));
        assertEquals("1", page.getQueryParameter("isStewardType"));
        assertEquals("wait_confirm", page.getQueryParameter("orderTabName"));
    }

    @Test
    public void theOldVerifyScreenStillOpens() {
        // The verify screen neither forwards nor finishes, and it puts a single view in the
        // content frame.
        UserVerifyWebViewActivity screen = open(UserVerifyWebViewActivity.class, null);
        assertFalse(screen.isFinishing());
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
    }
}
