/*
 * Hosts SetPasswordFragment and sends the entered password to the server as a set, modify or reset
 * request, chosen by the "type" extra. createFragment copies the intent extras into fields and
 * into the fragment's arguments, so it must run before onPasswordEntered reads verifyCode,
 * modifyPassword, scene and type. The activity is the RequestCallback for each request: start and
 * final show and hide progress, and an exception goes first to the handler supplied with the
 * password, with PasswordErrorUtils as the fallback. On success it shows a toast, sets result 1
 * and finishes, and onDestroy drops the handler reference.
 */
package com.meituan.android.paycommon.lib.paypassword.setpassword;

import android.os.Bundle;

import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.common.utils.ProgressTypeUtils;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.password.PasswordErrorUtils;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.activity.BaseFragmentActivity;
import com.meituan.android.paycommon.lib.retrofit.PayCommonRequestService;
import com.meituan.android.paycommon.lib.retrofit.PayCommonRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class SetPasswordActivity extends BaseFragmentActivity implements RequestCallback, SetPasswordFragment.PasswordListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only the set request (type 1) sends this value.
     */
    private String verifyCode;
    /**
     * Only the modify request (type 2) sends this value.
     */
    private String modifyPassword;
    /**
     * Sent as a decimal string by the set and reset requests; defaults to 101 when the extra is
     * absent.
     */
    private int scene;
    /**
     * 1 selects set, 2 modify and 3 reset. Any other value sends no request, and the default when
     * the extra is absent is 1.
     */
    private int type;
    /**
     * Replaced on each password entry and cleared in onDestroy, so it always belongs to the latest
     * submission.
     */
    private SetPasswordExceptionHandler exceptionHandler;

    public SetPasswordActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final void onRequestStart(int tag) {
        if (PatchProxy.isSupport(new Object[]{new Integer(tag)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(tag)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            showProgress();
        }
    }

    @Override
    public final void onRequestException(int tag, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{new Integer(tag), exception}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(tag), exception}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
        } else if (this.exceptionHandler == null || !this.exceptionHandler.handleException(exception)) {
            PasswordErrorUtils.showError(this, exception);
        }
    }

    @Override
    public final void onRequestSucc(int tag, Object result) {
        if (PatchProxy.isSupport(new Object[]{new Integer(tag), result}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(tag), result}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // Success path: log the event, toast the confirmation, return result code 1 to the caller
        // and close the screen.
        AnalyseUtils.logEvent("", (Map) null);
        ToastUtils.showToast(this, Integer.valueOf(R.string.paycommon__password_set_succ));
        setResult(1);
        finish();
    }

    @Override
    public final void onPasswordEntered(String password, SetPasswordExceptionHandler handler, boolean flag) {
        if (PatchProxy.isSupport(new Object[]{password, handler, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{String.class, SetPasswordExceptionHandler.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{password, handler, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", new Class[]{String.class, SetPasswordExceptionHandler.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The handler is stored before the request goes out, so an exception from this request
        // reaches the matching handler.
        this.exceptionHandler = handler;
        switch (this.type) {
            case 1:
                // The password fills both of the first two arguments, and scene is sent as a
                // string, so 101 becomes "101".
                PayCommonRetrofit.getInstance().create(PayCommonRequestService.class, this, 0).setPassword(password, password, this.scene + "", this.verifyCode);
                return;
            case 2:
                // Sends the value of the modifypassword extra along with the fixed string "101",
                // not the scene field.
                PayCommonRetrofit.getInstance().create(PayCommonRequestService.class, this, 0).modifyPassword(password, password, this.modifyPassword, "101");
                return;
            case 3:
                // Reset sends only the password pair and the scene, without a verify code.
                PayCommonRetrofit.getInstance().create(PayCommonRequestService.class, this, 0).resetPassword(password, password, this.scene + "");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onRequestFinal(int tag) {
        if (PatchProxy.isSupport(new Object[]{new Integer(tag)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(tag)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Hides the progress shown in onRequestStart, using the type that ProgressTypeUtils
            // reports.
            hideProgress(ProgressTypeUtils.getProgressType());
        }
    }

    @Override
    public final void onPasswordCancel() {
    }

    @Override
    public final PayBaseFragment createFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], PayBaseFragment.class)) {
            return (PayBaseFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], PayBaseFragment.class);
        }
        // Each extra goes both to a field, for later requests, and to the fragment's bundle.
        // page_text is forwarded unchanged and may be null.
        SetPasswordFragment fragment = new SetPasswordFragment();
        Bundle bundle = new Bundle();
        this.verifyCode = getIntent().getStringExtra("verifycode");
        bundle.putString("verifycode", this.verifyCode);
        this.modifyPassword = getIntent().getStringExtra("modifypassword");
        bundle.putString("modifypassword", this.modifyPassword);
        this.scene = getIntent().getIntExtra("scene", 101);
        bundle.putInt("scene", this.scene);
        this.type = getIntent().getIntExtra("type", 1);
        bundle.putInt("type", this.type);
        bundle.putSerializable("page_text", getIntent().getSerializableExtra("page_text"));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // The handler is released before the base teardown so the destroyed screen no longer holds
        // it.
        this.exceptionHandler = null;
        super.onDestroy();
    }
}
