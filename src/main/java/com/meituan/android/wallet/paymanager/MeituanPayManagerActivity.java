/*
 * Shows the wallet's payment-password settings screen and runs its actions: the password rows, an
 * optional no-password-pay row and a fingerprint-pay checkbox. Each onStart sends request 0, and
 * onRequestSuccess uses the reply to choose which rows are visible, what text they carry and
 * whether the checkbox is checked. Tapping the checkbox starts either the disable chain (confirm
 * dialog, request 2, then request 3) or the enable chain (request 1, then a password confirm
 * screen whose result returns through onActivityResult under request code 4). The fields
 * fingerprintPayOpen and canQueryFingerprintStatus are shared by these callbacks, and every method
 * first asks PatchProxy whether to dispatch the call elsewhere, skipping its own body if so.
 */
package com.meituan.android.wallet.paymanager;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.fingerprint.FingerprintHelper;
import com.meituan.android.pay.fingerprint.FingerprintUtils;
import com.meituan.android.pay.sotercore.external.SoterManager;
import com.meituan.android.pay.utils.PreferenceUtils;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paycommon.lib.activity.BaseActivity;
import com.meituan.android.paycommon.lib.analyse.AnalyseReport;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.AnalyseInfoBuilder;
import com.meituan.android.paycommon.lib.utils.DeviceUtils;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.paybase.common.utils.ProgressTypeUtils;
import com.meituan.android.paycommon.lib.utils.PayDialog;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.android.wallet.password.WalletConfirmPswActivity;
import com.meituan.android.wallet.password.bean.WalletIsFingerprintPayAllowedResponse;
import com.meituan.android.wallet.paymanager.bean.PayHashInfo;
import com.meituan.android.wallet.paymanager.bean.PayPassResponse;
import com.meituan.android.wallet.paymanager.bean.TouchPayInfo;
import com.meituan.android.wallet.paymanager.bean.WalletOperateFingerprintPayResponse;
import com.meituan.android.wallet.retrofit.WalletRequestService;
import com.meituan.android.wallet.verifysms.WalletVerifySMSActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Request ids: 0 loads the setting info, 1 checks whether fingerprint pay may be enabled,
 * 2 checks whether it may be disabled, 3 closes fingerprint pay.
 */
public class MeituanPayManagerActivity extends BaseActivity implements View.OnClickListener, IRequestCallback {
    /**
     * Redirect handle read by every PatchProxy.isSupport check in this class; when a check returns
     * true, the matching accessDispatch runs and the method returns without its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fingerprint block of the last settings reply. It is set only when that reply has one and the
     * device supports fingerprint pay, so it may be null when the checkbox is tapped, and the
     * dialog-text code in onClick allows for that.
     */
    private TouchPayInfo touchPayInfo;
    /**
     * Assigned in onCreate and used by saveNoPassIndexFlag, so that method must not run before
     * onCreate.
     */
    private SharedPreferences prefs;
    @MTPayNeedToPersist
    private boolean needsInitialRefresh;
    /**
     * Flow type from the settings reply, forwarded as the "finger_type" extra when the enable path
     * opens the password confirm screen.
     */
    private int fingerprintProcess;
    /**
     * Guard for requests 1 and 2. It is cleared when either is sent, and set again by
     * showVerifyFragment or onRequestException for those ids and by every onStart, so repeated
     * taps cannot stack status checks.
     */
    private boolean canQueryFingerprintStatus;
    /**
     * Local copy of whether fingerprint pay is on; the checkbox is set from this value on every
     * tap and after replies 0 and 3.
     */
    private boolean fingerprintPayOpen;

    public MeituanPayManagerActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // Defaults: status checks allowed, fingerprint pay shown as off until request 0 answers,
        // and progress shown for the first request.
        this.canQueryFingerprintStatus = true;
        this.fingerprintPayOpen = false;
        this.needsInitialRefresh = true;
    }

    /**
     * Right-button handler of the disable dialog built in onClick; the lambda there passes the
     * activity in explicitly.
     */
    public static void onDisableFingerprintPayConfirm(MeituanPayManagerActivity activity, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, activity, patchRedirect, false, "", 4611686018427387904L, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, activity, patchRedirect, false, "", new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        // Dismissed before the guard check, so the dialog closes even when an earlier status check
        // blocks a new one.
        dialog.dismiss();
        if (activity.canQueryFingerprintStatus) {
            activity.canQueryFingerprintStatus = false;
            // Request 2 asks whether fingerprint pay may be disabled; if the reply allows it,
            // onRequestSuccess sends request 3 to close it.
            PayRetrofit.getInstance().create(WalletRequestService.class, activity, 2).getFingerprintPayStatus("disable", PayConfig.getInstance().getUserToken());
        }
    }

    /**
     * Right-button handler of the go-to-settings dialog built in onClick for devices that support
     * fingerprints but have none enrolled.
     */
    public static void onGoToSettingConfirm(MeituanPayManagerActivity activity, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, activity, patchRedirect, false, "", 4611686018427387904L, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, activity, patchRedirect, false, "", new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        dialog.dismiss();
        // A second PatchProxy check may route the settings launch elsewhere; otherwise the system
        // settings screen opens through its intent action.
        if (PatchProxy.isSupport(new Object[0], activity, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], activity, patchRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            activity.startActivity(new Intent("android.settings.SETTINGS"));
        }
    }

    /**
     * Called before each request is sent, with the request id.
     */
    @Override // com.meituan.android.paybase.retrofit.IRequestCallback
    public final void onPrepared(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Progress shows for the first request of this instance and for requests 1 and 3. Example:
        // the first onStart sends 0 and progress shows; coming back from another screen sends 0
        // again with no progress; request 2 never shows it.
        if (this.needsInitialRefresh || 1 == i || 3 == i) {
            showProgress(ProgressTypeUtils.getProgressType());
        }
        // Cleared after any request, so the one-time progress for the first load does not repeat.
        this.needsInitialRefresh = false;
    }

    @Override // com.meituan.android.paybase.retrofit.IRequestCallback
    public final void showVerifyFragment(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // For the two status checks, the guard is re-armed so the user can tap again after
        // verification; other ids only hide progress.
        if (i == 2 || i == 1) {
            this.canQueryFingerprintStatus = true;
        }
        hideProgress();
    }

    @Override // com.meituan.android.paybase.retrofit.IRequestCallback
    public final void onRequestException(int i, Exception exc) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), exc}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), exc}, this, patchRedirect, false, "", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        // Failed status checks re-arm the guard; every failure, whatever its id, is then passed to
        // ExceptionUtils with WalletActivity as the target class.
        if (i == 2 || i == 1) {
            this.canQueryFingerprintStatus = true;
        }
        ExceptionUtils.handleException(this, exc, WalletActivity.class);
    }

    /**
     * Dispatches on the request id described in the class comment; ids other than 0 to 3 do
     * nothing.
     */
    @Override // com.meituan.android.paybase.retrofit.IRequestCallback
    public final void onRequestSuccess(int i, Object obj) {
        String message;
        if (PatchProxy.isSupport(new Object[]{new Integer(i), obj}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), obj}, this, patchRedirect, false, "", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // Id 0 builds the screen from the settings reply. Each section shown is added to
        // analyseInfo, which is reported once as a view event at the end. A null reply leaves the
        // screen as onCreate set it.
        if (i == 0) {
            PayPassResponse payPassResponse = (PayPassResponse) obj;
            if (PatchProxy.isSupport(new Object[]{payPassResponse}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{PayPassResponse.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{payPassResponse}, this, patchRedirect, false, "", new Class[]{PayPassResponse.class}, Void.TYPE);
                return;
            } else if (payPassResponse != null) {
                AnalyseInfoBuilder analyseInfo = new AnalyseInfoBuilder();
                // The no-password row is hidden when its block is missing or ifShow is false. The
                // flag is saved either way, so the next onCreate starts with matching visibility
                // before the reply arrives.
                if (payPassResponse.getNoPassPay() == null || !payPassResponse.getNoPassPay().ifShow()) {
                    findViewById(R.id.pay_without_password_content).setVisibility(8);
                    findViewById(R.id.pay_without_password).setVisibility(8);
                    findViewById(R.id.pay_without_password_content).setVisibility(8);
                    saveNoPassIndexFlag(false);
                } else {
                    findViewById(R.id.pay_without_password).setVisibility(0);
                    analyseInfo.add(getString(R.string.wallet__set_no_pass_pay_entrance));
                    // Tip and content replace layout text only when non-empty; the content line is
                    // made visible only when content is non-empty.
                    if (!TextUtils.isEmpty(payPassResponse.getNoPassPay().getTip())) {
                        ((TextView) findViewById(R.id.pay_without_password_desc)).setText(payPassResponse.getNoPassPay().getTip());
                    }
                    if (!TextUtils.isEmpty(payPassResponse.getNoPassPay().getContent())) {
                        findViewById(R.id.pay_without_password_content).setVisibility(0);
                        ((TextView) findViewById(R.id.pay_without_password_content)).setText(payPassResponse.getNoPassPay().getContent());
                    }
                    saveNoPassIndexFlag(payPassResponse.getNoPassPay().ifShow());
                }
                // The fingerprint section needs both a touch pay block in the reply and device
                // support; otherwise it and its description are hidden and touchPayInfo keeps any
                // earlier value.
                if (payPassResponse.getTouchPay() == null || !FingerprintUtils.isSupported()) {
                    findViewById(R.id.fingerprint_pay_container).setVisibility(8);
                    findViewById(R.id.fingerprint_pay_desc_text).setVisibility(8);
                } else {
                    this.touchPayInfo = payPassResponse.getTouchPay();
                    this.fingerprintProcess = this.touchPayInfo.getFingerprintProcess();
                    findViewById(R.id.fingerprint_pay_container).setVisibility(0);
                    analyseInfo.add(getString(R.string.wallet__fingerprintPay));
                    if (!TextUtils.isEmpty(this.touchPayInfo.getContent())) {
                        findViewById(R.id.fingerprint_pay_desc_text).setVisibility(0);
                        ((TextView) findViewById(R.id.fingerprint_pay_desc_text)).setText(this.touchPayInfo.getContent());
                    }
                    if (!TextUtils.isEmpty(this.touchPayInfo.getTitle())) {
                        ((TextView) findViewById(R.id.fingerprint_pay_text)).setText(this.touchPayInfo.getTitle());
                    }
                    // Example: the server reports open but no fingerprint is enrolled, so
                    // fingerprintPayOpen becomes false and the checkbox shows unchecked; a tap
                    // then offers the system settings dialog, since support was confirmed above.
                    this.fingerprintPayOpen = this.touchPayInfo.isOpen();
                    if (!FingerprintUtils.hasEnrolledFingerprints()) {
                        this.fingerprintPayOpen = false;
                    }
                    ((CheckBox) findViewById(R.id.fingerprint_pay_checkbox)).setChecked(this.fingerprintPayOpen);
                }
                // When the reply carries a payhash block, the modify and retrieve rows and their
                // divider are hidden and the set-password row takes their place with its own click
                // listener; without the block the reverse layout is used.
                PayHashInfo payhashInfo = payPassResponse.getPayhashInfo();
                if (payhashInfo != null) {
                    findViewById(R.id.modify_password).setVisibility(8);
                    findViewById(R.id.retrieve_password).setVisibility(8);
                    findViewById(R.id.setting_divider).setVisibility(8);
                    View setPasswordView = findViewById(R.id.set_passoword);
                    setPasswordView.setVisibility(0);
                    setPasswordView.setOnClickListener(this);
                    TextView textView = (TextView) findViewById(R.id.set_passoword_title);
                    if (!TextUtils.isEmpty(payhashInfo.getTitle())) {
                        textView.setText(payhashInfo.getTitle());
                    }
                    // The tag is cleared first so a mobile from an earlier reply does not linger;
                    // onClick reads this tag to choose SMS verification or a no-mobile message.
                    setPasswordView.setTag(null);
                    if (!TextUtils.isEmpty(payhashInfo.getMobile())) {
                        setPasswordView.setTag(payhashInfo.getMobile());
                    }
                    // Reports whichever title the row shows, the server title or the layout
                    // default.
                    analyseInfo.add(String.valueOf(textView.getText()));
                } else {
                    findViewById(R.id.set_passoword).setVisibility(8);
                    findViewById(R.id.modify_password).setVisibility(0);
                    findViewById(R.id.retrieve_password).setVisibility(0);
                    findViewById(R.id.setting_divider).setVisibility(0);
                    analyseInfo.add(getString(R.string.wallet_modify_password));
                    analyseInfo.add(getString(R.string.paycommon__password_retrieve_password_title));
                }
                AnalyseReport.report("", "", analyseInfo.build(), AnalyseReport.EventType.VIEW, null);
            }
        } else if (i == 1) {
            // Id 1: when enabling is allowed, the reply itself is passed to the password confirm
            // screen and the outcome returns to onActivityResult under request code 4; otherwise
            // the reject description is shown in a one-button dialog.
            WalletIsFingerprintPayAllowedResponse walletIsFingerprintPayAllowedResponse = (WalletIsFingerprintPayAllowedResponse) obj;
            if (walletIsFingerprintPayAllowedResponse.isAllowed()) {
                Intent intent = new Intent(this, WalletConfirmPswActivity.class);
                intent.putExtra("finger_type", this.fingerprintProcess);
                intent.putExtra("fingerprintdata", walletIsFingerprintPayAllowedResponse);
                startActivityForResult(intent, 4);
            } else {
                new PayDialog.Builder(this).setMessage(((WalletIsFingerprintPayAllowedResponse) obj).getRejectDesc()).setRightButton(getString(R.string.paycommon__alert_btn_default_text), Dialog::dismiss).build().show();
            }
        } else if (i == 2) {
            WalletIsFingerprintPayAllowedResponse closeAllowedResponse = (WalletIsFingerprintPayAllowedResponse) obj;
            if (closeAllowedResponse.isAllowed()) {
                // When disabling is allowed, request 3 is sent and the method returns; the
                // checkbox changes only when request 3 answers.
                PayRetrofit.getInstance().create(WalletRequestService.class, this, 3).closeFingerprintPay(PayConfig.getInstance().getUserToken());
                return;
            }
            new PayDialog.Builder(this).setMessage(closeAllowedResponse.getRejectDesc()).setRightButton(getString(R.string.paycommon__alert_btn_default_text), Dialog::dismiss).build().show();
        } else if (i == 3) {
            WalletOperateFingerprintPayResponse walletOperateFingerprintPayResponse = (WalletOperateFingerprintPayResponse) obj;
            // Id 3: on success the Soter flag and fingerprintPayOpen are cleared; on failure
            // fingerprintPayOpen is set true so the checkbox stays checked. A non-empty server
            // message is preferred over the fallback string.
            if (walletOperateFingerprintPayResponse.isSuccess()) {
                SoterManager.setFingerprintPayOpened(false);
                this.fingerprintPayOpen = false;
                if (TextUtils.isEmpty(walletOperateFingerprintPayResponse.getMessage())) {
                    message = getResources().getString(R.string.wallet__has_suspend_fingerprintpay);
                } else {
                    message = walletOperateFingerprintPayResponse.getMessage();
                }
                ToastUtils.showToast(this, message, ToastUtils.ToastType.TOAST_TYPE_SUCCESS);
            } else {
                this.fingerprintPayOpen = true;
                ToastUtils.showToast(this, TextUtils.isEmpty(walletOperateFingerprintPayResponse.getMessage()) ? getResources().getString(R.string.wallet__fail_to_close_fingerprintpay) : walletOperateFingerprintPayResponse.getMessage(), ToastUtils.ToastType.TOAST_TYPE_EXCEPTION);
            }
            ((CheckBox) findViewById(R.id.fingerprint_pay_checkbox)).setChecked(this.fingerprintPayOpen);
        }
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, patchRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 4 is the confirm screen opened on the enable path: resultCode 1 shows the
        // success toast, 2 the failure toast, and any other code shows nothing. result starts as
        // "" and getStringExtra may give null; TextUtils.isEmpty treats both as empty, so the
        // fallback string is used.
        if (requestCode == 4) {
            String result = "";
            if (intent != null) {
                result = intent.getStringExtra("fingerprint_pay_result");
            }
            if (resultCode == 1) {
                ToastUtils.showToast(this, TextUtils.isEmpty(result) ? getString(R.string.mpay__open_fingerprint_success) : result, ToastUtils.ToastType.TOAST_TYPE_SUCCESS);
            } else if (resultCode == 2) {
                ToastUtils.showToast(this, TextUtils.isEmpty(result) ? getString(R.string.mpay__open_fingerprint_fail) : result, ToastUtils.ToastType.TOAST_TYPE_EXCEPTION);
            }
        }
        // Checked for every request code: 1111 from any screen started here sends the user back to
        // WalletActivity.
        if (resultCode == 1111) {
            ExceptionUtils.returnTo(this, WalletActivity.class);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // One view event is reported per click, including clicks on views not matched below, for
        // which the builder stays empty.
        AnalyseInfoBuilder analyseInfo = new AnalyseInfoBuilder();
        if (view.getId() == R.id.retrieve_password) {
            analyseInfo.add("");
            // Of this screen's results (request code 101), only the 1111 check in onActivityResult
            // applies.
            RetrievePasswordActivity.startForResult(this, 101);
        } else if (view.getId() == R.id.set_passoword) {
            analyseInfo.add("");
            // Tag set in onRequestSuccess from the payhash mobile; null or empty leads to a
            // message dialog with no buttons set here.
            String mobile = (String) view.getTag();
            if (PatchProxy.isSupport(new Object[]{mobile}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{mobile}, this, patchRedirect, false, "", new Class[]{String.class}, Void.TYPE);
            } else if (!TextUtils.isEmpty(mobile)) {
                Intent intent = new Intent(this, WalletVerifySMSActivity.class);
                intent.putExtra("phone", mobile);
                startActivity(intent);
            } else {
                new PayDialog.Builder(this).setMessage(getString(R.string.wallet__text_no_mobile_password)).build().show();
            }
        } else if (view.getId() == R.id.modify_password) {
            analyseInfo.add("");
            // Same confirm screen as the no-password row, differing only by the "modify_password"
            // extra set to true.
            Intent modifyIntent = new Intent(this, WalletConfirmPswActivity.class);
            modifyIntent.putExtra("modify_password", true);
            startActivity(modifyIntent);
        } else if (view.getId() == R.id.pay_without_password) {
            analyseInfo.add("");
            startActivity(new Intent(this, WalletConfirmPswActivity.class));
        } else if (view.getId() == R.id.fingerprint_pay_checkbox) {
            analyseInfo.add("");
            // the checkbox only changes after the server confirms
            ((CheckBox) findViewById(R.id.fingerprint_pay_checkbox)).setChecked(this.fingerprintPayOpen);
            // Branch order: on leads to the disable dialog; off with enrolled fingerprints sends
            // request 1; off with none enrolled but supported offers system settings; otherwise
            // nothing happens. The three disable-dialog texts fall back to string resources when
            // touchPayInfo is null or a field is empty.
            if (this.fingerprintPayOpen) {
                String disableDesc = (this.touchPayInfo == null || TextUtils.isEmpty(this.touchPayInfo.getDisableDesc())) ? getString(R.string.wallet__disable_fingerprintpay) : this.touchPayInfo.getDisableDesc();
                String cancelText = (this.touchPayInfo == null || TextUtils.isEmpty(this.touchPayInfo.getCancelButtonDesc())) ? getString(R.string.wallet__btn_cancel) : this.touchPayInfo.getCancelButtonDesc();
                String disableButtonText = (this.touchPayInfo == null || TextUtils.isEmpty(this.touchPayInfo.getDisableButtonDesc())) ? getString(R.string.wallet__suspend_fingerprintpay) : this.touchPayInfo.getDisableButtonDesc();
                new PayDialog.Builder(this).setMessage(disableDesc).setLeftButton(cancelText, Dialog::dismiss).setRightButton(disableButtonText, dialog -> onDisableFingerprintPayConfirm(this, dialog)).setCancelable(false).setRightButtonHighlighted(true).build().show();
            } else if (FingerprintUtils.hasEnrolledFingerprints()) {
                // Skips the tap while an earlier status check is still unanswered.
                if (this.canQueryFingerprintStatus) {
                    this.canQueryFingerprintStatus = false;
                    PayRetrofit.getInstance().create(WalletRequestService.class, this, 1).getFingerprintPayStatus("enable", PayConfig.getInstance().getUserToken());
                }
            } else if (FingerprintUtils.isSupported()) {
                new PayDialog.Builder(this).setMessage(getString(R.string.wallet__please_go_to_setting_to_open_fingerprintpay)).setLeftButton(getString(R.string.wallet__btn_cancel), Dialog::dismiss).setRightButton(getString(R.string.wallet__go_to_setting), dialog -> onGoToSettingConfirm(this, dialog)).setCancelable(false).setRightButtonHighlighted(true).build().show();
            }
        }
        AnalyseReport.report("", "", analyseInfo.build(), AnalyseReport.EventType.VIEW, null);
    }

    /**
     * Stores the no-password flag that onCreate reads to set the row's visibility before request 0
     * answers.
     */
    private void saveNoPassIndexFlag(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, patchRedirect, false, "", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean("IfShowNoPassIndex", z);
        // apply writes to disk in the background, but the new value is visible to the next read
        // from these preferences at once.
        edit.apply();
    }

    @Override // com.meituan.android.paycommon.lib.activity.BaseActivity
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Listeners for retrieve, modify, no-password and the checkbox are set here; the
        // set-password row gets one in onRequestSuccess when it is shown.
        setContentView(R.layout.wallet__password_index);
        getSupportActionBar().setTitle(R.string.wallet__user_admin_pay_password);
        findViewById(R.id.retrieve_password).setOnClickListener(this);
        findViewById(R.id.modify_password).setOnClickListener(this);
        this.prefs = PreferenceUtils.getPreferences(this);
        // Uses the flag saved by the last reply; the default false hides the row and its content
        // until a reply says otherwise.
        if (this.prefs.getBoolean("IfShowNoPassIndex", false)) {
            findViewById(R.id.pay_without_password).setVisibility(0);
        } else {
            findViewById(R.id.pay_without_password).setVisibility(8);
            findViewById(R.id.pay_without_password_content).setVisibility(8);
        }
        findViewById(R.id.pay_without_password).setOnClickListener(this);
        findViewById(R.id.fingerprint_pay_checkbox).setOnClickListener(this);
    }

    @Override // android.app.Activity
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // Re-armed on every start: after request 1 succeeds and the confirm screen opens, the
        // guard stays cleared until this line runs again on return.
        this.canQueryFingerprintStatus = true;
        // second argument: "1" when the device supports fingerprint pay, else "0"
        PayRetrofit.getInstance().create(WalletRequestService.class, this, 0).getMTPaySettingInfo(DeviceUtils.getDeviceId(this),
                PatchProxy.isSupport(new Object[0], null, FingerprintUtils.patchRedirect, true, "", 4611686018427387904L, new Class[0], String.class)
                        ? (String) PatchProxy.accessDispatch(new Object[0], null, FingerprintUtils.patchRedirect, true, "", new Class[0], String.class)
                        : FingerprintUtils.isSupported() ? "1" : "0",
                SoterManager.getSupportInfo(), "" + FingerprintHelper.getFingerprintStatus(this), PayConfig.getInstance().getUserToken());
    }
}
