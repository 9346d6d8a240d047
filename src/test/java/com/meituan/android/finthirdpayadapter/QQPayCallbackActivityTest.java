/*
 * Checks that a view intent on the pay callback scheme, limited to this app's package, resolves to
 * QQPayCallbackActivity. It then checks that launching that activity with a link carrying no
 * payment result reports one result to the listener set on PaymentChannelManager and finishes the
 * activity. The listener and the open API are set up before the activity is built, because the
 * expected report happens during create().
 */
package com.meituan.android.finthirdpayadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.meituan.android.finthirdpayadapter.uitls.QQPayUtils;
import com.meituan.android.paybase.moduleinterface.payment.PayActionListener;
import com.meituan.android.paybase.moduleinterface.payment.PayFailInfo;
import com.meituan.android.paymentchannel.PaymentChannelManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QQPayCallbackActivityTest {

    @Test
    public void qqCallbackLinkReportsTheUnpaidAnswerAndFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("com.meituan.phoenix.qqapppay://pay"));
        intent.setPackage(app.getPackageName());
        // resolveActivity returns null when no manifest filter matches, so a missing intent filter
        // shows up here as a NullPointerException rather than as an assertion message.
        assertEquals(QQPayCallbackActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        List<String> results = new ArrayList<>();
        PaymentChannelManager.getInstance().setPayActionListener(new PayActionListener() {
            @Override
            public void onPayResult(String payType, int status, PayFailInfo failInfo) {
                // Each result is recorded as payType:status, so the whole sequence can be compared
                // as one string.
                results.add(payType + ":" + status);
            }
        });
        QQPayUtils.createOpenApi(app, "1101");

        QQPayCallbackActivity activity = Robolectric.buildActivity(QQPayCallbackActivity.class, intent).create().get();

        // Exactly one report is expected: pay type qqapppay with status -1, which the test name
        // calls the unpaid answer.
        assertEquals("[qqapppay:-1]", results.toString());
        assertTrue(activity.isFinishing());
    }
}
