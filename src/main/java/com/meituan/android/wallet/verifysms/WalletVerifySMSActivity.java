/*
 * Runs the SMS step before setting a wallet payment password. It hosts an SMSVerifyFragment, sends
 * the send-code and verify-code requests through WalletRequestService, and opens
 * SetPasswordActivity once the server accepts a code. The fragment calls onSendCode and
 * onSubmitCode, which issue requests tagged 1 (send) and 2 (verify), and each RequestCallback
 * method branches on that tag. The verify listener and the submitted code wait in fields between
 * onSubmitCode and the request result. The scene read in onCreate goes with every request and on
 * to the password screen, and whatever that screen returns, this activity finishes, passing back
 * only a result code of 1.
 */
package com.meituan.android.wallet.verifysms;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.library.R;
import com.meituan.android.pay.sms.SMSResultListener;
import com.meituan.android.pay.sms.SMSVerifyFragment;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paycommon.lib.activity.BaseActivity;
import com.meituan.android.paycommon.lib.paypassword.PayPasswordExceptionHandler;
import com.meituan.android.paycommon.lib.paypassword.setpassword.PresetPasswordResponse;
import com.meituan.android.paycommon.lib.paypassword.setpassword.SetPasswordActivity;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.wallet.retrofit.WalletRequestService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WalletVerifySMSActivity extends BaseActivity implements SMSVerifyFragment.Callback, RequestCallback {
    /**
     * Read by every PatchProxy check in this class; when a check reports a replacement for a
     * method, the call goes to PatchProxy.accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Listener from the latest onSubmitCode; it is told the verify outcome once and then set to
     * null, so a later result cannot reach it a second time.
     */
    private SMSResultListener smsCallback;
    /**
     * Scene code from the launching intent, 101 when the extra is absent; it is sent as a decimal
     * string with both requests and passed on to SetPasswordActivity.
     */
    private int scene;
    /**
     * Last submitted code, kept so it can be handed to SetPasswordActivity after the server
     * accepts it.
     */
    private String verifyCode;

    public WalletVerifySMSActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3934cc4b5d763d58ce81f1b1a7ad16e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3934cc4b5d763d58ce81f1b1a7ad16e", new Class[0], Void.TYPE);
        }
    }

    // Hides the middle four digits of the phone number
    private String maskPhoneNumber(String phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false, "368cb661442f8c19fe86f50c8395ec56", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{phone}, this, changeQuickRedirect, false, "368cb661442f8c19fe86f50c8395ec56", new Class[]{String.class}, String.class);
        } else if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            // A null or empty number, or one shorter than 11 characters, yields an empty string,
            // and onCreate then falls back to the generic hint.
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < phone.length(); i++) {
                // Indexes 3 to 6 become '*' and the rest are kept, so 13812345678 becomes
                // 138****5678; a longer string still has only those four characters masked.
                sb.append((i < 3 || i > 6) ? phone.charAt(i) : '*');
            }
            return sb.toString();
        }
    }

    @Override
    public final void onSubmitCode(String code, SMSResultListener listener) {
        if (PatchProxy.isSupport(new Object[]{code, listener}, this, changeQuickRedirect, false, "58922d75bd02e33a4eefcb1d657e9b51", 4611686018427387904L, new Class[]{String.class, SMSResultListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{code, listener}, this, changeQuickRedirect, false, "58922d75bd02e33a4eefcb1d657e9b51", new Class[]{String.class, SMSResultListener.class}, Void.TYPE);
            return;
        }
        this.verifyCode = code;
        this.smsCallback = listener;
        // Tag 2 routes the outcome to the tag-2 branches of onRequestSucc and onRequestException;
        // no progress is shown for it, since onRequestStart only reacts to tag 1.
        PayRetrofit.getInstance().create(WalletRequestService.class, this, 2).verifySmsToSetPsw(code, this.scene + "");
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "a718716fbd07d7f0b15fc7e125f8689c", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "a718716fbd07d7f0b15fc7e125f8689c", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.cashier__layout_content);
        getSupportActionBar().setTitle(R.string.paycommon__password_verify_sms_title);
        this.scene = getIntent().getIntExtra("scene", 101);
        String maskedPhone = maskPhoneNumber(getIntent().getStringExtra("phone"));
        String message = getString(R.string.cashier__sms_hint);
        // An empty masked number means there is no usable phone extra, so the generic SMS hint
        // stays.
        if (!TextUtils.isEmpty(maskedPhone)) {
            message = getString(R.string.paycommon__verify_sms_code_top_message, new Object[]{maskedPhone});
        }
        // After recreation the fragment manager restores the existing fragment into R.id.content,
        // so a new one is added only on first creation.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            SMSVerifyFragment fragment = SMSVerifyFragment.newInstance(message, null, 1);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    @Override
    public final void onRequestSucc(int tag, Object result) {
        if (PatchProxy.isSupport(new Object[]{new Integer(tag), result}, this, changeQuickRedirect, false, "65d95fc375ebc42a19b37cf5229d1113", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(tag), result}, this, changeQuickRedirect, false, "65d95fc375ebc42a19b37cf5229d1113", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
        } else if (2 == tag) {
            if (this.smsCallback != null) {
                this.smsCallback.onVerifySuccess();
                this.smsCallback = null;
            }
            // The verify response is cast to PresetPasswordResponse and passed through unchanged
            // as the page_text extra.
            PresetPasswordResponse presetPasswordResponse = (PresetPasswordResponse) result;
            Intent intent = new Intent(this, SetPasswordActivity.class);
            intent.putExtra("verifycode", this.verifyCode);
            intent.putExtra("type", 1);
            intent.putExtra("scene", this.scene);
            intent.putExtra("page_text", presetPasswordResponse);
            // Request code 0; onActivityResult finishes this activity for any returned result.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public final void onRequestFinal(int tag) {
        if (PatchProxy.isSupport(new Object[]{new Integer(tag)}, this, changeQuickRedirect, false, "0072d02cee38dd843d5e20ab34ce98ab", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(tag)}, this, changeQuickRedirect, false, "0072d02cee38dd843d5e20ab34ce98ab", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (tag == 1) {
            hideProgress();
        }
    }

    @Override
    public final void onRequestException(int tag, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{new Integer(tag), exception}, this, changeQuickRedirect, false, "2c2195f39d46111846a50c6f3af8e5b6", 4611686018427387904L, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(tag), exception}, this, changeQuickRedirect, false, "2c2195f39d46111846a50c6f3af8e5b6", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        switch (tag) {
            case 1:
                // Send failures go straight to the shared password error handler.
                PayPasswordExceptionHandler.handleException(this, exception);
                return;
            case 2:
                if (this.smsCallback != null) {
                    // The listener gets the first say, and the shared handler deals with the error
                    // only when the listener returns false.
                    if (!this.smsCallback.onVerifyFail(exception)) {
                        PayPasswordExceptionHandler.handleException(this, exception);
                    }
                    this.smsCallback = null;
                    return;
                }
                // With no pending listener, a verify failure gets no handling here.
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSendCode(boolean resend) {
        if (PatchProxy.isSupport(new Object[]{new Byte(resend ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "b3f9c4feb124e3e305a4ebaff482d8e8", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(resend ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "b3f9c4feb124e3e305a4ebaff482d8e8", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // The resend flag is not used, so a first send and a resend issue the same tag-1
            // request.
            PayRetrofit.getInstance().create(WalletRequestService.class, this, 1).sendSmsToSetPsw(this.scene + "");
        }
    }

    @Override
    public final void onRequestStart(int tag) {
        if (PatchProxy.isSupport(new Object[]{new Integer(tag)}, this, changeQuickRedirect, false, "d9d5872334f3281f80824fa19e743979", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(tag)}, this, changeQuickRedirect, false, "d9d5872334f3281f80824fa19e743979", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (tag == 1) {
            showProgress();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, "983331cda959f4d8a8aa48e8b47df933", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, "983331cda959f4d8a8aa48e8b47df933", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 1 is passed back to the caller; any other code finishes with this
        // activity's default result.
        if (resultCode == 1) {
            setResult(1);
        }
        finish();
    }
}
