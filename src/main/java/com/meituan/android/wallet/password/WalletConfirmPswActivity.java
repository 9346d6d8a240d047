/*
 * Runs a wallet password check for one of four operations, picked in onCreate from the launch
 * intent: changing the password, opening fingerprint pay, unbinding a bank card, or setting up
 * password-free payment. onCreate sets verifyType and then either requests the page tip (request
 * codes 23, 32 or 0) or, for fingerprint, shows the password fragment at once. The fragment calls
 * verifyPassword, which sends the matching server request. onRequestSuccess and onRequestException
 * then route on the request code to the next page, an activity result or an error handler.
 * Fingerprint opening may go through VerifyFingerprintActivity and a second server check, and
 * bank-card binding through a URL page; both come back through onActivityResult.
 */
package com.meituan.android.wallet.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.library.R;
import com.meituan.android.pay.fingerprint.VerifyFingerprintActivity;
import com.meituan.android.pay.model.bean.OpenSoterFingerprintData;
import com.meituan.android.pay.model.bean.SoterVerifyInfo;
import com.meituan.android.pay.sotercore.external.SoterExternal;
import com.meituan.android.pay.utils.UrlUtils;
import com.meituan.android.pay.widget.TranslucentAlert;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paycommon.lib.activity.BaseActivity;
import com.meituan.android.paycommon.lib.analyse.AnalyseReport;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.paypassword.PayPasswordExceptionHandler;
import com.meituan.android.paycommon.lib.paypassword.setpassword.PresetPasswordResponse;
import com.meituan.android.paycommon.lib.paypassword.setpassword.SetPasswordActivity;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordErrorHandler;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordPageText;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.VerifyPasswordFragment;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.RequestParamUtils;
import com.meituan.android.paybase.common.utils.ProgressTypeUtils;
import com.meituan.android.wallet.bankcard.append.bean.GenUrlResponse;
import com.meituan.android.wallet.bankcard.bankcardlist.BankCardListActivity;
import com.meituan.android.wallet.password.bean.WalletIsFingerprintPayAllowedResponse;
import com.meituan.android.wallet.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.android.wallet.password.bean.WalletUnBindBankCardIdentifyResponse;
import com.meituan.android.wallet.paymanager.SetNoPassPayActivity;
import com.meituan.android.wallet.paymanager.bean.WalletOperateFingerprintPayResponse;
import com.meituan.android.wallet.retrofit.WalletRequestService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * Serves both as the network callback for every request it starts, keyed by request code, and as
 * the listener the password fragment reports to. All branching therefore happens in the two
 * request callbacks and in verifyPassword.
 */
public class WalletConfirmPswActivity extends BaseActivity implements RequestCallback,
        VerifyPasswordFragment.OnVerifyListener {
    /**
     * Read by every PatchProxy.isSupport check in this class. When a check succeeds, the call goes
     * to PatchProxy.accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set once in onCreate to 1 (change password), 2 (password-free pay), 3 (fingerprint pay) or 4
     * (unbind card). verifyPassword picks its request from it, and any other value sends nothing.
     */
    private int verifyType; //当前校验的类型
    /**
     * Filled by the default branch of onRequestSuccess from a page-tip response and cleared by the
     * default branch of onRequestException. showVerifyFragment shows nothing while it is null.
     */
    private PasswordPageText pageText;
    /**
     * Kept from the request-11 response so that, after a bind-card detour, it can be placed on
     * this activity's intent and later handed to SetNoPassPayActivity.
     */
    private WalletNoPswPayIdentifyResponse identifyResponse;
    /**
     * Stored only for verifyType 1, so that the request-19 success branch can forward it to
     * SetPasswordActivity as "modifypassword".
     */
    private String password;
    /**
     * Comes from the "bankcard" extra. A value of -1 means no card was given, which is how
     * onCreate tells the unbind case apart.
     */
    private int bankCardId;
    /**
     * Holds the handler from the latest verifyPassword call. onRequestException gives it the first
     * chance at errors from the verify requests.
     */
    private PasswordErrorHandler verifyErrorHandler;
    /**
     * Comes from the "finger_type" extra, with a default of 0. It is sent to the server as a
     * decimal string and added to analytics reports. Only the value 2 routes through the separate
     * fingerprint page.
     */
    private int fingerprintType;

    public WalletConfirmPswActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "db943e85da75ac612c59eea2f9f354fd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "db943e85da75ac612c59eea2f9f354fd", new Class[0], Void.TYPE);
        }
    }

    /**
     * Maps type 0 to fragment mode 2, 23 to mode 1 and 32 to mode 4; these are the same numbers
     * onCreate uses as request codes for the page tips. Any other type, or a null pageText, leaves
     * the content empty.
     */
    @Override
    public final void showVerifyFragment(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, patchRedirect, false, "0f0f7132588003aa791a0b27c8c5d135", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, patchRedirect, false, "0f0f7132588003aa791a0b27c8c5d135", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Progress is hidden before the null check, so it is dismissed even when no fragment is
        // shown.
        hideProgress();
        // Once the page tip has loaded, show the password input for the matching verify type
        if (pageText != null) {
            switch (type) {
                case 0:
                    getSupportFragmentManager().beginTransaction().replace(R.id.content, VerifyPasswordFragment.newInstance(pageText, 2)).commit();
                    return;
                case 23:
                    getSupportFragmentManager().beginTransaction().replace(R.id.content, VerifyPasswordFragment.newInstance(pageText, 1)).commit();
                    return;
                case 32:
                    getSupportFragmentManager().beginTransaction().replace(R.id.content, VerifyPasswordFragment.newInstance(pageText, 4)).commit();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Routes failures by request code. Codes 10, 11, 19 and 345 come from verifyPassword, so the
     * fragment's error handler is tried first. The generic password handler is used only when
     * there is no fragment handler or it declines.
     */
    @Override
    public final void onRequestException(int requestCode, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), exception}, this, patchRedirect, false, "c22723008e9cb0078f8936e131906c21", 4611686018427387904L, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), exception}, this, patchRedirect, false, "c22723008e9cb0078f8936e131906c21", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        switch (requestCode) {
            case 10:
            case 11:
            case 19:
            case 345:
                if (this.verifyErrorHandler == null || !this.verifyErrorHandler.handleException(exception)) {
                    PayPasswordExceptionHandler.handleException(this, exception);
                    return;
                }
                return;
            // A failed bind-card URL request goes straight to the generic handler, since no
            // password is being checked.
            case 45:
                PayPasswordExceptionHandler.handleException(this, exception);
                return;
            case 346:
                // A failed soter check (request 346) is reported with the fingerprint type, marks
                // the soter state for reset and ends with result code 2.
                AnalyseReport.report("WalletConfirmPswActivity", "onRequestException", "open_fingerprintPay_fail", String.valueOf(this.fingerprintType));
                SoterExternal.setNeedReset(true);
                finishWithFingerprintFailure();
                return;
            default:
                // The remaining codes are the page-tip requests from onCreate. Clearing pageText
                // makes showVerifyFragment show no input.
                this.pageText = null;
                return;
        }
    }

    /**
     * Continues each flow by request code. Codes 0, 23 and 32 (page tips) fall to the default
     * branch, which only stores the text; the fragment itself is shown through showVerifyFragment.
     */
    @Override
    public final void onRequestSuccess(int requestCode, Object responseData) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), responseData}, this, patchRedirect, false, "144f2db1957ea471563431fdf0ca34bc", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), responseData}, this, patchRedirect, false, "144f2db1957ea471563431fdf0ca34bc", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        switch (requestCode) {
            case 10:
                // On unbind success, the server message is toasted and the bank card list is
                // opened, passing along the caller's "from" extra when present. This branch does
                // not finish the activity.
                ToastUtils.showToast(this, ((WalletUnBindBankCardIdentifyResponse) responseData).getMessage(), ToastUtils.ToastType.TOAST_TYPE_SUCCESS);
                if (getIntent().getStringExtra("from") != null) {
                    BankCardListActivity.launchFrom(this, getIntent().getStringExtra("from"));
                    return;
                } else {
                    BankCardListActivity.launch(this);
                    return;
                }
            case 11:
                this.identifyResponse = (WalletNoPswPayIdentifyResponse) responseData;
                // For password-free pay, when the server asks for a bound card and supplies alert
                // text, a dialog offers to bind one. Otherwise the response goes straight to
                // SetNoPassPayActivity and this page closes.
                if (this.identifyResponse.isNeedBindCard() && this.identifyResponse.getBindCardAlert() != null) {
                    TranslucentAlert clickListener = new TranslucentAlert(this, getWindow().getDecorView());
                    clickListener.imageRes = R.drawable.wallet__bind_card_guide_image;
                    clickListener.content = this.identifyResponse.getBindCardAlert().getContent();
                    clickListener.leftText = this.identifyResponse.getBindCardAlert().getLeftContent();
                    clickListener.rightText = this.identifyResponse.getBindCardAlert().getRightContent();
                    // Both buttons call static helpers, passing this activity explicitly along
                    // with the alert so the helpers can dismiss it.
                    clickListener.leftListener = v -> onBindCardCancelClick(this, clickListener, v);
                    clickListener.rightListener = v -> onBindCardConfirmClick(this, clickListener, v);
                    clickListener.show();
                    return;
                }
                Intent intent = new Intent(this, SetNoPassPayActivity.class);
                intent.putExtra("data", this.identifyResponse);
                startActivity(intent);
                hideProgress();
                finish();
                return;
            case 19:
                // On password-change success, the preset response goes to SetPasswordActivity as
                // "page_text", together with the stored old password and type 2.
                PresetPasswordResponse presetPasswordResponse = (PresetPasswordResponse) responseData;
                Intent intent4 = new Intent(this, SetPasswordActivity.class);
                intent4.putExtra("page_text", presetPasswordResponse);
                intent4.putExtra("modifypassword", this.password);
                intent4.putExtra("type", 2);
                startActivity(intent4);
                finish();
                return;
            case 45:
                // identifyResponse is parked on this activity's own intent because the bind-card
                // page returns through onActivityResult with request code 66, where it is read
                // back as "data".
                getIntent().putExtra("data", this.identifyResponse);
                String bindCardUrl = ((GenUrlResponse) responseData).getUrl();
                // A separate PatchProxy check, with its own key, guards the URL-opening step; when
                // it reports support, that step is dispatched instead.
                if (PatchProxy.isSupport(new Object[]{bindCardUrl}, this, patchRedirect, false, "2d3fcf4ec1ae84ed1823c04cac5e1585", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bindCardUrl}, this, patchRedirect, false, "2d3fcf4ec1ae84ed1823c04cac5e1585", new Class[]{String.class}, Void.TYPE);
                    return;
                } else if (!TextUtils.isEmpty(bindCardUrl)) {
                    UrlUtils.openUrlForResult(this, bindCardUrl, 66);
                    return;
                } else {
                    return;
                }
            case 345:
                // For fingerprint opening with type 2, the server's challenge is verified on
                // VerifyFingerprintActivity (request code 3) before the page finishes. For other
                // types, the server response is final.
                WalletOperateFingerprintPayResponse fingerResponse = (WalletOperateFingerprintPayResponse) responseData;
                if (this.fingerprintType == 2) {
                    // This fingerprint type is verified on a separate page
                    VerifyFingerprintActivity.launchForResult(this, new OpenSoterFingerprintData(fingerResponse.getChallenge()), 3);
                    hideProgress();
                    return;
                }
                Intent result = new Intent();
                // Result code 1 means opened and 2 means failed. In both cases the server message
                // travels back as "fingerprint_pay_result".
                result.putExtra("fingerprint_pay_result", fingerResponse.getMessage());
                if (fingerResponse.isSuccess()) {
                    setResult(1, result);
                } else {
                    setResult(2, result);
                }
                hideProgress();
                finish();
                return;
            case 346:
                // This is the second step for type 2: the soter result sent from onActivityResult
                // decides the outcome. A failure also marks the soter state for reset, as the
                // exception path does.
                SoterVerifyInfo soterVerifyInfo = (SoterVerifyInfo) responseData;
                Intent result2 = new Intent();
                result2.putExtra("fingerprint_pay_result", soterVerifyInfo.getPageMessage());
                if (soterVerifyInfo.isOpenFingerprintPaySuccess()) {
                    AnalyseReport.report("WalletConfirmPswActivity", "onRequestSucc", "open_fingerprintPay_success", String.valueOf(this.fingerprintType));
                    setResult(1, result2);
                } else {
                    SoterExternal.setNeedReset(true);
                    AnalyseReport.report("WalletConfirmPswActivity", "onRequestSucc", "open_fingerprintPay_fail", String.valueOf(this.fingerprintType));
                    setResult(2, result2);
                }
                finish();
                return;
            default:
                // The default case is a page-tip response, kept for showVerifyFragment.
                this.pageText = (PasswordPageText) responseData;
                return;
        }
    }

    /**
     * Called by the fragment with the entered password. The handler is saved before sending, so
     * that a later exception on the verify request can be passed to it. For example, verifyType 4
     * with bankCardId 7 sends "7", the password and "104" under request code 10.
     */
    @Override
    public final void verifyPassword(String password2, PasswordErrorHandler errorHandler) {
        if (PatchProxy.isSupport(new Object[]{password2, errorHandler}, this, patchRedirect, false, "ea3585656d1e2d171e0151307785cfe9", 4611686018427387904L, new Class[]{String.class, PasswordErrorHandler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{password2, errorHandler}, this, patchRedirect, false, "ea3585656d1e2d171e0151307785cfe9", new Class[]{String.class, PasswordErrorHandler.class}, Void.TYPE);
            return;
        }
        this.verifyErrorHandler = errorHandler;
        switch (this.verifyType) {
            case 1:
                // The password is saved for the request-19 success branch.
                PayRetrofit.getInstance().create(WalletRequestService.class, this, 19).verifyPswToModifyPsw(password2, "101");
                this.password = password2;
                return;
            case 2:
                PayRetrofit.getInstance().create(WalletRequestService.class, this, 11).verifyPswToSetNoPassPay(password2, RequestParamUtils.getExtraParam(this));
                return;
            case 3:
                // fingerprintType is joined into a string, so 2 becomes "2".
                PayRetrofit.getInstance().create(WalletRequestService.class, this, 345).verifyPswToOpenFingerprintPay(password2, this.fingerprintType + "", PayConfig.getInstance().getFingerprintParam());
                return;
            case 4:
                PayRetrofit.getInstance().create(WalletRequestService.class, this, 10).verifyPswToUnbindCard(this.bankCardId + "", password2, "104");
                return;
            default:
                return;
        }
    }

    /**
     * Shows the progress indicator when the fragment reports it is ready. It is hidden again in
     * showVerifyFragment and in several success branches.
     */
    @Override
    public final void onPrepared(int message) {
        if (PatchProxy.isSupport(new Object[]{new Integer(message)}, this, patchRedirect, false, "bc9dc448d0fd817b9854899d997ce28c", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(message)}, this, patchRedirect, false, "bc9dc448d0fd817b9854899d997ce28c", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            showProgress(ProgressTypeUtils.getProgressType());
        }
    }

    /**
     * Handles the two pages this activity starts for a result: 66 for the bind-card URL and 3 for
     * fingerprint verification.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, "36dd12d842c157e26b9d360f8c261734", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, "36dd12d842c157e26b9d360f8c261734", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 66) {
                // A finished bind needs pay_result to be 1. A missing extra reads as -1 and counts
                // as not finished.
                if (resultCode == -1 && data != null) {
                    boolean isBindCardFinish = data.getIntExtra("pay_result", -1) == 1;
                    if (isBindCardFinish) {
                        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a010f9db5b03df436117d053a84f5576", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a010f9db5b03df436117d053a84f5576", new Class[0], Void.TYPE);
                        } else {
                            // After a successful bind, the response parked on this intent in the
                            // request-45 branch is passed on to SetNoPassPayActivity.
                            WalletNoPswPayIdentifyResponse walletNoPswPayIdentifyResponse = (WalletNoPswPayIdentifyResponse) getIntent().getSerializableExtra("data");
                            Intent intent = new Intent();
                            intent.setClass(this, SetNoPassPayActivity.class);
                            intent.putExtra("data", walletNoPswPayIdentifyResponse);
                            intent.setFlags(67108864);
                            startActivity(intent);
                        }
                    } else if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "0b2bc85a7ac6d9c5c2f3452358a8a59e", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "0b2bc85a7ac6d9c5c2f3452358a8a59e", new Class[]{Intent.class}, Void.TYPE);
                    } else {
                        // Failures carry an exception_code, which reads as 0 when absent. Only
                        // 500202 leads anywhere, to the bank card list.
                        int errorCode = data.getIntExtra("exception_code", 0);
                        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(errorCode)}, this, patchRedirect, false, "96399eb29aae2146c6c6805298c76e7b", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(errorCode)}, this, patchRedirect, false, "96399eb29aae2146c6c6805298c76e7b", new Class[]{Integer.TYPE}, Void.TYPE);
                        } else {
                            switch (errorCode) {
                                case 500202:
                                    BankCardListActivity.launch(this);
                                    break;
                            }
                        }
                    }
                }
                // This activity closes after any result for request 66, including a cancel or
                // missing data.
                finish();
            } else if (requestCode == 3) {
                // Only result code -1 (RESULT_OK) with data continues to the server check. Anything
                // else finishes as a fingerprint failure.
                if (resultCode != -1 || data == null) {
                    AnalyseReport.report("WalletConfirmPswActivity", "onActivityResult", "open_fingerprintPay_fail", String.valueOf(this.fingerprintType));
                    finishWithFingerprintFailure();
                    return;
                }
                AnalyseReport.report("WalletConfirmPswActivity", "onActivityResult", "open_fingerprintPay", String.valueOf(this.fingerprintType));
                // The parameter map from the fingerprint page is sent on with the configured
                // fingerprint parameter, and the answer arrives as request 346.
                HashMap soterParams = (HashMap) data.getSerializableExtra("param");
                PayRetrofit payRetrofit = PayRetrofit.getInstance();
                payRetrofit.create(WalletRequestService.class, this, 346).verifySoterInfo(soterParams, PayConfig.getInstance().getFingerprintParam());
            }
        }
    }

    /**
     * Picks the flow from the intent extras in a fixed order: "modify_password" wins, then
     * fingerprint data, then a bank card id other than -1, and otherwise password-free pay. For
     * example, an intent with only "bankcard" set to 7 gives verifyType 4 and request 32.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "617e246554246f7d6fc5e042f42748ac", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "617e246554246f7d6fc5e042f42748ac", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cashier__layout_content);
        getSupportActionBar().setTitle(getString(R.string.paycommon__password_title1));
        WalletIsFingerprintPayAllowedResponse fingerprintData = (WalletIsFingerprintPayAllowedResponse) getIntent().getSerializableExtra("fingerprintdata");
        this.fingerprintType = getIntent().getIntExtra("finger_type", 0);
        this.bankCardId = getIntent().getIntExtra("bankcard", -1);
        if (getIntent().getBooleanExtra("modify_password", false)) {
            this.verifyType = 1;
            PayRetrofit.getInstance().create(WalletRequestService.class, this, 23).getPreModifyPasswordPageTip();
        } else if (fingerprintData != null) {
            this.verifyType = 3;
            PasswordPageText pageText2 = new PasswordPageText();
            pageText2.setPageTip(fingerprintData.getPageTip());
            pageText2.setSubPageTip(fingerprintData.getSubPageTip());
            getSupportFragmentManager().beginTransaction().replace(R.id.content, VerifyPasswordFragment.newInstance(pageText2, 3)).commit();
        } else if (this.bankCardId != -1) {
            this.verifyType = 4;
            PayRetrofit.getInstance().create(WalletRequestService.class, this, 32).getPreUnbindCardPageTip();
        } else {
            this.verifyType = 2;
            PayRetrofit.getInstance().create(WalletRequestService.class, this, 0).getPreSetNoPassPayPageTip();
        }
    }

    /**
     * Confirm on the bind-card alert asks for the bind-card URL (request 45, with "106") and
     * dismisses the alert. The activity stays open for the result.
     */
    public static void onBindCardConfirmClick(WalletConfirmPswActivity walletConfirmPswActivity, TranslucentAlert tanslucentAlert, View v) {
        if (PatchProxy.isSupport(new Object[]{tanslucentAlert, v}, walletConfirmPswActivity, patchRedirect, false, "e07b9da8ef4983814f16014213a2a825", 4611686018427387904L, new Class[]{TranslucentAlert.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tanslucentAlert, v}, walletConfirmPswActivity, patchRedirect, false, "e07b9da8ef4983814f16014213a2a825", new Class[]{TranslucentAlert.class, View.class}, Void.TYPE);
            return;
        }
        PayRetrofit.getInstance().create(WalletRequestService.class, walletConfirmPswActivity, 45).getBindCardUrl("106");
        tanslucentAlert.dialog.dismiss();
    }

    /**
     * Cancel on the bind-card alert dismisses it and closes the activity; no result is set here.
     */
    public static void onBindCardCancelClick(WalletConfirmPswActivity walletConfirmPswActivity, TranslucentAlert tanslucentAlert, View v) {
        if (PatchProxy.isSupport(new Object[]{tanslucentAlert, v}, walletConfirmPswActivity, patchRedirect, false, "aff4b66eb1a49c2af7220362ef543987", 4611686018427387904L, new Class[]{TranslucentAlert.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tanslucentAlert, v}, walletConfirmPswActivity, patchRedirect, false, "aff4b66eb1a49c2af7220362ef543987", new Class[]{TranslucentAlert.class, View.class}, Void.TYPE);
            return;
        }
        tanslucentAlert.dialog.dismiss();
        walletConfirmPswActivity.finish();
    }

    /**
     * Common failure exit for fingerprint opening: result code 2, with the failure text from
     * resources as "fingerprint_pay_result". It is used when the soter request fails and when the
     * fingerprint page returns cancelled or without data.
     */
    private void finishWithFingerprintFailure() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8f422c62d296122bf945a1466cced5e0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8f422c62d296122bf945a1466cced5e0", new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("fingerprint_pay_result", getString(R.string.mpay__open_fingerprint_fail));
        setResult(2, intent);
        finish();
    }
}
