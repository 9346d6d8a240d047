/*
 * Shows a full-screen privacy consent dialog that cannot be cancelled, and reports the user's
 * answer through PrivacyChoiceListener.onChoice, with true for agree and false for disagree.
 * onCreateView inflates the content and removes underlines from the links in both policy texts,
 * using stripUnderlines and URLSpanNoUnderline. It then wires the agree and disagree buttons.
 * Disagree either dismisses and reports false or, when retainEnabled is set, opens the second
 * dialog built by showRetainDialog, whose buttons close both dialogs and report the answer.
 * Callers set the listener and retainEnabled through the setters, and both are read only when a
 * button is tapped.
 */
package com.meituan.phoenix.guide.privacy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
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

import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SystemBarUtils;

public class LaunchPrivacyDialogFragment extends DialogFragment {
    /**
     * Passed to each PatchProxy.isSupport check in the outer class's methods. When a check returns
     * true, the arguments go to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May stay null. Every call site checks it first, so a tap still dismisses the dialog but
     * reports nothing.
     */
    public PrivacyChoiceListener listener;
    public boolean retainEnabled; // 拒绝时是否先弹出挽留弹窗

    /**
     * Static accessors used by the anonymous click listeners. They read the field at tap time, so
     * a value set after the view is built still applies.
     */
    public static PrivacyChoiceListener getListener(LaunchPrivacyDialogFragment fragment) {
        return fragment.listener;
    }

    public static boolean isRetainEnabled(LaunchPrivacyDialogFragment fragment) {
        return fragment.retainEnabled;
    }

    public void setRetainEnabled(boolean retainEnabled) {
        this.retainEnabled = retainEnabled;
    }

    public void setListener(PrivacyChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14971435)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14971435);
            return;
        }
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the DialogFragment builds its dialog, or the no-title
        // style and theme are not applied.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Permission_Dialog);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 7361835)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 7361835);
        }
        View view = inflater.inflate(R.layout.phx_privacy_dialog_congtent, null);

        TextView privacyAgreement = view.findViewById(R.id.privacy_policy);
        // stripUnderlines replaces the text with a copy whose links carry no underline.
        // LinkMovementMethod is what makes taps on those URL spans open their links.
        stripUnderlines(privacyAgreement);
        privacyAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        TextView privacyAgreementDesc = (TextView) view.findViewById(R.id.privacy_policy_desc);
        stripUnderlines(privacyAgreementDesc);
        privacyAgreementDesc.setMovementMethod(LinkMovementMethod.getInstance());

        // Blocks the back key and outside touches, so the dialog closes only through its buttons
        // or the retain dialog's buttons.
        setCancelable(false);

        view.findViewById(R.id.permission_agree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment is dismissed before the callback runs, so the listener always sees
                // the dialog already closing.
                dismiss();
                if (getListener(LaunchPrivacyDialogFragment.this) != null) {
                    getListener(LaunchPrivacyDialogFragment.this).onChoice(true);
                }
            }
        });

        view.findViewById(R.id.permission_disagree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first dialog stays open behind the retain dialog, and the final answer then
                // comes from that dialog's buttons. If showRetainDialog returns early, this tap
                // does nothing.
                if (isRetainEnabled(LaunchPrivacyDialogFragment.this)) {
                    showRetainDialog();
                } else {
                    dismiss();
                    if (getListener(LaunchPrivacyDialogFragment.this) != null) {
                        getListener(LaunchPrivacyDialogFragment.this).onChoice(false);
                    }
                }
            }
        });

        FragmentActivity activity = getActivity();
        // A DialogFragment creates its dialog before onCreateView, so the window can be changed
        // here. The null checks cover a fragment used without a dialog or window.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                makeStatusBarTransparent(window);
            }
        }

        if (activity != null) {
            // makeStatusBarTransparent lets content lay out behind the status bar. The top
            // padding, equal to the status bar height, keeps the content below it, and the bottom
            // padding keeps it above the navigation bar.
            view.setPadding(0, SystemBarUtils.getStatusBarHeight(activity), 0, SystemBarUtils.getNavigationBarHeight(activity));
        }

        return view;
    }

    /**
     * Builds a SpannableString copy of the text, which keeps every span. Each URLSpan in the copy
     * is swapped for a URLSpanNoUnderline with the same URL and range, and the copy is set back on
     * the view. A null view is ignored, and text without links is set back unchanged.
     */
    public static void stripUnderlines(TextView textView) {
        if (PatchProxy.isSupport(new Object[]{textView}, null, changeQuickRedirect, 10185768)) {
            PatchProxy.accessDispatch(new Object[]{textView}, null, changeQuickRedirect, 10185768);
            return;
        }

        if (textView == null) {
            return;
        }

        Spannable s = new SpannableString(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        if (spans == null) {
            return;
        }

        for (URLSpan span : spans) {
            if (span == null) {
                continue;
            }
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);

            // The old span is removed first, so each link range holds a single URLSpan. For
            // example, a link over characters 9 to 15 is replaced by one over 9 to 15 that opens
            // the same URL. The replacement is set with flags 0 rather than the original span's
            // flags.
            s.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
        }
        textView.setText(s);
    }

    /**
     * super.updateDrawState applies URLSpan's link colour and underline, and the override then
     * turns only the underline off. Click handling is inherited unchanged.
     */
    public static class URLSpanNoUnderline extends URLSpan {
        public static ChangeQuickRedirect changeQuickRedirect;

        public URLSpanNoUnderline(String url) {
            super(url);
            if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 9131351)) {
                PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 9131351);
            }
        }

        @Override
        public void updateDrawState(TextPaint paramTextView) {
            if (PatchProxy.isSupport(new Object[]{paramTextView}, this, changeQuickRedirect, 10136393)) {
                PatchProxy.accessDispatch(new Object[]{paramTextView}, this, changeQuickRedirect, 10136393);
                return;
            }
            super.updateDrawState(paramTextView);
            paramTextView.setUnderlineText(false);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, 4863329)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, 4863329);
            return;
        }
        super.onDismiss(dialog);
    }

    @SuppressLint("RestrictedApi")
    public void showRetainDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10991518)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10991518);
            return;
        }

        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        View contentView = LayoutInflater.from(activity).inflate(R.layout.privacy_retain_dialog, null);
        TextView disagree = contentView.findViewById(R.id.disagree);
        TextView agree = contentView.findViewById(R.id.agree);

        TextView tvSubTitle = contentView.findViewById(R.id.sub_title);
        // Links in the sub-title become tappable. Unlike the main texts, their underlines are left
        // in place.
        tvSubTitle.setMovementMethod(LinkMovementMethod.getInstance());

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(contentView)
                .setCancelable(false)
                .show();

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both dialogs close before the listener runs. cancel still closes the AlertDialog
                // even though it is not cancelable, because setCancelable(false) only blocks the
                // back key and outside touches.
                dismiss();
                dialog.cancel();

                if (getListener(LaunchPrivacyDialogFragment.this) != null) {
                    getListener(LaunchPrivacyDialogFragment.this).onChoice(true);
                }
            }
        });

        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                dialog.cancel();

                if (getListener(LaunchPrivacyDialogFragment.this) != null) {
                    getListener(LaunchPrivacyDialogFragment.this).onChoice(false);
                }
            }
        });

        // The window is resized after show(). Its width is a fixed dimension converted to pixels,
        // and its height wraps the content.
        Window retainDialog = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = retainDialog.getAttributes();
        layoutParams.width = getActivity().getResources().getDimensionPixelSize(R.dimen.retain_dialog_width);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        retainDialog.setAttributes(layoutParams);
        // A BitmapDrawable with no bitmap draws nothing, so the default dialog frame disappears
        // and only the layout's own background shows.
        retainDialog.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Clears FLAG_TRANSLUCENT_STATUS because that flag stops setStatusBarColor from taking effect.
     * It then has the window draw its own bar backgrounds and lays the content out full screen
     * behind a transparent status bar. The flags are ORed into the current visibility, so flags
     * already set on the decor view are kept.
     */
    public static void makeStatusBarTransparent(Window window) {
        if (PatchProxy.isSupport(new Object[]{window}, null, changeQuickRedirect, 8749910)) {
            PatchProxy.accessDispatch(new Object[]{window}, null, changeQuickRedirect, 8749910);
            return;
        }

        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int visibility = window.getDecorView().getSystemUiVisibility();
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(visibility);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Returns a fragment with no arguments. The listener starts null and retainEnabled starts
     * false until the setters are called.
     */
    public static LaunchPrivacyDialogFragment newInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11658155)) {
            return (LaunchPrivacyDialogFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11658155);
        }
        LaunchPrivacyDialogFragment fragment = new LaunchPrivacyDialogFragment();
        return fragment;
    }

    /**
     * Called with true when the user agrees and false when the user disagrees, from either dialog.
     */
    public interface PrivacyChoiceListener {
        void onChoice(boolean agree);
    }
}
