/*
 * Builds an ElderPrivacyAgreementDialog through its Builder's public fields, shows it on a bare
 * FragmentActivity, then checks its texts, its emphasis colour and that it closes on a click. The
 * message comes from the builder, while the button labels come from the dialog itself. Because the
 * expected choice is AGREE, the agree button must carry the host's ThemeColors emphasis colour.
 * One click on it must call only the agree listener, once, and remove the dialog from the fragment
 * manager.
 */
package com.meituan.passport.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.meituan.passport.R;
import com.meituan.passport.utils.ThemeColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The elder privacy dialog shows its message and buttons, stresses the expected one, and closes on a choice. */
@RunWith(RobolectricTestRunner.class)
public class ElderPrivacyAgreementDialogTest {
    @Test
    public void showsTheAgreementAndReportsTheChoice() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Records each listener call in order, so the test can check both how many calls came and
        // which listener made them.
        List<String> clicks = new ArrayList<>();
        ElderPrivacyAgreementDialog.Builder builder = ElderPrivacyAgreementDialog.Builder.create();
        builder.message = "Read the privacy policy";
        builder.expect = ElderPrivacyAgreementDialog.Expect.AGREE;
        builder.agreeListener = v -> clicks.add("agree");
        builder.rejectListener = v -> clicks.add("reject");
        ElderPrivacyAgreementDialog dialog = builder.build();
        dialog.show(host.getSupportFragmentManager(), "elder");
        // show commits its fragment transaction asynchronously; idling the main looper runs it, so
        // getView is non-null below.
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = dialog.getView().findViewById(R.id.passport_privacy_agreement_message);
        TextView agree = dialog.getView().findViewById(R.id.passport_privacy_agreement_agree);
        TextView reject = dialog.getView().findViewById(R.id.passport_privacy_agreement_reject);
        assertEquals("Read the privacy policy", message.getText().toString());
        assertEquals("Agree", agree.getText().toString());
        assertEquals("Disagree", reject.getText().toString());
        assertEquals(ThemeColors.getEmphasisColor(host), agree.getCurrentTextColor());
        agree.performClick();
        // Lets the dismissal's transaction run before the tag lookup, which would otherwise still
        // find the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks.size());
        assertEquals("agree", clicks.get(0));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("elder"));
    }
}
