/*
 * Drives the SMS-code check step. onCreate masks and shows the phone number from the intent, wires
 * the resend and verify buttons, and sets up a secure keyboard; if SMS permission is granted, it
 * also creates an SmsObserver that fills the code field. A fresh start sends a code as request 1
 * and starts a 60-second ResendTimer whose ticks relabel and disable the resend button. Verify
 * sends the typed code as request 2; on success SetPasswordActivity is started, and any result
 * from it finishes this screen. The RequestCallback methods tell the two requests apart by request
 * code to pick button or page progress, and an error tip above the field is shown, updated or
 * hidden through the shared errorTipShown flag. Most methods first let a PatchProxy redirect take
 * over when one is installed and supports them.
 */
package com.meituan.android.wallet.paypassword.verifysms;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.paycommon.lib.analyse.AnalyseUtils;
import com.meituan.android.paycommon.lib.keyboard.KeyboardBuilder;
import com.meituan.android.paycommon.lib.paypassword.PasswordExceptionHandler;
import com.meituan.android.paycommon.lib.paypassword.SmsObserver;
import com.meituan.android.paycommon.lib.paypassword.setpassword.PresetPasswordResponse;
import com.meituan.android.paycommon.lib.paypassword.setpassword.SetPasswordActivity;
import com.meituan.android.paycommon.lib.permission.PermissionManager;
import com.meituan.android.paycommon.lib.permission.SmsPermissionChecker;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.paycommon.lib.utils.ViewUtils;
import com.meituan.android.paycommon.lib.utils.animUtils.AnimUtils;
import com.meituan.android.paycommon.lib.widgets.ProgressButton;
import com.meituan.android.wallet.paypassword.verifysms.request.SendSmsCodeRequest;
import com.meituan.android.wallet.paypassword.verifysms.request.VerifySmsCodeRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VerifySMSActivity extends PayBaseActivity implements TextWatcher, View.OnClickListener, RequestCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Code field shared with the permission callback, the SmsObserver, the focus handler and the
     * error-tip click handlers; assigned in onCreate.
     */
    EditTextWithClearAndHelpButton smsCodeInput;
    /**
     * Created only when SMS permission is granted, so every use outside onGranted checks it for
     * null.
     */
    SmsObserver smsObserver;
    /**
     * Scene sent with both requests and forwarded to SetPasswordActivity; onCreate replaces it
     * with the intent's scene extra, which has the same default of 101.
     */
    private int scene = 101;
    /**
     * At most one timer runs: startResendTimer cancels the previous one, and onDestroy cancels and
     * clears it.
     */
    private ResendTimer resendTimer;
    private KeyboardBuilder keyboardBuilder;
    private TranslateAnimation errorTipEnterAnimation;
    TranslateAnimation errorTipExitAnimation;
    private String smsCode;
    private ProgressButton verifyButton;
    /**
     * Chooses between showErrorTip and updateErrorTip. It is set true when the tip is shown or
     * updated, and false as soon as hiding starts, before the view is actually gone.
     */
    boolean errorTipShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String str;
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1547)) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.wallet__password_verify_sms);
            getSupportActionBar().setTitle(R.string.paycommon__password_verify_sms_title);
            // May be null or empty; the masking below turns either case into an empty string.
            String stringExtra = getIntent().getStringExtra("phone");
            // mask the 4th to 7th digits of the phone number
            if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{stringExtra}, this, changeQuickRedirect, false, 1550)) {
                // Numbers shorter than 11 characters are not shown at all. For longer ones only
                // positions 0 to 2 and 7 onward stay readable, e.g. 12345678901 becomes
                // 123****8901.
                if (!TextUtils.isEmpty(stringExtra)) {
                    if (stringExtra.length() >= 11) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < stringExtra.length(); i++) {
                            char charAt = stringExtra.charAt(i);
                            sb.append((i < 3 || i > 6) ? charAt : '*');
                        }
                        str = sb.toString();
                    } else {
                        str = "";
                    }
                } else {
                    str = "";
                }
            } else {
                str = (String) PatchProxy.accessDispatch(new Object[]{stringExtra}, this, changeQuickRedirect, false, 1550);
            }
            // 101 is used when the intent has no scene extra, matching the field's initial value.
            this.scene = getIntent().getIntExtra("scene", 101);
            String string = getString(R.string.paycommon__verify_sms_code_top_message, new Object[]{str});
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
            // Colors the fixed range 6 to 17 (11 characters) with SPAN_EXCLUSIVE_EXCLUSIVE (33);
            // the formatted message must be at least 17 characters long or setSpan throws.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mtpaysdk__bg_button_enabled)), 6, 17, 33);
            ((TextView) findViewById(R.id.top_message)).setText(spannableStringBuilder);
            Button button = (Button) findViewById(R.id.resend_sms);
            this.verifyButton = (ProgressButton) findViewById(R.id.verify_sms);
            ViewUtils.prepareButton(this, button);
            ViewUtils.prepareButton(this, this.verifyButton);
            button.setOnClickListener(this);
            this.verifyButton.setOnClickListener(this);
            if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1549)) {
                // Type 1 is Animation.RELATIVE_TO_SELF, so the tip slides down in 100 ms from half
                // its own height above into place; the exit animation below runs the reverse.
                this.errorTipEnterAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, -0.5f, 1, 0.0f);
                this.errorTipEnterAnimation.setDuration(100);
                this.errorTipExitAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, -0.5f);
                this.errorTipExitAnimation.setDuration(100);
            } else {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1549);
            }
            this.smsCodeInput = (EditTextWithClearAndHelpButton) findViewById(R.id.sms_code);
            // Kept in a field because the permission callback, onClick and onDestroy all use the
            // same keyboard.
            this.keyboardBuilder = new KeyboardBuilder(this, (LinearLayout) findViewById(R.id.root_view));
            this.smsCodeInput.setKeyboardBuilder(this.keyboardBuilder);
            this.smsCodeInput.setSecurityKeyBoardType(1);
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{6}, this, changeQuickRedirect, false, 1548)) {
                this.smsCodeInput.setFilters((InputFilter[]) PatchProxy.accessDispatch(new Object[]{6}, this, changeQuickRedirect, false, 1548));
            } else {
                // Caps input at 6 characters; together with the length check in onClick, only
                // codes of 4 to 6 characters are sent.
                this.smsCodeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            }
            // afterTextChanged below then enables the verify button whenever the field is
            // non-empty.
            this.smsCodeInput.addTextChangedListener(this);
            // Gaining focus hides any visible error tip.
            this.smsCodeInput.setBankItemFocusChangeListener(this::onSmsCodeFocusChanged);
            this.smsCodeInput.setHideKeyboardWhenPageOpen(true);
            // The permission result decides how the code is entered: granted starts auto-fill from
            // incoming SMS, and denied opens the secure keyboard instead.
            new SmsPermissionChecker(new PermissionManager.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onGranted() {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1572)) {
                        // The observer gets smsCodeInput as its target and starts listening at
                        // once; the touch listener set next stops it as soon as the user touches
                        // the field.
                        VerifySMSActivity.this.smsObserver = SmsObserver.create(VerifySMSActivity.this.getApplicationContext(), VerifySMSActivity.this.smsCodeInput);
                        VerifySMSActivity.this.smsObserver.startListening();
                        VerifySMSActivity.this.smsCodeInput.setTouchEditTextToCloseSmsObserverListener(() -> VerifySMSActivity.this.smsObserver.stopListening());
                        return;
                    }
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1572);
                }

                @Override
                public final void onDenied() {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1573)) {
                        // Opens the keyboard only when it exists and is not already showing.
                        if (VerifySMSActivity.this.keyboardBuilder != null && !VerifySMSActivity.this.keyboardBuilder.isShowing) {
                            VerifySMSActivity.this.keyboardBuilder.showKeyboard(VerifySMSActivity.this.smsCodeInput, 1);
                        }
                    } else {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1573);
                    }
                }
            }).check(this);
            // A fresh start sends a code and starts the timer. After recreation no new SMS is
            // sent; the two buttons get back their saved enabled states instead.
            if (savedInstanceState == null) {
                sendSmsCode(this.scene, 1);
            } else {
                button.setEnabled(savedInstanceState.getBoolean("stateResendBtn"));
                this.verifyButton.setEnabled(savedInstanceState.getBoolean("stateVerifyBtn"));
            }
            // Paired with SmsObserver.onActivityStop, which runs in onStop.
            SmsObserver.onActivityCreate(this);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1547);
    }

    @Override
    protected void onStart() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1551)) {
            super.onStart();
            // Resumes listening after onStop; nothing happens when permission was never granted
            // and no observer exists.
            if (this.smsObserver != null) {
                this.smsObserver.startListening();
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1551);
    }

    @Override
    protected void onStop() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1552)) {
            // Listening is stopped before the observer is released.
            if (this.smsObserver != null) {
                this.smsObserver.stopListening();
                this.smsObserver.release();
            }
            // Reports whether the observer auto-filled the code, or false when there is no
            // observer; it reads autoFilled from the same object after release.
            SmsObserver.onActivityStop(this, this.smsObserver != null && this.smsObserver.autoFilled);
            super.onStop();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1552);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1553)) {
            super.onActivityResult(requestCode, resultCode, data);
            // Any result from the started activity finishes this screen; only result code 1 is
            // passed on through setResult, otherwise no result is set here.
            if (1 == resultCode) {
                setResult(1);
            }
            finish();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1553);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 1554)) {
            super.onSaveInstanceState(outState);
            // These button states let onCreate restore the screen without sending another SMS.
            outState.putBoolean("stateResendBtn", findViewById(R.id.resend_sms).isEnabled());
            outState.putBoolean("stateVerifyBtn", this.verifyButton.isEnabled());
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{outState}, this, changeQuickRedirect, false, 1554);
    }

    @Override
    public void onClick(View view) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1555)) {
            // Resend restarts listening, which onFinish of the timer may have stopped through
            // showResendCountdown, and then sends a new code, which also restarts the 60-second
            // timer.
            if (view.getId() == R.id.resend_sms) {
                if (this.smsObserver != null) {
                    this.smsObserver.startListening();
                }
                sendSmsCode(this.scene, 1);
            } else if (view.getId() == R.id.verify_sms) {
                AnalyseUtils.logEvent(getString(R.string.paycommon__mge_cid_sms_verify), getString(R.string.paycommon__mge_act_click_verify));
                ViewUtils.handleClick(view);
                if (this.keyboardBuilder != null && this.keyboardBuilder.isShowing) {
                    this.keyboardBuilder.hideKeyboard();
                }
                // Reads the view behind R.id.sms_code, the same one held in smsCodeInput; the text
                // is kept in smsCode so onRequestSuccess can forward it.
                this.smsCode = ((EditText) findViewById(R.id.sms_code)).getText().toString();
                // Codes shorter than 4 characters are not sent: e.g. 123 shows the format tip,
                // while 1234 goes to the server. The tip is shown if hidden, or its text is
                // replaced if it is already up.
                if (this.smsCode.length() < 4) {
                    if (!this.errorTipShown) {
                        showErrorTip(getResources().getString(R.string.mpay__bank_item_error_tip_sms_format));
                    } else {
                        updateErrorTip(getResources().getString(R.string.mpay__bank_item_error_tip_sms_format));
                    }
                    return;
                }
                // Request code 2 marks the verify request in the RequestCallback methods.
                new VerifySmsCodeRequest(this.smsCode, this.scene).exe(this, 2);
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 1555);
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
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 1556)) {
            // Any non-empty text enables the button, even fewer than 4 characters; onClick handles
            // the short case with an error tip.
            findViewById(R.id.verify_sms).setEnabled(s.toString().length() > 0);
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{s}, this, changeQuickRedirect, false, 1556);
        }
    }

    /**
     * Driven by ResendTimer: a countdown of 0 or more shows the seconds left and keeps the button
     * disabled, while -1 from onFinish restores the normal label, re-enables the button and stops
     * SMS listening.
     */
    public final void showResendCountdown(long countdown) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Long(countdown)}, this, changeQuickRedirect, false, 1557)) {
            Button button = (Button) findViewById(R.id.resend_sms);
            if (countdown > -1) {
                button.setText(getString(R.string.paycommon__verify_sms_resend_sms_code_time_remaining, new Object[]{Long.valueOf(countdown)}));
                button.setEnabled(false);
                return;
            }
            button.setText(R.string.paycommon__verify_sms_resend_sms_code);
            button.setEnabled(true);
            if (this.smsObserver != null) {
                this.smsObserver.stopListening();
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Long(countdown)}, this, changeQuickRedirect, false, 1557);
    }

    @Override
    public final void onRequestStart(int requestCode) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 1558)) {
            // Request code 2 (verify) shows progress inside the verify button; any other code,
            // such as send request 1, uses the page-wide progress.
            if (2 == requestCode) {
                this.verifyButton.startProgress();
            } else {
                showProgress();
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 1558);
        }
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object obj) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(requestCode), obj}, this, changeQuickRedirect, false, 1559)) {
            // Only the verify request has a success action; a successful send leaves the running
            // timer as its only effect.
            if (2 == requestCode) {
                // Passed on as the page_text extra, which compiles only because
                // PresetPasswordResponse is Serializable or Parcelable.
                PresetPasswordResponse presetPasswordResponse = (PresetPasswordResponse) obj;
                Intent intent = new Intent(this, SetPasswordActivity.class);
                intent.putExtra("verifycode", this.smsCode);
                intent.putExtra("type", 2);
                intent.putExtra("scene", this.scene);
                intent.putExtra("page_text", presetPasswordResponse);
                // Request code 0; onActivityResult does not check the code and finishes on any
                // result.
                startActivityForResult(intent, 0);
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), obj}, this, changeQuickRedirect, false, 1559);
    }

    @Override
    public final void onRequestException(int requestCode, Exception exception) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(requestCode), exception}, this, changeQuickRedirect, false, 1560)) {
            // Pay exceptions have their message put in the inline error tip, shown or updated
            // according to errorTipShown; all other exceptions go to PasswordExceptionHandler.
            if (ExceptionUtils.isPayException(exception)) {
                if (!this.errorTipShown) {
                    showErrorTip(exception.getMessage());
                } else {
                    updateErrorTip(exception.getMessage());
                }
            } else {
                PasswordExceptionHandler.handle(this, exception);
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), exception}, this, changeQuickRedirect, false, 1560);
        }
    }

    @Override
    public final void onRequestFinish(int requestCode) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 1561)) {
            // Stops the button progress started for the verify request; hideProgress runs for both
            // request codes.
            if (2 == requestCode) {
                this.verifyButton.stopProgress();
            }
            hideProgress();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 1561);
    }

    /**
     * The timer starts before the request is sent, so the resend button is disabled at once and
     * stays disabled for 60 seconds even if the send fails; request code 1 marks the send request.
     */
    private void sendSmsCode(int requestScene, int type) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(requestScene), 1}, this, changeQuickRedirect, false, 1562)) {
            startResendTimer();
            new SendSmsCodeRequest(requestScene).exe(this, 1);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestScene), 1}, this, changeQuickRedirect, false, 1562);
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1563)) {
            // Cancelling here stops ticks from calling showResendCountdown after the activity is
            // destroyed.
            if (this.resendTimer != null) {
                this.resendTimer.cancel();
                this.resendTimer = null;
            }
            if (this.keyboardBuilder != null) {
                this.keyboardBuilder.release();
            }
            super.onDestroy();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1563);
    }

    private void startResendTimer() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1564)) {
            // The older timer is cancelled first, so two timers never update the button at once.
            if (this.resendTimer != null) {
                this.resendTimer.cancel();
            }
            // 60 seconds in total, with a tick every second.
            this.resendTimer = new ResendTimer(60000, 1000);
            this.resendTimer.start();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1564);
    }

    private void showErrorTip(String errorTip) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{errorTip}, this, changeQuickRedirect, false, 1565)) {
            TextView errorTipView = (TextView) findViewById(R.id.error_tip);
            // Acts only on a tip that is not VISIBLE (0); a visible tip is left to updateErrorTip.
            if (errorTipView != null && errorTipView.getVisibility() != 0) {
                errorTipView.setText(errorTip);
                errorTipView.startAnimation(this.errorTipEnterAnimation);
                // Becomes visible together with the slide-in and a fade from 0 to 1, both lasting
                // 100 ms.
                errorTipView.setVisibility(0);
                this.errorTipShown = true;
                AnimUtils.startAlpha(errorTipView, 100, null, 0.0f, 1.0f);
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{errorTip}, this, changeQuickRedirect, false, 1565);
        }
    }

    private void updateErrorTip(String errorTip) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{errorTip}, this, changeQuickRedirect, false, 1567)) {
            TextView errorTipViewForUpdate = (TextView) findViewById(R.id.error_tip);
            // Acts only on a tip that is already VISIBLE; after an update, clicking the tip moves
            // focus back to the code field.
            if (errorTipViewForUpdate != null && errorTipViewForUpdate.getVisibility() == 0) {
                this.errorTipShown = true;
                errorTipViewForUpdate.setText(errorTip);
                errorTipViewForUpdate.setOnClickListener(this::onErrorTipClick);
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{errorTip}, this, changeQuickRedirect, false, 1567);
        }
    }

    private void onSmsCodeFocusChanged(View view, boolean hasFocus) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{view, new Boolean(hasFocus)}, this, changeQuickRedirect, false, 1571)) {
            if (hasFocus) {
                hideErrorTip();
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{view, new Boolean(hasFocus)}, this, changeQuickRedirect, false, 1571);
        }
    }

    private void hideErrorTip() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1566)) {
            TextView errorTipView = (TextView) findViewById(R.id.error_tip);
            // Skips a tip that is already GONE (8); an INVISIBLE tip still runs the exit
            // animation.
            if (errorTipView != null && errorTipView.getVisibility() != 8) {
                errorTipView.startAnimation(this.errorTipExitAnimation);
                // While the tip fades out, a click on it still moves focus to the code field.
                errorTipView.setOnClickListener(this::onHidingErrorTipClick);
                // set the view gone once the exit animation has run
                new Handler().postDelayed(() -> hideErrorTipView(errorTipView), 100L);
                // Cleared at once while the view stays visible for about 100 ms, so in that window
                // the next error goes to showErrorTip, which finds the view visible and changes
                // nothing.
                this.errorTipShown = false;
                AnimUtils.startAlpha(errorTipView, 100, null, 1.0f, 0.0f);
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1566);
        }
    }

    private void onHidingErrorTipClick(View view) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1570)) {
            this.smsCodeInput.requestFocusFromTouch();
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 1570);
        }
    }

    /**
     * Sets the view to GONE (8), ending the hide that hideErrorTip began.
     */
    private static void hideErrorTipView(TextView view) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 1569)) {
            view.setVisibility(8);
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{view}, null, changeQuickRedirect, true, 1569);
        }
    }

    private void onErrorTipClick(View view) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1568)) {
            this.smsCodeInput.requestFocusFromTouch();
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 1568);
        }
    }

    /**
     * Counts down the resend delay and reports each step to showResendCountdown; as an inner class
     * it calls the activity instance directly.
     */
    private final class ResendTimer extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;

        ResendTimer(long millisInFuture, long countDownInterval) {
            super(60000, 1000);
        }

        @Override
        public final void onTick(long l) {
            if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Long(l)}, this, changeQuickRedirect, false, 1581)) {
                // Milliseconds left become whole seconds by integer division, e.g. 59400 ms shows
                // 59.
                VerifySMSActivity.this.showResendCountdown(l / 1000);
                return;
            }
            PatchProxy.accessDispatchVoid(new Object[]{new Long(l)}, this, changeQuickRedirect, false, 1581);
        }

        @Override
        public final void onFinish() {
            if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1582)) {
                // -1 is the value showResendCountdown treats as the end of the countdown.
                VerifySMSActivity.this.showResendCountdown(-1);
                return;
            }
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1582);
        }
    }
}
