/*
 * Builds a pay-later guide dialog from a PayLaterPopDetailInfoBean. The constructor inflates the
 * layout, sizes it to 82.7% of the display width and calls bindContent, which fills in the header
 * (a score or a logo), the HTML description, the guide picture, the agreement text with clickable
 * links, and the two buttons. When the bean asks for user consent, the agreement row gets a
 * checkbox and sits before the buttons. In that mode the secondary button path is gated on
 * agreeChecked: an unchecked press shows a toast above the checkbox, which hides itself after
 * three seconds. The toastView and hideToastTask fields are shared by showToast, cancelHideToast,
 * toggleAgreement, the click handlers and onStop. Results leave through the optional
 * PayLaterGuideListener.
 */
package com.meituan.android.cashier.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.cashier.CashierColors;
import com.meituan.android.cashier.CashierDimens;
import com.meituan.android.cashier.CashierIds;
import com.meituan.android.cashier.CashierStrings;
import com.meituan.android.cashier.CashierStyles;
import com.meituan.android.cashier.LayoutRes2;
import com.meituan.android.cashier.model.bean.PayLaterAgreementBean;
import com.meituan.android.cashier.model.bean.PayLaterPopDetailInfoBean;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.UriUtils;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.utils.ImageLoadUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class PayLaterGuideDialog extends com.meituan.android.paybase.dialog.BaseDialog {
    /**
     * 监听器
     */
    public interface PayLaterGuideListener {
        /**
         * Called from onPrimaryClicked. In consent mode, a pending toast hide is cancelled first.
         */
        void onConfirm();

        /**
         * Called from onSecondaryClicked only when consent is not required or agreeChecked is
         * true. Otherwise the toast is shown instead.
         */
        void onCancel();
    }

    /**
     * Delay in milliseconds before a shown toast is hidden. Each showToast call posts the hide
     * again, which restarts the 3000 ms wait.
     */
    private static final long TOAST_DURATION = 3 * 1000L;

    /**
     * 需要展示的详情信息
     */
    @NonNull
    public PayLaterPopDetailInfoBean detailInfo;

    /**
     * May be null, in which case both callbacks are skipped. It is read at click time, so a
     * setListener call takes effect for later clicks.
     */
    @Nullable
    public PayLaterGuideListener listener;

    /**
     * Created lazily on the first showToast and reused afterwards. It is null until then, so every
     * method that uses it checks for null.
     */
    @SuppressLint("InflateParams")
    public View toastView;

    /**
     * Hide callback posted on toastView. It is created together with toastView and set to null in
     * onStop.
     */
    public Runnable hideToastTask;

    @SuppressLint("InflateParams")
    public ViewGroup rootView;

    /**
     * Only assigned in addAgreementView when consent is required. toggleAgreement and showToast
     * dereference it, so they depend on that mode.
     */
    public CheckBox checkBox;

    /**
     * Consent state. It starts false and changes only in toggleAgreement, which keeps checkBox in
     * step with it.
     */
    public boolean agreeChecked = false;

    /**
     * When a patch is registered here, PatchProxy.isSupport succeeds in each method and
     * accessDispatch runs the patch instead of the body below, which then returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressLint("InflateParams")
    public PayLaterGuideDialog(Context context, @NonNull PayLaterPopDetailInfoBean detailInfo, @Nullable PayLaterGuideListener listener) {
        super(context, CashierStyles.mpay__TransparentDialog);
        if (PatchProxy.isSupport(new Object[]{context, detailInfo, listener}, this, changeQuickRedirect, 7051004)) {
            PatchProxy.accessDispatch(new Object[]{context, detailInfo, listener}, this, changeQuickRedirect, 7051004);
            return;
        }
        this.detailInfo = detailInfo;
        this.listener = listener;
        // Inflating with a null root drops the XML layout params of the layout's root, so explicit
        // params are passed to setContentView below.
        this.rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(LayoutRes2.cashier__paylater_guide_dialog, null);
        // Content is bound into the dialog_root child, so the agreement and button views are added
        // there. The toast is later added to rootView itself.
        ViewGroup content = (ViewGroup) rootView.findViewById(CashierIds.dialog_root);
        setContentView(rootView, buildLayoutParams());
        bindContent(content);
    }

    /**
     * 设置 PayLaterGuideListener
     */
    public void setListener(PayLaterGuideListener listener) {
        this.listener = listener;
    }

    public final ViewGroup.LayoutParams buildLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 627473)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 627473);
        }
        return new ViewGroup.LayoutParams(
                getDialogWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public final int getDialogWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2580326)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2580326);
        }
        // Width comes from PayConfig's context, not the dialog's. For example, a 1080 px wide
        // display gives (int)(1080 * 0.827) = 893 px. bindGuidePicture and addButtons call this
        // method again, so all three use the same width.
        WindowManager wm = (WindowManager) PayConfig.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return (int) (width * 0.827f);
    }

    public final void bindContent(View container) {
        if (PatchProxy.isSupport(new Object[]{container}, this, changeQuickRedirect, 4969813)) {
            PatchProxy.accessDispatch(new Object[]{container}, this, changeQuickRedirect, 4969813);
            return;
        }
        // Touches outside the dialog do not cancel it.
        setCanceledOnTouchOutside(false);
        bindHeader(container);
        bindDescription(container);
        bindGuidePicture(container);
        // The agreement and button layouts are inflated into the container in call order, so this
        // order decides their order there: in consent mode the checkbox row comes before the
        // buttons, otherwise the agreement text follows them.
        if (container instanceof ViewGroup) {
            if (needsUserCheck()) {
                addAgreementView((ViewGroup) container);
                addButtons((ViewGroup) container);
            } else {
                addButtons((ViewGroup) container);
                addAgreementView((ViewGroup) container);
            }
        }
    }

    public final void bindHeader(View container) {
        if (PatchProxy.isSupport(new Object[]{container}, this, changeQuickRedirect, 5471985)) {
            PatchProxy.accessDispatch(new Object[]{container}, this, changeQuickRedirect, 5471985);
            return;
        }
        TextView titleView = (TextView) container.findViewById(CashierIds.title);
        ImageView logoView = (ImageView) container.findViewById(CashierIds.business_logo);
        titleView.setText(detailInfo.getTitle());
        View scoreContainer = container.findViewById(CashierIds.score_container);
        TextView scoreView = (TextView) container.findViewById(CashierIds.score);
        TextView scoreNameView = (TextView) container.findViewById(CashierIds.score_name);
        // A score above zero shows the score and its name and hides the logo. A score of zero or
        // below falls back to loading the business logo.
        if (hasScore()) {
            scoreContainer.setVisibility(View.VISIBLE);
            scoreView.setText(String.valueOf(detailInfo.getScore()));
            scoreNameView.setText(detailInfo.getScoreName());
            logoView.setVisibility(View.GONE);
        } else {
            scoreContainer.setVisibility(View.GONE);
            logoView.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(detailInfo.getBelieveScoreBizLogo(), logoView);
        }
    }

    /**
     * The detail string is parsed as HTML, so tags in it are rendered as styling rather than shown
     * as text.
     */
    public final void bindDescription(View container) {
        if (PatchProxy.isSupport(new Object[]{container}, this, changeQuickRedirect, 769412)) {
            PatchProxy.accessDispatch(new Object[]{container}, this, changeQuickRedirect, 769412);
            return;
        }
        ((TextView) container.findViewById(CashierIds.desc)).setText(Html.fromHtml(detailInfo.getDetail()));
    }

    public final void bindGuidePicture(View container) {
        if (PatchProxy.isSupport(new Object[]{container}, this, changeQuickRedirect, 11458387)) {
            PatchProxy.accessDispatch(new Object[]{container}, this, changeQuickRedirect, 11458387);
            return;
        }
        ImageView guidePictureView = (ImageView) container.findViewById(CashierIds.guide_picture);
        Space placeholder = (Space) container.findViewById(CashierIds.guide_picture_placeholder);
        ViewGroup.LayoutParams params = guidePictureView.getLayoutParams();
        // guide picture keeps a 31:8 width-to-height ratio inside the horizontal padding
        params.height = (int) ((getDialogWidth() - 2 * getContext().getResources()
                .getDimensionPixelSize(CashierDimens.cashier__paylater_guide_dialog_horizontal_padding)) * 8 / 31f);
        // The height is set whether or not a picture exists. For example, width 893 and padding 40
        // give (893 - 80) * 8 / 31f = 209.8, cast to 209.
        guidePictureView.setLayoutParams(params);
        // A null or empty picture URL hides the image and shows the Space placeholder in its
        // place.
        if (hasGuidePicture()) {
            guidePictureView.setVisibility(View.VISIBLE);
            placeholder.setVisibility(View.GONE);
            ImageLoadUtils.loadImage(detailInfo.getGuidePicture(), guidePictureView);
        } else {
            guidePictureView.setVisibility(View.GONE);
            placeholder.setVisibility(View.VISIBLE);
        }
    }

    public final void addAgreementView(ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{container}, this, changeQuickRedirect, 933255)) {
            PatchProxy.accessDispatch(new Object[]{container}, this, changeQuickRedirect, 933255);
            return;
        }
        // Inflating with a non-null root attaches the layout to the container and returns the
        // container itself, so the lookups below search the whole content view.
        View agreementGroup = LayoutInflater.from(getContext())
                .inflate(LayoutRes2.cashier__paylater_guide_dialog_agreement_view, container);
        TextView agreementView = (TextView) agreementGroup.findViewById(CashierIds.agreement);
        String textDesc = getContext().getResources().getString(CashierStrings.cashier__paylater_agreement_desc);
        // Consent mode switches to the checkbox variant of the prefix text and reveals the
        // checkbox. The click listener is placed on the row container and toggles the state
        // through toggleAgreement.
        if (needsUserCheck()) {
            textDesc = getContext().getResources().getString(CashierStrings.cashier__paylater_agreement_desc_with_check_box);
            ViewGroup agreementCheckBoxContainer = (ViewGroup) agreementGroup.findViewById(CashierIds.cashier__paylater_guide_dialog_agreement_checkbox);
            checkBox = (CheckBox) agreementGroup.findViewById(CashierIds.cashier__paylater_guide_dialog_agreement_checkbox_view);
            agreementCheckBoxContainer.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.VISIBLE);
            agreementCheckBoxContainer.setOnClickListener(AgreementToggleClickListener.create(this));
        }
        List<PayLaterAgreementBean> agreements = detailInfo.getAgreementList();
        // With no agreements the method returns before setting any text, so the layout's own text
        // stays and textDesc goes unused. checkBox has already been assigned by this point.
        if (CollectionUtils.isEmpty(agreements)) {
            return;
        }
        // The text is the prefix followed by each agreement name in list order. For example, a
        // 10-char prefix with names of 3 and 4 chars gives link spans [10,13) and [13,17), then
        // one link color over [10,17) and the prefix color over [0,10).
        final SpannableStringBuilder spannable = new SpannableStringBuilder(textDesc);
        for (final PayLaterAgreementBean agreement : agreements) {
            spannable.append(agreement.getAgreementName());
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Links are drawn without underline. Their color comes from the span set after
                    // the loop.
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    // Each span captures its own agreement, so a tap opens that agreement's link.
                    UriUtils.openUri(getContext(), agreement.getAgreementLink());
                }
            };
            spannable.setSpan(span, spannable.length() - agreement.getAgreementName().length(), spannable.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(CashierColors.cashier__bg_paylater_guide_dialog_lint_color)), textDesc.length(),
                spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(CashierColors.cashier__bg_paylater_guide_agreement_desc_color)), 0, textDesc.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementView.setText(spannable);
        // LinkMovementMethod lets taps on a ClickableSpan reach its onClick. The transparent
        // highlight keeps a pressed link from being tinted.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
    }

    /**
     * Flips consent and mirrors it on checkBox, which exists only in consent mode, the only mode
     * where this is wired up. Checking also cancels a pending hide and hides any visible toast at
     * once. Unchecking leaves the toast as it is.
     */
    public static void toggleAgreement(PayLaterGuideDialog dialog, View v) {
        if (PatchProxy.isSupport(new Object[]{dialog, v}, null, changeQuickRedirect, 7927198)) {
            PatchProxy.accessDispatch(new Object[]{dialog, v}, null, changeQuickRedirect, 7927198);
            return;
        }
        dialog.agreeChecked = !dialog.agreeChecked;
        dialog.checkBox.setChecked(dialog.agreeChecked);
        if (dialog.agreeChecked){
            dialog.cancelHideToast();
            if (dialog.toastView != null)
                dialog.toastView.setVisibility(View.GONE);
        }
    }

    public final void addButtons(ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{container}, this, changeQuickRedirect, 13557219)) {
            PatchProxy.accessDispatch(new Object[]{container}, this, changeQuickRedirect, 13557219);
            return;
        }
        View buttonGroup = LayoutInflater.from(getContext())
                .inflate(LayoutRes2.cashier__paylater_guide_dialog_button_view, container);
        TextView cancelView = (TextView) buttonGroup.findViewById(CashierIds.cancel);
        cancelView.setText(detailInfo.getLbtn());
        cancelView.setOnClickListener(CancelButtonClickListener.create(this));
        // Looked up through the container, which is the same view that inflate returned as
        // buttonGroup.
        TextView confirmView = (TextView) container.findViewById(CashierIds.ensure);
        confirmView.setText(detailInfo.getRbtn());
        confirmView.setOnClickListener(EnsureButtonClickListener.create(this));
        TextView freeView = (TextView) container.findViewById(CashierIds.discount_icon);
        // Caps the promo bubble at half the dialog width minus one horizontal padding. For
        // example, 893 / 2.0 - 40 = 406.5, cast to 406.
        int btnMaxWidth = (int) ((getDialogWidth() / 2.0)
                - getContext().getResources().getDimensionPixelSize(CashierDimens.cashier__paylater_guide_dialog_horizontal_padding));
        freeView.setMaxWidth(btnMaxWidth);
        // A null or empty promo text hides the bubble.
        if (TextUtils.isEmpty(detailInfo.getPromoBubble())) {
            freeView.setVisibility(View.GONE);
        } else {
            freeView.setVisibility(View.VISIBLE);
            freeView.setText(detailInfo.getPromoBubble());
        }
    }

    /**
     * Confirm path. It does not check agreeChecked. In consent mode it only cancels a pending
     * toast hide before calling onConfirm.
     */
    public static void onPrimaryClicked(PayLaterGuideDialog dialog, View v) {
        if (PatchProxy.isSupport(new Object[]{dialog, v}, null, changeQuickRedirect, 6237646)) {
            PatchProxy.accessDispatch(new Object[]{dialog, v}, null, changeQuickRedirect, 6237646);
            return;
        }
        if (dialog.needsUserCheck()) {
            dialog.cancelHideToast();
        }
        if (null != dialog.listener) {
            dialog.listener.onConfirm();
        }
    }

    /**
     * In consent mode without agreement, this shows the toast and skips onCancel. Otherwise it
     * cancels any pending hide and calls onCancel if a listener is set.
     */
    public static void onSecondaryClicked(PayLaterGuideDialog dialog, View v) {
        if (PatchProxy.isSupport(new Object[]{dialog, v}, null, changeQuickRedirect, 13610108)) {
            PatchProxy.accessDispatch(new Object[]{dialog, v}, null, changeQuickRedirect, 13610108);
            return;
        }
        if (dialog.needsUserCheck() && !dialog.agreeChecked) {
            dialog.showToast();
        } else {
            dialog.cancelHideToast();
            if (null != dialog.listener) {
                dialog.listener.onCancel();
            }
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5982254)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5982254);
            return;
        }
        // Removes any pending hide so it does not fire after the dialog stops. With the task set
        // to null, a later showToast on the existing toastView makes it visible without scheduling
        // a hide.
        super.onStop();
        cancelHideToast();
        hideToastTask = null;
    }

    public final void cancelHideToast() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7567459)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7567459);
            return;
        }
        // Both must exist. Before the first showToast, or after onStop, there is nothing posted to
        // remove.
        if (null != toastView && null != hideToastTask) {
            toastView.removeCallbacks(hideToastTask);
        }
    }

    @SuppressLint("InflateParams")
    public final void showToast() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10846663)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10846663);
            return;
        }
        // Reuse path: the toast is made visible and its pending hide is removed, so the post below
        // restarts the full three-second countdown instead of queuing a second hide.
        if (null != toastView) {
            if (toastView.getVisibility() == View.GONE) {
                toastView.setVisibility(View.VISIBLE);
            }
            cancelHideToast();
        } else {
            // First show: the toast is placed one toast height above the checkbox's top, using the
            // checkbox's window position. For example, a checkbox top at y = 1200 with a toast
            // height of 60 gives y = 1140.
            int[] loc = new int[2];
            checkBox.getLocationInWindow(loc);
            toastView = LayoutInflater.from(getContext())
                    .inflate(LayoutRes2.cashier__paylater_guide_dialog_toast, null);
            int toastHeight = getContext().getResources().getDimensionPixelSize(
                    CashierDimens.cashier__paylater_guide_dialog_toast_height);
            toastView.setY(loc[1] - toastHeight);
            // Index -1 appends the toast as rootView's last child, outside the bound content
            // container.
            rootView.addView(toastView, -1);
            hideToastTask = HideToastRunnable.create(this);
        }
        if (null != toastView && null != hideToastTask) {
            toastView.postDelayed(hideToastTask, TOAST_DURATION);
        }
    }

    /**
     * Only hides the toast. The view stays attached so showToast can reuse it.
     */
    public static void hideToast(PayLaterGuideDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, 4491011)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, 4491011);
            return;
        }
        if (null != dialog.toastView) {
            dialog.toastView.setVisibility(View.GONE);
        }
    }

    public final boolean hasGuidePicture() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14402297)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14402297);
        }
        // A null or empty picture URL counts as no picture.
        return !TextUtils.isEmpty(detailInfo.getGuidePicture());
    }

    public final boolean hasScore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15904091)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15904091);
        }
        return detailInfo.getScore() > 0;
    }

    public final boolean needsUserCheck() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7636882)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7636882);
        }
        // Consent flag from the bean. It is read at bind time to lay out the views and again on
        // each click and toast action.
        return detailInfo.isNeedUserCheck();
    }
}
