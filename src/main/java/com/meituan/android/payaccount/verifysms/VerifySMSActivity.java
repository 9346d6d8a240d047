/*
 * Drives an SMS code check that leads into SetPasswordActivity. onCreate reads scene and phone
 * from the Intent and shows a VerifySmsFragment; the fragment calls sendSmsCode and verifySmsCode,
 * which issue PayRetrofit requests tagged 1 and 2 with this activity as the callback. The
 * onSmsFlow methods receive those tags back as flow: a tag-2 success opens SetPasswordActivity
 * with the verified code, and that activity's result decides this one's before it finishes.
 * verifySmsCode must run before a tag-2 reply arrives, since it stores the code and controller
 * that the reply handlers read and then clear.
 */
package com.meituan.android.payaccount.verifysms;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.pay.sms.SmsController;
import com.meituan.android.pay.sms.VerifySmsFragment;
import com.meituan.android.payaccount.R;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.password.PayExceptionHandler;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paycommon.lib.paypassword.setpassword.PresetPasswordResponse;
import com.meituan.android.paycommon.lib.paypassword.setpassword.SetPasswordActivity;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class VerifySMSActivity extends PayBaseActivity implements VerifySmsFragment.Callback, RequestCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Scene id from the launching Intent, 101 when absent; sent as a decimal string with both
     * requests and passed on to SetPasswordActivity.
     */
    private int scene;
    /**
     * Code from the latest verifySmsCode call, forwarded to SetPasswordActivity after a tag-2
     * success.
     */
    private String verifyCode;
    /**
     * Set only by verifySmsCode and cleared after the tag-2 reply, success or error, so a second
     * reply finds null and leaves it alone.
     */
    private SmsController smsController;

    public VerifySMSActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // As in every guarded method here, a PatchProxy redirect replaces the whole body,
        // super.onCreate included.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.payaccount_layout_content);
        this.getSupportActionBar().setTitle(R.string.paycommon__password_verify_sms_title);
        scene = getIntent().getIntExtra("scene", 101);
        String mobile = getHiddenMobile(getIntent().getStringExtra("phone"));
        String hintTip;
        if (!TextUtils.isEmpty(mobile)) {
            hintTip = getString(R.string.paycommon__verify_sms_code_top_message, mobile);
        } else {
            hintTip = getString(R.string.payaccount__sms_hint);
        }
        // After a configuration change the fragment manager restores the fragment already in
        // R.id.content, so a new one is added only on the first creation.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            VerifySmsFragment fragment = VerifySmsFragment.newInstance(hintTip, null, 1);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    private String getHiddenMobile(String phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{phone}, this, changeQuickRedirect, false, "", new Class[]{String.class}, String.class);
        }
        // Numbers shorter than 11 characters yield an empty string, which makes onCreate fall back
        // to the payaccount__sms_hint text.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return "";
        }
        // Mask the characters at positions 3 to 6
        StringBuilder builder = new StringBuilder();
        // For 12345678901 the loop gives 123****8901; characters after index 6 are copied
        // unchanged however long the input is.
        for (int i = 0; i < phone.length(); i++) {
            builder.append(i >= 3 && i <= 6 ? '*' : phone.charAt(i));
        }
        return builder.toString();
    }

    @Override
    public final void onSmsFlowError(int flow, Exception e) {
        if (PatchProxy.isSupport(new Object[]{flow, e}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{flow, e}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        // flow is the request tag: 1 for sending the code, 2 for verifying it; other values are
        // ignored.
        switch (flow) {
            case 1:
                PayExceptionHandler.handleException(this, e);
                break;
            case 2:
                // With no stored controller, a tag-2 error is dropped without any handling.
                if (smsController != null) {
                    // The controller gets the first chance to handle the error; only when it
                    // returns false does the generic handler show it.
                    if (!smsController.handleError(e)) {
                        PayExceptionHandler.handleException(this, e);
                    }
                    smsController = null;
                }
                break;
        }
    }

    @Override
    public final void onSmsFlowAction(int action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Only action 1 shows progress, and onSmsFlowStep hides it only for flow 1.
        if (action == 1) {
            showProgress();
        }
    }

    @Override
    public final void onSmsFlowResult(int flow, Object result) {
        if (PatchProxy.isSupport(new Object[]{flow, result}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{flow, result}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        if (2 == flow) {
            AnalyseUtils.logEvent("", (Map) null);
            if (smsController != null) {
                smsController.onVerifySuccess();
                smsController = null;
            }
            // A tag-2 result must be a PresetPasswordResponse, or this cast throws.
            PresetPasswordResponse response = (PresetPasswordResponse) result;
            Intent setPayPasswordIntent = new Intent(this, SetPasswordActivity.class);
            setPayPasswordIntent.putExtra("verifycode", verifyCode);
            // Extras for SetPasswordActivity: the SMS code, a type of 1, the scene and the
            // response as page_text; request code 0 is not checked in onActivityResult.
            setPayPasswordIntent.putExtra("type", 1);
            setPayPasswordIntent.putExtra("scene", scene);
            setPayPasswordIntent.putExtra("page_text", response);
            startActivityForResult(setPayPasswordIntent, 0);
        }
    }

    @Override
    public final void onSmsFlowStep(int flow) {
        if (PatchProxy.isSupport(new Object[]{flow}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{flow}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (flow == 1) {
            hideProgress();
        }
    }

    @Override
    public final void sendSmsCode(boolean reset) {
        if (PatchProxy.isSupport(new Object[]{new Byte(reset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(reset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Each call sends a new request tagged 1 with the scene as a decimal string, so scene 101
        // becomes "101".
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 1).sendSmsToSetPsw("" + scene);
    }

    @Override
    public final void verifySmsCode(String code, SmsController smsController) {
        if (PatchProxy.isSupport(new Object[]{code, smsController}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{String.class, SmsController.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{code, smsController}, this, changeQuickRedirect, false, "", new Class[]{String.class, SmsController.class}, Void.TYPE);
            return;
        }
        // Code and controller are stored before the request so the tag-2 handlers can forward the
        // code and notify the controller.
        this.verifyCode = code;
        this.smsController = smsController;
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 2).verifySmsToSetPsw(code, "" + scene);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from SetPasswordActivity is passed on to this activity's caller; any other
        // code leaves the default result, and this activity finishes in every case.
        if (resultCode == 1) {
            setResult(1);
        }
        finish();
    }
}
