/*
 * Checks that the bank card detail screen renders a card passed as a JSON string extra and that
 * unbinding hands the card on to the pay password check. The card id, the caller's from value and
 * the displayed fields all come from that one intent; no backend answer is set.
 */
package com.meituan.android.wallet.bankcard.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.wallet.password.WalletConfirmPswActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BankCardDetailActivityTest {

    @Test
    public void theCardIsShownAndUnbindingItChecksThePayPassword() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankCardDetailActivity.class)
                .putExtra("bankcard", "{\"bankcardId\":42,\"bankName\":\"招商银行\",\"cardType\":\"储蓄卡\",\"tailNo\":\"1234\","
                        + "\"maxAmountPerTime\":5000,\"maxAmountPerDay\":20000,\"backgroundColor\":\"#FF3366:#3366FF\"}")
                .putExtra("from", "wallet");
        // The explicit intent must also resolve to the detail class through the manifest.
        assertEquals(BankCardDetailActivity.class.getName(),
                intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        BankCardDetailActivity activity = Robolectric.buildActivity(BankCardDetailActivity.class, intent).setup().get();
        assertEquals("招商银行", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        // The tail number is shown with a prefix, and maxAmountPerTime 5000 is formatted to two
        // decimals (5000.00) inside the money string.
        assertEquals("尾号1234", ((TextView) activity.findViewById(R.id.card_tail)).getText().toString());
        assertEquals(activity.getString(R.string.wallet__text_money, "5000.00"),
                ((TextView) activity.findViewById(R.id.max_amount_per_time)).getText().toString());

        // Unbinding starts the password check with bankcardId 42 as an int extra and passes from
        // through unchanged.
        activity.findViewById(R.id.unbind).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletConfirmPswActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(42, next.getIntExtra("bankcard", 0));
        assertEquals("wallet", next.getStringExtra("from"));
    }
}
