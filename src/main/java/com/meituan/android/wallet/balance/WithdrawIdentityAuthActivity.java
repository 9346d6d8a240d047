/*
 * Runs the identity check for a balance withdrawal. onCreate reads a serialized request and a
 * verify type from the launching Intent, then shows either a password fragment (type 25) or an
 * SMS-code fragment (type 26) in one content container. The fragments call back into this
 * activity, which sends confirm (id 23), SMS verify (id 22) and SMS resend (id 21) requests
 * through PayRetrofit with itself as the callback; onRequestSuccess and onRequestException switch
 * on those same ids. A confirm reply either opens a result page or moves to the SMS step, and
 * result pages are opened for result with code 24 so onActivityResult can bring back the balance
 * screen. dialogConfig is set once in onCreate and read by each request, while smsCallback holds
 * the SMS controller only while a verify request is pending.
 */
package com.meituan.android.wallet.balance;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.meituan.android.library.R;
import com.meituan.android.pay.sms.SmsController;
import com.meituan.android.pay.sms.VerifySmsFragment;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paycommon.lib.activity.BaseActivity;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.paycommon.lib.utils.PayDialog;
import com.meituan.android.paycommon.lib.utils.UrlUtils;
import com.meituan.android.wallet.balance.bean.WithdrawConfirmResult;
import com.meituan.android.wallet.balance.bean.WithdrawRequest;
import com.meituan.android.wallet.balance.bean.WithdrawVerifySmsPageConfig;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.android.wallet.retrofit.WalletRequestService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * Acts as the callback for both fragments and for its own requests, so request ids share one
 * numbering: 21 resend, 22 SMS verify, 23 password confirm, and 24 for the result page.
 */
public class WithdrawIdentityAuthActivity extends BaseActivity implements VerifySmsFragment.Callback, RequestCallback, IdentityAuthFragment.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Serialized extra read in onCreate. Each request method checks that it is a WithdrawRequest,
     * so a missing extra or any other type makes the password, SMS and resend callbacks do
     * nothing.
     */
    private Serializable dialogConfig;
    /**
     * Controller of the SMS fragment awaiting a verify reply. It is set in verifySmsCode and
     * cleared after success or failure of request 22. A second verify before the reply replaces
     * it, so only the latest controller is notified.
     */
    private SmsController smsCallback;

    public WithdrawIdentityAuthActivity() {
        // When PatchProxy.isSupport reports a replacement, accessDispatch runs it instead. The
        // same guard opens each method below, and where a method has a body of its own, that body
        // is skipped when the guard fires.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7c0c4e2176339f49ce27a5097914402f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7c0c4e2176339f49ce27a5097914402f", new Class[0], Void.TYPE);
        }
    }

    /**
     * Called with the request id when a request ends. The id is ignored and the activity's
     * progress indicator is hidden in every case, so the success and exception branches below do
     * not hide it themselves.
     */
    @Override
    public final void onRequestFinal(int verifyType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(verifyType)}, this, changeQuickRedirect, false, "866e2a41c6b48783cc7bc35a34100544", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(verifyType)}, this, changeQuickRedirect, false, "866e2a41c6b48783cc7bc35a34100544", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        hideProgress();
    }

    /**
     * Right-button action of the wrong-password dialog built in onRequestException. It starts
     * password recovery with request code 303 and sets the fragment's state field back to 0.
     */
    public static void retrievePassword(WithdrawIdentityAuthActivity withdrawIdentityAuthActivity, IdentityAuthFragment fragment, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{fragment, dialog}, withdrawIdentityAuthActivity, changeQuickRedirect, false, "7f65682dc6edb37ad7633e136230abd1", 4611686018427387904L, new Class[]{IdentityAuthFragment.class, Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, dialog}, withdrawIdentityAuthActivity, changeQuickRedirect, false, "7f65682dc6edb37ad7633e136230abd1", new Class[]{IdentityAuthFragment.class, Dialog.class}, Void.TYPE);
            return;
        }
        RetrievePasswordActivity.start(withdrawIdentityAuthActivity, 303);
        fragment.state = 0;
    }

    /**
     * Left-button action of the same dialog. It clears the code typed into the password fragment
     * so the user can enter it again.
     */
    public static void cancelRetrievePassword(IdentityAuthFragment fragment, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{fragment, dialog}, null, changeQuickRedirect, true, "cff5959ea93b463c13a1a3e0dcf1840f", 4611686018427387904L, new Class[]{IdentityAuthFragment.class, Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, dialog}, null, changeQuickRedirect, true, "cff5959ea93b463c13a1a3e0dcf1840f", new Class[]{IdentityAuthFragment.class, Dialog.class}, Void.TYPE);
            return;
        }
        fragment.clearCode();
    }

    /**
     * Sends the withdrawal confirm under id 23, with the entered password plus the amount, card,
     * rate and withdrawal number taken from the launch request. The reply is handled by case 23 of
     * onRequestSuccess or onRequestException.
     */
    @Override
    public final void onPasswordConfirmed(String code) {
        if (PatchProxy.isSupport(new Object[]{code}, this, changeQuickRedirect, false, "8abbc7eec337c7ed492db991b7f742f0", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{code}, this, changeQuickRedirect, false, "8abbc7eec337c7ed492db991b7f742f0", new Class[]{String.class}, Void.TYPE);
        } else if (this.dialogConfig != null && (this.dialogConfig instanceof WithdrawRequest)) {
            WithdrawRequest confirmInfo = (WithdrawRequest) this.dialogConfig;
            PayRetrofit.getInstance().create(WalletRequestService.class, this, 23).confirmWithdraw(confirmInfo.amount, confirmInfo.bankCard, confirmInfo.rate, code, confirmInfo.withdrawNo);
        }
    }

    @Override
    public final void verifySmsCode(String code, SmsController callback) {
        if (PatchProxy.isSupport(new Object[]{code, callback}, this, changeQuickRedirect, false, "e7c0b61f0493b1c765d1c0ec518d59eb", 4611686018427387904L, new Class[]{String.class, SmsController.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{code, callback}, this, changeQuickRedirect, false, "e7c0b61f0493b1c765d1c0ec518d59eb", new Class[]{String.class, SmsController.class}, Void.TYPE);
        } else if (this.dialogConfig != null && (this.dialogConfig instanceof WithdrawRequest)) {
            // The controller is kept so the reply to id 22 can report success to the fragment or
            // offer it the error before the generic handler.
            this.smsCallback = callback;
            WithdrawRequest confirmInfo = (WithdrawRequest) this.dialogConfig;
            // Only the withdrawal number and the typed code are sent; the reply goes to case 22 of
            // the result callbacks.
            PayRetrofit.getInstance().create(WalletRequestService.class, this, 22).verifySmsWithdraw(confirmInfo.withdrawNo, code);
        }
    }

    @Override
    public final void sendSmsCode(boolean intercept) {
        if (PatchProxy.isSupport(new Object[]{new Byte(intercept ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "762baa488243a1cf099afe0ae428cde0", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(intercept ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "762baa488243a1cf099afe0ae428cde0", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (!intercept && this.dialogConfig != null && (this.dialogConfig instanceof WithdrawRequest)) {
            WithdrawRequest confirmInfo = (WithdrawRequest) this.dialogConfig;
            PayRetrofit.getInstance().create(WalletRequestService.class, this, 21).resendSmsWithdraw(confirmInfo.withdrawNo);
        }
    }

    /**
     * Replaces the shared content container with the step named by verifyType. Any value other
     * than 25 or 26, including the -1 default from onCreate, adds no fragment.
     */
    private void showVerifyStep(int verifyType, Object dialogInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(verifyType), dialogInfo}, this, changeQuickRedirect, false, "51adfb5bccf6161a700e91de3db1aea5", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(verifyType), dialogInfo}, this, changeQuickRedirect, false, "51adfb5bccf6161a700e91de3db1aea5", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        switch (verifyType) {
            case 25:
                // The password fragment receives the whole WithdrawRequest that was read from the
                // launch Intent.
                if (dialogInfo instanceof WithdrawRequest) {
                    WithdrawRequest withdrawRequest = (WithdrawRequest) dialogInfo;
                    if (PatchProxy.isSupport(new Object[]{withdrawRequest}, this, changeQuickRedirect, false, "4e7f8ea75c220457d9556a8079e61ebb", 4611686018427387904L, new Class[]{WithdrawRequest.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{withdrawRequest}, this, changeQuickRedirect, false, "4e7f8ea75c220457d9556a8079e61ebb", new Class[]{WithdrawRequest.class}, Void.TYPE);
                    } else {
                        IdentityAuthFragment identityAuthFragment = IdentityAuthFragment.newInstance(withdrawRequest);
                        getSupportFragmentManager().beginTransaction().replace(R.id.wallet__identity_authentication_content, identityAuthFragment).commit();
                    }
                }
                // This runs for type 25 even when dialogInfo is not a WithdrawRequest, so the bar
                // can be hidden and the window made translucent with no fragment added.
                if (getSupportActionBar() != null) {
                    getSupportActionBar().hide();
                }
                // A translucent window background lets the screen below show through around the
                // password fragment.
                getWindow().setBackgroundDrawableResource(R.color.cashier__translucent);
                return;
            case 26:
                // Reached from onCreate or from a confirm reply with no result URL. A null or
                // wrong-typed config shows nothing and leaves the current fragment in place.
                if (dialogInfo instanceof WithdrawVerifySmsPageConfig) {
                    WithdrawVerifySmsPageConfig pageConfig = (WithdrawVerifySmsPageConfig) dialogInfo;
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().show();
                        // The title is only set when getSupportActionBar() returns non-null.
                        setTitle(pageConfig.getPageTitle());
                    }
                    if (PatchProxy.isSupport(new Object[]{pageConfig}, this, changeQuickRedirect, false, "e89f0b93f27ec05c05a2affb21f4394a", 4611686018427387904L, new Class[]{WithdrawVerifySmsPageConfig.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{pageConfig}, this, changeQuickRedirect, false, "e89f0b93f27ec05c05a2affb21f4394a", new Class[]{WithdrawVerifySmsPageConfig.class}, Void.TYPE);
                        return;
                    }
                    // replace() removes the password fragment. After this point a late failure of
                    // id 23 finds no IdentityAuthFragment and is ignored.
                    VerifySmsFragment smsFragment = VerifySmsFragment.newInstance(pageConfig.getPageTip(), null, 4);
                    getSupportFragmentManager().beginTransaction().replace(R.id.wallet__identity_authentication_content, smsFragment).commit();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onRetry(int retriedMode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(retriedMode)}, this, changeQuickRedirect, false, "aac3acf1dcb287c7055cc1612af9573d", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(retriedMode)}, this, changeQuickRedirect, false, "aac3acf1dcb287c7055cc1612af9573d", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (retriedMode == 23) {
            openResultUrl(UrlUtils.getDefaultUrl());
        }
    }

    private void openResultUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "1f6c124b9fa725e8a425164b4c70e540", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "1f6c124b9fa725e8a425164b4c70e540", new Class[]{String.class}, Void.TYPE);
        } else {
            // Each result page is opened for result with code 24 so that its outcome returns to
            // onActivityResult.
            BalanceNavigator.openUrlForResult(this, url, 24);
        }
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object response) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), response}, this, changeQuickRedirect, false, "132c3e7b78b22144457d38a10ddf64ce", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), response}, this, changeQuickRedirect, false, "132c3e7b78b22144457d38a10ddf64ce", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        switch (requestCode) {
            case 22:
                if (response instanceof WithdrawConfirmResult) {
                    // The SMS controller is told of success before the result page opens, and then
                    // cleared.
                    if (this.smsCallback != null) {
                        this.smsCallback.onVerifySuccess();
                        this.smsCallback = null;
                    }
                    openResultUrl(((WithdrawConfirmResult) response).getResultUrl());
                    return;
                }
                return;
            case 23:
                if (response instanceof WithdrawConfirmResult) {
                    WithdrawConfirmResult withdrawConfirmResult = (WithdrawConfirmResult) response;
                    // TextUtils.isEmpty treats null and "" alike. A non-empty result URL opens the
                    // result page directly. Example: resultUrl "" leads to showVerifyStep(26,
                    // config) with the config built from the reply.
                    if (!TextUtils.isEmpty(withdrawConfirmResult.getResultUrl())) {
                        openResultUrl(withdrawConfirmResult.getResultUrl());
                        return;
                    } else {
                        showVerifyStep(26, withdrawConfirmResult.getVerifySmsPageConfig(this));
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onRequestException(int retriedMode, Exception e) {
        if (PatchProxy.isSupport(new Object[]{new Integer(retriedMode), e}, this, changeQuickRedirect, false, "51513973e6ddfce09837982786d84458", 4611686018427387904L, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(retriedMode), e}, this, changeQuickRedirect, false, "51513973e6ddfce09837982786d84458", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        // The cases match the ids given to create; retriedMode carries the request id here, not a
        // retry count.
        switch (retriedMode) {
            case 21:
                ExceptionUtils.handleException(this, e, WalletActivity.class);
                return;
            case 22:
                // The controller gets the first chance at the error, and only a false return from
                // handleError sends it to the generic handler. The controller is cleared either
                // way. With no controller stored, the error is dropped.
                if (this.smsCallback != null) {
                    if (!this.smsCallback.handleError(e)) {
                        ExceptionUtils.handleException(this, e, WalletActivity.class);
                    }
                    this.smsCallback = null;
                    return;
                }
                return;
            case 23:
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "0023aef779f42caa5ea852bf9061bd11", 4611686018427387904L, new Class[]{Exception.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "0023aef779f42caa5ea852bf9061bd11", new Class[]{Exception.class}, Void.TYPE);
                    return;
                }
                // Only the password fragment handles confirm failures. If the SMS step already
                // replaced it, nothing happens.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.wallet__identity_authentication_content);
                if (fragment instanceof IdentityAuthFragment) {
                    IdentityAuthFragment identityAuthFragment = (IdentityAuthFragment) fragment;
                    if (e instanceof PayException) {
                        PayException paymentException = (PayException) e;
                        // Progress on the fragment is hidden before any PayException branch is
                        // taken.
                        identityAuthFragment.hideProgress();
                        // Both conditions must hold. Example: level 5 with code 118012 shows the
                        // server message inline plus a retry option, but code 118012 at any other
                        // level falls through to the generic handler below.
                        if (paymentException.level == 5 && paymentException.code == 118012) {
                            identityAuthFragment.showErrorMessage(paymentException.getMessage());
                            identityAuthFragment.showRetry();
                            return;
                        } else if (paymentException.code == 118013) {
                            PayDialog.Builder builder = new PayDialog.Builder(this);
                            builder.setMessage(e.getMessage()).setSubMessage(((PayException) e).getSubMessage()).setLeftButton(getString(R.string.mpay__btn_cancel), dialog -> cancelRetrievePassword(identityAuthFragment, dialog));
                            builder.setRightButton(getString(R.string.mpay__password_retrieve), dialog -> retrievePassword(this, identityAuthFragment, dialog)).build().show();
                            return;
                        } else {
                            // Other PayExceptions go to the shared handler, which is given
                            // WalletActivity as its target class. The fragment then offers a
                            // retry.
                            ExceptionUtils.handleException(this, e, WalletActivity.class);
                            identityAuthFragment.showRetry();
                            return;
                        }
                    }
                    // Any exception that is not a PayException shows a generic retry-later toast
                    // and clears the entered code without offering retry.
                    ToastUtils.showToast((Context) this, getString(R.string.paycommon__error_msg_load_later));
                    identityAuthFragment.clearCode();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "12d7ebea7d9cc750c509335cbfd81498", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "12d7ebea7d9cc750c509335cbfd81498", new Class[0], Void.TYPE);
            return;
        }
        super.finish();
        // Passing 0 for both animations closes the activity with no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "4932156d9cc96a140d516f10f20b2558", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "4932156d9cc96a140d516f10f20b2558", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // The base class sees every result first. Only code 24, from the result page, is handled
        // here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 24:
                // Result codes 10 and 77 bring up BalanceActivity with flag 67108864 added. Any
                // other result leaves this activity as it is.
                if (resultCode == 10 || resultCode == 77) {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "014892767eba209650bbbd0e4202921f", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "014892767eba209650bbbd0e4202921f", new Class[0], Void.TYPE);
                        return;
                    }
                    Intent intent = new Intent(this, BalanceActivity.class);
                    intent.addFlags(67108864);
                    startActivity(intent);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0da2223c4045ada430476b24eaff3a77", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0da2223c4045ada430476b24eaff3a77", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet__balance_identity_authentication);
        // The extra is read once here and reused by each later request. The request methods do
        // nothing if it is missing.
        this.dialogConfig = getIntent().getSerializableExtra("extra_psw_dialog_config");
        // Without a verify_type extra the default -1 matches no step, so the screen shows only the
        // layout set above.
        showVerifyStep(getIntent().getIntExtra("verify_type", -1), this.dialogConfig);
    }
}
