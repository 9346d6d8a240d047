/*
 * Decides which single popup, if any, to show on the host home page from a server status bundle,
 * and builds and wires that popup. showNextPopup tries the candidates in a fixed order and stops
 * at the first show method that returns true. Each show method returns false when its data is
 * absent or unusable, which lets the next one try. Dialogs come from DialogUtils and are closed by
 * click handlers that capture them. The operation popup is a PopupWindow centred over the activity
 * on a dimmed background, and a Lottie popup appears only once LottieLoadCallback hears the load
 * result. Values kept in PhxStorageUtils suppress the double-check popup after the keep button and
 * limit the subscription dialog to once a week.
 */
package com.meituan.phoenix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.cipstorage.StorageScope;
import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.android.phoenix.atom.mrn.viewmanager.lottie.LottieLoader;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.DialogUtils;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.utils.PopupWindowUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.imui.chatkit.util.CollectionUtils;
import com.meituan.android.phoenix.model.main.MainService;
import com.meituan.phoenix.R;
import com.meituan.phoenix.popup.operation.OperationPopupView;
import com.meituan.phoenix.popup.operation.PopupRepository;
import com.meituan.phoenix.popup.operation.SignConfirmPopupView;
import com.meituan.phoenix.user.service.UserService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Notification;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class HomePopupManager {
    /**
     * When PatchProxy.isSupport reports a redirect through this field, each method that checks it
     * hands its arguments to PatchProxy.accessDispatch and returns that result instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the observable that reports the invoice protocol signature; it is set once in the
     * constructor.
     */
    public PopupRepository popupOperation;
    /**
     * Host screen for every popup. Showing the operation popup requires an Activity, because the
     * window attaches to its decor view and its window alpha is reset on dismiss.
     */
    public Context context;
    /**
     * Checkbox states of the invoice dialog. Both start false, and the confirm button is enabled
     * only while both are true.
     */
    public boolean mainProtocolChecked = false;
    public boolean invoiceChecked = false;
    /**
     * Counts failed sign reports from the invoice dialog across every confirm click on this
     * manager; nothing here resets it.
     */
    public int retryCount = 0;

    public HomePopupManager(Context context, PopupRepository popupOperation) {

        if (PatchProxy.isSupport(new Object[]{context, popupOperation}, this, changeQuickRedirect, 12941432)) {
            PatchProxy.accessDispatch(new Object[]{context, popupOperation}, this, changeQuickRedirect, 12941432);
            return;
        }
        this.context = context;
        this.popupOperation = popupOperation;
    }

    /**
     * Picks the first non-null entry keyed host_homepage_common_popup and shows it as an operation
     * popup. Returns false when the context is not an Activity, when no entry matches, or when the
     * entry's material map is null or empty. The list itself must not be null; showNextPopup
     * passes it only when CollectionUtils reports it as non-empty.
     */
    public boolean showCommonPopup(List<MainService.PopupResult> popupResultList) {
        if (PatchProxy.isSupport(new Object[]{popupResultList}, this, changeQuickRedirect, 6255285)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{popupResultList}, this, changeQuickRedirect,
                    6255285);
        }
        MainService.PopupResult popupResult = null;
        for (int i = 0; i < popupResultList.size(); i++) {
            MainService.PopupResult temp = popupResultList.get(i);
            // The break keeps the earliest match, so later entries with the same key are ignored.
            if (temp != null && TextUtils.equals(temp.getPopKey(), "host_homepage_common_popup")) {
                popupResult = temp;
                break;
            }
        }
        if (!(context instanceof Activity) || popupResult == null
                || popupResult.getMaterialJson() == null || popupResult.getMaterialJson().isEmpty()) {
            return false;
        } else {
            return showOperationPopup(popupResult);
        }
    }

    /**
     * Tries, in order, the double-check popup, the invoice dialog, the wallet dialog, the
     * subscription dialog and the common popup. Each later step runs only while showResult is
     * still false, so at most one popup is shown per call. Example: a bundle whose invoice sign
     * needs signing and which also has a wallet sign shows only the invoice dialog. A null bundle
     * returns false.
     */
    public boolean showNextPopup(UserService.HostStatusBundle statusBundle) {
        if (PatchProxy.isSupport(new Object[]{statusBundle}, this, changeQuickRedirect, 942454)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{statusBundle}, this, changeQuickRedirect, 942454);
        }
        boolean showResult = false;
        if (statusBundle == null) {
            return showResult;
        }
        // onKeepClick stores this flag as true; once it is set, every later call skips the
        // double-check popup.
        boolean flag = PhxStorageUtils.getBooleanWithDefault(context, "PHX_SP_WFBP_SHOW_FLAG", false);
        if (!flag && !CollectionUtils.isCollectionEmpty(statusBundle.getPopupResults())) {
            showResult = showDoubleCheckPopup(statusBundle.getPopupResults());
        }
        if (!showResult && statusBundle.getInvoiceSign() != null) {
            showResult = showInvoiceContractDialog(statusBundle.getInvoiceSign());
        }
        if (!showResult && statusBundle.getWalletSign() != null) {
            showResult = showWalletContractDialog(statusBundle.getWalletSign());
        }
        if (!showResult && statusBundle.getWxMpStatus() != null) {
            showResult = showWxMpSubscribeDialog(statusBundle.getWxMpStatus());
        }
        if (!showResult && !CollectionUtils.isCollectionEmpty(statusBundle.getPopupResults())) {
            showResult = showCommonPopup(statusBundle.getPopupResults());
        }
        return showResult;
    }

    /**
     * Uses the same lookup as showCommonPopup, but for the mc_apply_act_double_check_popup key. It
     * shows a SignConfirmPopupView in a dialog whose left, right and close buttons run
     * onQuitClick, onKeepClick and onCloseClick. Any exception while building or showing it is
     * logged and turned into false, so showNextPopup falls through to the next candidate.
     */
    public boolean showDoubleCheckPopup(List<MainService.PopupResult> popupResultList) {
        if (PatchProxy.isSupport(new Object[]{popupResultList}, this, changeQuickRedirect, 14477763)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{popupResultList}, this, changeQuickRedirect,
                    14477763);
        }
        MainService.PopupResult popupResult = null;
        for (int i = 0; i < popupResultList.size(); i++) {
            MainService.PopupResult temp = popupResultList.get(i);
            if (temp != null && TextUtils.equals(temp.getPopKey(), "mc_apply_act_double_check_popup")) {
                popupResult = temp;
                break;
            }
        }
        if (!(context instanceof Activity) || popupResult == null
                || popupResult.getMaterialJson() == null || popupResult.getMaterialJson().isEmpty()) {
            return false;
        } else {
            try {
                SignConfirmPopupView view = new SignConfirmPopupView(context);
                view.setData(popupResult);
                // The dialog is created before the listeners are set because each listener lambda
                // captures it in order to dismiss it.
                Dialog dialog = DialogUtils.showDialogCancelable(context, view, false);
                view.setLeftClickListener(v -> onQuitClick(dialog, v));
                view.setRightClickListener(v -> onKeepClick(dialog, v));
                view.setCloseClickListener(v -> onCloseClick(dialog, v));
                if (this.context != null) {
                    // Records one view event tagged with the popup trace id, under ad_delivery_id
                    // and under a type string made of a fixed prefix plus that id.
                    AnalyticsHelper.sendModelViewWithParams(this.context, R.string.phx_cid_wfbp_pop_up_window,
                            R.string.phx_bid_wfbp_pop_up_window_mv, "ad_delivery_id", popupResult.getPopTraceId()
                            , "type", "房东首页_" + popupResult.getPopTraceId());
                }
                return true;
            } catch (Exception e) {
                PhoenixLogger.logThrowable("无法必赔二次确认弹窗异常", e);
                return false;
            }
        }
    }

    /**
     * When invoiceSign says signing is needed, shows a dialog asking the host to accept two
     * protocols, and returns that same need flag. A true result means the dialog is on screen, not
     * that the host has signed. The confirm button reports the signature.
     */
    public final boolean showInvoiceContractDialog(UserService.InvoiceContractSignBean invoiceSign) {
        if (PatchProxy.isSupport(new Object[]{invoiceSign}, this, changeQuickRedirect, 5739172)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{invoiceSign}, this, changeQuickRedirect,
                    5739172);
        }
        boolean isNeedSign = invoiceSign != null && invoiceSign.isNeedSign();
        if (isNeedSign) {
            View view = LayoutInflater.from(context).inflate(R.layout.phx_view_sign_invoice_protocol_dialog, null);
            Dialog dialog = DialogUtils.showDialogCancelable(context, view, false);
            // With cancelable off, neither a back press nor an outside touch can close the dialog;
            // only the confirm flow can.
            dialog.setCancelable(false);
            TextView tvContent = view.findViewById(R.id.phx_tv_content);
            tvContent.setText(context.getResources().getString(R.string.phx_host_invoice_protocol));
            TextView confirmView = view.findViewById(R.id.phx_tv_confirm);
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open until the report succeeds or the failure limit is
                    // reached; each retry toast shows the throwable's own message.
                    popupOperation.reportInvoiceProtocolSign()
                            .subscribe(
                                    response -> dialog.dismiss(),
                                    throwable -> {
                                        // give up and close after three failed attempts
                                        retryCount++;
                                        // Example: the first and second failures leave retryCount
                                        // at 1 and 2 and show a toast. The third failure makes it
                                        // 3 and dismisses the dialog without a toast.
                                        if (retryCount >= 3) {
                                            dialog.dismiss();
                                            return;
                                        }
                                        ToastUtils.showShortToast(context.getApplicationContext(), throwable
                                                .getMessage());
                                    }
                            );

                }
            });

            AppCompatCheckBox checkBoxMainProtocol = view.findViewById(R.id.cb_protocol_main);
            checkBoxMainProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mainProtocolChecked = isChecked;
                    // Confirm is enabled only when both boxes are checked, and unchecking either
                    // one disables it again.
                    confirmView.setEnabled(invoiceChecked && mainProtocolChecked);
                }
            });
            TextView tvMainProtocol = view.findViewById(R.id.tv_protocol_main);
            tvMainProtocol.setText("房东变更主体协议");
            // setFlags replaces every paint flag with the underline flag alone, which is why
            // anti-aliasing is switched back on next.
            tvMainProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvMainProtocol.getPaint().setAntiAlias(true);
            tvMainProtocol.setTextColor(context.getResources().getColor(R.color.phx_yellow_FF9B0F));
            tvMainProtocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the main protocol page, then switches the label to the pressed colour,
                    // which lasts for the life of the dialog.
                    UriRouter.openWebPage(context,
                            "https://cube.example/awp/hfe/block/24a24ef89004/80573/index.html");
                    tvMainProtocol.setTextColor(context.getResources().getColor(R.color.phx_yellow_FECD0F_pressed));

                }
            });
            AppCompatCheckBox checkBoxInvoiceProtocol = view.findViewById(R.id.cb_protocol_invoice);
            checkBoxInvoiceProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    invoiceChecked = isChecked;
                    confirmView.setEnabled(invoiceChecked && mainProtocolChecked);
                }
            });
            TextView tvInvoiceProtocol = view.findViewById(R.id.tv_protocol_invoice);
            tvInvoiceProtocol.setText("房东开通电子发票服务协议");
            tvInvoiceProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvInvoiceProtocol.getPaint().setAntiAlias(true);
            tvInvoiceProtocol.setTextColor(context.getResources().getColor(R.color.phx_yellow_FF9B0F));
            tvInvoiceProtocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same as the main protocol link: opens the invoice protocol page, then
                    // recolours the label.
                    UriRouter.openWebPage(context,
                            "https://cube.example/awp/hfe/block/96d32293e1bf/80575/index.html");
                    tvInvoiceProtocol.setTextColor(context.getResources().getColor(R.color.phx_yellow_FECD0F_pressed));
                }
            });
        }
        // A true result stops showNextPopup here.
        return isNeedSign;
    }

    /**
     * Shows a non-cancelable contract dialog when the bean asks for it. Tapping anywhere on its
     * content view closes it and opens the bean's redirect URL. Returns false if the bean is null,
     * does not ask for the dialog, or the layout inflates to null.
     */
    public final boolean showWalletContractDialog(UserService.WalletContractSignBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 2667346)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 2667346);
        }
        boolean showDialog = bean != null && bean.isNeedShowDialog();
        if (showDialog) {
            View view = LayoutInflater.from(context).inflate(R.layout.phx_view_contract_sign_pop_dialog, null);
            if (view != null) {
                Dialog dialog = DialogUtils.showDialogCancelable(context, view, false);
                dialog.setCancelable(false);
                view.setOnClickListener(v -> onWalletContractClick(dialog, bean, v));
            } else {
                showDialog = false;
            }
        }
        return showDialog;
    }

    /**
     * Shows the subscription image dialog only when the status has an image URL and requires
     * subscription. It is limited to one show per 604800000 ms window, which is 7 × 24 × 3600 ×
     * 1000 ms, or seven days.
     */
    public final boolean showWxMpSubscribeDialog(UserService.WxMpSubscribeStatus status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, 6446204)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, 6446204);
        }

        boolean showDialog = status != null && !TextUtils.isEmpty(status.getImageUrl());
        if (!showDialog || !status.isRequireSubscription()) {
            return false;
        }
        // A stored value of -1 means no earlier show was recorded, which always lets the dialog
        // through.
        long lastPopTime = PhxStorageUtils.getLongByConfig(context.getApplicationContext(), "phx_sp_last_pop_time", -1, StorageScope.DEFAULT);
        // show at most once a week
        if (lastPopTime != -1 && DateUtils.getNowMillis() - lastPopTime <= 604800000L) {
            return false;
        }
        // The time is stored before the view is inflated, so the seven-day window restarts even if
        // the view then comes back null and nothing is shown.
        PhxStorageUtils.putLongByConfig(context.getApplicationContext(), "phx_sp_last_pop_time", DateUtils.getNowMillis(), StorageScope.DEFAULT);
        View view = LayoutInflater.from(context).inflate(R.layout.phx_view_wx_mp_subscribe_status_dialog, null);
        if (view != null) {
            ImageView imageView = view.findViewById(R.id.content);
            // The image loads from the URL returned by ImageUrlUtils.getWidth720Url, not from the
            // raw imageUrl.
            ImageLoader.loadImage(context, ImageUrlUtils.getWidth720Url(status.getImageUrl()), imageView, true);
            Dialog dialog = DialogUtils.showDialogCancelable(context, view, false);
            // The close button only dismisses; tapping the image also opens the redirect page
            // through onWxMpSubscribeClick.
            view.findViewById(R.id.close).setOnClickListener(v -> dismissDialog(dialog, v));
            view.findViewById(R.id.content).setOnClickListener(v -> onWxMpSubscribeClick(dialog, status, v));
            return true;
        }
        return false;
    }

    /**
     * Shows the operation popup from the material map, preferring a non-empty lottieImage entry
     * over imageUrl. The PopupWindow is created first so the click and close handlers can capture
     * it. With Lottie, the method returns true as soon as loading starts; LottieShowRunnable later
     * shows the window, or DismissWindowRunnable dismisses it. With a plain image, the popup shows
     * at once, or the method returns false when imageUrl is empty too.
     */
    public final boolean showOperationPopup(MainService.PopupResult popupResult) {
        if (PatchProxy.isSupport(new Object[]{popupResult}, this, changeQuickRedirect, 12624308)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{popupResult}, this, changeQuickRedirect,
                    12624308);
        }
        final PopupWindow popupWindow = new PopupWindow(context);
        OperationPopupView operationPopupView = new OperationPopupView(context);
        operationPopupView.setClickListener(v -> onHostPopupClick(popupResult, popupWindow, v));
        operationPopupView.setCloseListener(v -> dismissPopupWindow(popupWindow, v));
        // Example: an empty lottieImage with imageUrl set gives useLottie false and takes url from
        // imageUrl. A non-empty lottieImage wins even when imageUrl is also set.
        boolean useLottie = !TextUtils.isEmpty((String) popupResult.getMaterialJson().get("lottieImage"));
        String url = useLottie ? (String) popupResult.getMaterialJson().get("lottieImage") : (String)
                popupResult.getMaterialJson().get("imageUrl");

        if (useLottie) {
            LottieLoader lottieLoader = new LottieLoader();
            // The callback carries this manager, the popup data, the view and the window, so the
            // show or dismiss can run later on the main thread.
            lottieLoader.setAssetName(url).setListener(new LottieLoadCallback(this, popupResult, operationPopupView,
                    useLottie, popupWindow)).load();
            return true;
        } else {
            if (!TextUtils.isEmpty(url)) {
                operationPopupView.updateContent(url, popupResult.isCloseable(), useLottie);
                showPopupWindow(popupWindow, operationPopupView);
                if (this.context != null) {
                    // This view event covers only the plain image path; for Lottie,
                    // LottieShowRunnable sends it after calling the show logic.
                    AnalyticsHelper.sendModelViewWithParams(this.context, R.string.phx_cid_guest_main_page,
                            R.string.phx_bid_pop_up_window_mv, "ad_delivery_id", popupResult
                                    .getPopTraceId(), "type", "房东首页_" + popupResult.getPopTraceId());
                }
                return true;
            } else {
                // The window was never shown here; the false result reaches the caller, so
                // showNextPopup ends with nothing shown.
                popupWindow.dismiss();
                return false;
            }
        }
    }

    /**
     * Configures the popup and shows it centred over the activity's decor view, then dims the
     * activity and registers restoreWindowAlpha for dismissal. Does nothing while the activity is
     * finishing or destroyed, because a window cannot be attached to it then. The context must be
     * an Activity for the decor-view cast; showCommonPopup checks this before any path reaches
     * here.
     */
    public final void showPopupWindow(PopupWindow popupWindow, View contentView) {
        if (PatchProxy.isSupport(new Object[]{popupWindow, contentView}, this, changeQuickRedirect, 14493818)) {
            PatchProxy.accessDispatch(new Object[]{popupWindow, contentView}, this, changeQuickRedirect, 14493818);
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.phx_transparent)));
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.PhxStartPopWindowAnimation);
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        PopupWindowUtils.dimBackground(context);
        // The listener is set after showing, and it resets the alpha whenever the window closes:
        // by the close button, by a tap on the content, or by PopupWindow's own dismissal.
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha());
    }

    /**
     * Close-button handler for the operation popup. It uses only the window passed in and ignores
     * a null one.
     */
    public static void dismissPopupWindow(PopupWindow popupWindow, View view) {
        if (PatchProxy.isSupport(new Object[]{popupWindow, view}, null, changeQuickRedirect, 12383079)) {
            PatchProxy.accessDispatch(new Object[]{popupWindow, view}, null, changeQuickRedirect, 12383079);
            return;
        }

        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Resets the activity window's alpha to fully opaque (1f) after the popup closes, so the
     * activity does not stay at the alpha left by the dim step. The attributes must be written
     * back with setAttributes for the change to take effect.
     */
    private void restoreWindowAlpha() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8236738)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8236738);
            return;
        }
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Handles a tap on the operation popup content. It updates the homepage analytics tag with the
     * trace id, records the click, opens the popup's URL when there is one, and then always
     * dismisses the window.
     */
    private void onHostPopupClick(MainService.PopupResult popupResult, PopupWindow popupWindow, View v) {
        if (PatchProxy.isSupport(new Object[]{popupResult, popupWindow, v}, this, changeQuickRedirect, 2314454)) {
            PatchProxy.accessDispatch(new Object[]{popupResult, popupWindow, v}, this, changeQuickRedirect, 2314454);
            return;
        }
        if (context != null) {
            AnalyticsHelper.updateTagsById(R.string.phx_tag_property_homepage, "ad_delivery_id",
                    popupResult.getPopTraceId());
            AnalyticsHelper.sendClickByIdWithParams(context, R.string.phx_cid_guest_main_page,
                    R.string.phx_bid_pop_up_window_mc, "ad_delivery_id", popupResult
                            .getPopTraceId(), "type", "房东首页_" + popupResult.getPopTraceId()
                    , "isValid", String.valueOf(true));
        }

        if (!TextUtils.isEmpty(popupResult.getUrl())) {
            try {
                // Catching every Throwable here means a URL that cannot be routed can never skip
                // the dismiss below.
                UriRouter.openUri(context, popupResult.getUrl());
            } catch (Throwable e) {
                // routing failures are ignored
            }
        }

        if (popupWindow != null) {
            popupWindow.dismiss();
        }

    }

    /**
     * Handles the quit button of the double-check popup: records the click and sends a quit
     * request with actId and quitSource 8. The dialog stays open until a successful response
     * arrives; an error only shows a toast.
     */
    private void onQuitClick(Dialog dialog, View v) {
        if (PatchProxy.isSupport(new Object[]{dialog, v}, this, changeQuickRedirect, 4705640)) {
            PatchProxy.accessDispatch(new Object[]{dialog, v}, this, changeQuickRedirect, 4705640);
            return;
        }
        AnalyticsHelper.sendClickById(context, R.string.phx_cid_wfbp_pop_up_window,
                R.string.phx_bid_wfbp_pop_up_window_mc_quit);
        Map<String, Object> params = new HashMap<>();
        // the test gateway uses a different activity id
        boolean useIaStableApi = DebugUtils.isDebugMode()
                && TextUtils.equals(DebugUtils.apiHost, "http://gw.ia.test.example");
        int actId = useIaStableApi ? 50124 : 434;
        params.put("actId", actId);
        params.put("quitSource", 8);
        // materialize wraps each event, an error included, as a Notification item, so errors
        // arrive as data and neither subscriber below needs an error handler. share lets both
        // subscribers use one upstream subscription while both are attached, so one quit request
        // is sent rather than one per subscribe.
        Observable<Notification<LandlordMainService.QuitResult>> observable = PhoenixAtom.peekInstance().getRetrofit().create(LandlordMainService
                .class).quitAct(params).observeOn(AndroidSchedulers.mainThread()).materialize().share();
        // One branch passes the value of a success notification to onQuitResult, and the other
        // passes the throwable of an error notification to showErrorToast. The completion
        // notification matches neither branch and is dropped.
        observable.filter(Notification::isOnNext).map(Notification::getValue).subscribe(quitResult -> onQuitResult(dialog, quitResult));
        observable.filter(Notification::isOnError).map(Notification::getThrowable).subscribe(throwable -> showErrorToast(throwable));
    }

    /**
     * Toasts the message from the server result and closes the dialog; a null dialog is tolerated.
     */
    private void onQuitResult(Dialog dialog, LandlordMainService.QuitResult quitResult) {
        if (PatchProxy.isSupport(new Object[]{dialog, quitResult}, this, changeQuickRedirect, 3199562)) {
            PatchProxy.accessDispatch(new Object[]{dialog, quitResult}, this, changeQuickRedirect, 3199562);
            return;
        }
        ToastUtils.showShortToast(context, quitResult.getMessage());
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Toasts the message that ApiExceptionParser extracts from the failure; the dialog is left
     * open.
     */
    private void showErrorToast(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 12079308)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 12079308);
            return;
        }
        Toast.makeText(context, ApiExceptionParser.parse(throwable).message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Records the keep click and stores PHX_SP_WFBP_SHOW_FLAG as true, which makes showNextPopup
     * skip the double-check popup from then on. Then closes the dialog.
     */
    private void onKeepClick(Dialog dialog, View v) {
        if (PatchProxy.isSupport(new Object[]{dialog, v}, this, changeQuickRedirect, 5264466)) {
            PatchProxy.accessDispatch(new Object[]{dialog, v}, this, changeQuickRedirect, 5264466);
            return;
        }
        AnalyticsHelper.sendClickById(context, R.string.phx_cid_wfbp_pop_up_window,
                R.string.phx_bid_wfbp_pop_up_window_mc_keep);
        PhxStorageUtils.putBoolean(context, "PHX_SP_WFBP_SHOW_FLAG", true);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Records the close click and dismisses without storing the flag, so the double-check popup
     * can appear again on a later showNextPopup call.
     */
    private void onCloseClick(Dialog dialog, View v) {
        if (PatchProxy.isSupport(new Object[]{dialog, v}, this, changeQuickRedirect, 11302714)) {
            PatchProxy.accessDispatch(new Object[]{dialog, v}, this, changeQuickRedirect, 11302714);
            return;
        }
        AnalyticsHelper.sendClickById(context, R.string.phx_cid_wfbp_pop_up_window,
                R.string.phx_bid_wfbp_pop_up_window_mc_close);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the wallet dialog first, then opens the redirect page only when the bean carries a
     * non-empty URL.
     */
    private void onWalletContractClick(Dialog dialog, UserService.WalletContractSignBean bean, View v) {
        if (PatchProxy.isSupport(new Object[]{dialog, bean, v}, this, changeQuickRedirect, 6069102)) {
            PatchProxy.accessDispatch(new Object[]{dialog, bean, v}, this, changeQuickRedirect, 6069102);
            return;
        }
        dialog.dismiss();
        if (!TextUtils.isEmpty(bean.getRedirectUrl())) {
            UriRouter.openWebPage(context, bean.getRedirectUrl());
        }
    }

    /**
     * Closes the subscription dialog, then opens the status's redirect URL.
     */
    private void onWxMpSubscribeClick(Dialog dialog, UserService.WxMpSubscribeStatus wxMpSubscribeStatus, View v) {
        if (PatchProxy.isSupport(new Object[]{dialog, wxMpSubscribeStatus, v}, this, changeQuickRedirect, 12063509)) {
            PatchProxy.accessDispatch(new Object[]{dialog, wxMpSubscribeStatus, v}, this, changeQuickRedirect,
                    12063509);
            return;
        }
        dialog.dismiss();
        UriRouter.openWebPage(context, wxMpSubscribeStatus.getRedirectUrl());
    }

    /**
     * Close handler for the subscription dialog; the dialog passed in must not be null.
     */
    public static void dismissDialog(Dialog dialog, View v) {
        if (PatchProxy.isSupport(new Object[]{dialog, v}, null, changeQuickRedirect, 13177788)) {
            PatchProxy.accessDispatch(new Object[]{dialog, v}, null, changeQuickRedirect, 13177788);
            return;
        }
        dialog.dismiss();
    }

    /**
     * Accessor that LottieShowRunnable uses to reach the manager's context from outside the class.
     */
    public static Context getContext(HomePopupManager manager) {
        return manager.context;
    }

    /**
     * Lets LottieShowRunnable show the window once the Lottie animation has loaded; the finishing
     * and destroyed checks stay inside showPopupWindow.
     */
    public static void showPopupWindowDeferred(HomePopupManager manager, PopupWindow popupWindow, View contentView) {
        manager.showPopupWindow(popupWindow, contentView);
    }

}
