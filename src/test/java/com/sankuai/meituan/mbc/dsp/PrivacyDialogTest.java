/*
 * The consent dialog is shown twice in a plain fragment activity, and each choice is recorded
 * through its callback into one list. The first time the user agrees directly. The second time
 * retain is turned on, the user disagrees, and the disagree button in the alert that appears is
 * clicked. Both dialogs must be gone afterwards.
 */
package com.sankuai.meituan.mbc.dsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The consent dialog as its launch screen shows it: each choice is reported once and closes it. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {
    @Test
    public void choicesAreReportedAndCloseTheDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> results = new ArrayList<>();

        PrivacyDialog dialog = PrivacyDialog.newInstance();
        dialog.setCallback(results::add);
        dialog.show(activity.getSupportFragmentManager(), "privacy");
        // Idling runs the pending fragment transaction so the dialog's view exists before its
        // button is clicked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(R.id.permission_agree_btn).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Agreeing removes the dialog, which frees the tag for the second dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("privacy"));

        PrivacyDialog retaining = PrivacyDialog.newInstance();
        retaining.setCallback(results::add);
        // With retain on, the disagree click opens an alert, fetched below as the latest alert
        // dialog, and its own disagree button is clicked next.
        retaining.setRetainEnabled(true);
        retaining.show(activity.getSupportFragmentManager(), "privacy");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        retaining.getView().findViewById(R.id.permission_disagree_btn).performClick();
        AlertDialog retain = ShadowAlertDialog.getLatestAlertDialog();
        retain.findViewById(R.id.disagree).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Exactly two results arrive, in click order: true for the agree and false for the
        // disagree. This means neither choice was reported twice.
        assertEquals(2, results.size());
        assertEquals(Boolean.TRUE, results.get(0));
        assertEquals(Boolean.FALSE, results.get(1));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("privacy"));
    }
}
