/*
 * Feeds the receiver intents whose data extra holds a phone number as JSON, then checks what it
 * reports through its callback. The TwoSims shadow supplies the per-subscription line number and
 * subscriber id for subscriptions 11 and 12. The first test registers those two as active in slots
 * 0 and 1, with the phone-state permission granted. Of the two intents, only the second leads to a
 * report: that SIM's subscriber id with a valid carrier. An intent without data reports nothing.
 */
package com.dianping.videoview.utils.cellularfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.util.ArrayList;
import java.util.List;

/** The cellular-free receiver: the page's phone number is matched to a SIM, whose carrier is checked. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CellularFreeBroadcastReceiverTest.TwoSims.class)
public class CellularFreeBroadcastReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone's two SIMs (the device's per-subscription telephony, which Robolectric leaves out). */
    @Implements(TelephonyManager.class)
    public static class TwoSims extends ShadowTelephonyManager {
        @Implementation
        protected String getLine1Number(int subId) {
            // Subscription 11 gives its number without the country prefix and 12 gives it with the
            // prefix, while both intents send the prefixed form. Any id other than 11 gets the
            // second SIM's number.
            return subId == 11 ? "13800000001" : "+8613800000002";
        }

        @Implementation
        protected String getSubscriberId(int subId) {
            // The two subscriber ids differ only in the digits that follow 460. Any id other than
            // 11 gets the second one.
            return subId == 11 ? "460031234567890" : "460011234567890";
        }
    }

    @Test
    public void aPhoneOnAListedCarriersSimIsReportedFree() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // These are the two ids the shadow answers for, placed in slots 0 and 1.
        shadowOf((SubscriptionManager) app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(11).setSimSlotIndex(0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(12).setSimSlotIndex(1).buildSubscriptionInfo());
        final List<String> reported = new ArrayList<>();
        CellularFreeBroadcastReceiver receiver = new CellularFreeBroadcastReceiver();
        receiver.callback = new NetworkCallback() {
            @Override
            public void onResult(String realSubscriberId, boolean isValidCarrier) {
                reported.add(realSubscriberId + " " + isValidCarrier);
            }
        };
        // slot 0's carrier (03) is not listed, so its number is not reported
        receiver.onReceive(app, new Intent().putExtra("data", "{\"phone\":\"+8613800000001\"}"));
        receiver.onReceive(app, new Intent().putExtra("data", "{\"phone\":\"+8613800000002\"}"));
        // A single report is expected: the subscriber id of subscription 12, paired with true.
        assertEquals("[460011234567890 true]", reported.toString());
    }

    @Test
    public void aBroadcastWithoutDataIsIgnored() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        final List<String> reported = new ArrayList<>();
        CellularFreeBroadcastReceiver receiver = new CellularFreeBroadcastReceiver();
        receiver.callback = new NetworkCallback() {
            @Override
            public void onResult(String realSubscriberId, boolean isValidCarrier) {
                reported.add(realSubscriberId);
            }
        };
        // An empty intent has no data extra, and the receiver is expected to return without
        // calling back.
        receiver.onReceive(app, new Intent());
        assertEquals(0, reported.size());
    }
}
