/*
 * Abstract fragment that inflates a keyboard-and-password layout, wires the SafeKeyBoardView and
 * SafePasswordView listeners to itself, and turns key presses into password edits. onKeyInput and
 * onKeyDelete do nothing while the password view reports locked input. Otherwise they restore the
 * error tip and edit the password. When the password view reports completion, onPasswordChanged
 * passes the string to the subclass's onPasswordSubmit. The error tip view and defaultErrorTip
 * work as a pair: showErrorTip paints a message in the serious-error colour, and the next key
 * press brings back the default tip or hides the view. The view fields stay null until
 * onViewCreated runs, so methods that touch passwordView need the view to exist first.
 */
package com.meituan.android.paybase.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.utils.MTPaySuppressFBWarnings;
import com.meituan.android.paybase.widgets.keyboard.SafeKeyBoardView;
import com.meituan.android.paybase.widgets.password.SafePasswordView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class PasswordKeyboardFragment extends PayBaseFragment implements SafeKeyBoardView.OnKeyboardListener, SafePasswordView.OnPasswordListener, View.OnClickListener {

    /**
     * Each method checks PatchProxy.isSupport with its own id against this redirect. When that
     * check returns true, the arguments go to PatchProxy.accessDispatch and the method's own body
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @MTPaySuppressFBWarnings("URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD")
    public TextView topMessageView;
    @MTPaySuppressFBWarnings("URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD")
    public TextView subMessageView;
    public SafeKeyBoardView keyboard;
    public SafePasswordView passwordView;
    public TextView errorTipView;
    /**
     * Neutral text the tip falls back to once the user types again after an error. Null or empty
     * means the tip is hidden instead.
     */
    public String defaultErrorTip;

    @Override
    public void onPasswordChanged(String str, boolean complete) {
        // The boolean travels in the dispatch argument array as a Byte, 1 for true and 0 for
        // false.
        Object[] args = {str, Byte.valueOf(complete ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8146607)) {
            PatchProxy.accessDispatch(args, this, redirect, 8146607);
        } else if (complete) {
            onPasswordSubmit(str);
        }
    }

    @Override
    public void onKeyInput(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16150462)) {
            PatchProxy.accessDispatch(args, this, redirect, 16150462);
        } else if (!this.passwordView.isInputLocked()) {
            // The tip is reset before the edit, so a serious-error message goes away as soon as
            // the user starts retyping.
            resetErrorTip();
            this.passwordView.appendInput(str);
        }
    }

    public void clearPassword() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 129184)) {
            PatchProxy.accessDispatch(args, this, redirect, 129184);
        } else {
            this.passwordView.clearInput();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] args = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return PatchProxy.isSupport(args, this, redirect, 3939290) ? (View) PatchProxy.accessDispatch(args, this, redirect, 3939290) : layoutInflater.inflate(R.layout.paybase__password_keyboard, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] args = {view, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1600192)) {
            PatchProxy.accessDispatch(args, this, redirect, 1600192);
            return;
        }
        super.onViewCreated(view, bundle);
        this.topMessageView = (TextView) view.findViewById(R.id.top_message);
        this.subMessageView = (TextView) view.findViewById(R.id.sub_message);
        this.keyboard = (SafeKeyBoardView) view.findViewById(R.id.safe_keyboard);
        this.passwordView = (SafePasswordView) view.findViewById(R.id.safe_password);
        this.errorTipView = (TextView) view.findViewById(R.id.error_tip);
        // Key and password events reach this fragment only after these listeners are set.
        this.keyboard.setListener(this);
        this.passwordView.setListener(this);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Receives the full password string once the password view reports it complete.
     */
    public abstract void onPasswordSubmit(String str);

    public void resetErrorTip() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4248042)) {
            PatchProxy.accessDispatch(args, this, redirect, 4248042);
            return;
        }
        TextView textView = this.errorTipView;
        // Acts only when the tip is VISIBLE (0), so a tip that is already hidden stays hidden.
        if (textView != null && textView.getVisibility() == 0) {
            if (TextUtils.isEmpty(this.defaultErrorTip)) {
                // INVISIBLE (4) keeps the tip's layout space, so the views around it do not shift.
                this.errorTipView.setVisibility(4);
                return;
            }
            this.errorTipView.setText(this.defaultErrorTip);
            // Swaps the serious-error colour set by showErrorTip back to the neutral text colour.
            this.errorTipView.setTextColor(getResources().getColor(R.color.paybase__text_color_3));
        }
    }

    @Override
    public void onKeyDelete() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13564873)) {
            PatchProxy.accessDispatch(args, this, redirect, 13564873);
        } else if (!this.passwordView.isInputLocked()) {
            resetErrorTip();
            this.passwordView.deleteInput();
        }
    }

    public void setAnimationFinishListener(SafePasswordView.OnAnimationFinishListener listener) {
        Object[] args = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 842043)) {
            PatchProxy.accessDispatch(args, this, redirect, 842043);
        } else {
            this.passwordView.setOnAnimationFinish(listener);
        }
    }

    public void resetPasswordView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13996849)) {
            PatchProxy.accessDispatch(args, this, redirect, 13996849);
        } else {
            this.passwordView.reset();
        }
    }

    public void showErrorTip(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11489291)) {
            PatchProxy.accessDispatch(args, this, redirect, 11489291);
            return;
        }
        TextView textView = this.errorTipView;
        // A null view or empty message is ignored, and whatever tip is showing stays.
        if (textView != null && !TextUtils.isEmpty(str)) {
            this.errorTipView.setText(str);
            this.errorTipView.setTextColor(getResources().getColor(R.color.paybase__serious_error_text_color));
            this.errorTipView.setVisibility(0);
        }
    }

    public void setDefaultErrorTip(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15674058)) {
            PatchProxy.accessDispatch(args, this, redirect, 15674058);
            return;
        }
        // Stored even when the view is not yet bound, so a later resetErrorTip can still fall back
        // to it.
        this.defaultErrorTip = str;
        // An empty default changes no text; only the field is updated.
        if (this.errorTipView != null && !TextUtils.isEmpty(str)) {
            this.errorTipView.setText(this.defaultErrorTip);
            this.errorTipView.setTextColor(getResources().getColor(R.color.paybase__text_color_3));
            this.errorTipView.setVisibility(0);
        }
    }
}
