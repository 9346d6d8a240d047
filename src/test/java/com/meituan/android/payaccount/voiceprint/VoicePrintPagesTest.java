/*
 * Covers the voiceprint pages: the settings page's verify switch, recording a voiceprint in
 * several steps, trying a verification, and how these pages handle loading and results. Answers
 * are installed through PayRetrofit.setAnswer, or through setAnswers with several answers listed
 * in the order the flow asks for them. open checks that the intent resolves and drains the looper
 * after setup. find walks a view tree depth-first to locate the switch or a dialog button by its
 * text. click drains the looper after each press, so the next step has run before the asserts.
 */
package com.meituan.android.payaccount.voiceprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.payaccount.R;
import com.meituan.android.payaccount.paymanager.activity.BiometricSettingsActivity;
import com.meituan.android.payaccount.voiceprint.bean.InitRecordingData;
import com.meituan.android.payaccount.voiceprint.bean.VoicePrintOpenResponse;
import com.meituan.android.payaccount.voiceprint.bean.VoicePrintPageData;
import com.meituan.android.payaccount.voiceprint.bean.VoiceUploadResponse;
import com.meituan.android.paybase.voiceprint.bean.VoicePrintRequestResult;
import com.meituan.android.paybase.voiceprint.bean.VoicePrintVerifyResult;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VoicePrintPagesTest {
    /**
     * Used as the verify_url in the settings data and as the authentication_url after upload, so
     * the started check intent can be compared against it.
     */
    private static final String LINK = "meituanpayment://identify/idcard";

    @After
    public void tearDown() {
        // Clears the static answer after each test.
        PayRetrofit.setAnswer(null);
    }

    /**
     * Fails with a NullPointerException if the intent resolves to no activity.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The first view under root that is of type and, where text is given, shows it. */
    private static <V extends View> V find(View root, Class<V> type, String text) {
        // The cast to TextView runs only when text is given, so searching for a non-TextView type
        // with a text would throw ClassCastException; CheckBox is a TextView.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            // Children are searched in index order and the first hit returns, so the earliest
            // match in a depth-first walk wins; null comes back when nothing matches.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Draining after the click runs whatever the click posted, so the asserts see the next step.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void closingVoicePrintVerificationNeedsTheUsersCheckFirst() {
        // Status "1" on the type-2 usage must make the verify switch start checked, as asserted
        // below.
        PayRetrofit.setAnswer(new Gson().fromJson("{\"settingsUsages\":[{\"type\":2,\"title\":\"声纹验证\",\"status\":\"1\","
                + "\"close_tips\":\"确定关闭声纹验证吗？\",\"verify_url\":\"" + LINK + "\"}]}", VoicePrintPageData.class));
        VoicePrintSettingsActivity settings = open(VoicePrintSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoicePrintSettingsActivity.class));
        CheckBox verifySwitch = find(settings.findViewById(R.id.config_voiceprint_verify), CheckBox.class, null);
        assertTrue(verifySwitch.isChecked());

        verifySwitch.performClick();
        // The click only opens a confirm dialog; the switch stays checked until the check passes.
        assertTrue(verifySwitch.isChecked());
        // The dialog's left button, found by its text in the latest dialog's view tree, confirms
        // the close and starts the verification page for a result.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class,
                settings.getString(R.string.payaccount_voicepirnt_close_btn_left)).performClick();
        ShadowActivity.IntentForResult check = shadowOf(settings).getNextStartedActivityForResult();
        // The verification intent must carry scene=905 in its data uri query.
        assertEquals("905", check.intent.getData().getQueryParameter("scene"));

        // The close request's answer is a plain string here.
        PayRetrofit.setAnswer("closed");
        // Result code 10 with a resultData JSON holding payToken T1 lets the close go through; the
        // page then starts BiometricSettingsActivity and finishes.
        shadowOf(settings).receiveResult(check.intent, 10, new Intent().putExtra("resultData", "{\"payToken\":\"T1\"}"));
        ShadowLooper.idleMainLooper();
        assertEquals(BiometricSettingsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aVoicePrintIsRecordedInTwoReadingsAndTurnedOnAfterTheUsersCheck() {
        // Four answers in flow order: the init data with the agreement, detection and two reading
        // texts; an empty upload reply for the first reading; an upload reply with
        // authentication_url and open_voiceprintpay_url for the second; and the open result.
        PayRetrofit.setAnswers(new Gson().fromJson("{\"page_title\":\"录制声纹\",\"record_voiceprint_url\":\"/record\","
                        + "\"agreement_page\":{\"page_tip\":\"用声音验证身份\",\"button\":\"同意并开始\"},"
                        + "\"detection_page\":{\"page_tip\":\"请在安静的环境中录制\"},"
                        + "\"recording_page\":{\"read_text\":\"12345678\",\"read_text2\":\"87654321\"}}", InitRecordingData.class),
                new VoiceUploadResponse(),
                new Gson().fromJson("{\"authentication_url\":\"" + LINK + "\",\"open_voiceprintpay_url\":\"/open\"}", VoiceUploadResponse.class),
                new Gson().fromJson("{\"open_voiceprintpay_success\":true}", VoicePrintOpenResponse.class));
        // page 0 opens the recording flow at its agreement step.
        VoicePrintRecordActivity record = open(VoicePrintRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoicePrintRecordActivity.class).putExtra("page", 0));
        assertEquals("用声音验证身份", ((TextView) record.findViewById(R.id.voiceprint_tip)).getText().toString());
        // Each press moves one step: agreement to detection, detection to the first reading text,
        // first reading to the second.
        click(record, R.id.voiceprint_button);
        assertEquals("请在安静的环境中录制", ((TextView) record.findViewById(R.id.voiceprint_tip)).getText().toString());
        click(record, R.id.voiceprint_button);
        assertEquals("12345678", ((TextView) record.findViewById(R.id.voiceprint_text)).getText().toString());

        click(record, R.id.voiceprint_button);
        assertEquals("87654321", ((TextView) record.findViewById(R.id.voiceprint_text)).getText().toString());
        // After the second reading, the upload reply's authentication_url starts a check for a
        // result; only the uri path is compared with LINK.
        click(record, R.id.voiceprint_button);
        ShadowActivity.IntentForResult check = shadowOf(record).getNextStartedActivityForResult();
        assertEquals(Uri.parse(LINK).getPath(), check.intent.getData().getPath());

        // Once the check passes, the open request runs and the page must start
        // VoicePrintSettingsActivity with page 5, then finish.
        shadowOf(record).receiveResult(check.intent, 10, new Intent().putExtra("resultData", "{\"payToken\":\"T1\"}"));
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(record).getNextStartedActivity();
        assertEquals(VoicePrintSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(5, settings.getIntExtra("page", 0));
        assertTrue(record.isFinishing());
    }

    @Test
    public void tryingVerificationShowsTheBackendsOutcome() {
        // The second answer, a verify result with payToken T2, is the passing outcome.
        VoicePrintVerifyResult passed = new VoicePrintVerifyResult();
        passed.setPayToken("T2");
        PayRetrofit.setAnswers(new Gson().fromJson("{\"verifyData\":{\"voiceprintpay\":{\"page_title\":\"试一试\",\"read_text\":\"2468\"}}}",
                VoicePrintRequestResult.class), passed);
        VoicePrintRecordActivity verify = open(VoicePrintRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoicePrintRecordActivity.class).putExtra("page", 3));
        assertNotNull(verify.getSupportActionBar());
        assertEquals("试一试", verify.getSupportActionBar().getTitle().toString());
        assertEquals("2468", ((TextView) verify.findViewById(R.id.voiceprint_text)).getText().toString());
        // One press sends the reading; the pass text must appear in the tip and the page must
        // finish.
        click(verify, R.id.voiceprint_button);
        assertEquals(verify.getString(R.string.paybase__voiceprint_verify_pass),
                ((TextView) verify.findViewById(R.id.voiceprint_tip)).getText().toString());
        assertTrue(verify.isFinishing());
    }

    @Test
    public void aVerifyResultWithoutItsDataLeavesTheSwitchOn() {
        PayRetrofit.setAnswer(new Gson().fromJson("{\"settingsUsages\":[{\"type\":2,\"title\":\"声纹验证\",\"status\":\"1\","
                + "\"close_tips\":\"确定关闭声纹验证吗？\",\"verify_url\":\"" + LINK + "\"}]}", VoicePrintPageData.class));
        VoicePrintSettingsActivity settings = open(VoicePrintSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoicePrintSettingsActivity.class));
        // Same route as the closing test, up to the captured check intent.
        find(settings.findViewById(R.id.config_voiceprint_verify), CheckBox.class, null).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class,
                settings.getString(R.string.payaccount_voicepirnt_close_btn_left)).performClick();
        ShadowActivity.IntentForResult check = shadowOf(settings).getNextStartedActivityForResult();

        // An empty result intent has no resultData, so the switch must stay checked and the page
        // must stay open.
        shadowOf(settings).receiveResult(check.intent, 10, new Intent());
        ShadowLooper.idleMainLooper();
        assertTrue(find(settings.findViewById(R.id.config_voiceprint_verify), CheckBox.class, null).isChecked());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void theTryVerifyPageTakesItsLoadingAwayOnceAnswered() {
        // Only the verifyData answer is set, and no button is pressed.
        PayRetrofit.setAnswer(new Gson().fromJson("{\"verifyData\":{\"voiceprintpay\":{\"page_title\":\"试一试\",\"read_text\":\"2468\"}}}",
                VoicePrintRequestResult.class));
        VoicePrintRecordActivity verify = open(VoicePrintRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoicePrintRecordActivity.class).putExtra("page", 3));
        assertEquals("2468", ((TextView) verify.findViewById(R.id.voiceprint_text)).getText().toString());
        // The latest dialog must no longer be showing once the page has the answer.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
