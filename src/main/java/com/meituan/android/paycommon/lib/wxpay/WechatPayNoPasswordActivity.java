/*
 * Shows the user's WeChat password-free payment setting as a checkbox cell, plus description lines
 * and an optional agreement link, and lets the user turn it on or off. On a fresh start it
 * requests the setting with request code 119; after recreation it restores the setting from the
 * saved bundle. Every server reply reaches onRequestSuccess or onRequestError, which branch on the
 * request code, update the shared noPassSetting and redraw through showSetting. Tapping the
 * checkbox either asks to confirm closing (request 117) or fetches a sign URL (request 97) and
 * opens the sign page. The overrides queryNoPassStatus, getSignUrl, enableNoPass, showSuccessToast
 * and showOpenFailureDialog are not called from this file.
 */
package com.meituan.android.paycommon.lib.wxpay;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.cat.CatUtils;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.LxTokenUtils;
import com.meituan.android.paybase.utils.UriUtils;
import com.meituan.android.paybase.widgets.CellView;
import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.config.PayCommonConfig;
import com.meituan.android.paycommon.lib.retrofit.PayCommonRequestService;
import com.meituan.android.paycommon.lib.retrofit.PayCommonRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNoPassAgreement;
import com.meituan.android.paycommon.lib.wxpay.bean.WechatPayWithoutPswResult;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNoPassInfo;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNoPassSign;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNopassSetting;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Settings page for WeChat password-free payment.
 */
public class WechatPayNoPasswordActivity extends WxPayBaseActivity {

    /**
     * Static, so all instances share it; every PatchProxy guard in the class receives it.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Checkbox row that shows and toggles the setting; its listener is set in onCreate.
     */
    private CellView cellView;
    /**
     * Last setting received or restored; showSetting renders it and onSaveInstanceState saves it.
     * It stays null until request 119 succeeds.
     */
    private WxNopassSetting noPassSetting;
    /**
     * Holds the description rows and the agreement row; showSetting clears and rebuilds it on each
     * call.
     */
    private LinearLayout infoContainer;
    /**
     * Filled from the request 97 reply and returned by getSignUrl.
     */
    private String signUrl;
    /**
     * Kept so a failure dialog that is still showing can be dismissed before a new one replaces
     * it.
     */
    private Dialog confirmDialog;

    public WechatPayNoPasswordActivity() {
        // Each method opens with this guard: when PatchProxy.isSupport reports a dispatch,
        // accessDispatch runs instead and the rest of the method is skipped.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "12bd6bc8d51f54e7e706783f78910ca8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "12bd6bc8d51f54e7e706783f78910ca8", new Class[0], Void.TYPE);
        }
    }

    /**
     * Left empty on purpose; the progress indicator is shown by the callers that start requests,
     * such as onOpenRetry and onRequestFailed.
     */
    @Override
    public final void onRequestStarted(int requestCode) {
    }

    @Override
    public final void onRequestError(int requestCode, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), exception}, this, patchRedirect, false, "576241daec70f5e536a5767a41f896ae", 4611686018427387904L, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), exception}, this, patchRedirect, false, "576241daec70f5e536a5767a41f896ae", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        // The base handling runs first, then the page reacts to which request failed.
        super.onRequestError(requestCode, exception);
        // A failed settings load (119) swaps the page for a load-error view whose retry calls
        // requestNoPassConfig again, and hides the settings container (8 is View.GONE). Any other
        // request code goes to the shared exception handler instead.
        if (requestCode == 119) {
            hideProgress();
            showLoadError(this::requestNoPassConfig);
            findViewById(R.id.wechat_nopass_container).setVisibility(8);
        } else {
            hideProgress();
            ExceptionUtils.handleException(this, exception, null);
        }
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), data}, this, patchRedirect, false, "801884319a9b9bd97224a15c56772fa0", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), data}, this, patchRedirect, false, "801884319a9b9bd97224a15c56772fa0", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // Replies are routed by the code each request was created with: 119 for the settings load,
        // 97 for the sign URL and 117 for disabling. Data of an unexpected type is ignored after
        // the progress indicator is hidden.
        super.onRequestSuccess(requestCode, data);
        switch (requestCode) {
            case 119:
                hideProgress();
                // Only on success does the container become visible (0 is View.VISIBLE); this
                // undoes the hiding done in onRequestError for 119.
                if (data instanceof WxNopassSetting) {
                    this.noPassSetting = (WxNopassSetting) data;
                    hideLoadError();
                    findViewById(R.id.wechat_nopass_container).setVisibility(0);
                    showSetting(this.noPassSetting);
                    return;
                }
                return;
            case 97:
                hideProgress();
                if (data instanceof WxNoPassSign) {
                    this.signUrl = ((WxNoPassSign) data).getSignUrl();
                    // An empty or null sign URL is stored but the sign page is not opened.
                    if (!TextUtils.isEmpty(this.signUrl)) {
                        openSignPage();
                        return;
                    }
                    return;
                }
                return;
            case 117:
                hideProgress();
                if (data instanceof WechatPayWithoutPswResult) {
                    WechatPayWithoutPswResult resultinfo = (WechatPayWithoutPswResult) data;
                    // isResult true means disabling worked, so the switch shows off. On false the
                    // setting is forced back on and the returned title is shown as an exception
                    // toast.
                    if (resultinfo.isResult()) {
                        ToastUtils.showToast(this, resultinfo.getTitle(), ToastUtils.ToastType.TOAST_TYPE_SUCCESS);
                        this.noPassSetting.setIsNoPassOn(false);
                    } else {
                        ToastUtils.showToast(this, resultinfo.getTitle(), ToastUtils.ToastType.TOAST_TYPE_EXCEPTION);
                        this.noPassSetting.setIsNoPassOn(true);
                    }
                    // Redraws both the checkbox and the off or on info rows to match the new
                    // state.
                    showSetting(this.noPassSetting);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void queryNoPassStatus(RequestCallback callback, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{callback, Integer.valueOf(requestCode)}, this, patchRedirect, false, "95fa32963a5d9f6ed7afec5a3f3128f1", 4611686018427387904L, new Class[]{RequestCallback.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback, Integer.valueOf(requestCode)}, this, patchRedirect, false, "95fa32963a5d9f6ed7afec5a3f3128f1", new Class[]{RequestCallback.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The fixed "1" and "wallet" arguments are passed unchanged. The reply goes to the
            // caller's callback with the caller's request code, not to this activity's own
            // handler.
            PayCommonRetrofit.getInstance().create(PayCommonRequestService.class, callback, requestCode).queryWechatNoPass("1", PayCommonConfig.getInstance().getUserToken(), "wallet");
        }
    }

    @Override
    public final void showSuccessToast(WechatPayWithoutPswResult data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "0cc4d01e3890162212c4395dc8dfb1b6", 4611686018427387904L, new Class[]{WechatPayWithoutPswResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "0cc4d01e3890162212c4395dc8dfb1b6", new Class[]{WechatPayWithoutPswResult.class}, Void.TYPE);
        } else {
            // Uses the server-provided title as the toast text.
            ToastUtils.showToast(this, data.getTitle(), ToastUtils.ToastType.TOAST_TYPE_SUCCESS);
        }
    }

    @Override
    public final void onRequestFailed(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode)}, this, patchRedirect, false, "29f3b50458d4567931a8188d6b7ceea5", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode)}, this, patchRedirect, false, "29f3b50458d4567931a8188d6b7ceea5", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (requestCode != 31) {
            // Any request code except 31 shows the pay progress indicator.
            showProgress(true, PayBaseActivity.ProgressType.COMMON_PAY, null);
        }
    }

    @Override
    public final void showOpenFailureDialog(WechatPayWithoutPswResult data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "f2235793c95eafc8dd093e191add3493", 4611686018427387904L, new Class[]{WechatPayWithoutPswResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "f2235793c95eafc8dd093e191add3493", new Class[]{WechatPayWithoutPswResult.class}, Void.TYPE);
            return;
        }
        // Dismisses an open progress dialog and any earlier failure dialog first, so only the new
        // dialog stays on screen.
        if (getProgressDialog() != null && getProgressDialog().isShowing()) {
            getProgressDialog().dismiss();
        }
        if (this.confirmDialog != null && this.confirmDialog.isShowing()) {
            this.confirmDialog.dismiss();
        }
        // Left button cancels the open flow through onOpenCancel and right button retries through
        // onOpenRetry. Title and message come from the failure result.
        this.confirmDialog = new PayDialog.Builder(this).setTitle(data.getTitle()).setMessage(data.getContent()).setLeftButton(getString(R.string.paycommon__wxnopasspay_open_cancel), dialog -> onOpenCancel(this, dialog)).setRightButton(getString(R.string.paycommon__wxnopasspay_open_retry), dialog -> onOpenRetry(this, dialog)).build();
        this.confirmDialog.show();
    }

    @Override // android.app.Activity
    public void finishAndRemoveTask() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "936d961d11cecbf562f88e6506e62419", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "936d961d11cecbf562f88e6506e62419", new Class[0], Void.TYPE);
        } else {
            super.finishAndRemoveTask();
        }
    }

    @Override
    public final String getSignUrl() {
        return this.signUrl;
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "112d8432c7aab00bc1bcb3b5a2db22fe", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "112d8432c7aab00bc1bcb3b5a2db22fe", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paycommon__wechat_no_password);
        // The title is set only when a support action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.paycommon__wechat_title));
        }
        this.cellView = (CellView) findViewById(R.id.cellview);
        // The listener forwards to the static onCheckBoxClick together with this activity.
        this.cellView.setCheckBoxClickListener(view -> onCheckBoxClick(this, view));
        this.infoContainer = (LinearLayout) findViewById(R.id.wechat_no_password_info);
        // A fresh start fetches the setting from the server; after recreation the setting comes
        // from the bundle under the same key onSaveInstanceState writes, and no request is made
        // unless none was saved.
        if (savedInstanceState == null) {
            requestNoPassConfig();
            return;
        }
        this.noPassSetting = (WxNopassSetting) savedInstanceState.getSerializable("wx_no_pass_setting_info");
        // A null saved setting (the load had not succeeded yet) is fetched again.
        if (this.noPassSetting != null) {
            hideLoadError();
            findViewById(R.id.wechat_nopass_container).setVisibility(0);
            showSetting(this.noPassSetting);
        } else {
            requestNoPassConfig();
        }
    }

    @Override // android.app.Activity
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, patchRedirect, false, "b258bba6184eb02f66cb2b19bf62fee6", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, patchRedirect, false, "b258bba6184eb02f66cb2b19bf62fee6", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        // Saves the setting under the key onCreate reads back. A null setting is saved as null,
        // which leads onCreate to request it again.
        outState.putSerializable("wx_no_pass_setting_info", this.noPassSetting);
    }

    /**
     * Sends the settings load as request 119 with this activity as callback, so the reply reaches
     * onRequestSuccess or onRequestError under that code.
     */
    private void requestNoPassConfig() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "218144c24edb9f855187657b4b250b3e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "218144c24edb9f855187657b4b250b3e", new Class[0], Void.TYPE);
            return;
        }
        String lxToken = LxTokenUtils.getToken(this);
        PayCommonRetrofit.getInstance().create(PayCommonRequestService.class, this, 119).enterConfigWechatNoPass(lxToken, PayCommonConfig.getInstance().getUserToken());
    }

    @Override
    public final void enableNoPass() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4509c27426cc49e657d30015008607c4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4509c27426cc49e657d30015008607c4", new Class[0], Void.TYPE);
            return;
        }
        // Marks the setting on locally and redraws; no request is sent from here.
        this.noPassSetting.setIsNoPassOn(true);
        showSetting(this.noPassSetting);
    }

    @Override
    public final String getBizType() {
        // Same business type string that queryNoPassStatus sends.
        return "wallet";
    }

    private void showSetting(WxNopassSetting noPassSetting) {
        if (PatchProxy.isSupport(new Object[]{noPassSetting}, this, patchRedirect, false, "a54efa121ad89b8d17ec81e1e5544a89", 4611686018427387904L, new Class[]{WxNopassSetting.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{noPassSetting}, this, patchRedirect, false, "a54efa121ad89b8d17ec81e1e5544a89", new Class[]{WxNopassSetting.class}, Void.TYPE);
            return;
        }
        // The checkbox is usable when the feature is already on or can be opened. If it is off and
        // cannot be opened, the checkbox is removed and an explanatory description is shown in its
        // place.
        if (noPassSetting.getIsNoPassOn() || noPassSetting.isCanOpen()) {
            this.cellView.setUseCheckBox(true);
            this.cellView.setDescription("");
        } else {
            this.cellView.setUseCheckBox(false);
            this.cellView.setDescription(getString(R.string.paycommon__wxnopasspay_can_not_open));
        }
        // The checkbox state is set after the mode is chosen, so it matches the setting in both
        // branches.
        this.cellView.setCheckBoxStatus(noPassSetting.getIsNoPassOn());
        // A second guard covers the info-list rendering in the same way as the guard at the top of
        // the method.
        if (PatchProxy.isSupport(new Object[]{noPassSetting}, this, patchRedirect, false, "a443f694d27b662a6d5b217bdc009fd5", 4611686018427387904L, new Class[]{WxNopassSetting.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{noPassSetting}, this, patchRedirect, false, "a443f694d27b662a6d5b217bdc009fd5", new Class[]{WxNopassSetting.class}, Void.TYPE);
        } else if (noPassSetting != null) {
            // Clearing first stops rows from piling up across repeated calls, for example after
            // each toggle result.
            this.infoContainer.removeAllViews();
            // The rows shown depend on the state: on-info while enabled, off-info otherwise. Two
            // description strings inflate two rows, in list order.
            WxNoPassInfo info = noPassSetting.getIsNoPassOn() ? noPassSetting.getNoPassOnInfo() : noPassSetting.getNoPassOffInfo();
            int len = info.getDescription().size();
            for (int i = 0; i < len; i++) {
                View child = View.inflate(this, R.layout.paycommon__wechat_nopass_info_item, null);
                ((TextView) child.findViewById(R.id.wechat_no_password_info_text)).setText(info.getDescription().get(i));
                this.infoContainer.addView(child);
            }
            // The agreement row is added after the description rows and only when the info carries
            // an agreement.
            WxNoPassAgreement agreement = info.getAgreement();
            if (agreement != null) {
                View agreementItem = View.inflate(this, R.layout.paycommon__wechat_nopass_agreement_item, null);
                TextView agreementTextView = (TextView) agreementItem.findViewById(R.id.wechat_no_password_agreement_text);
                // The agreement name is wrapped in a font tag so Html.fromHtml colours it
                // differently from the plain prefix before it.
                String appendFragment = "<font color='#5a8bb0'>" + agreement.getAgreementName() + "</font>";
                agreementTextView.setText(Html.fromHtml(agreement.getAgreementPrefix() + appendFragment));
                // The click handler keeps this agreement, so it opens the URL of the info that was
                // rendered.
                agreementTextView.setOnClickListener(view -> onAgreementClick(this, agreement, view));
                this.infoContainer.addView(agreementItem);
            }
        }
    }

    /**
     * Null-tolerant dismiss, used by the cancel button of the close-confirm dialog.
     */
    public static void dismissDialog(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, patchRedirect, true, "a7b85a6857a056f1bf81b672fcb36052", 4611686018427387904L, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null, patchRedirect, true, "a7b85a6857a056f1bf81b672fcb36052", new Class[]{Dialog.class}, Void.TYPE);
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Static handler called through the lambda set in showSetting, with the activity passed
     * explicitly.
     */
    public static void onAgreementClick(WechatPayNoPasswordActivity wechatPayNoPasswordActivity, WxNoPassAgreement agreement, View view) {
        if (PatchProxy.isSupport(new Object[]{agreement, view}, wechatPayNoPasswordActivity, patchRedirect, false, "c131fbb455a42fc9e6948c30034f90c6", 4611686018427387904L, new Class[]{WxNoPassAgreement.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{agreement, view}, wechatPayNoPasswordActivity, patchRedirect, false, "c131fbb455a42fc9e6948c30034f90c6", new Class[]{WxNoPassAgreement.class, View.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(agreement.getAgreementUrl())) {
            // Opens the agreement URL only when it is non-empty. Otherwise the empty link is
            // logged as error "urlIsNull" and nothing opens.
            UriUtils.openUrl(wechatPayNoPasswordActivity, agreement.getAgreementUrl());
        } else {
            CatUtils.logError("urlIsNull", "微信免密设置页面协议链接为空");
        }
    }

    /**
     * Retry button of the open-failure dialog: it closes the dialog, shows progress, then calls
     * the inherited retryOpen and marks the retry state.
     */
    public static void onOpenRetry(WechatPayNoPasswordActivity wechatPayNoPasswordActivity, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, wechatPayNoPasswordActivity, patchRedirect, false, "ee80f22abcd3fed3920d283cf16feabd", 4611686018427387904L, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, wechatPayNoPasswordActivity, patchRedirect, false, "ee80f22abcd3fed3920d283cf16feabd", new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        dialog.dismiss();
        wechatPayNoPasswordActivity.showProgress(true, PayBaseActivity.ProgressType.COMMON_PAY, null);
        wechatPayNoPasswordActivity.retryOpen();
        wechatPayNoPasswordActivity.setRetrying(true);
    }

    /**
     * Cancel button of the open-failure dialog: it closes the dialog and hands off to the
     * inherited cancelOpen.
     */
    public static void onOpenCancel(WechatPayNoPasswordActivity wechatPayNoPasswordActivity, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, wechatPayNoPasswordActivity, patchRedirect, false, "2bd9a3fdc4374b1b0943450a3617d6ce", 4611686018427387904L, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, wechatPayNoPasswordActivity, patchRedirect, false, "2bd9a3fdc4374b1b0943450a3617d6ce", new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        dialog.dismiss();
        wechatPayNoPasswordActivity.cancelOpen();
    }

    /**
     * Confirm button of the close dialog. Disabling is sent as request 117 only after the dialog
     * is dismissed, and the toggle result is then applied in onRequestSuccess.
     */
    public static void onCloseConfirm(WechatPayNoPasswordActivity wechatPayNoPasswordActivity, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, wechatPayNoPasswordActivity, patchRedirect, false, "bdc14e11b8770ed9d7d57bbe7e591904", 4611686018427387904L, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, wechatPayNoPasswordActivity, patchRedirect, false, "bdc14e11b8770ed9d7d57bbe7e591904", new Class[]{Dialog.class}, Void.TYPE);
        } else if (dialog != null) {
            dialog.dismiss();
            PayCommonRetrofit.getInstance().create(PayCommonRequestService.class, wechatPayNoPasswordActivity, 117).disableWechatNoPass(PayCommonConfig.getInstance().getUserToken());
        }
    }

    /**
     * Static handler reached from the checkbox listener set up in onCreate.
     */
    public static void onCheckBoxClick(WechatPayNoPasswordActivity wechatPayNoPasswordActivity, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, wechatPayNoPasswordActivity, patchRedirect, false, "f3200f03e6c5618de6834dd2e8c61d10", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, wechatPayNoPasswordActivity, patchRedirect, false, "f3200f03e6c5618de6834dd2e8c61d10", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Revert the toggle; the switch only changes once the request result arrives
        wechatPayNoPasswordActivity.cellView.setCheckBoxStatus(!wechatPayNoPasswordActivity.cellView.getCheckBoxStatus());
        // After the revert the status equals the pre-click state. If it was on, the user is asked
        // to confirm closing; if it was off, the open flow starts.
        if (wechatPayNoPasswordActivity.cellView.getCheckBoxStatus()) {
            String tip = wechatPayNoPasswordActivity.getString(R.string.paycommon__close_wxnopasspay_tip);
            String cancelText = wechatPayNoPasswordActivity.getString(R.string.paycommon__wxnopasspay_close_cancel);
            String confirmText = wechatPayNoPasswordActivity.getString(R.string.paycommon__wxnopasspay_close_confirm);
            if (PatchProxy.isSupport(new Object[]{tip, cancelText, confirmText}, wechatPayNoPasswordActivity, patchRedirect, false, "3c28370d46da638dbff28096cfe9db12", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{tip, cancelText, confirmText}, wechatPayNoPasswordActivity, patchRedirect, false, "3c28370d46da638dbff28096cfe9db12", new Class[]{String.class, String.class, String.class}, Void.TYPE);
            } else {
                // Cancel only dismisses the dialog, so the switch stays on; confirm goes to
                // onCloseConfirm.
                new PayDialog.Builder(wechatPayNoPasswordActivity).setMessage(tip).setLeftButton(cancelText, dialog -> dismissDialog(dialog)).setRightButton(confirmText, dialog -> onCloseConfirm(wechatPayNoPasswordActivity, dialog)).build().show();
            }
        } else if (PatchProxy.isSupport(new Object[0], wechatPayNoPasswordActivity, patchRedirect, false, "4aedf5df683a882ac8c89f8ba29f40f5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], wechatPayNoPasswordActivity, patchRedirect, false, "4aedf5df683a882ac8c89f8ba29f40f5", new Class[0], Void.TYPE);
        } else {
            // Asks for the sign URL as request 97; the reply is stored in signUrl and opens the
            // sign page when non-empty.
            String lxToken = LxTokenUtils.getToken(wechatPayNoPasswordActivity);
            PayCommonRetrofit.getInstance().create(PayCommonRequestService.class, wechatPayNoPasswordActivity, 97).getOpenWechatNoPassUrl(lxToken);
        }
    }
}
