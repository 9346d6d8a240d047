/*
 * Drives the half-page password step of payment: it stores DeskData in its arguments, lays out the
 * password window, and once input is complete asks the pay processor to start verification. When a
 * wrong password is reported, showChangeVerifyTypeDialog chooses one of four dialog layouts from
 * the server-supplied deal type and wires the buttons through listener factories that receive this
 * fragment, the bank info and the pay params. The static helpers take the fragment as their first
 * argument and work on it from outside. Every method first offers its arguments to PatchProxy, and
 * its body runs only when no patch claims the call.
 */
package com.meituan.android.pay.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.pay.LayoutRes2;
import com.meituan.android.pay.PayColors;
import com.meituan.android.pay.PayIds;
import com.meituan.android.pay.PayStrings;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.common.dialog.builder.DialogBuilder;
import com.meituan.android.pay.common.payment.data.PayDesk;
import com.meituan.android.pay.desk.component.analyse.DeskAnalyse;
import com.meituan.android.pay.desk.component.bean.standardcomponent.ChangeVerifyTypeDialog;
import com.meituan.android.pay.desk.component.data.DeskData;
import com.meituan.android.pay.desk.component.data.DeskDataHelper;
import com.meituan.android.pay.desk.pack.GuideViewPack;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.process.ntv.pay.PayProcessor;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.common.analyse.TransactionInfo;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paybase.utils.DensityUtils;
import com.meituan.android.paybase.widgets.keyboard.SafeKeyBoardView;
import com.meituan.android.paybase.widgets.password.SafePasswordView;
import com.meituan.android.paycommon.lib.fingerprint.FingerprintHelper;
import com.meituan.android.paycommon.lib.utils.KeyboardUtils;
import com.meituan.android.paycommon.lib.widgets.popup.PopupBuilder;
import com.meituan.android.paycommon.lib.widgets.popup.PopupCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class HalfPagePasswordFragment extends BaseVerifyFragment {
    /**
     * Shared hook object handed to PatchProxy in every method's preamble; each method copies it
     * into a local before the check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 显示其他验证
     */
    public static void showAdditionVerify(HalfPagePasswordFragment instance, BankInfo bankInfo, HashMap<String, String> payParams, Dialog dialog) {
        // Arguments are packed in call order and checked against this method's numeric id; static
        // methods pass null as the target. When a patch claims the call, accessDispatch runs it
        // and the body is skipped.
        Object[] os = {instance, bankInfo, payParams, dialog};
        ChangeQuickRedirect changeQuickRedirect = HalfPagePasswordFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 2038370)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 2038370);
            return;
        }
        // A detached fragment has no activity (getActivity returns null), so nothing is started or
        // logged then.
        if (!instance.isAdded()) {
            return;
        }
        // Opens the alternative verification with the other-verify type from bankInfo and data
        // derived from this fragment's deskData, forwarding its extraData.
        AdditionVerifyFragment.start(instance.getActivity(),
                bankInfo.getOtherVerifyType(), DeskDataHelper.getAdditionVerifyData(instance.deskData),payParams,null, instance.extraData);

        // Each empty string field is reported as "-999" so every key carries a value; error_num is
        // passed through as bankInfo returns it.
        AnalyticsReporter.logEvent("c_pay_pj5b0fp7", "b_pay_b4oj7a4h_mc", "",
                new AnalyticsReporter.AnalyseParamsBuilder()
                        .put("trans_id", !TextUtils.isEmpty(TransactionInfo.getTransId()) ? TransactionInfo.getTransId() : "-999")
                        .put("error_num", bankInfo.getPasswordErrorCount())
                        .put("verify_type", !TextUtils.isEmpty(instance.getVerifyType()) ? instance.getVerifyType() : "-999")
                        .put("pay_type", !TextUtils.isEmpty(DeskAnalyse.getPayType()) ? DeskAnalyse.getPayType() : "-999")
                        .build(), AnalyticsReporter.EventType.CLICK, -1);
    }

    public static void showAdditionVerifyWithEvent(HalfPagePasswordFragment instance, BankInfo bankInfo, HashMap<String, String> payParams, Dialog dialog) {
        Object[] os = {instance, bankInfo, payParams, dialog};
        ChangeQuickRedirect changeQuickRedirect = HalfPagePasswordFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 13836144)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 13836144);
            return;
        }
        if (!instance.isAdded()) {
            return;
        }
        // Logs one extra simple event, then does the same start and click logging as
        // showAdditionVerify.
        AnalyticsReporter.logSimpleEvent("b_dcvsldi3",null);
        AdditionVerifyFragment.start(instance.getActivity(),
                                  bankInfo.getOtherVerifyType(), DeskDataHelper.getAdditionVerifyData(instance.deskData),payParams,null, instance.extraData);

        AnalyticsReporter.logEvent("c_pay_pj5b0fp7", "b_pay_b4oj7a4h_mc", "",
                new AnalyticsReporter.AnalyseParamsBuilder()
                        .put("trans_id", !TextUtils.isEmpty(TransactionInfo.getTransId()) ? TransactionInfo.getTransId() : "-999")
                        .put("error_num", bankInfo.getPasswordErrorCount())
                        .put("verify_type", !TextUtils.isEmpty(instance.getVerifyType()) ? instance.getVerifyType() : "-999")
                        .put("pay_type", !TextUtils.isEmpty(DeskAnalyse.getPayType()) ? DeskAnalyse.getPayType() : "-999")
                        .build(), AnalyticsReporter.EventType.CLICK, -1);
    }
    /**
     * 打开找回密码界面
     */
    public static void openRetrievePassword(HalfPagePasswordFragment instance, Dialog dialog) {
        Object[] os = {instance, dialog};
        ChangeQuickRedirect changeQuickRedirect = HalfPagePasswordFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 5925010)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 5925010);
            return;
        }
        if (!instance.isAdded()) {
            return;
        }
        // Starts password retrieval from the host activity with request code 303.
        RetrievePasswordActivity.start(instance.getActivity(), 303);
    }

    public static void openRetrievePasswordWithEvent(HalfPagePasswordFragment instance, Dialog dialog) {
        Object[] os = {instance, dialog};
        ChangeQuickRedirect changeQuickRedirect = HalfPagePasswordFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 5845723)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 5845723);
            return;
        }
        if (!instance.isAdded()) {
            return;
        }
        // Same as openRetrievePassword with one simple event logged first.
        AnalyticsReporter.logSimpleEvent("b_dcvsldi3",null);
        RetrievePasswordActivity.start(instance.getActivity(), 303);
    }

    public static HalfPagePasswordFragment newInstance(DeskData deskData) {
        Object[] os = {deskData};
        ChangeQuickRedirect changeQuickRedirect = HalfPagePasswordFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 1528893)) {
            return (HalfPagePasswordFragment) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 1528893);
        }
        HalfPagePasswordFragment fragment = new HalfPagePasswordFragment();
        Bundle paras = new Bundle();
        // Data goes into the arguments bundle rather than a field, so the platform can recreate
        // the fragment with its no-arg constructor and get the same DeskData back under
        // "desk_data".
        paras.putSerializable("desk_data", deskData);
        fragment.setArguments(paras);
        return fragment;
    }

    @Override
    public void onInputStateChanged(String password, boolean inputOver) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the Object array passed to the patch
        // dispatch.
        Object[] os = {password, new Byte(inputOver ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = HalfPagePasswordFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 14086596)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 14086596);
            return;
        }
        // The base class handles the input first; verification starts only when input is over and
        // a verify host exists, and a null processor makes this a no-op.
        super.onInputStateChanged(password, inputOver);
        if (inputOver && getVerifyHost() != null) {
            PayProcessor processor = getPayProcessor();
            if (processor != null) {
                processor.startVerify();
            }
        }
    }

    /**
     * 取消支付
     */
    public static void cancelPay(HalfPagePasswordFragment instance, Dialog dialog) {
        Object[] os = {instance, dialog};
        ChangeQuickRedirect changeQuickRedirect = HalfPagePasswordFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 9525879)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 9525879);
            return;
        }
            // Reports the cancellation to PayActivity with the cancel message and code -11023, the
            // same call as cancelPayDirect.
            PayActivity.notifyCancel(instance.getContext(), instance.getString(PayStrings.mpay__cancel_msg8), -11023);

    }

    /**
     * 取消支付
     */
    public static void cancelPayDirect(HalfPagePasswordFragment instance, Dialog dialog) {
        Object[] os = {instance, dialog};
        ChangeQuickRedirect changeQuickRedirect = HalfPagePasswordFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 4088855)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 4088855);
            return;
        }
        PayActivity.notifyCancel(instance.getContext(), instance.getString(PayStrings.mpay__cancel_msg8), -11023);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.paycommon__half_page_password_verify_fragment;
    }

    @Override
    public void showChangeVerifyTypeDialog(BankInfo bankInfo) {
        Object[] os = {bankInfo};
        ChangeQuickRedirect changeQuickRedirect = HalfPagePasswordFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 12749520)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 12749520);
            return;
        }
        // Without verifyInfo nothing changes, not even the title color.
        if (verifyInfo == null) {
            return;
        }
        // The title color changes whenever verifyInfo exists, even if no dialog follows.
        titleView.setTextColor(ContextCompat.getColor(getContext(), PayColors.paycommon__fingerprint_to_password_text));
        ChangeVerifyTypeDialog changeVerifyTypeDialog = verifyInfo.getChangeVerifyTypeDialog();
        if (changeVerifyTypeDialog != null) {
            // Params are built once and shared by the listeners of whichever dialog is shown; they
            // are null when there is no processor.
            HashMap<String, String> payParams = getPayParams();
            // Deal type picks the buttons: 1 cancel/password, 2 re-verify/other verification, 3
            // close/retry, 4 forget/confirm; any other value shows nothing. For example 2 logs
            // "b_tfijjiy6" and then shows the re-verify dialog. Types 3 and 4 set no cid or
            // analyse extra on the builder.
            int status = changeVerifyTypeDialog.getDealType();
            if (status == 1) {
                new DialogBuilder(getActivity())
                        .setCid("c_pay_pj5b0fp7")
                        .setAnalyseExtra(getAnalyseExtra())
                        .setTitle("支付密码错误")
                        .setMessage(changeVerifyTypeDialog.getTitle())
                        .setLeftButton(changeVerifyTypeDialog.getLeftButtonText(), CancelListenerFactory.create())
                        .setRightButton(changeVerifyTypeDialog.getRightButtonText(), PasswordListenerFactory.create(this, bankInfo, payParams))
                        .build()
                        .show();
            } else if (status == 2) {
                AnalyticsReporter.logSimpleEvent("b_tfijjiy6",null);
                new DialogBuilder(getActivity())
                        .setCid("c_pay_pj5b0fp7")
                        .setAnalyseExtra(getAnalyseExtra())
                        .setTitle("支付密码错误")
                        .setMessage(changeVerifyTypeDialog.getTitle())
                        .setLeftButton(changeVerifyTypeDialog.getLeftButtonText(), ReVerifyListenerFactory.create(this))
                        .setRightButton(changeVerifyTypeDialog.getRightButtonText(), OtherVerifyListenerFactory.create(this, bankInfo, payParams))
                        .build()
                        .show();
            } else if (status == 3) {
                new DialogBuilder(getActivity())
                        .setTitle("支付密码错误")
                        .setMessage(changeVerifyTypeDialog.getTitle())
                        .setLeftButton(changeVerifyTypeDialog.getLeftButtonText(), CloseListenerFactory.create())
                        .setRightButton(changeVerifyTypeDialog.getRightButtonText(), RetryListenerFactory.create(this))
                        .build()
                        .show();
            } else if (status == 4) {
                AnalyticsReporter.logSimpleEvent("b_tfijjiy6",null);
                new DialogBuilder(getActivity())
                        .setTitle("支付密码错误")
                        .setMessage(changeVerifyTypeDialog.getTitle())
                        .setLeftButton(changeVerifyTypeDialog.getLeftButtonText(), ForgetListenerFactory.create(this))
                        .setRightButton(changeVerifyTypeDialog.getRightButtonText(), ConfirmListenerFactory.create(this))
                        .build()
                        .show();
            }
        }
    }

    /**
     * Returns null when there is no pay processor, else the processor's params built with a null
     * argument.
     */
    public final HashMap<String, String> getPayParams() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HalfPagePasswordFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 14791545)) {
            // The patched result comes back as Object and is cast to the raw HashMap type.
            return (HashMap) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 14791545);
        }
        HashMap<String, String> payParams = null;
        PayProcessor processor = getPayProcessor();
        if (processor != null) {
            payParams = processor.buildPayParams(null);
        }
        return payParams;
    }

    /**
     *  调整折扣相关View的边距
     * @param view
     */
    public final void adjustCreditLayout(View view) {
        Object[] os = {view};
        ChangeQuickRedirect changeQuickRedirect = HalfPagePasswordFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 6524472)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 6524472);
            return;
        }
        if (view == null) {
            return;
        }

        // Both sides of the credit container get 18dp of padding, converted to pixels for the
        // current screen; on a 3x density screen that is 54px.
        RelativeLayout layout = (RelativeLayout) view.findViewById(PayIds.no_password_adjust_credit);
        int padding = DensityUtils.dip2px(getContext(), 18);
        if (layout != null) {
            layout.setPadding(padding, 0, padding, 0);
        }

        // The tip text gets a narrower 6dp horizontal padding.
        int adjust_padding = DensityUtils.dip2px(getContext(), 6);
        TextView textView = (TextView) view.findViewById(PayIds.adjust_credit_tip);
        if (textView != null) {
            textView.setPadding(adjust_padding, 0, adjust_padding, 0);
        }

        CheckBox checkBox = (CheckBox) view.findViewById(PayIds.adjust_credit_checkbox);
        if (checkBox != null) {
            // The cast assumes the checkbox sits in a RelativeLayout; its right margin is cleared
            // and the params are set again so the change is applied.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) checkBox.getLayoutParams();
            layoutParams.rightMargin = 0;
            checkBox.setLayoutParams(layoutParams);
        }
    }

    /**
     * 根据是否有选中渠道或优惠信息调整验证窗口顶部边距
     */
    public final void adjustVerifyWindowPadding(View view) {
        Object[] os = {view};
        ChangeQuickRedirect changeQuickRedirect = HalfPagePasswordFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 2286476)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 2286476);
            return;
        }
        if (view == null) {
            return;
        }
        LinearLayout verifyView = (LinearLayout)view.findViewById(PayIds.verify_psw_window);
        // Top padding depends on what the desk shows: neither a selected channel nor discount info
        // gives 40dp, and either one present gives 28dp.
        PayDesk payDesk = deskData.getDesk();

        if (DeskDataHelper.getSelectedChannel(payDesk) == null && DeskDataHelper.getDiscountInfo(payDesk) == null) {
            verifyView.setPadding(0, DensityUtils.dip2px(getContext(), 40), 0, 0);
        } else {
            verifyView.setPadding(0, DensityUtils.dip2px(getContext(), 28), 0, 0);
        }
    }

    @Override
    public boolean onBackPressed() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HalfPagePasswordFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 7372332)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 7372332);
        }
        // A detached fragment defers to the base behaviour; otherwise the keyboard is hidden and
        // true is returned, so the press is consumed.
        if (!isAdded()) {
            return super.onBackPressed();
        }
        KeyboardUtils.hideKeyboard(getActivity());
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] os = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = HalfPagePasswordFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 12786058)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 12786058);
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // Builds a type-4 popup inside the password window layout whose click runs this fragment's
        // back handling, which hides the keyboard.
        new PopupBuilder(getContext())
                .setPopupConfig(getPopupConfig())
                .setType(4)
                .setContainer((ViewGroup)view.findViewById(PayIds.verify_password_window_layout))
                .setCallback(new PopupCallback() {
                    @Override
                    public void onClick(View view) {
                        HalfPagePasswordFragment.this.onBackPressed();
                    }
                })
                .build();
        // The views are refreshed after super.onViewCreated; local copies are null-checked because
        // either view may be missing.
        SafePasswordView passwordView = this.passwordView;
        if (passwordView != null) {
            passwordView.refreshState();
        }
        SafeKeyBoardView keyboardView = this.keyboardView;
        if (keyboardView != null) {
            keyboardView.refreshState();
        }

        // The guide view built from deskData is appended to the guide container.
        GuideViewPack packer = new GuideViewPack();
        ((LinearLayout)view.findViewById(PayIds.paycommon__guide_view)).addView(packer.createView(this, deskData));

        String payNote = DeskDataHelper.getPayNote(getContext(), deskData);
        // The tip is filled and shown only for a non-empty pay note; otherwise it keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(payNote)) {
            TextView tipView = (TextView)view.findViewById(PayIds.tip);
            tipView.setText(payNote);
            tipView.setVisibility(View.VISIBLE);
        }


        // Fingerprint support is initialised before the two layout adjustments run on the created
        // view.
        FingerprintHelper.init(getActivity());
        // 调整折扣布局
        adjustCreditLayout(view);
        // 调整半页密码整体布局
        adjustVerifyWindowPadding(view);
    }

    @Override
    public void onDismissed() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HalfPagePasswordFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 5116641)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 5116641);
            return;
        }
        // Hides the keyboard on dismissal, but only while attached, since it needs the activity.
        if (!isAdded()) {
            return;
        }
        KeyboardUtils.hideKeyboard(getActivity());
    }


    /**
     * Overrides the base hook with an empty body, so nothing extra runs on detach.
     */
    @Override
    public void onDetachHook() {

    }
}
