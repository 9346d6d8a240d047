/*
 * Shows a privacy consent DialogFragment and reports the user's choice through
 * PrivacyChoiceListener. Link spans in the layout's two policy TextViews are swapped for
 * underline-free ones and made clickable. The dialog cannot be cancelled, so only its buttons
 * close it. Agree reports true. Disagree reports false, unless retainEnabled is set; then
 * showRetainDialog opens a second AlertDialog, and either of its buttons closes both dialogs and
 * reports. The caller sets callback and retainEnabled on the instance from newInstance.
 */
package com.sankuai.meituan.mbc.dsp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.WindowInsetsUtil;
import com.sankuai.meituan.mbc.dsp.core.DspCoreHelper;

public class PrivacyDialog extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; each button then only dismisses and the choice is dropped. Neither this nor
     * retainEnabled is written to saved state, so a fragment recreated by the system starts with
     * null and false until they are set again.
     */
    public PrivacyChoiceListener callback;
    /**
     * When true, a tap on disagree leaves this dialog open and shows the retain dialog instead of
     * reporting false.
     */
    public boolean retainEnabled;

    public interface PrivacyChoiceListener {
        void onResult(boolean agreed);
    }

    /**
     * A URLSpan that keeps its URL and click handling but draws the link without an underline.
     */
    public static class URLSpanNoUnderline extends URLSpan {
        public static ChangeQuickRedirect changeQuickRedirect;

        public URLSpanNoUnderline(String url) {
            super(url);
            Object[] args = {url};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 4570897)) {
                PatchProxy.accessDispatch(args, this, redirect, 4570897);
            }
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            Object[] args = {textPaint};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 14326424)) {
                PatchProxy.accessDispatch(args, this, redirect, 14326424);
                return;
            }
            // Super runs first because it turns the underline on; in the other order the underline
            // would return.
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(false);
        }
    }

    /**
     * Copies the view's text into a new SpannableString, replaces each URLSpan with a
     * URLSpanNoUnderline over the same range, then sets the copy back. A null view is ignored.
     * Text without links is still replaced by its copy.
     */
    public static void removeLinkUnderline(TextView textView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{textView}, null, redirect, 1790850)) {
            PatchProxy.accessDispatch(new Object[]{textView}, null, redirect, 1790850);
        } else if (textView != null) {
            Spannable spannable = new SpannableString(textView.getText());
            URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
            if (spans != null) {
                for (URLSpan span : spans) {
                    if (span != null) {
                        // Start and end are read before removeSpan, because a detached span
                        // reports -1 for both.
                        int spanStart = spannable.getSpanStart(span);
                        int spanEnd = spannable.getSpanEnd(span);
                        spannable.removeSpan(span);
                        spannable.setSpan(new URLSpanNoUnderline(span.getURL()), spanStart, spanEnd, 0);
                    }
                }
                textView.setText(spannable);
            }
        }
    }

    public static PrivacyChoiceListener getCallback(PrivacyDialog dialog) {
        return dialog.callback;
    }

    public static boolean isRetainEnabled(PrivacyDialog dialog) {
        return dialog.retainEnabled;
    }

    public static PrivacyDialog newInstance() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(new Object[0], null, redirect, 15309175) ? (PrivacyDialog) PatchProxy.accessDispatch(new Object[0], null, redirect, 15309175) : new PrivacyDialog();
    }

    public void setRetainEnabled(boolean retainEnabled) {
        this.retainEnabled = retainEnabled;
    }

    public void setCallback(PrivacyChoiceListener privacyChoiceListener) {
        this.callback = privacyChoiceListener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Object[] args = {dialogInterface};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12933387)) {
            PatchProxy.accessDispatch(args, this, redirect, 12933387);
            return;
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3039821)) {
            PatchProxy.accessDispatch(args, this, redirect, 3039821);
            return;
        }
        super.onCreate(bundle);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // rather than in onCreateView.
        setStyle(2, R.style.Permission_Dialog);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        Object[] args = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12550560)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, 12550560);
        }
        View rootView = layoutInflater.inflate(R.layout.index_permission_description_popup_window, viewGroup, false);
        TextView policyView = (TextView) rootView.findViewById(R.id.privacy_policy);
        removeLinkUnderline(policyView);
        // Without LinkMovementMethod, taps on the link spans would not open their URLs.
        policyView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView policyDescView = (TextView) rootView.findViewById(R.id.privacy_policy_desc);
        removeLinkUnderline(policyDescView);
        policyDescView.setMovementMethod(LinkMovementMethod.getInstance());
        // Blocks back presses and outside taps, so the dialog closes only through a button.
        setCancelable(false);
        rootView.findViewById(R.id.permission_agree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissAllowingStateLoss does not throw when the host's state is already saved.
                // The callback runs only after dismissal is requested.
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
        rootView.findViewById(R.id.permission_disagree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With retain on, this dialog stays open underneath until a choice is made in the
                // retain dialog.
                if (retainEnabled) {
                    showRetainDialog();
                    return;
                }
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
        Activity activity = getActivity();
        // The dialog or its window may not exist yet at this point, so the window is set up only
        // when both are present.
        if (!(getDialog() == null || getDialog().getWindow() == null)) {
            DspCoreHelper.setupDialogWindow(getDialog().getWindow());
        }
        if (activity != null) {
            // Top and bottom padding equal the status and navigation bar heights, keeping content
            // out from under the system bars.
            rootView.setPadding(0, WindowInsetsUtil.getStatusBarHeight(activity), 0, WindowInsetsUtil.getNavigationBarHeight(activity));
        }
        return rootView;
    }

    /**
     * Builds and shows a non-cancelable AlertDialog from the retain layout. If there is no host
     * activity, or it is finishing, nothing is shown and the disagree tap has no visible effect.
     */
    public void showRetainDialog() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12793095)) {
            PatchProxy.accessDispatch(args, this, redirect, 12793095);
            return;
        }
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.privacy_retain_dialog, null);
            TextView disagreeView = (TextView) dialogView.findViewById(R.id.disagree);
            TextView agreeView = (TextView) dialogView.findViewById(R.id.agree);
            ((TextView) dialogView.findViewById(R.id.sub_title)).setMovementMethod(LinkMovementMethod.getInstance());
            // show() returns the dialog already visible. It is final so the click listeners
            // attached afterwards can cancel it.
            final AlertDialog retainDialog = new AlertDialog.Builder(activity).setView(dialogView).setCancelable(false).show();
            agreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both dialogs are closed before the listener hears the result.
                    dismissAllowingStateLoss();
                    retainDialog.cancel();
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            });
            disagreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissAllowingStateLoss();
                    retainDialog.cancel();
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            });
            // The window is adjusted after show(). Width comes from a dimension resource, and the
            // empty BitmapDrawable replaces the default window background.
            Window window = retainDialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = getActivity().getResources().getDimensionPixelSize(R.dimen.retain_dialog_width);
            attributes.height = -2;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new BitmapDrawable());
        }
    }
}
