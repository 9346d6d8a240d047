/*
 * Abstract fragment for a password-verification dialog: a background, a window and a keyboard that
 * animate in and out, plus forget-password and cancel controls. Keyboard events edit the
 * SafePasswordView and hide the error tip. A complete password goes to the subclass's
 * onPasswordVerify, and clicks are routed to onForgetPassword or onCancel. The persisted state
 * field is read on every onResume: 0 plays the show animation, while 1 and 2 set the three views
 * visible or invisible without animating. showWithAnimation and hideWithAnimation set state and
 * start one of two AnimatorSets built in initAnimators. Both sets share one
 * VerifyAnimatorListener, which runs the HideCallback when the hide set ends.
 */
package com.meituan.android.paybase.password;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.activity.PayBaseActivity;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paybase.widgets.keyboard.SafeKeyBoardView;
import com.meituan.android.paybase.widgets.password.SafePasswordView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class PasswordVerifyFragment extends PayBaseFragment
        implements SafeKeyBoardView.OnKeyboardListener, SafePasswordView.OnPasswordListener, View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SafeKeyBoardView keyboard;
    public SafePasswordView passwordView;
    // 0: not shown yet, 1: shown, 2: hidden
    @MTPayNeedToPersist
    public int state;
    public TextView forgetPswView;
    public ImageView cancelView;
    public TextView errorTipView;

    /**
     * A single listener is shared by both sets; its callback field decides what happens when the
     * hide set finishes.
     */
    public VerifyAnimatorListener animatorListener;
    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;

    /**
     * Does nothing until the fragment has a view. An unknown state value also leaves every view as
     * it is.
     */
    private void updateVerifyState(int state) {
        Object[] args = {Integer.valueOf(state)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4623239)) {
            PatchProxy.accessDispatch(args, this, redirect, 4623239);
        } else if (getView() != null) {
            if (state == 0) {
                // Turns the first-time state into 1, via showWithAnimation, as long as the
                // animators were built.
                showWithAnimation();
            } else if (state == 1) {
                getView().findViewById(R.id.verify_psw_bg).setVisibility(0);
                getView().findViewById(R.id.verify_psw_window).setVisibility(0);
                getView().findViewById(R.id.safe_keyboard).setVisibility(0);
            } else if (state == 2) {
                // INVISIBLE (4) keeps layout space. The hide animation ends with the keyboard
                // translated off-screen, and this sets the same end look without animating.
                getView().findViewById(R.id.verify_psw_bg).setVisibility(4);
                getView().findViewById(R.id.verify_psw_window).setVisibility(4);
                getView().findViewById(R.id.safe_keyboard).setVisibility(4);
            }
        }
    }

    /**
     * Builds the show and hide sets with mirror-image values. Both use the same interpolator and
     * listener, so one start call moves all three views together.
     */
    private void initAnimators() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13793349)) {
            PatchProxy.accessDispatch(args, this, redirect, 13793349);
        } else if (getView() != null) {
            android.support.v4.view.animation.FastOutSlowInInterpolator interpolator = new android.support.v4.view.animation.FastOutSlowInInterpolator();
            View backgroundView = getView().findViewById(R.id.verify_psw_bg);
            View windowView = getView().findViewById(R.id.verify_psw_window);
            final View keyboardView = getView().findViewById(R.id.safe_keyboard);
            // measure(0, 0) passes an UNSPECIFIED spec, so the keyboard's natural height is known
            // before layout. That height is the distance it slides.
            keyboardView.measure(0, 0);
            getView().measure(0, 0);
            int measuredHeight = keyboardView.getMeasuredHeight();
            AnimatorSet showSet = new AnimatorSet();
            this.showAnimator = showSet;
            // For example, a keyboard measuring 600 px starts at translationY 600 and slides to 0
            // over 300 ms, while both fades finish in 200 ms.
            showSet.playTogether(ObjectAnimator.ofFloat(backgroundView, "alpha", 0.0f, 1.0f).setDuration(200), ObjectAnimator.ofFloat(windowView, "alpha", 0.0f, 1.0f).setDuration(200), ObjectAnimator.ofFloat(keyboardView, "translationY", (float) measuredHeight, 0.0f).setDuration(300));
            VerifyAnimatorListener verifyAnimatorListener = new VerifyAnimatorListener();
            this.animatorListener = verifyAnimatorListener;
            this.showAnimator.addListener(verifyAnimatorListener);
            this.showAnimator.setInterpolator(interpolator);
            AnimatorSet hideSet = new AnimatorSet();
            this.hideAnimator = hideSet;
            // The exact reverse: fade out over 200 ms and slide down by the same measured height
            // over 300 ms.
            hideSet.playTogether(ObjectAnimator.ofFloat(backgroundView, "alpha", 1.0f, 0.0f).setDuration(200), ObjectAnimator.ofFloat(windowView, "alpha", 1.0f, 0.0f).setDuration(200), ObjectAnimator.ofFloat(keyboardView, "translationY", 0.0f, (float) measuredHeight).setDuration(300));
            this.hideAnimator.addListener(this.animatorListener);
            this.hideAnimator.setInterpolator(interpolator);
        }
    }

    @Override
    public void onPasswordChanged(String str, boolean complete) {
        Object[] args = {str, Byte.valueOf(complete ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6622394)) {
            PatchProxy.accessDispatch(args, this, redirect, 6622394);
        } else if (complete) {
            onPasswordVerify(str);
        }
    }

    @Override
    public void onKeyInput(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4159677)) {
            PatchProxy.accessDispatch(args, this, redirect, 4159677);
        } else if (!this.passwordView.isInputLocked()) {
            hideErrorTip();
            this.passwordView.appendInput(str);
        }
    }

    public void clearPassword() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5214790)) {
            PatchProxy.accessDispatch(args, this, redirect, 5214790);
        } else {
            this.passwordView.clearInput();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] args = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container.
        return PatchProxy.isSupport(args, this, redirect, 3888082) ? (View) PatchProxy.accessDispatch(args, this, redirect, 3888082) : layoutInflater.inflate(R.layout.paybase__password_verify_dialog_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] args = {view, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16720092)) {
            PatchProxy.accessDispatch(args, this, redirect, 16720092);
            return;
        }
        super.onViewCreated(view, bundle);
        this.keyboard = (SafeKeyBoardView) view.findViewById(R.id.safe_keyboard);
        this.passwordView = (SafePasswordView) view.findViewById(R.id.safe_password);
        this.forgetPswView = (TextView) view.findViewById(R.id.forget_psw);
        this.cancelView = (ImageView) view.findViewById(R.id.cancel);
        this.errorTipView = (TextView) view.findViewById(R.id.error_tip);
        this.keyboard.setListener(this);
        this.passwordView.setListener(this);
        this.forgetPswView.setOnClickListener(this);
        this.cancelView.setOnClickListener(this);
        // Only a recreated fragment has a bundle, and only a non-empty saved string is replayed.
        if (bundle != null) {
            // Re-enter the saved digits one by one
            String string = bundle.getString("finalPassword");
            if (!TextUtils.isEmpty(string)) {
                for (int i = 0; i < string.length(); i++) {
                    // Each character goes through appendInput, the same call a key press uses, so
                    // the password view rebuilds its internal state the normal way.
                    this.passwordView.appendInput(String.valueOf(string.charAt(i)));
                }
            }
        }
        // The default comes from a string resource. A subclass returning null or an empty title
        // keeps the text from the layout.
        String title = getTitle();
        if (!TextUtils.isEmpty(title)) {
            ((TextView) view.findViewById(R.id.title)).setText(title);
        }
        String tipText = getTipText();
        // The tip is only filled and shown when a subclass supplies text; the default getTipText
        // returns null.
        if (!TextUtils.isEmpty(tipText)) {
            TextView textView = (TextView) view.findViewById(R.id.tip);
            textView.setText(tipText);
            textView.setVisibility(0);
        }
        // Built here so the animators exist before onResume reads state and possibly calls
        // showWithAnimation.
        initAnimators();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14693721)) {
            PatchProxy.accessDispatch(args, this, redirect, 14693721);
            return;
        }
        // The cast below requires the host activity to be a PayBaseActivity, and hides its action
        // bar while the dialog is up.
        super.onActivityCreated(bundle);
        ((PayBaseActivity) getActivity()).getSupportActionBar().hide();
    }

    @Override
    public void onResume() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4724299)) {
            PatchProxy.accessDispatch(args, this, redirect, 4724299);
            return;
        }
        super.onResume();
        // Runs on every resume. On the first resume state is 0 and the dialog animates in; later
        // resumes apply the saved shown or hidden look.
        updateVerifyState(this.state);
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11798525)) {
            PatchProxy.accessDispatch(args, this, redirect, 11798525);
        } else if (view.getId() == R.id.forget_psw) {
            onForgetPassword();
        } else if (view.getId() == R.id.cancel) {
            onCancel();
        }
    }

    public abstract void onCancel();

    public abstract void onForgetPassword();

    /**
     * Called with the full password each time the password view reports completion.
     */
    public abstract void onPasswordVerify(String str);

    public void setAnimationFinishListener(SafePasswordView.OnAnimationFinishListener listener) {
        Object[] args = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15572049)) {
            PatchProxy.accessDispatch(args, this, redirect, 15572049);
        } else {
            this.passwordView.setOnAnimationFinish(listener);
        }
    }

    public void resetPasswordView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16727037)) {
            PatchProxy.accessDispatch(args, this, redirect, 16727037);
        } else {
            this.passwordView.reset();
        }
    }

    public void showErrorTip(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6249327)) {
            PatchProxy.accessDispatch(args, this, redirect, 6249327);
            return;
        }
        TextView textView = this.errorTipView;
        // Unlike the keyboard fragment, empty or null text is still applied and the tip is still
        // shown.
        if (textView != null) {
            textView.setText(str);
            this.errorTipView.setVisibility(0);
        }
    }

    @Override
    public void onKeyDelete() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15219849)) {
            PatchProxy.accessDispatch(args, this, redirect, 15219849);
        } else if (!this.passwordView.isInputLocked()) {
            hideErrorTip();
            this.passwordView.deleteInput();
        }
    }

    public void hideErrorTip() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9543273)) {
            PatchProxy.accessDispatch(args, this, redirect, 9543273);
            return;
        }
        TextView textView = this.errorTipView;
        if (textView != null && textView.getVisibility() == 0) {
            // GONE (8) drops the tip's layout space, unlike the INVISIBLE used elsewhere for the
            // dialog views.
            this.errorTipView.setVisibility(8);
        }
    }

    public String getTipText() {
        // Null by default, which leaves the tip view untouched in onViewCreated.
        return null;
    }

    public void showWithAnimation() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 241892)) {
            PatchProxy.accessDispatch(args, this, redirect, 241892);
        } else if (this.showAnimator != null) {
            // Set before starting, so a resume during or after the animation keeps the dialog
            // shown.
            this.state = 1;
            // Drops any callback left by an earlier hideWithAnimation, so that callback cannot run
            // later.
            this.animatorListener.setCallback((HideCallback) null);
            this.showAnimator.start();
        }
    }

    public String getTitle() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 5714089) ? (String) PatchProxy.accessDispatch(args, this, redirect, 5714089) : getString(R.string.paybase__password_verify_title);
    }

    /**
     * The callback runs once the hide set ends, and only while the fragment is still added.
     */
    public void hideWithAnimation(HideCallback hideCallback) {
        Object[] args = {hideCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16735285)) {
            PatchProxy.accessDispatch(args, this, redirect, 16735285);
        } else if (this.hideAnimator != null) {
            // Set before starting, so a later resume keeps the views invisible rather than
            // animating them back in.
            this.state = 2;
            this.animatorListener.setCallback(hideCallback);
            this.hideAnimator.start();
        }
    }

    /**
     * Shared by the show and hide sets. At the start of either set it makes all three views
     * visible, so the fade-in is seen even after a hide left them invisible.
     */
    public class VerifyAnimatorListener implements Animator.AnimatorListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public HideCallback callback;

        public VerifyAnimatorListener() {
            Object[] args = {PasswordVerifyFragment.this};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 12927973)) {
                PatchProxy.accessDispatch(args, this, redirect, 12927973);
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            Object[] args = {animator};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 11205203)) {
                PatchProxy.accessDispatch(args, this, redirect, 11205203);
            } else if (PasswordVerifyFragment.this.isAdded() && PasswordVerifyFragment.this.hideAnimator == animator) {
                HideCallback hideCallback = this.callback;
                if (hideCallback != null) {
                    hideCallback.onHidden();
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }

        @Override
        public void onAnimationStart(Animator animator) {
            Object[] args = {animator};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 13497521)) {
                PatchProxy.accessDispatch(args, this, redirect, 13497521);
            } else if (PasswordVerifyFragment.this.getView() != null) {
                PasswordVerifyFragment.this.getView().findViewById(R.id.verify_psw_bg).setVisibility(0);
                PasswordVerifyFragment.this.getView().findViewById(R.id.verify_psw_window).setVisibility(0);
                PasswordVerifyFragment.this.getView().findViewById(R.id.safe_keyboard).setVisibility(0);
            }
        }

        public void setCallback(HideCallback hideCallback) {
            this.callback = hideCallback;
        }
    }

    /**
     * Implemented by callers of hideWithAnimation to act once the dialog has finished animating
     * out.
     */
    public interface HideCallback {
        void onHidden();
    }

    public PasswordVerifyFragment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6740953)) {
            PatchProxy.accessDispatch(args, this, redirect, 6740953);
            return;
        }
        // A new fragment starts in state 0, so its first onResume plays the show animation.
        this.state = 0;
    }
}
