/*
 * Subclasses supply only the layout; this base wires the lifecycle around it. onCreate reads the
 * cashier data and creates the PayProcessor before any view exists. onViewCreated connects the
 * digit keyboard to the password boxes, and each change of the boxes goes to the processor. The
 * processor reports back through the Listener callbacks, which lock the boxes and show the host's
 * progress while a verification runs and hide the progress in onVerifyFinal. The nested factories
 * build the wrong-password dialog's button listeners, and several of them hand the click to static
 * methods of HalfPagePasswordFragment.
 */
package com.meituan.android.pay.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.desk.component.bean.precomponent.CommonVerifyInfo;
import com.meituan.android.pay.desk.component.data.DeskData;
import com.meituan.android.pay.desk.component.data.DeskDataHelper;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.process.ntv.pay.PayProcessor;
import com.meituan.android.paybase.common.activity.PayPageHost;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.dialog.PayDialog;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.fingerprint.bean.PasswordVerify;
import com.meituan.android.paybase.widgets.keyboard.SafeKeyBoardView;
import com.meituan.android.paybase.widgets.password.SafePasswordView;

import java.util.HashMap;

/**
 * Base of the half-page verify screens. It reads the cashier data from the "desk_data" argument,
 * shows the page's layout (getLayoutId) with its title, password boxes and digit keyboard, and
 * hands the password to a PayProcessor, which pays when the subclass starts it. The pay backend's
 * answer ends the payment as paid, or, for a wrong password (an answer with an error count),
 * brings the wrong-password dialog (showChangeVerifyTypeDialog); a failed request is told and the
 * boxes are cleared.
 */
public abstract class BaseVerifyFragment extends PayBaseFragment implements PayProcessor.Listener {
    /**
     * Null when the fragment has no arguments or they hold no "desk_data".
     */
    public DeskData deskData;
    /**
     * Starts empty rather than null, so subclasses can add entries without a null check.
     */
    public HashMap<String, String> extraData = new HashMap<>();
    public CommonVerifyInfo commonVerifyInfo;
    public PasswordVerify verifyInfo;
    public TextView titleView;
    public SafePasswordView passwordView;
    public SafeKeyBoardView keyboardView;
    private PayProcessor payProcessor;

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            deskData = (DeskData) getArguments().getSerializable("desk_data");
        }
        // Both commonVerifyInfo and verifyInfo can end up null; the title and getVerifyType check
        // for that.
        commonVerifyInfo = DeskDataHelper.getCommonVerifyInfo(deskData);
        verifyInfo = commonVerifyInfo != null ? commonVerifyInfo.getPasswordVerify() : null;
        // Created here, before onViewCreated sets the input listener, so onInputStateChanged
        // always finds a processor.
        payProcessor = new PayProcessor(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) view.findViewById(R.id.verify_title);
        if (titleView != null && commonVerifyInfo != null && !TextUtils.isEmpty(commonVerifyInfo.getPageTitle())) {
            titleView.setText(commonVerifyInfo.getPageTitle());
        }
        passwordView = (SafePasswordView) view.findViewById(R.id.verify_password);
        keyboardView = (SafeKeyBoardView) view.findViewById(R.id.verify_keyboard);
        // Input is wired only when the layout has both the boxes and the keyboard; with either one
        // missing, typing does nothing.
        if (passwordView != null && keyboardView != null) {
            keyboardView.setListener(new SafeKeyBoardView.OnKeyboardListener() {
                @Override
                public void onKeyInput(String key) {
                    passwordView.appendInput(key);
                }

                @Override
                public void onKeyDelete() {
                    passwordView.deleteInput();
                }
            });
            passwordView.setListener(this::onInputStateChanged);
        }
    }

    /** The password so far; inputOver once all digits are in. */
    public void onInputStateChanged(String password, boolean inputOver) {
        // Every change, partial or complete, replaces the processor's password; inputOver is not
        // used here.
        payProcessor.setPassword(password);
    }

    /** The screen the verification runs in, or null once this page has left it. */
    public FragmentActivity getVerifyHost() {
        // Callers get null once the fragment is detached, so they don't act on a stale activity.
        return isAdded() ? getActivity() : null;
    }

    public PayProcessor getPayProcessor() {
        return payProcessor;
    }

    public String getVerifyType() {
        return commonVerifyInfo != null ? String.valueOf(commonVerifyInfo.getVerifyType()) : null;
    }

    public HashMap<String, Object> getAnalyseExtra() {
        HashMap<String, Object> extra = new HashMap<>();
        // Falls back to "-999" when there is no verify type, so the analytics map always has the
        // key; with verify type 3 the value is "3".
        extra.put("verify_type", TextUtils.isEmpty(getVerifyType()) ? "-999" : getVerifyType());
        return extra;
    }

    /** The cashier data carries no popup settings; the popup shows as it is. */
    public Object getPopupConfig() {
        return null;
    }

    public void showChangeVerifyTypeDialog(BankInfo bankInfo) {
    }

    public void onDismissed() {
    }

    public void onDetachHook() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs after super.onDetach, so subclasses clean up once the fragment has been detached.
        onDetachHook();
    }

    @Override
    public void onVerifyStart() {
        if (passwordView != null) {
            // Locks the boxes so no further digits reach the processor while a verification runs.
            passwordView.setInputLocked(true);
        }
        if (getActivity() instanceof PayPageHost) {
            ((PayPageHost) getActivity()).showProgress();
        }
    }

    @Override
    public void onVerifySucc(Object answer) {
        // A BankInfo with an error count above 0 means a wrong password: for example, a count of 2
        // clears the boxes and opens the dialog, while a count of 0 falls through to paid.
        if (answer instanceof BankInfo && ((BankInfo) answer).getPasswordErrorCount() > 0) {
            if (passwordView != null) {
                passwordView.reset();
            }
            showChangeVerifyTypeDialog((BankInfo) answer);
            return;
        }
        // Any other answer, including one that is not a BankInfo, ends the payment as paid.
        PayActivity.paySuccess(getActivity());
    }

    @Override
    public void onVerifyFailed(Exception e) {
        // Clearing the boxes lets the user type the password again after a failed request.
        if (passwordView != null) {
            passwordView.reset();
        }
        if (getActivity() != null && e != null && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.showToast(getActivity(), e.getMessage());
        }
    }

    @Override
    public void onVerifyFinal() {
        // Pairs with onVerifyStart to hide the progress indicator.
        if (getActivity() instanceof PayPageHost) {
            ((PayPageHost) getActivity()).hideProgress();
        }
    }

    /** Listeners of the wrong-password dialog's buttons. */
    static final class CancelListenerFactory {
        /**
         * Both the cancel and the close buttons only dismiss the dialog and leave the page as it
         * is.
         */
        static PayDialog.OnClickListener create() {
            return dialog -> dialog.dismiss();
        }
    }

    static final class CloseListenerFactory {
        static PayDialog.OnClickListener create() {
            return dialog -> dialog.dismiss();
        }
    }

    static final class PasswordListenerFactory {
        static PayDialog.OnClickListener create(HalfPagePasswordFragment fragment, BankInfo bankInfo,
                HashMap<String, String> payParams) {
            // The password button and the other-verify button differ only in which
            // HalfPagePasswordFragment method they call.
            return dialog -> HalfPagePasswordFragment.showAdditionVerify(fragment, bankInfo, payParams, dialog);
        }
    }

    static final class OtherVerifyListenerFactory {
        static PayDialog.OnClickListener create(HalfPagePasswordFragment fragment, BankInfo bankInfo,
                HashMap<String, String> payParams) {
            return dialog -> HalfPagePasswordFragment.showAdditionVerifyWithEvent(fragment, bankInfo, payParams, dialog);
        }
    }

    /** Types the password again. */
    static final class ReVerifyListenerFactory {
        static PayDialog.OnClickListener create(HalfPagePasswordFragment fragment) {
            // Dismisses first and then clears the boxes, so the user is back at an empty password
            // entry.
            return dialog -> {
                dialog.dismiss();
                if (fragment.passwordView != null) {
                    fragment.passwordView.reset();
                }
            };
        }
    }

    static final class RetryListenerFactory {
        static PayDialog.OnClickListener create(HalfPagePasswordFragment fragment) {
            return dialog -> HalfPagePasswordFragment.openRetrievePassword(fragment, dialog);
        }
    }

    static final class ForgetListenerFactory {
        static PayDialog.OnClickListener create(HalfPagePasswordFragment fragment) {
            return dialog -> HalfPagePasswordFragment.openRetrievePasswordWithEvent(fragment, dialog);
        }
    }

    static final class ConfirmListenerFactory {
        static PayDialog.OnClickListener create(HalfPagePasswordFragment fragment) {
            return dialog -> HalfPagePasswordFragment.cancelPay(fragment, dialog);
        }
    }
}
