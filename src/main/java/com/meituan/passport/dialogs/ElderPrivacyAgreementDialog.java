/*
 * Shows a privacy-agreement dialog with a message, an agree button and a reject button. Builder
 * collects the settings, and build() puts the message, button texts, expected choice and layout
 * into the fragment's arguments while setting the two click listeners on the instance. onCreate
 * reads those arguments back into fields and fills in default button texts. onCreateView then
 * inflates the chosen layout, and onViewCreated binds the texts, colours and click handlers.
 * Either button runs its listener, if one is set, and then dismisses the dialog.
 */
package com.meituan.passport.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.passport.MovementMethods;
import com.meituan.passport.PassportResource;
import com.meituan.passport.utils.SpannableHelper;
import com.meituan.passport.utils.ThemeColors;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ElderPrivacyAgreementDialog extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects which button is emphasised: Expect.REJECT or Expect.AGREE. The default 0 matches
     * neither.
     */
    public int expect;
    public String message;
    /**
     * Holds -1 when no resource id is given. A non-empty message text is shown in preference to
     * it.
     */
    public int messageResourceId;
    public String agreeButtonText;
    public String rejectButtonText;
    public int layout;
    public OnClickListener rejectListener;
    public OnClickListener agreeListener;

    /**
     * SOURCE retention keeps the annotation out of the compiled class. Only its two int constants
     * matter, and onViewCreated compares them against expect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Expect {
        int REJECT = 1;
        int AGREE = 2;
    }

    /**
     * A mutable holder whose public fields the caller sets directly before calling build(). It has
     * no setter methods.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String message;
        public int messageResourceId;
        public OnClickListener agreeListener;
        public String agreeButtonText;
        public OnClickListener rejectListener;
        public String rejectButtonText;
        public int expect;
        public int layout;

        public Builder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // In every method here, a redirect reported by PatchProxy.isSupport sends the call to
            // accessDispatch and skips the body. In this constructor that leaves the defaults
            // below unassigned.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6d494372aeed8151a712e9ab19e6f742", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6d494372aeed8151a712e9ab19e6f742");
                return;
            }
            // -1 means "no resource id", and build() tests against it, so a real id passed in must
            // not be -1.
            this.messageResourceId = -1;
            this.expect = 0;
            // The default layout. A replacement layout must contain the message, reject and agree
            // views, because onViewCreated looks them up by id and uses them without a null check.
            this.layout = PassportResource.layout.passport_fragment_elder_privacy_agreement_dialog;
        }

        public static Builder create() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3d26658434fc62dc7f722f7ff6d048e6", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3d26658434fc62dc7f722f7ff6d048e6");
            }
            return new Builder();
        }

        public final ElderPrivacyAgreementDialog build() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "40f10aa4b13e6bb0d4218c98753e004a", 4611686018427387904L)) {
                return (ElderPrivacyAgreementDialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "40f10aa4b13e6bb0d4218c98753e004a");
            }
            ElderPrivacyAgreementDialog elderPrivacyAgreementDialog = new ElderPrivacyAgreementDialog();
            Bundle bundle = new Bundle();
            // Empty or null strings are left out of the bundle, so onCreate treats them as unset.
            // An empty button text falls back to the default string, and an empty message lets the
            // resource id be shown instead.
            if (!TextUtils.isEmpty(this.message)) {
                bundle.putString("message", this.message);
            }
            if (-1 != this.messageResourceId) {
                bundle.putInt("messageResourceId", this.messageResourceId);
            }
            if (!TextUtils.isEmpty(this.agreeButtonText)) {
                bundle.putString("agreeButtonText", this.agreeButtonText);
            }
            if (!TextUtils.isEmpty(this.rejectButtonText)) {
                bundle.putString("rejectButtonText", this.rejectButtonText);
            }
            // expect and layout are always written, so onCreate reads the builder's values for
            // them rather than its own fallbacks.
            bundle.putInt("expect", this.expect);
            bundle.putInt("layout", this.layout);
            elderPrivacyAgreementDialog.setArguments(bundle);
            // Listeners cannot be stored as Bundle values, so they are set on the new instance
            // directly. A dialog that the framework recreates from its arguments alone has both
            // listeners null, and its buttons then only dismiss it.
            elderPrivacyAgreementDialog.agreeListener = this.agreeListener;
            elderPrivacyAgreementDialog.rejectListener = this.rejectListener;
            return elderPrivacyAgreementDialog;
        }
    }

    public ElderPrivacyAgreementDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b0930cc796437eb579b27ec6eca0317b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b0930cc796437eb579b27ec6eca0317b");
        } else {
            // This value is set only when no redirect is taken, and onCreate overwrites it from
            // the arguments.
            this.expect = 0;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1e7fd4a3806940b37ea1cc4d6816f39f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1e7fd4a3806940b37ea1cc4d6816f39f");
            return;
        }
        super.onCreate(bundle);
        setStyle(0, PassportResource.style.PassportDialogFragment);
        // Instances made by build() always carry arguments. This block copies each stored value
        // into a field for the view callbacks that run later.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            if (arguments.containsKey("message")) {
                this.message = arguments.getString("message");
            }
            if (arguments.containsKey("messageResourceId")) {
                // The key exists only when build() had a resource id other than -1, so through
                // build() the -1 default here is never the result.
                this.messageResourceId = arguments.getInt("messageResourceId", -1);
            }
            if (arguments.containsKey("agreeButtonText")) {
                // The default here applies only if the stored value is null. build() never stores
                // a null or empty text, so the stored text is used whenever the key exists.
                this.agreeButtonText = arguments.getString("agreeButtonText", getString(PassportResource.string.passport_elder_agree));
            } else {
                this.agreeButtonText = getString(PassportResource.string.passport_elder_agree);
            }
            if (arguments.containsKey("rejectButtonText")) {
                this.rejectButtonText = arguments.getString("rejectButtonText", getString(PassportResource.string.passport_elder_reject));
            } else {
                this.rejectButtonText = getString(PassportResource.string.passport_elder_reject);
            }
            this.expect = arguments.getInt("expect", 0);
            // build() always writes both keys, so these fallbacks matter only for arguments built
            // some other way.
            this.layout = arguments.getInt("layout", PassportResource.layout.passport_fragment_elder_privacy_agreement_dialog);
        }
    }

    @Override
    public final void show(FragmentManager fragmentManager, String str) {
        Object[] objArr = {fragmentManager, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9db1f711d341368198ba596c87bd3c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9db1f711d341368198ba596c87bd3c6");
            return;
        }
        // If super.show throws any exception, the catch block adds the dialog with a transaction
        // committed through commitAllowingStateLoss. That commit does not fail when the host's
        // state has already been saved.
        try {
            super.show(fragmentManager, str);
        } catch (Exception e) {
            // Fall back to adding the dialog through a transaction of its own
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, str);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bd88b361dec6200f2213e43b546a3458", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bd88b361dec6200f2213e43b546a3458");
        }
        // attachToRoot is false because the DialogFragment places the returned view in its dialog
        // itself.
        return layoutInflater.inflate(this.layout, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5642f121fb0f37f75c0f08874eccacac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5642f121fb0f37f75c0f08874eccacac");
            return;
        }
        super.onViewCreated(view, bundle);
        TextView textView = (TextView) view.findViewById(PassportResource.id.passport_privacy_agreement_message);
        // A non-empty message text takes precedence. For example, if message is "" and
        // messageResourceId is a real id, the resource text is shown. If neither is set, the text
        // from the layout remains.
        if (!TextUtils.isEmpty(this.message)) {
            textView.setText(this.message);
        } else if (-1 != this.messageResourceId) {
            textView.setText(this.messageResourceId);
        }
        // These calls run after setText, so they act on whichever message was chosen above.
        textView.setMovementMethod(MovementMethods.getInstance());
        SpannableHelper.applySpans(textView);
        TextView textView2 = (TextView) view.findViewById(PassportResource.id.passport_privacy_agreement_reject);
        textView2.setText(this.rejectButtonText);
        textView2.setOnClickListener(v -> onRejectClick(this, v));
        TextView textView3 = (TextView) view.findViewById(PassportResource.id.passport_privacy_agreement_agree);
        // With REJECT the reject button gets the emphasis colour and agree gets the default
        // colour, and AGREE swaps them. Any other value, such as the builder's 0, leaves both
        // colours as the layout sets them.
        if (this.expect == Expect.REJECT) {
            textView2.setTextColor(ThemeColors.getEmphasisColor(getActivity()));
            textView3.setTextColor(ThemeColors.getDefaultColor(getActivity()));
        } else if (this.expect == Expect.AGREE) {
            textView3.setTextColor(ThemeColors.getEmphasisColor(getActivity()));
            textView2.setTextColor(ThemeColors.getDefaultColor(getActivity()));
        }
        textView3.setText(this.agreeButtonText);
        textView3.setOnClickListener(v -> onAgreeClick(this, v));
    }

    /**
     * Called from the reject lambda with the dialog passed in explicitly. The reject listener runs
     * first when it is non-null, and the dialog is dismissed either way.
     */
    public static void onRejectClick(ElderPrivacyAgreementDialog elderPrivacyAgreementDialog, View view) {
        Object[] objArr = {elderPrivacyAgreementDialog, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "53510fb6ef1ad14a7dfc6cfb70ced163", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "53510fb6ef1ad14a7dfc6cfb70ced163");
            return;
        }
        if (elderPrivacyAgreementDialog.rejectListener != null) {
            elderPrivacyAgreementDialog.rejectListener.onClick(view);
        }
        // dismissAllowingStateLoss lets the dismissal go through even after the host's state has
        // been saved, so a late click does not throw.
        elderPrivacyAgreementDialog.dismissAllowingStateLoss();
    }

    /**
     * Same order as onRejectClick: the agree listener runs first when it is non-null, then the dialog is
     * dismissed.
     */
    public static void onAgreeClick(ElderPrivacyAgreementDialog elderPrivacyAgreementDialog, View view) {
        Object[] objArr = {elderPrivacyAgreementDialog, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6dc4971a61671b3d31697b63863587f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6dc4971a61671b3d31697b63863587f2");
            return;
        }
        if (elderPrivacyAgreementDialog.agreeListener != null) {
            elderPrivacyAgreementDialog.agreeListener.onClick(view);
        }
        // This dismisses the dialog even when no agree listener was set.
        elderPrivacyAgreementDialog.dismissAllowingStateLoss();
    }
}
