/*
 * Shows the voice-print settings screen and lets the user switch off voice-print verification.
 * Each onResume fetches the settings detail under request code 46, and its success handler stores
 * the usage list; bindUsages then fills the verify cell from it and keeps closeTips and authUrl
 * for later. Tapping the cell's checkbox opens a confirm dialog whose left button launches authUrl
 * for request code 43. A result code of 10 carries a payToken, which is sent in a close request
 * under code 44; success of that request returns to BiometricSettingsActivity.
 */
package com.meituan.android.payaccount.voiceprint;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.meituan.android.payaccount.R;
import com.meituan.android.payaccount.paymanager.activity.BiometricSettingsActivity;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.payaccount.voiceprint.bean.VoicePrintPageData;
import com.meituan.android.payaccount.voiceprint.bean.VoicePrintSettingsUsage;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.dialog.BaseDialog;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.UrlUtils;
import com.meituan.android.paybase.widgets.CellView;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the reset and try rows and as the callback for every network
 * request; the request code passed to PayRetrofit (44 or 46) decides the branch in onRequestSucc.
 */
public class VoicePrintSettingsActivity extends PayBaseActivity implements View.OnClickListener, RequestCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from the last type-2 usage in bindUsages and read by startVerify; it is null until the
     * first detail request succeeds.
     */
    private String authUrl;
    /**
     * Message for the close dialog, set with authUrl in bindUsages.
     */
    private String closeTips;
    /**
     * Read from the "page" extra in onCreate and onNewIntent, defaulting to 2, and only used to
     * derive ENTER_TYPE.
     */
    private int entryType;
    /**
     * Null until request 46 succeeds; replaced on every successful refetch.
     */
    private List<VoicePrintSettingsUsage> settingsUsages;
    private CellView verifyCell;

    public static void dismissDialog(Dialog dialog) {
        // Every method here opens with this guard. When the patch dispatcher reports support, the
        // call is handed to it and the method's own body is skipped.
        if (PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, true, "2f462858241ddf2eed10e136bf01d3a7", 4611686018427387904L, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, true, "2f462858241ddf2eed10e136bf01d3a7", new Class[]{Dialog.class}, Void.TYPE);
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Static helper used as the close dialog's left-button handler. The dialog argument only
     * reaches the dispatcher and is not dismissed here.
     */
    public static void startVerify(VoicePrintSettingsActivity voicePrintSettingsActivity, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, voicePrintSettingsActivity, changeQuickRedirect, false, "4accfde80f7175fa0fb6503810d6dced", 4611686018427387904L, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, voicePrintSettingsActivity, changeQuickRedirect, false, "4accfde80f7175fa0fb6503810d6dced", new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        Uri.Builder buildUpon = Uri.parse(voicePrintSettingsActivity.authUrl).buildUpon();
        // These fixed parameters are added on top of any query authUrl already has. The verifyNo
        // value "101" is the same one sent as the last argument of closeVoicePrintVerify in
        // onActivityResult.
        buildUpon.appendQueryParameter("verifyNo", "101").appendQueryParameter("closeWebview", "1").appendQueryParameter("scene", "905").appendQueryParameter("partnerId", "269").appendQueryParameter("mustVerify", "1");
        // The result comes back in onActivityResult with request code 43
        UrlUtils.openUrlForResult(voicePrintSettingsActivity, buildUpon.toString(), 43);
    }

    /**
     * Installed by bindUsages as the checkbox click listener, so it runs after the detail has
     * loaded and closeTips is set.
     */
    public static void showCloseDialog(VoicePrintSettingsActivity voicePrintSettingsActivity, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, voicePrintSettingsActivity, changeQuickRedirect, false, "f4cf0b5d5d57c963ae7704a0ab2317f7", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, voicePrintSettingsActivity, changeQuickRedirect, false, "f4cf0b5d5d57c963ae7704a0ab2317f7", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Keep the switch on until closing has been verified
        voicePrintSettingsActivity.verifyCell.setCheckBoxStatus(true);
        // The left button starts verification and the right one only dismisses. Touching outside
        // does not close the dialog, but back still cancels it; both leave the switch on.
        new PayDialog.Builder(voicePrintSettingsActivity).setMessage(voicePrintSettingsActivity.closeTips).setLeftButton(voicePrintSettingsActivity.getString(R.string.payaccount_voicepirnt_close_btn_left), dialog -> startVerify(voicePrintSettingsActivity, dialog)).setRightButton(voicePrintSettingsActivity.getString(R.string.payaccount_voicepirnt_close_btn_right), dialog -> dismissDialog(dialog)).setCanceledOnTouchOutside(false).setCancelable(true).setButtonStyle(BaseDialog.ButtonStyle.DIFF).build().show();
    }

    public VoicePrintSettingsActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f0e54673dcb5f74cd1b3c74a1290b02", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f0e54673dcb5f74cd1b3c74a1290b02", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final String getPageCid() {
        return "c_wlbw4skx";
    }

    /**
     * Turns the fetched usage list into the verify cell's state, or closes the page if nothing
     * usable came back.
     */
    private void bindUsages() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "77788a095f03e3776d5018a5ee011550", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "77788a095f03e3776d5018a5ee011550", new Class[0], Void.TYPE);
            return;
        }
        // Only type-2 entries are used, and each one overwrites the cell and both stored strings.
        // If the list holds two such entries, the last one wins.
        for (VoicePrintSettingsUsage next : this.settingsUsages) {
            if (next.getType() == 2) {
                this.verifyCell.setVisibility(0);
                this.verifyCell.setTitle(next.getTitle());
                this.verifyCell.setAssistantTitle(next.getSubTitle());
                // Only the exact string "1" checks the box; any other status, including null,
                // leaves it unchecked.
                this.verifyCell.setCheckBoxStatus("1".equals(next.getStatus()));
                this.verifyCell.setCheckBoxClickListener(view -> showCloseDialog(this, view));
                this.closeTips = next.getCloseTips();
                this.authUrl = next.getAuthUrl();
            }
        }
        // This visibility test is the only failure check. With no type-2 entry, the cell keeps the
        // layout's visibility, and if that is hidden the user sees a failure toast and the page
        // finishes.
        if (!this.verifyCell.isVisible()) {
            ToastUtils.showToast(this, "请求失败，请稍后重试");
            finish();
        }
    }

    @Override
    public final HashMap<String, Object> getPageProperties() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a31da37d1e3bfc659f76bd3234aa9757", 4611686018427387904L, new Class[0], HashMap.class)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a31da37d1e3bfc659f76bd3234aa9757", new Class[0], HashMap.class);
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // For example, a missing "page" extra gives entryType 2 and ENTER_TYPE 1, while page 0
        // gives ENTER_TYPE 2.
        hashMap.put("ENTER_TYPE", this.entryType == 0 ? 2 : 1);
        return hashMap;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "c1165a7a2f6ab10a828e0fc74c62c326", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "c1165a7a2f6ab10a828e0fc74c62c326", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.payaccount_voiceprint_settings);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.payaccount_voicepirnt_title_base));
        }
        // Request 46 is not sent here; onResume sends it, so the first fetch follows this setup.
        this.entryType = getIntent().getIntExtra("page", 2);
        this.verifyCell = (CellView) findViewById(R.id.config_voiceprint_verify);
        findViewById(R.id.config_voiceprint_reset).setOnClickListener(this);
        findViewById(R.id.config_voiceprint_try).setOnClickListener(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "a073afe9cff5d418e39c493867198a5c", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "a073afe9cff5d418e39c493867198a5c", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        // The field is updated before the super call, and ENTER_TYPE reflects the newest intent.
        this.entryType = intent.getIntExtra("page", 2);
        super.onNewIntent(intent);
    }

    @Override
    public final void onRequestFinal(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "2adacfce24c524b31a1ca22eea6b4d49", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "2adacfce24c524b31a1ca22eea6b4d49", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Paired with onRequestStart, so the progress indicator covers each request from start
            // to end.
            hideProgress();
        }
    }

    @Override
    public final void onRequestStart(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "795df4045d4a8ad3bcab69cba5b17aa9", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "795df4045d4a8ad3bcab69cba5b17aa9", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            showProgress();
        }
    }

    @Override
    public final void onRequestException(int i, Exception exc) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), exc}, this, changeQuickRedirect, false, "d6c4676e5628d5dbf8d96b1613b8d206", 4611686018427387904L, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), exc}, this, changeQuickRedirect, false, "d6c4676e5628d5dbf8d96b1613b8d206", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
        } else if (exc instanceof PayException) {
            ExceptionUtils.handleException(this, exc, VoicePrintSettingsActivity.class);
            finish();
        } else {
            ExceptionUtils.handleException(this, exc, VoicePrintSettingsActivity.class);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab6700d4886dd1e5fb0d2bf68ef76db3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab6700d4886dd1e5fb0d2bf68ef76db3", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Refetches on every resume, so the cell is rebound after returning from
        // VoicePrintRecordActivity or the auth page. Code 46 routes the result to the first branch
        // of onRequestSucc.
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 46).getVoicePrintVerifyDetail();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "4bd5343fec98d66c0b008e5562a3c686", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "4bd5343fec98d66c0b008e5562a3c686", new Class[]{View.class}, Void.TYPE);
        } else if (view.getId() == R.id.config_voiceprint_reset) {
            Intent intent = new Intent(this, VoicePrintRecordActivity.class);
            intent.putExtra("page", 1);
            startActivity(intent);
        } else if (view.getId() == R.id.config_voiceprint_try) {
            Intent intent2 = new Intent(this, VoicePrintRecordActivity.class);
            intent2.putExtra("page", 3);
            startActivity(intent2);
        }
    }

    @Override
    public final void onRequestSucc(int i, Object obj) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, "f3d5224f9734885a352178ee77b8735c", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, "f3d5224f9734885a352178ee77b8735c", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
        } else if (i == 46) {
            // Settings detail loaded
            this.settingsUsages = ((VoicePrintPageData) obj).getSettingsUsages();
            // The PayException check in onRequestException runs only for failures; a successful
            // but empty list still reaches bindUsages and its visibility check.
            bindUsages();
        } else if (i == 44) {
            // Voice print verification closed
            Intent intent = new Intent(this, BiometricSettingsActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
            intent.addFlags(603979776);
            startActivity(intent);
            // Finishing after the start removes this page, so back does not return to a settings
            // screen whose verification is now closed.
            finish();
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "55e6c32e2fa50178cd8d2f44edb97c96", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "55e6c32e2fa50178cd8d2f44edb97c96", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Acts only on request 43 with result code 10 and a non-null intent. Any other result
        // leaves the page as it was, with the switch still on.
        if (i == 43 && i2 == 10 && intent != null) {
            String stringExtra = intent.getStringExtra("resultData");
            try {
                // A null extra becomes "", which org.json rejects with JSONException, and a
                // missing payToken key throws the same; both land in the catch below. Success
                // continues in onRequestSucc under code 44.
                PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 44).closeVoicePrintVerify(2, new JSONObject(stringExtra == null ? "" : stringExtra).getString("payToken"), "101");
            } catch (JSONException e) {
                // A parse failure is only logged and reported. No close request is sent, and the
                // page stays open with no message to the user.
                e.printStackTrace();
                AnalyseUtils.reportException(e);
            }
        }
    }
}
