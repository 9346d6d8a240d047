/*
 * Runs one backend for both the guest and the landlord side of the app, switching the signed-in
 * account between them through UserCenter. The host account's id is read back from the backend and
 * stored on the listing, so the guest's booking of that listing becomes an order the host can see.
 * Each check of the me tab goes through openMeTab, which waits for a fresh role request so the
 * switch reads the current user's role. The booking's submit time is bracketed by two clock
 * readings and compared at minute precision with the time shown on the host's order detail.
 */
package com.meituan.phoenix.guest.user;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.CacheCleaner;
import com.meituan.android.phoenix.common.user.service.CommonUserService;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meituan.phoenix.LandlordMainActivity;
import com.meituan.phoenix.MainActivity;
import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.R;
import com.meituan.phoenix.guest.order.submit.SubmitOrderActivity;
import com.meituan.phoenix.host.hostorder.tab.order.all.tab.AllOrderTabActivity;
import com.meituan.phoenix.host.order.detail.HostOrderDetailActivity;
import com.sankuai.meituan.dev.horn.FragmentTabAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One backend for both sides: a user who hosts nothing is sent to become a host by the me tab's
 * switch; once the user hosts a listing that a guest books through the booking screen, the switch
 * opens the landlord side, where the order is in the order tabs and its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingReachesItsHostTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started inside the test and stopped after it; openMeTab and the waits read its request log.
     */
    private BackendServer backend;

    @After
    public void stopBackend() {
        // User data is cleared before the backend stops, so the signed-in accounts do not carry
        // into later tests.
        CacheCleaner.clearUserData();
        backend.stop();
    }

    @Test
    public void aGuestsBookingIsAnOrderOnItsHostsLandlordSide() throws Exception {
        backend = BackendServer.start();
        // Signs in as user 71 against this backend; this account is the host later on.
        HostUserApps.startSignedIn(app, backend, 71L);
        long hostId = PhoenixAtom.peekInstance().getRetrofit().create(CommonUserService.class).getSelfUserInfo().toBlocking().first().getUserId();
        Activity me = openMeTab();
        // With no listing yet, the switch starts a become-host link whose isHost is 0 instead of
        // opening the landlord side.
        me.findViewById(R.id.ll_switch_mode).performClick();
        Uri becomeHost = shadowOf(me).getNextStartedActivity().getData();
        assertEquals("mrn-zhenguo-landlord", becomeHost.getQueryParameter("mrn_entry"));
        assertEquals("0", becomeHost.getQueryParameter("isHost"));

        JsonObject listing = new JsonObject();
        listing.addProperty("productId", 21);
        listing.addProperty("cityId", 10);
        listing.addProperty("title", "外滩江景两居");
        listing.addProperty("price", 45000);
        listing.addProperty("maxGuestNumber", 3);
        // hostId links listing 21 to the account signed in above, which is how the booking later
        // reaches that host.
        listing.addProperty("hostId", hostId);
        backend.guest.addListing(listing);

        // Switches to user 11 as the guest; the nickname is kept to compare with the host's views.
        signIn(11L);
        BaseUserInfo guest = PhoenixAtom.peekInstance().getRetrofit().create(CommonUserService.class).getSelfUserInfo().toBlocking().first();
        String guestName = guest.getNickName();
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // start is called on a plain activity only to capture the intent it sends; the booking
        // screen is then built from that intent.
        SubmitOrderActivity.start(detail, "2027-06-01", "2027-06-03", 21L, 0L, 0L);
        Intent book = shadowOf(detail).getNextStartedActivity();
        SubmitOrderActivity booking = Robolectric.buildActivity(SubmitOrderActivity.class, book).setup().get();
        TextView total = booking.findViewById(R.id.tv_submit_total);
        // Waits for the total to load; the assertions expect two nights at this listing's price to
        // show as ¥900 here and as ¥900.00 on the host's detail.
        HostUserApps.await(() -> "¥900".equals(total.getText().toString()));
        // One click on plus gives the 2 guests that the host's row shows.
        booking.findViewById(R.id.tv_submit_guest_plus).performClick();
        ((EditText) booking.findViewById(R.id.et_submit_guest_name)).setText("林小");
        // The submit click is bracketed by two clock readings so the order's creation time can be
        // checked against both.
        long before = System.currentTimeMillis();
        booking.findViewById(R.id.btn_submit_order).performClick();
        // Submission is confirmed by the backend's request log rather than by the screen.
        HostUserApps.await(() -> backend.requests().contains("POST /corder/api/v1/order/submit"));
        long after = System.currentTimeMillis();

        signIn(71L);
        MainActivity hostsMe = openMeTab();
        // Now that user 71 hosts a listing, the switch starts a link that resolves to
        // LandlordMainActivity and finishes the main screen.
        hostsMe.findViewById(R.id.ll_switch_mode).performClick();
        Intent landlordLink = shadowOf(hostsMe).getNextStartedActivity();
        assertEquals(LandlordMainActivity.class.getName(), app.getPackageManager().resolveActivity(landlordLink, 0).activityInfo.name);
        assertTrue(hostsMe.isFinishing());
        // The link's component is set to the resolved class before the landlord screen is built
        // from it.
        LandlordMainActivity landlord = Robolectric.buildActivity(LandlordMainActivity.class,
                landlordLink.setClassName(app, LandlordMainActivity.class.getName())).setup().get();

        AllOrderTabActivity.start(landlord, 9);
        // The intent that start sends is taken from the landlord screen's started activities and
        // used to build the tabs.
        AllOrderTabActivity tabs = Robolectric.buildActivity(AllOrderTabActivity.class, shadowOf(landlord).getNextStartedActivity()).setup().get();
        ViewPager pager = tabs.findViewById(R.id.viewpager);
        // Pages 3 and 1 of the pager's adapter hold the all-orders and to-check-in lists; the new
        // order must be the only item in each.
        RecyclerView all = ((FragmentTabAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.recycler_view);
        RecyclerView toCheckIn = ((FragmentTabAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recycler_view);
        HostUserApps.await(() -> all.getAdapter().getItemCount() == 1 && toCheckIn.getAdapter().getItemCount() == 1);
        // findViewHolderForAdapterPosition returns null until the RecyclerView is laid out, so it
        // is measured and laid out at 1080 by 1920 first.
        all.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        all.layout(0, 0, 1080, 1920);
        View row = all.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(guestName, ((TextView) row.findViewById(R.id.tv_guest_nickname)).getText().toString());
        assertEquals("外滩江景两居", ((TextView) row.findViewById(R.id.tv_product_title)).getText().toString());
        // The row shows dates as yyyyMMdd and the guest count after the dot.
        assertEquals("20270601 至 20270603 · 2位", ((TextView) row.findViewById(R.id.tv_order_stay)).getText().toString());

        row.performClick();
        HostOrderDetailActivity order = Robolectric.buildActivity(HostOrderDetailActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        TextView money = order.findViewById(R.id.tv_order_money);
        HostUserApps.await(() -> "¥900.00".equals(money.getText().toString()));
        assertEquals(guestName, ((TextView) order.findViewById(R.id.tv_guest_nickname)).getText().toString());
        assertEquals("2027-06-01 至 2027-06-03，共2晚", ((TextView) order.findViewById(R.id.tv_order_stay)).getText().toString());
        assertEquals("外滩江景两居", ((TextView) order.findViewById(R.id.tv_product_title)).getText().toString());
        // The prefix is stripped so the rest can be compared with the minute strings.
        String placed = ((TextView) order.findViewById(R.id.tv_order_create_time)).getText().toString().replace("下单时间：", "");
        // Zero-padded yyyy-MM-dd HH:mm strings sort as text in time order, so the placed minute
        // must fall between the minutes of the two readings; the shown time is the failure
        // message.
        assertTrue(placed, placed.compareTo(minute(before)) >= 0 && placed.compareTo(minute(after)) <= 0);
    }

    /** The me tab of a new main screen, once it has the signed-in user's role. */
    private MainActivity openMeTab() throws InterruptedException {
        // Counts earlier role requests so the wait below passes only on a request made by this new
        // main screen.
        long asked = backend.requests().stream().filter("GET /host/api/v1/host/getRole"::equals).count();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("iaphx://router.example/guest/main?tabIndex=4"));
        // The link must resolve to MainActivity before the screen is built from it; tabIndex=4
        // selects the tab whose switch the callers click.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        HostUserApps.await(() -> backend.requests().stream().filter("GET /host/api/v1/host/getRole"::equals).count() > asked);
        // the answer is read off the main thread a moment after the request
        for (int i = 0; i < 5; i++) {
            // Five rounds of a 100 ms sleep and a main-looper idle give that answer time to be
            // posted and run.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    private void signIn(long userId) {
        // Logs out first so loginSuccess replaces the current user; the token is built from the
        // id.
        UserCenter.getInstance(app).logout();
        User user = new User();
        user.id = userId;
        user.token = "token-" + userId;
        UserCenter.getInstance(app).loginSuccess(user);
    }

    private static String minute(long time) {
        // Formats to the minute in Asia/Shanghai, so the strings do not depend on the machine's
        // default zone; readings at 10:15:59 and 10:16:01 give strings ending 10:15 and 10:16, and
        // a placed time ending 10:16 passes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date(time));
    }
}
