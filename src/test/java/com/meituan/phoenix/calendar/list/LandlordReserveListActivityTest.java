/*
 * Signs a host in against a local backend server and files one listing and one order with it. It
 * then opens the reservation list, waits for the listing and its first order row, picks a night
 * inside the order's stay from the calendar menu, and checks the day row and order row. The server
 * is stopped in finally.
 */
package com.meituan.phoenix.calendar.list;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.R;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LandlordReserveListActivityTest {

    /**
     * Never throws: a missing list or too few rows give "", so conditions polled by await stay
     * false until the rows arrive. Rows are read as TextViews.
     */
    private static String rowText(LandlordReserveListActivity screen, int list, int row) {
        ViewGroup rows = screen.findViewById(list);
        return rows != null && rows.getChildCount() > row ? ((TextView) rows.getChildAt(row)).getText().toString() : "";
    }

    @Test
    public void aPickedDayShowsTheListingsCalendarAndTheOrdersStayingThatNight() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        try {
            HostUserApps.startSignedIn(app, backend, 63L);
            // Check-in five days back and first sale thirty days back, both at start of day, put
            // the whole two-night stay after the listing went on sale.
            DateTime checkin = DateTime.now().minusDays(5).withTimeAtStartOfDay();
            long firstOnSale = DateTime.now().minusDays(30).withTimeAtStartOfDay().getMillis();
            JsonObject product = new JsonObject();
            product.addProperty("productId", 88L);
            product.addProperty("title", "湖边小屋");
            product.addProperty("firstOnSaleTime", firstOnSale);
            product.addProperty("price", 30000);
            backend.hostUser.addProduct("token-63", product);
            JsonObject order = new JsonObject();
            order.addProperty("orderId", 6301L);
            order.addProperty("productId", 88L);
            order.addProperty("userNickname", "小李");
            order.addProperty("checkinDate", Integer.parseInt(checkin.toString("yyyyMMdd")));
            order.addProperty("checkoutDate", Integer.parseInt(checkin.plusDays(2).toString("yyyyMMdd")));
            order.addProperty("checkinGuests", 2);
            order.addProperty("userStatus", 1);
            order.addProperty("userStatusMessage", "待入住");
            backend.hostUser.addOrder("token-63", order);

            Intent intent = new Intent().setClassName(app, LandlordReserveListActivity.class.getName())
                    .putExtra("key_extra_product_id", 88L).putExtra("key_extra_product_title", "湖边小屋");
            LandlordReserveListActivity screen = Robolectric.buildActivity(LandlordReserveListActivity.class, intent).setup().get();
            assertEquals("湖边小屋", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
            // Both the listing and an order row must be loaded before the calendar opens, since
            // the picker's minimum date comes from the listing.
            HostUserApps.await(() -> screen.housingResource != null && !rowText(screen, R.id.ll_reserve_orders, 0).isEmpty());

            shadowOf(screen).clickMenuItem(R.id.action_calendar);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            assertEquals(firstOnSale, picker.getDatePicker().getMinDate());
            DateTime night = checkin.plusDays(1);
            // Joda months run 1–12 and DatePicker months 0–11, so March (3) is passed as 2.
            picker.updateDate(night.getYear(), night.getMonthOfYear() - 1, night.getDayOfMonth());
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // The night after check-in falls inside the two-night stay, so the day row should read
            // fully booked (已订满). The price 30000 shows as ¥300.00, i.e. in hundredths of a yuan.
            String day = night.toString("MM月dd日");
            HostUserApps.await(() -> rowText(screen, R.id.ll_reserve_days, 0).equals(day + "  ¥300.00  已订满")
                    && rowText(screen, R.id.ll_reserve_orders, 0).startsWith("小李"));
            assertEquals("小李  " + checkin.toString("yyyyMMdd") + " 至 " + checkin.plusDays(2).toString("yyyyMMdd") + "  2人  待入住",
                    rowText(screen, R.id.ll_reserve_orders, 0));
        } finally {
            // Stopping the server in finally keeps it from staying bound after a failed assertion.
            backend.stop();
        }
    }
}
