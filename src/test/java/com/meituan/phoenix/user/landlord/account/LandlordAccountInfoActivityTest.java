/*
 * Checks that the landlord account screen sums the income of the signed-in host's orders and shows
 * how much of it is pending. Orders are stored in the backend under a token, the host signs in as
 * user 62, and the test waits until both text fields show their totals. The backend is stopped in
 * finally, so a failed wait does not leave it running.
 */
package com.meituan.phoenix.user.landlord.account;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.group.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LandlordAccountInfoActivityTest {

    /**
     * Builds one order in the shape the backend serves, with the income under
     * priceInfo.incomeMoney in hundredths of a yuan, as the totals show: 30000 plus 20000 is
     * displayed as ¥500.00.
     */
    private static JsonObject order(long orderId, int userStatus, int income) {
        JsonObject price = new JsonObject();
        price.addProperty("incomeMoney", income);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("userStatus", userStatus);
        order.add("priceInfo", price);
        return order;
    }

    @Test
    public void theAccountShowsTheIncomeOfTheHostsOrdersAndWhatOfItIsPending() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        try {
            HostUserApps.startSignedIn(app, backend, 62L);
            backend.hostUser.addOrder("token-62", order(6201L, 50, 30000));
            backend.hostUser.addOrder("token-62", order(6202L, 1, 20000));
            // This order belongs to another user's token, so its 90000 must appear in neither
            // total.
            backend.hostUser.addOrder("token-99", order(6203L, 1, 90000));
            Intent intent = new Intent().setClassName(app, LandlordAccountInfoActivity.class.getName());
            LandlordAccountInfoActivity screen = Robolectric.buildActivity(LandlordAccountInfoActivity.class, intent).setup().get();
            TextView total = screen.findViewById(R.id.tv_total_income);
            TextView pending = screen.findViewById(R.id.tv_init_income);
            // Worked totals: 30000 + 20000 = 50000 hundredths, shown as ¥500.00. Only the 20000
            // order with userStatus 1 counts as pending, so the pending field shows ¥200.00, while
            // the status-50 order is counted only in the total.
            HostUserApps.await(() -> "¥500.00".equals(total.getText().toString()) && "¥200.00".equals(pending.getText().toString()));
        } finally {
            backend.stop();
        }
    }
}
