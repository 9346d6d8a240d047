/*
 * Runs the SMS verification step of a payment: it shows the phone hint, takes a 4 to 6 digit code,
 * sends it with the payment parameters it was given, and returns the result to the caller. Two
 * requests share one RequestCallback and are told apart by code: 0 asks for a new SMS code and 13
 * submits the payment. A 60 second ResendCountDownTimer keeps the "get code" button disabled until
 * it ends. If the SMS permission is granted, an SmsCodeObserver can fill the code field. An inline
 * error tip slides in above the field and hides again when the field gains focus.
 */
package com.meituan.android.cashier.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.model.bean.PayResult;
import com.meituan.android.cashier.model.bean.SMSCodeResult;
import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.cashier.model.request.GetSmsCodeRequest;
import com.meituan.android.cashier.model.request.PayRequest;
import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.paycommon.lib.analyse.AnalyseUtils;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paycommon.lib.keyboard.KeyboardBuilder;
import com.meituan.android.paycommon.lib.paypassword.SmsCodeObserver;
import com.meituan.android.paycommon.lib.permission.PermissionManager;
import com.meituan.android.paycommon.lib.permission.PermissionRequest;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.paycommon.lib.utils.RequestParamUtils;
import com.meituan.android.paycommon.lib.utils.UiUtils;
import com.meituan.android.paycommon.lib.utils.ViewUtils;
import com.meituan.android.paycommon.lib.utils.animUtils.AnimUtils;
import com.meituan.android.paycommon.lib.widgets.ProgressButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implements TextWatcher for the code field, OnClickListener for both buttons, and RequestCallback
 * for the code-request and pay responses.
 */
public class MTCSMSVerifyActivity extends PayBaseActivity
        implements TextWatcher, View.OnClickListener, RequestCallback {
    /**
     * When a patch redirect is installed and PatchProxy claims a method, each method below
     * forwards its call there and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null unless the SMS permission is granted, so every use below checks for null first.
     */
    SmsCodeObserver payPasswordHelper;
    /**
     * Holds at most one live timer; startCountDown cancels the old one before creating a new one,
     * so each restart counts down from 60 again.
     */
    private ResendCountDownTimer countDownTimer;
    EditTextWithClearAndHelpButton verifyCodeEdit;
    private PayParams payParams;
    private KeyboardBuilder keyboardBuilder;
    private ProgressButton submitButton;
    private TranslateAnimation errorShowAnimation;
    TranslateAnimation errorHideAnimation;
    /**
     * Tracks whether the error tip is meant to be visible and picks between showErrorTip and
     * updateErrorTip; hideErrorTip clears it at once, before the view is actually set to GONE.
     */
    boolean errorTipShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8003)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8003);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.cashier__activity_sms_verify);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            SmsCodeObserver.init(this);

            // The same PayParams object is filled with the SMS code on submit and sent back to the
            // caller on success.
            payParams = (PayParams) getIntent().getSerializableExtra("pay_params");
            initAnim();

            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8007)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 8007);
            } else {
                String phoneNo = getIntent().getStringExtra("phone");
                // With a phone number, the hint includes it through a format string; with a null
                // or empty one, a generic hint is shown.
                if (!TextUtils.isEmpty(phoneNo)) {
                    TextView phoneNumEdit = (TextView) findViewById(R.id.txt_cashier_phone_num);
                    phoneNumEdit.setText(getString(R.string.cashier__sms_phone_num_hint, phoneNo));
                } else {
                    TextView phoneNumEdit = (TextView) findViewById(R.id.txt_cashier_phone_num);
                    phoneNumEdit.setText(getString(R.string.cashier__sms_hint));
                }

                verifyCodeEdit = (EditTextWithClearAndHelpButton) findViewById(R.id.edit_cashier_verify_code);
                verifyCodeEdit.addTextChangedListener(this);
                verifyCodeEdit.setBankItemFocusChangeListener((view, hasFocus) -> onVerifyCodeFocusChanged(view, hasFocus));
                LinearLayout rootViewLayout = (LinearLayout) findViewById(R.id.root_view);

                keyboardBuilder = new KeyboardBuilder(this, rootViewLayout);
                verifyCodeEdit.setKeyboardBuilder(keyboardBuilder);
                verifyCodeEdit.setSecurityKeyBoardType(1);
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(6)}, this, changeQuickRedirect, false, 8008)) {
                    InputFilter[] security = (InputFilter[]) PatchProxy.accessDispatch(new Object[]{6}, this, changeQuickRedirect, false, 8008);
                    verifyCodeEdit.setFilters(security);
                } else {
                    // Caps input at 6 characters; submit also demands at least 4, so only codes of
                    // 4 to 6 characters reach the pay request.
                    InputFilter[] security = new InputFilter[1];
                    int mSecurityNum = 6;
                    security[0] = new InputFilter.LengthFilter(mSecurityNum);
                    verifyCodeEdit.setFilters(security);
                }
                verifyCodeEdit.setHideKeyboardWhenPageOpen(true);
                submitButton = (ProgressButton) findViewById(R.id.btn_cashier_submit);
                submitButton.setOnClickListener(this);
                ViewUtils.applyButtonStyle(this, submitButton);
                Button getCodeButton = (Button) findViewById(R.id.btn_cashier_get_code);
                getCodeButton.setOnClickListener(this);

                // When the caller has already sent a code, only the countdown starts, posted to
                // the current looper so it runs after onCreate returns and no request is sent
                // here. Otherwise the button reads "resend" and is enabled at once.
                boolean sendCodeImmediately = getIntent().getBooleanExtra("sendCodeImmediately", false);
                if (sendCodeImmediately) {
                    new Handler().post(() -> startCountDown());
                } else {
                    getCodeButton.setText(R.string.cashier__sms_resend_code);
                    getCodeButton.setEnabled(true);
                }
            }

            // The observer is created only on grant. On denial the custom keyboard is opened on
            // the code field if it is not already showing, so the user can type the code by hand.
            new PermissionRequest(new PermissionManager.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onGranted() {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7973)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7973);
                    } else {
                        payPasswordHelper = SmsCodeObserver.create(MTCSMSVerifyActivity.this, verifyCodeEdit);
                        payPasswordHelper.start();
                        // Once the user touches the field, the observer stops so it cannot
                        // overwrite what they type.
                        verifyCodeEdit.setTouchEditTextToCloseSmsObserverListener(() -> payPasswordHelper.stop());
                    }
                }

                @Override
                public final void onDenied() {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7974)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7974);
                    } else if (keyboardBuilder != null && !keyboardBuilder.isShowing) {
                        keyboardBuilder.showKeyboard(verifyCodeEdit, 1);
                    }
                }
            }).request(this);
        }
    }

    @Override
    protected void onStart() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8004)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 8004);
        } else {
            super.onStart();
            // Restarts the observer when the screen comes back; before the permission grant it is
            // still null and nothing happens.
            if (payPasswordHelper != null) {
                payPasswordHelper.start();
            }
        }
    }

    @Override
    protected void onStop() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8005)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 8005);
        } else {
            // Stops and destroys the observer, then saves its enabled flag. The flag is saved as
            // false when the permission was never granted.
            if (payPasswordHelper != null) {
                payPasswordHelper.stop();
                payPasswordHelper.destroy();
            }
            SmsCodeObserver.saveEnabledState(this, payPasswordHelper != null && payPasswordHelper.enabled);
            super.onStop();
        }
    }

    private void initAnim() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8006)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 8006);
        } else {
            // The show animation slides the tip down from half its own height above its place to 0
            // in 100 ms, and the hide animation reverses it. The alpha fades in showErrorTip and
            // hideErrorTip use the same 100 ms.
            errorShowAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -0.5F, Animation.RELATIVE_TO_SELF, 0.0F);
            errorShowAnimation.setDuration(100L);
            errorHideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -0.5F);
            errorHideAnimation.setDuration(100L);
        }
    }

    final void startCountDown() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8009)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 8009);
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // Ticks each 1000 ms for 60000 ms; each tick relabels the "get code" button.
            countDownTimer = new ResendCountDownTimer(60000L, 1000L);
            countDownTimer.start();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 8010)) {
            PatchProxy.accessDispatchVoid(new Object[]{s}, this, changeQuickRedirect, false, 8010);
        } else {
            // Enables submit as soon as one character exists, so a 1 to 3 character code still
            // reaches the length check in onClick and shows the format error there.
            submitButton.setEnabled(s.length() >= 1);
        }
    }

    @Override
    public void onClick(View v) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8011)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 8011);
        } else if (v.getId() == R.id.btn_cashier_get_code) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8012)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 8012);
            } else {
                // The request uses code 0; the countdown starts only when its response is OK, in
                // onRequestSucc. The observer is restarted so it can catch the new message.
                GetSmsCodeRequest request = new GetSmsCodeRequest();
                request.exe(this, 0);
                if (payPasswordHelper != null) {
                    payPasswordHelper.start();
                }
            }
        } else if (v.getId() == R.id.btn_cashier_submit) {
            // Both the system soft input and the custom security keyboard are hidden before
            // validation so the error tip or progress state is visible.
            AnalyseUtils.logClick(getString(R.string.cashier__mge_cid_sms_verify), getString(R.string.cashier__mge_act_click_verify));
            ViewUtils.hideSoftInput(v);
            if (keyboardBuilder != null && keyboardBuilder.isShowing) {
                keyboardBuilder.hideKeyboard();
            }
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8013)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 8013);
            } else {
                EditText verifyCodeEdit = (EditText) findViewById(R.id.edit_cashier_verify_code);
                String verifyCode = verifyCodeEdit.getText().toString().trim();
                int MIN_VERIFY_CODE_LENGTH = 4;
                // For example, "123" has length 3 and shows the format error without sending;
                // "1234" goes on to the request.
                if (verifyCode.length() < MIN_VERIFY_CODE_LENGTH) {
                    if (!errorTipShowing) {
                        showErrorTip(getResources().getString(R.string.mpay__bank_item_error_tip_sms_format));
                    } else {
                        updateErrorTip(getResources().getString(R.string.mpay__bank_item_error_tip_sms_format));
                    }
                    return;
                }
                // Clears the password so only the SMS code goes with this request, and the mutated
                // payParams is what the caller gets back.
                payParams.smsCode = verifyCode;
                payParams.payPassword = null;

                PayRequest payRequest = new PayRequest(payParams, RequestParamUtils.getExtraParam(this));
                // Code 13 makes onRequestStart and onRequestFinal drive the button progress and
                // makes onRequestSucc return the result.
                payRequest.exe(this, 13);
            }
        }
    }

    public final void updateResendCountdown(long time) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Long.valueOf(time)}, this, changeQuickRedirect, false, 8014)) {
            PatchProxy.accessDispatchVoid(new Object[]{time}, this, changeQuickRedirect, false, 8014);
        } else {
            Button getCodeButton = (Button) findViewById(R.id.btn_cashier_get_code);
            // Any value from 0 upward shows the remaining seconds and keeps the button disabled.
            // Only -1, sent by onFinish, re-enables it and stops the SMS observer.
            if (time > -1) {
                getCodeButton.setText(getString(R.string.cashier__sms_resend_code_remaining, time));
                getCodeButton.setEnabled(false);
            } else {
                getCodeButton.setText(R.string.cashier__sms_resend_code);
                getCodeButton.setEnabled(true);
                if (payPasswordHelper != null) {
                    payPasswordHelper.stop();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 8015)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 8015);
        } else if (item.getItemId() == android.R.id.home) {
            // The up arrow reports RESULT_CANCELED with no data, unlike the pay success path.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onRequestSucc(int resultCode, Object value) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{resultCode, value}, this, changeQuickRedirect, false, 8016)) {
            PatchProxy.accessDispatchVoid(new Object[]{resultCode, value}, this, changeQuickRedirect, false, 8016);
        } else {
            switch (resultCode) {
                // A null response does nothing. A non-OK result shows a "try later" toast, and the
                // button stays as it was.
                case 0:
                    if (value != null) {
                        SMSCodeResult verifyCode = (SMSCodeResult) value;
                        if (verifyCode.isOK()) {
                            startCountDown();
                        } else {
                            UiUtils.showToast((Context) this, (Object) R.string.cashier__error_msg_load_later);
                        }
                    }
                    break;
                case 13:
                    // Returns RESULT_OK with both the updated payParams and the PayResult under
                    // "sms_pay_result".
                    Intent result = new Intent();
                    result.putExtra("pay_params", payParams);
                    result.putExtra("sms_pay_result", (PayResult) value);
                    setResult(RESULT_OK, result);
                    finish();
                    break;
            }
        }
    }

    @Override
    public final void onRequestException(int resultCode, Exception e) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{resultCode, e}, this, changeQuickRedirect, false, 8017)) {
            PatchProxy.accessDispatchVoid(new Object[]{resultCode, e}, this, changeQuickRedirect, false, 8017);
        } else {
            switch (resultCode) {
                case 0:
                    // Failures of the code request go to the shared handler, which is given
                    // MTCashierActivity as its class argument.
                    ExceptionUtils.handleException(this, e, MTCashierActivity.class);
                    break;
                case 13:
                    // Inline errors reuse the tip under the field. Codes 118016 and 117003 each
                    // open a dialog whose button finishes the screen, and 117003 first sets result
                    // code 342. Every other failure goes to the shared handler.
                    if (ExceptionUtils.isInlineError(e)) {
                        if (!errorTipShowing) {
                            showErrorTip(e.getMessage());
                        } else {
                            updateErrorTip(e.getMessage());
                        }
                    } else if (e instanceof PayException && ((PayException) e).code == 118016) {
                        UiUtils.showDialog(this, "", e.getMessage(), dialog -> onFinishDialogClick(dialog));
                    } else if (e instanceof PayException && ((PayException) e).code == 117003) {
                        UiUtils.showDialog(this, null, e.getMessage(), dialog -> onResultDialogClick(dialog));
                    } else {
                        ExceptionUtils.handleException(this, e, MTCashierActivity.class);
                    }
                    break;
            }
        }
    }

    @Override
    public final void onRequestFinal(int requestCode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, false, 8018)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode}, this, changeQuickRedirect, false, 8018);
        } else if (13 == requestCode) {
            submitButton.stopProgress();
        }
    }

    @Override
    public final void onRequestStart(int requestCode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, false, 8019)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode}, this, changeQuickRedirect, false, 8019);
        } else if (13 == requestCode) {
            submitButton.startProgress();
        }
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8020)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 8020);
        } else {
            // Cancelling the timer stops later ticks from relabelling the button after the screen
            // is gone.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (null != keyboardBuilder) {
                keyboardBuilder.release();
            }
            super.onDestroy();
        }
    }

    private void showErrorTip(String errMsg) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{errMsg}, this, changeQuickRedirect, false, 8021)) {
            PatchProxy.accessDispatchVoid(new Object[]{errMsg}, this, changeQuickRedirect, false, 8021);
        } else {
            TextView errorTip = (TextView) findViewById(R.id.error_tip);
            // Acts only if the tip is not already visible, so calling it twice does not restart
            // the animation; updateErrorTip covers the visible case.
            if (errorTip != null && errorTip.getVisibility() != View.VISIBLE) {
                errorTip.setText(errMsg);
                errorTip.startAnimation(errorShowAnimation);
                errorTip.setVisibility(View.VISIBLE);
                errorTipShowing = true;
                AnimUtils.animateAlpha(errorTip, 100, null, 0.0F, 1.0F);
            }
        }
    }

    private void updateErrorTip(final String errMsg) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{errMsg}, this, changeQuickRedirect, false, 8023)) {
            PatchProxy.accessDispatchVoid(new Object[]{errMsg}, this, changeQuickRedirect, false, 8023);
        } else {
            final TextView errorTip = (TextView) findViewById(R.id.error_tip);
            // Changes only the text and the click listener of a tip already shown, with no
            // animation.
            if (errorTip != null && errorTip.getVisibility() == View.VISIBLE) {
                errorTipShowing = true;
                errorTip.setText(errMsg);
                errorTip.setOnClickListener(v -> onErrorTipClick(v));
            }
        }
    }

    private void hideErrorTip() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8022)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 8022);
        } else {
            final TextView errorTip = (TextView) findViewById(R.id.error_tip);
            // The view is set to GONE by a task posted 100 ms later, which matches the hide
            // animation's length, so the slide and fade can finish before the tip disappears.
            if (errorTip != null && errorTip.getVisibility() != View.GONE) {
                errorTip.startAnimation(errorHideAnimation);
                errorTip.setOnClickListener(v -> onHiddenErrorTipClick(v));
                new Handler().postDelayed(() -> hideErrorTipView(errorTip), 100L);
                errorTipShowing = false;
                AnimUtils.animateAlpha(errorTip, 100, null, 1.0F, 0.0F);
            }
        }
    }

    private void onVerifyCodeFocusChanged(View view, boolean hasFocus) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, Boolean.valueOf(hasFocus)}, this, changeQuickRedirect, false, 8029)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, Boolean.valueOf(hasFocus)}, this, changeQuickRedirect, false, 8029);
        } else if (hasFocus) {
            hideErrorTip();
        }
    }

    private void onFinishDialogClick(Dialog dialog) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 8028)) {
            PatchProxy.accessDispatchVoid(new Object[]{dialog}, this, changeQuickRedirect, false, 8028);
        } else {
            finish();
        }
    }

    private void onResultDialogClick(Dialog dialog) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 8027)) {
            PatchProxy.accessDispatchVoid(new Object[]{dialog}, this, changeQuickRedirect, false, 8027);
        } else {
            dialog.dismiss();
            // Finishes with result code 342 and an empty Intent rather than RESULT_OK or
            // RESULT_CANCELED.
            setResult(342, new Intent());
            finish();
        }
    }

    private void onHiddenErrorTipClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 8026)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 8026);
        } else {
            // Touching the tip while it is hiding moves focus back to the code field.
            verifyCodeEdit.requestFocusFromTouch();
        }
    }

    /**
     * Static so the delayed task from hideErrorTip holds only the TextView.
     */
    private static void hideErrorTipView(TextView view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 8025)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, null, changeQuickRedirect, true, 8025);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void onErrorTipClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 8024)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 8024);
        } else {
            verifyCodeEdit.requestFocusFromTouch();
        }
    }

    /**
     * Turns CountDownTimer callbacks into button updates through updateResendCountdown.
     */
    private final class ResendCountDownTimer extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;
        ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            // The timer always runs for 60000 ms with 1000 ms ticks, whatever values are passed
            // in.
            super(60000L, 1000L);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Long.valueOf(millisUntilFinished)}, this, changeQuickRedirect, false, 8044)) {
                PatchProxy.accessDispatchVoid(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, 8044);
            } else {
                // Whole seconds, rounded down: 42500 ms left shows 42 and 999 ms shows 0.
                updateResendCountdown(millisUntilFinished / 1000L);
            }
        }

        @Override
        public final void onFinish() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8045)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 8045);
            } else {
                // -1 is the value that updateResendCountdown treats as "finished".
                updateResendCountdown(-1L);
            }
        }
    }
}
