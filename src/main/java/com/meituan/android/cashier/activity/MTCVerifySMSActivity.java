/*
 * Runs SMS-code confirmation for a direct payment and reports the outcome to the launching
 * activity. onCreate reads PayParams and a phone number from the Intent and shows an SmsFragment,
 * which talks back through the SmsListener methods. submitSmsCode writes the code into the shared
 * payParams and sends a direct-pay request tagged 13, while onCountdownChanged(false) sends a
 * sendSMS request tagged 0; both responses come back to this activity as RequestCallback. The
 * smsCallback field links a pending submission to onSuccess and onError, which hand it the outcome
 * and, on success or on two error codes, finish the activity.
 */
package com.meituan.android.cashier.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.model.bean.PayResult;
import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.cashier.retrofit.CashierRequestUtils;
import com.meituan.android.pay.sms.SmsCallback;
import com.meituan.android.pay.sms.SmsFragment;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.ParamUtils;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTCVerifySMSActivity extends PayBaseActivity implements SmsFragment.SmsListener, RequestCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the "pay_params" extra in onCreate and changed by submitSmsCode; the same object
     * is put into the success Intent, so the caller gets back the values that were sent.
     */
    private PayParams payParams;
    /**
     * Set in submitSmsCode and read by the tag 13 branches of onSuccess and onError, which null it
     * after handing over the response.
     */
    private SmsCallback smsCallback;

    /**
     * Button action of the 117003 error dialog: it dismisses the dialog, then sets result code 342
     * with an empty Intent and finishes, so the caller sees 342 rather than RESULT_OK.
     */
    public static void dismissDialogAndFinish(MTCVerifySMSActivity mTCVerifySMSActivity, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, mTCVerifySMSActivity, changeQuickRedirect, false, "573085f08a132ed87e8a7a8cadc3b42d", 4611686018427387904L, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, mTCVerifySMSActivity, changeQuickRedirect, false, "573085f08a132ed87e8a7a8cadc3b42d", new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        // The result must be set before finish() for the launching activity to receive it.
        dialog.dismiss();
        mTCVerifySMSActivity.setResult(342, new Intent());
        mTCVerifySMSActivity.finish();
    }

    /**
     * Button action of the 118016 error dialog: it finishes without calling setResult, so the
     * caller gets whatever result was set earlier, or RESULT_CANCELED if none was set.
     */
    public static void finishOnDialogClick(MTCVerifySMSActivity mTCVerifySMSActivity, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, mTCVerifySMSActivity, changeQuickRedirect, false, "972cbd0178dbd894f9eb830c3805fb90", 4611686018427387904L, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, mTCVerifySMSActivity, changeQuickRedirect, false, "972cbd0178dbd894f9eb830c3805fb90", new Class[]{Dialog.class}, Void.TYPE);
        } else {
            mTCVerifySMSActivity.finish();
        }
    }

    public MTCVerifySMSActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "27295ed3289b31ff9d56e2b0e42450e8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "27295ed3289b31ff9d56e2b0e42450e8", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "5a3f03590db22336d6261babd8bf558e", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "5a3f03590db22336d6261babd8bf558e", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.cashier__layout_content);
        getSupportActionBar().setTitle(R.string.paycommon__password_verify_sms_title);
        // Callers must pass "pay_params", because submitSmsCode writes fields of this object
        // without a null check.
        this.payParams = (PayParams) getIntent().getSerializableExtra("pay_params");
        String stringExtra = getIntent().getStringExtra("phone");
        // A non-empty phone extra is formatted into cashier__sms_phone_num_hint; a null or empty
        // one falls back to the generic cashier__sms_hint.
        String string = !TextUtils.isEmpty(stringExtra) ? getString(R.string.cashier__sms_phone_num_hint, new Object[]{stringExtra}) : getString(R.string.cashier__sms_hint);
        // The fragment is added only when the container is empty; after recreation the fragment
        // manager has restored the earlier SmsFragment, and adding here would replace it with a
        // new instance.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, SmsFragment.newInstance(string, null, 1)).commit();
        }
    }

    @Override
    public final void submitSmsCode(String str, SmsCallback aVar) {
        if (PatchProxy.isSupport(new Object[]{str, aVar}, this, changeQuickRedirect, false, "7ff3aaf074d2422d90f3129862fcc71e", 4611686018427387904L, new Class[]{String.class, SmsCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, aVar}, this, changeQuickRedirect, false, "7ff3aaf074d2422d90f3129862fcc71e", new Class[]{String.class, SmsCallback.class}, Void.TYPE);
            return;
        }
        // Setting smsCode and clearing payPassword change the shared payParams before the request
        // parameters are built from it, and this same object goes back to the caller on success.
        this.payParams.smsCode = str;
        this.payParams.payPassword = null;
        // Kept so the tag 13 response can be passed to the fragment; a second submit before the
        // response arrives overwrites it.
        this.smsCallback = aVar;
        // Tag 13 identifies this request in onSuccess and onError, and this activity is passed as
        // the callback that receives the response.
        PayRetrofit.getInstance().create(CashierRequestService.class, this, 13).startDirectPay(CashierRequestUtils.buildDirectPayParams(this.payParams, ParamUtils.getContextParam(this)), null, PayConfig.getInstance().getDirectPayExtra());
    }

    @Override
    public final void onVerifyStep(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "74c713e2526b32b858bcb6beabb347ed", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "74c713e2526b32b858bcb6beabb347ed", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (i == 0) {
            hideProgress();
        }
    }

    @Override
    public final void onCheckStep(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "cf11187ed12728093620a4916b93d6bb", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "cf11187ed12728093620a4916b93d6bb", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (i == 0) {
            showProgress();
        }
    }

    @Override
    public final void onCountdownChanged(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "9a95064fdfefd389c954b926cb723709", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "9a95064fdfefd389c954b926cb723709", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (!z) {
            PayRetrofit.getInstance().create(CashierRequestService.class, this, 0).sendSMS();
        }
    }

    @Override
    public final void onSuccess(int i, Object obj) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, "e19e10b394bed78c178895bed0c6c827", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, "e19e10b394bed78c178895bed0c6c827", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // Tag 0 successes fall to the default branch and are ignored.
        switch (i) {
            case 13:
                if (this.smsCallback != null) {
                    // The fragment is told first, then the field is cleared so a later response
                    // cannot reach the same callback again.
                    this.smsCallback.onSuccess();
                    this.smsCallback = null;
                }
                Intent intent = new Intent();
                intent.putExtra("pay_params", this.payParams);
                intent.putExtra("sms_pay_result", (PayResult) obj);
                // -1 is Activity.RESULT_OK; the caller reads "pay_params" and "sms_pay_result"
                // from the Intent. The cast assumes every tag 13 success carries a PayResult.
                setResult(-1, intent);
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onError(int i, Exception exc) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), exc}, this, changeQuickRedirect, false, "7db4b9114fc84c36853e5d4b67c0d5f0", 4611686018427387904L, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), exc}, this, changeQuickRedirect, false, "7db4b9114fc84c36853e5d4b67c0d5f0", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        switch (i) {
            case 0:
                // Failures of the tag 0 sendSMS request.
                ExceptionUtils.handleException(this, exc, MTCashierActivity.class);
                return;
            case 13:
                if (this.smsCallback != null) {
                    // When onFail returns true, nothing more happens here beyond clearing the
                    // field; false leads to the error-code checks below.
                    if (!this.smsCallback.onFail(exc)) {
                        // These two error codes get their own dialog instead of the generic handling
                        if ((exc instanceof PayException) && ((PayException) exc).code == 118016) {
                            // The error message and code text are shown, and pressing the button
                            // finishes without setting a new result.
                            new PayDialog.Builder(this).setMessage(exc.getMessage()).setErrorCode(((PayException) exc).getErrorCodeText()).setPositiveButton("知道了", dialog -> finishOnDialogClick(this, dialog)).build().show();
                            return;
                        } else if ((exc instanceof PayException) && ((PayException) exc).code == 117003) {
                            // Same dialog, but the button goes through dismissDialogAndFinish,
                            // which returns result code 342.
                            new PayDialog.Builder(this).setMessage(exc.getMessage()).setErrorCode(((PayException) exc).getErrorCodeText()).setPositiveButton("知道了", dialog -> dismissDialogAndFinish(this, dialog)).build().show();
                            return;
                        } else {
                            // Any other error, including exceptions that are not PayException,
                            // goes to the shared handler with MTCashierActivity as the class
                            // argument.
                            ExceptionUtils.handleException(this, exc, MTCashierActivity.class);
                        }
                    }
                    // Reached after onFail returned true or after the generic handler; the two
                    // dialog branches return before this line.
                    this.smsCallback = null;
                }
                return;
            default:
                return;
        }
    }
}
