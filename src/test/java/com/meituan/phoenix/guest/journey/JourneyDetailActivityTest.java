/*
 * Seeds one listing with host, layout and address fields and books it through the app's own
 * Retrofit order service. It then starts the journey screen through JourneyDetailActivity.start,
 * as a caller would. Once the title shows, it checks the derived texts, the single map marker and
 * the hidden review section. Last, it selects the host menu item and checks the dial intent.
 */
package com.meituan.phoenix.guest.journey;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.GuestTestSupport;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.journey.detail.JourneyDetailActivity;
import com.meituan.phoenix.guest.order.service.OrderService;
import com.meituan.phoenix.guest.order.submit.model.PhxOrderParam;
import com.sankuai.meituan.mapsdk.maps.MTMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A booked stay's journey screen: the order's listing, stay, host, place on the map; the host is called from its menu. */
@RunWith(RobolectricTestRunner.class)
public class JourneyDetailActivityTest extends GuestTestSupport {
    @Test
    public void theBookedStayIsShownWithItsHostAndPlace() throws Exception {
        JsonObject listing = new JsonObject();
        listing.addProperty("productId", 5);
        listing.addProperty("cityId", 10);
        listing.addProperty("title", "外滩江景两居");
        listing.addProperty("price", 45000);
        listing.addProperty("layoutRoom", 2);
        listing.addProperty("layoutHall", 1);
        listing.addProperty("layoutWc", 1);
        listing.addProperty("maxGuestNumber", 4);
        listing.addProperty("hostNickname", "阿May");
        listing.addProperty("hostMobile", "13800000000");
        listing.addProperty("hostMessage", "到了给我发消息");
        JsonObject address = new JsonObject();
        address.addProperty("address", "中山东一路1号");
        // The coordinates are integers scaled by one million, so 31240000 becomes the latitude
        // 31.24 that the marker check below expects.
        address.addProperty("latitude", 31240000);
        address.addProperty("longitude", 121490000);
        listing.add("addressInfo", address);
        backend.guest.addListing(listing);
        PhxOrderParam param = new PhxOrderParam();
        param.productId = 5L;
        param.checkinDate = "2027-01-01";
        param.checkoutDate = "2027-01-04";
        param.checkinGuests = 2;
        // toBlocking().first() waits on this thread for the order call to finish, so the order
        // exists on the backend before the screen asks for it.
        long orderId = PhoenixApplication.getInstance().component.getRetrofit().create(OrderService.class).getOrderInfo(param).toBlocking().first().orderId;

        // A plain, empty activity acts as the caller, so the intent that start sends can be read
        // back from its shadow.
        Activity payment = Robolectric.buildActivity(Activity.class).setup().get();
        JourneyDetailActivity.start(payment, orderId);
        // open resolves that intent again through the manifest before it launches the screen.
        JourneyDetailActivity journey = open(JourneyDetailActivity.class, shadowOf(payment).getNextStartedActivity());
        View root = journey.getWindow().getDecorView();
        // Layout runs inside the polled condition, so rows bound after the response arrives get
        // measured in each round. The title appearing shows that the order has loaded.
        await(() -> {
            layOut(journey);
            return showsText(root, "外滩江景两居");
        });
        // The text is built from layoutRoom 2, layoutHall 1, layoutWc 1 and maxGuestNumber 4.
        assertTrue(showsText(root, "2室1厅1卫 · 宜住4人"));
        // Three nights is the gap between the check-in and check-out dates of the order parameter.
        assertTrue(showsText(root, "共3晚"));
        assertTrue(showsText(root, "阿May"));
        assertTrue(showsText(root, "到了给我发消息"));
        assertTrue(showsText(root, "中山东一路1号"));
        // The order was only created and no payment was settled, so the screen shows the status
        // for a payment that is still to be made.
        assertTrue(showsText(root, "待支付"));
        assertTrue(showsText(root, "订单号：" + orderId));
        MTMap map = journey.getLocationInfoView().getMapView().getMap();
        assertEquals(1, map.markers.size());
        // A tolerance of 1e-6 allows for the floating-point result of dividing the scaled integer.
        assertEquals(31.24, map.markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(View.GONE, journey.findViewById(R.id.review_layout_view).getVisibility());

        // A RoboMenuItem with the action_customer id calls the menu handler directly, with no menu
        // inflated. The handler is expected to start ACTION_DIAL with the host's mobile number as
        // a tel: URI.
        journey.onOptionsItemSelected(new RoboMenuItem(R.id.action_customer));
        Intent call = shadowOf(journey).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13800000000", call.getDataString());
    }
}
