/*
 * Handles the outcome of a ride-order submit. A successful create-order response leads either to
 * the prepay order page or to the subclass's onOrderCreated hook. A failed submit is routed by its
 * numeric error code to risk control, dialogs, toasts, web pages or subclass hooks. attachView
 * must run before any other method that reads view, since nearly every path goes through
 * view.getFragment().getActivity(). A nested broadcast receiver, registered in attachView, sends
 * two notification actions back to the presenter through a weak reference.
 */
package com.meituan.android.qcsc.business.bizmodule.home.preview.SubmitOrderCommon;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.qcsc.basesdk.BaseSdkHelper;
import com.meituan.android.qcsc.basesdk.reporter.EventReporter;
import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.base.BaseListener;
import com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.widget.SilentRiskDialog;
import com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.widget.UnfinishedOrdersDialog;
import com.meituan.android.qcsc.business.bizmodule.home.preview.riskcontrol.RiskControlHelper;
import com.meituan.android.qcsc.business.bizmodule.home.preview.riskcontrol.RiskControlParams;
import com.meituan.android.qcsc.business.boundarymonitor.QcscBoundaryMonitorService;
import com.meituan.android.qcsc.business.log.ErrorLogger;
import com.meituan.android.qcsc.business.model.location.LocationInfo;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.order.PrePayOrderHandler;
import com.meituan.android.qcsc.business.order.model.order.CreateOrderResult;
import com.meituan.android.qcsc.business.order.reinstate.ReinstateManager;
import com.meituan.android.qcsc.business.statistics.StatisticsReporter;
import com.meituan.android.qcsc.business.transaction.driverinfo.repo.DriverInfoRepo;
import com.meituan.android.qcsc.business.util.MessageHelper;
import com.meituan.android.qcsc.business.util.NavigationUtils;
import com.meituan.android.qcsc.business.util.ReportUtils;
import com.meituan.android.qcsc.business.widget.dialog.DialogUtils;
import com.meituan.android.qcsc.network.converter.ApiException;
import com.meituan.android.qcsc.network.error.ErrorBody;
import com.meituan.android.qcsc.network.error.ErrorData;
import com.meituan.android.qcsc.network.error.ErrorMsg;
import com.meituan.android.qcsc.network.error.PopUp;
import com.meituan.android.qcsc.util.AppInstallChecker;
import com.meituan.android.qcsc.widget.dialog.CommonDialog2;
import com.meituan.qcs.uicomponents.widgets.toast.QcsToaster;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply the abstract hooks for loading state, messages and the error codes that need
 * page-specific handling. This class keeps the shared routing and reporting.
 */
public abstract class SubmitOrderCommonPresenter<T extends SubmitOrderView> implements BaseListener, RiskControlHelper.RiskControlCallback {

    /**
     * Every method first asks PatchProxy.isSupport with this field and a per-method id. When that
     * returns true, the call goes to PatchProxy.accessDispatch and the rest of the method body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until attachView runs. Any method that dereferences it before then throws a
     * NullPointerException.
     */
    public T view;

    /**
     * Created once in the constructor. It is reset after a successful create and after most
     * failures, but not on code 1123, so its state carries over that case.
     */
    public RiskControlHelper riskControlHelper;

    /**
     * Created lazily on the first attachView and reused by later calls, so reattaching registers
     * the same instance again.
     */
    public SubmitOrderBroadcastReceiver receiver;

    /**
     * Holds the most recent dialog shown by showSubmitErrorDialog, and is replaced each time that
     * method runs.
     */
    public CommonDialog2 dialog;

    /**
     * Assigned only on the 1128 branch of handleUnfinishedOrders that lists several unfinished
     * orders.
     */
    public UnfinishedOrdersDialog unfinishedOrdersDialog;

    public SubmitOrderCommonPresenter() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2433374)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2433374);
            return;
        }
        // Registers this presenter as the helper's callback, so risk-control results come back
        // through the RiskControlCallback methods.
        riskControlHelper = new RiskControlHelper();
        riskControlHelper.setCallback(this);
    }

    /**
     * Called only when the create result has payFlag of zero or less, after the risk reset,
     * driver-info clear and suggested-point save in handleCreateOrderResult.
     */
    public abstract void onOrderCreated(LocationInfo startPoint, String orderId);

    /**
     * Turned on by the confirm button and off by the back button of showSubmitErrorDialog.
     */
    public abstract void setLoading(boolean isLoading);

    public abstract void handleSpecialOrderError(ApiException exception);

    /**
     * dispatchError passes orderType 1 for code 23011, 0 for 23012 and 2 for 23006.
     */
    public abstract void handleOrderWarning(ApiException exception, int orderType);

    public abstract void handleOrderLimit(ApiException exception);

    /**
     * Called by dispatchError for code 101.
     */
    public abstract void handleUserBlocked();

    /**
     * Called by SubmitOrderBroadcastReceiver when the authorize-success action arrives.
     */
    public abstract void onAuthorizeSuccess();

    public abstract void onSafesetSuccess();

    public abstract void onShowMessage(String message);

    /**
     * Messages from BaseListener are handed unchanged to the subclass's onShowMessage.
     */
    @Override
    public void onMessage(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 8088160)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 8088160);
            return;
        }
        onShowMessage(message);
    }

    public void attachView(T view) {
        if(PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 2973973)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 2973973);
            return;
        }
        this.view = view;
        if (receiver == null) {
            receiver = new SubmitOrderBroadcastReceiver(this);
        }
        // If the fragment is detached, activity may be null. registerReceiver would then throw,
        // and the catch below swallows the error.
        Activity activity = this.view.getFragment().getActivity();
        // Both actions go to the same receiver. Any registration failure is ignored so that
        // attaching the view still completes.
        try {
            activity.registerReceiver(receiver, new IntentFilter("QCS_C:QCSAuthorizeSuccessNotification"));
            activity.registerReceiver(receiver, new IntentFilter("QCS_C:QCSSafesetSuccessNotification"));
        } catch (Exception e) {
            //ignore
        }
    }

    public void goToHelpCenter() {
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3793451)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3793451);
            return;
        }
        // Opens the help-center page. handleSubmitError uses this for code 1403.
        NavigationUtils.openUrl(view.getFragment().getActivity(), MessageHelper.MessageTemplate.getHelpCenterUrl());
    }

    public final void showErrorToast(ApiException exception) {
        if(PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, 8910776)) {
            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, 8910776);
            return;
        }
        // The server toast text is used only when every link in the errorData chain is non-null
        // and the text is non-empty. Otherwise the generic network-error string is shown.
        String message = "";
        if (exception.errorData != null && exception.errorData.errorMsg != null &&
                exception.errorData.errorMsg.toast != null && !TextUtils.isEmpty(exception.errorData.errorMsg.toast.text)) {
            message = exception.errorData.errorMsg.toast.text;
        }
        Activity activity = view.getFragment().getActivity();
        QcsToaster.showToast(activity, TextUtils.isEmpty(message) ? activity.getResources().getString(R.string.qcsc_library_net_error) : message);
    }

    /**
     * 订单创建结果处理
     *
     * @param data             订单结果
     * @param startingLocation 原始位置
     */
    public void handleCreateOrderResult(final LocationInfo startingLocation, final CreateOrderResult data) {
        if(PatchProxy.isSupport(new Object[]{startingLocation, data}, this, changeQuickRedirect, 13736497)) {
            PatchProxy.accessDispatch(new Object[]{startingLocation, data}, this, changeQuickRedirect, 13736497);
            return;
        }
        // A null result returns before any bookkeeping, so loading state and risk state are left
        // untouched.
        if (data == null) {
            return;
        }
        // Risk state and cached driver info are cleared, and the suggested boarding point is
        // stored, before the page changes. saveSuggestAboardPoint still reads view, so the
        // ordering matters.
        riskControlHelper.reset();
        DriverInfoRepo.getInstance().clear();
        saveSuggestAboardPoint(data);
        StatisticsReporter.report("response", null, null, null, data);
        // For example, payFlag 1 registers prepay receivers for the order id and opens the order
        // page. A payFlag of 0 or less goes to onOrderCreated instead.
        if (data.payFlag > 0) {
            PrePayOrderHandler.getInstance().registerReceivers(view.getFragment().getActivity(), data.orderId);
            NavigationUtils.openUrl(view.getFragment().getActivity(), MessageHelper.MessageTemplate.getOrderUrl(data.orderId));
        } else {
            onOrderCreated(startingLocation, data.orderId);
        }
        ReportUtils.reportSuccess("home", "submit_order_failed");
    }

    /**
     * 下单error网络请求
     */
    public void handleSubmitError(LocationInfo startPoint, LocationInfo endPoint, final ApiException e) {
        if (PatchProxy.isSupport(new Object[]{startPoint, endPoint, e}, this, changeQuickRedirect, 8123587)) {
            PatchProxy.accessDispatch(new Object[]{startPoint, endPoint, e}, this, changeQuickRedirect, 8123587);
            return;
        }
        // Code 1403 resets risk state and opens help. Code 1123 shows the silent-risk dialog
        // without resetting. All other codes reset, dispatch, log and report.
        if (e.code == 1403) {
            riskControlHelper.reset();
            goToHelpCenter();
        } else if (e.code == 1123) {
            showSilentRiskDialog(e);
        } else {
            riskControlHelper.reset();
            // dispatchError runs before logging and reporting, so the user-facing reaction comes
            // first.
            dispatchError(startPoint, endPoint, e);
            ErrorLogger.logError("normal_submit_order", e);
            ReportUtils.reportFailure("home", "submit_order_failed", "Native下单失败", ReportUtils.buildErrorParams(e));
        }
    }

    /**
     * 后台风控，需要显示弹框
     */
    public final void showSilentRiskDialog(ApiException e) {
        if(PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 11742980)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 11742980);
            return;
        }
        // Nothing is shown unless a popUp is present. Each of its missing text parts is passed to
        // the dialog as null.
        if (e.errorData != null && e.errorData.errorMsg != null && e.errorData.errorMsg.popUp != null) {
            PopUp popUp = e.errorData.errorMsg.popUp;
            // The error's endMillisecond and serverMillisecond are passed as the dialog's
            // last-click and current times. The dialog receives the server clock, not the device
            // clock.
            long lastClickTime = e.errorData.endMillisecond;
            long nowTime = e.errorData.serverMillisecond;
            SilentRiskDialog dialog = SilentRiskDialog.newInstance(popUp.button != null ? popUp.button.text : null,
                    popUp.content != null ? popUp.content.text : null,
                    popUp.title != null ? popUp.title.text : null, lastClickTime, nowTime);
            // Made non-cancelable, so it can only be left through its own controls.
            dialog.setCancelable(false);
            dialog.show(view.getFragment().getActivity().getSupportFragmentManager(), "SilentRisk");
        }
    }

    public final void dispatchError(LocationInfo startPoint, LocationInfo endPoint, ApiException exception) {
        if(PatchProxy.isSupport(new Object[]{startPoint, endPoint, exception}, this, changeQuickRedirect, 2888138)) {
            PatchProxy.accessDispatch(new Object[]{startPoint, endPoint, exception}, this, changeQuickRedirect, 2888138);
            return;
        }

        // A null exception returns at once. Otherwise the risk helper gets the first chance, and a
        // true result means it consumed the error and no code branch runs.
        if (exception == null || riskControlHelper.handleRisk(view.getRiskHost(), exception, buildRiskControlParams(startPoint, endPoint))) {
            return;
        }
        // Codes are matched in this order. For example, 1116 opens the submit error dialog, 23012
        // calls handleOrderWarning with 0, and an unmatched code such as 500 falls to
        // showDefaultError.
        if (exception.code == 101) {
            handleUserBlocked();
        } else if (exception.code == 1103 || exception.code == 1109
                || exception.code == 1128) {
            handleUnfinishedOrders(exception.code, exception.errorData);
        } else if (exception.code == 1120) {
            handleOrderPayRequired(exception);
        } else if (1105 == exception.code) {
            QcsToaster.showToastRes(view.getFragment().getActivity(), R.string.qcsc_preview_account_unusual);
        } else if (1115 == exception.code ||
                1116 == exception.code) {
            showSubmitErrorDialog(exception);
        } else if (1122 == exception.code) {
            showErrorToast(exception);
        } else if (1129 == exception.code) {
            handleOrderLimit(exception);
        } else if (23011 == exception.code) {
            handleOrderWarning(exception, 1);
        } else if (23012 == exception.code) {
            handleOrderWarning(exception, 0);
        } else if (23006 == exception.code) {
            handleOrderWarning(exception, 2);
        } else if (1131 == exception.code) {
            handleSpecialOrderError(exception);
        } else {
            showDefaultError(exception);
        }
    }

    public final void showSubmitErrorDialog(ApiException exception) {
        if(PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, 12963302)) {
            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, 12963302);
            return;
        }

        // A null msg is replaced with an empty string on the exception itself before it is passed
        // to setMessage.
        if (exception.msg == null) {
            exception.msg = "";
        }
        FragmentActivity activity = view.getFragment().getActivity();
        CommonDialog2.CommonDialogBuilder builder = new CommonDialog2.CommonDialogBuilder(activity);
        builder.setTitle(R.string.qcsc_tips)
                .setMessage(exception.msg)
                .setPositiveButton(R.string.qcsc_button_confirm_order, (dialogInterface, which) -> {
                    // Clicks that arrive after the activity has gone are ignored, so loading state
                    // is not changed for a dead page.
                    if (!NavigationUtils.isActivityAlive(activity)) {
                        return;
                    }
                    // Turns loading on and reports a click event keyed by code. The button does
                    // nothing else here.
                    setLoading(true);
                    if (1115 == exception.code) {
                        EventReporter.reportClick(view.getFragment(), "b_oj07w2sj");
                    } else if (1116 == exception.code) {
                        EventReporter.reportClick(view.getFragment(), "b_k26wymmv");
                    }
                })
                .setNegativeButton(R.string.qcsc_button_back_change, (dialogInterface, which) -> {
                    // Cancels the pending order through OrderManager, then turns loading off.
                    OrderManager.getInstance().cancelOrder();
                    setLoading(false);
                });
        // The shown dialog is kept in the dialog field.
        dialog = builder.show();

        // The view event is reported after the dialog is shown, and only for codes 1115 and 1116.
        if (1115 == exception.code) {
            EventReporter.reportView(view.getFragment(), "b_04w8kwzq");
        } else if (1116 == exception.code) {
            EventReporter.reportView(view.getFragment(), "b_d2m2ex2g");
        }
    }

    //埋点上报
    public final void reportErrorStatistics(boolean isOK, ErrorBody errorBody) {
        // The boolean is boxed as a Byte so that it fits the Object array PatchProxy takes.
        if(PatchProxy.isSupport(new Object[]{new Byte(isOK ? (byte) 1 : (byte) 0), errorBody}, this, changeQuickRedirect, 5166236)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isOK ? (byte) 1 : (byte) 0), errorBody}, this, changeQuickRedirect, 5166236);
            return;
        }
        // clientType 1, 3 and 2 map to three app names, and any other value adds no entry. Unlike
        // reportErrorPopupShow, a null errorBody still sends the event, with an empty map.
        Map<String, Object> map = new HashMap<>();
        if (errorBody != null) {
            String appName = "";
            if (errorBody.clientType == 1) {
                appName = "group";
            } else if (errorBody.clientType == 3) {
                appName = "qcs";
            } else if (errorBody.clientType == 2) {
                appName = "dianping_nova";
            }
            if(!TextUtils.isEmpty(appName)) {
                map.put("app", appName);
            }
        }

        // isOK selects which of two event ids is reported.
        EventReporter.reportEvent(view.getFragment(), isOK ? "b_z7we63xt" : "b_v4bjwnx8", map);
    }

    //弹窗曝光埋点
    public final void reportErrorPopupShow(ErrorBody errorBody) {
        if(PatchProxy.isSupport(new Object[]{errorBody}, this, changeQuickRedirect, 15190194)) {
            PatchProxy.accessDispatch(new Object[]{errorBody}, this, changeQuickRedirect, 15190194);
            return;
        }
        // A null errorBody skips the popup event entirely.
        if (errorBody == null) {
            return;
        }
        String appName = "";
        Map<String, Object> map = new HashMap<>();
        if (errorBody.clientType == 1) {
            appName = "group";
        } else if (errorBody.clientType == 3) {
            appName = "qcs";
        } else if (errorBody.clientType == 2) {
            appName = "dianping_nova";
        }
        if(!TextUtils.isEmpty(appName)) {
            map.put("app", appName);
        }
        EventReporter.reportPopupShow(view.getFragment(), "b_ht4wp5et", map);
    }

    public final void handleOrderPayRequired(ApiException exception) {
        if(PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, 9454340)) {
            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, 9454340);
            return;
        }
        // A missing errorData returns without navigating, so no receivers are registered for an
        // unknown order id.
        if (exception == null || exception.errorData == null) {
            return;
        }
        // Opens the order page for the server-supplied order id, registers prepay receivers for
        // it, then asks the view to refresh.
        NavigationUtils.openUrl(view.getFragment().getActivity(), MessageHelper.MessageTemplate.getOrderUrl(exception.errorData.orderId));
        PrePayOrderHandler.getInstance().registerReceivers(view.getFragment().getActivity(), exception.errorData.orderId);
        view.refreshPage();
    }

    /**
     * @param code 1103 1109 1128
     * @param data err的错误体
     */
    public final void handleUnfinishedOrders(int code, ErrorData data) {
        if (PatchProxy.isSupport(new Object[]{code, data}, this, changeQuickRedirect, 5817482)) {
            PatchProxy.accessDispatch(new Object[]{code, data}, this, changeQuickRedirect, 5817482);
            return;
        }
        // Returns without any UI when error data is missing, the activity is gone or the view
        // reports the page as inactive.
        if (data == null || data.errorMsg == null || view.getFragment().getActivity() == null || !view.isPageActive()) {
            return;
        }
        ErrorMsg errorMsg = data.errorMsg;

        // The list dialog needs all of these: code 1128, msgType 2, a popUp and a non-empty
        // unfinished-order list. If any is missing, a 1128 error with msgType 2 falls through to
        // the generic dialog below.
        if (code == 1128 && errorMsg.msgType == 2 && errorMsg.popUp != null
                && data.unFinishedOrders != null && !data.unFinishedOrders.isEmpty()) {
            unfinishedOrdersDialog = new UnfinishedOrdersDialog(view.getFragment().getActivity());
            unfinishedOrdersDialog.show(errorMsg.popUp, data.unFinishedOrders);
        } else if (errorMsg.msgType == 1 && errorMsg.toast != null && !TextUtils.isEmpty(errorMsg.toast.text)) {
            QcsToaster.showToast(view.getFragment().getActivity(), errorMsg.toast.text);
        } else if (errorMsg.msgType == 2) {
            PopUp popUp = errorMsg.popUp;

            // The popup-exposure event is reported before the dialog is built.
            reportErrorPopupShow(data.errorBody);

            Activity activity = view.getFragment().getActivity();
            // Each dialog text falls back to a local string resource when its popUp part is
            // missing or empty.
            String title = (popUp != null && popUp.title != null && !TextUtils.isEmpty(popUp.title.text)) ?
                    popUp.title.text : activity.getString(R.string.qcsc_reinstate_order_dialog_title);

            // The default body depends on the code: 1109 uses one resource, while 1103 and 1128
            // share another.
            String defaultInfo = code == 1109 ? activity.getString(R.string.qcsc_dp_reinstate_preview_order_dialog_info) :
                    activity.getString(R.string.qcsc_reinstate_preview_order_dialog_info);
            String info = (popUp != null && popUp.content != null && !TextUtils.isEmpty(popUp.content.text)) ? popUp.content.text :
                    defaultInfo;

            String negativeText = (popUp != null && popUp.button != null && !TextUtils.isEmpty(popUp.button.text)) ?
                    popUp.button.text : activity.getString(R.string.qcsc_reinstate_unfinish_order_dialog_cancel);

            String positiveText = (popUp != null && popUp.jumpButton != null && !TextUtils.isEmpty(popUp.jumpButton.text)) ?
                    popUp.jumpButton.text : activity.getString(R.string.qcsc_reinstate_unfinish_order_dialog_btn);

            // The first click handler only reports with isOK true. The second applies a
            // code-specific step (source type 16 for 1103, openDianping for 1109) and then reports
            // with isOK false.
            DialogUtils.showDialog(activity, title, info, negativeText, positiveText,
                    v -> reportErrorStatistics(true, data.errorBody),
                    v -> {
                        if (code == 1103) {
                            ReinstateManager.getInstance().setSourceType(16);
                        } else if (code == 1109) {
                            openDianping();
                        }
                        reportErrorStatistics(false, data.errorBody);
                    }, "unfinish_dialog");
        }
    }

    public final void showDefaultError(ApiException exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, 1510922)) {
            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, 1510922);
            return;
        }
        final Activity activity = view.getFragment().getActivity();
        // The fallback message is the network-error string whenever the exception is null or its
        // msg is empty. It is used by every toast branch below.
        String message = exception == null || TextUtils.isEmpty(exception.msg)
                ? activity.getResources().getString(R.string.qcsc_library_net_error) : exception.msg;

        if (exception != null && exception.errorData != null && exception.errorData.errorMsg != null) {
            // msgType 2 shows a dialog only when title, content and button text are all non-empty.
            // Otherwise the fallback message is toasted.
            if (exception.errorData.errorMsg.msgType == 2) {
                PopUp popUp = exception.errorData.errorMsg.popUp;
                if (popUp != null && popUp.title != null && !TextUtils.isEmpty(popUp.title.text)
                        && popUp.content != null && !TextUtils.isEmpty(popUp.content.text)
                        && popUp.button != null && !TextUtils.isEmpty(popUp.button.text)) {
                    new CommonDialog2.CommonDialogBuilder(activity)
                            .setTitle(popUp.title.text)
                            .setMessage(popUp.content.text)
                            .setPositiveButton(popUp.button.text, null)
                            .create()
                            .show();
                } else {
                    QcsToaster.showToast(activity, message);
                }
            } else if (exception.errorData.errorMsg.msgType == 1 && exception.errorData.errorMsg.toast != null && !TextUtils.isEmpty(exception.errorData.errorMsg.toast.text)) {
                QcsToaster.showToast(activity, exception.errorData.errorMsg.toast.text);
            } else if (exception.errorData.errorMsg.msgType == 3 && exception.errorData.errorMsg.skipWeb != null && !TextUtils.isEmpty(exception.errorData.errorMsg.skipWeb.urlPath)) {
                String urlPath = exception.errorData.errorMsg.skipWeb.urlPath;
                // A path without a leading slash gets one. For example, "a/b" becomes "/a/b"
                // before it is passed to getWebUrl.
                if (!urlPath.startsWith("/")) {
                    urlPath = "/" + urlPath;
                }
                NavigationUtils.openUrl(activity, MessageHelper.MessageTemplate.getWebUrl(urlPath));
            } else {
                QcsToaster.showToast(activity, message);
            }
        } else {
            QcsToaster.showToast(activity, message);
        }
    }

    /**
     * 保存推荐上车点信息
     */
    public final void saveSuggestAboardPoint(CreateOrderResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 6966865)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 6966865);
            return;
        }
        // Entries go into the preferences store named QCS_SUGGEST_ABOARD_POINT_SP, keyed by order
        // id.
        FragmentActivity activity = view.getFragment().getActivity();
        OrderManager cache = OrderManager.getInstance();
        BaseSdkHelper sdkHelper = BaseSdkHelper.getSpHelper(activity, "QCS_SUGGEST_ABOARD_POINT_SP");

        // Without a helper, nothing is stored.
        if (sdkHelper == null) {
            return;
        }

        sdkHelper.commit();

        // Stores nothing unless OrderManager has both a non-empty name and a non-empty url.
        if (cache == null || TextUtils.isEmpty(cache.getName()) || TextUtils.isEmpty(cache.getUrl())) {
            return;
        }
        // Keys are the order id plus a suffix. For example, order id "123" yields "123_name",
        // "123_url" and "123_type".
        sdkHelper.putString(result.orderId + "_name", cache.getName());
        sdkHelper.putString(result.orderId + "_url", cache.getUrl());
        sdkHelper.putInt(result.orderId + "_type", result.suggestType);
    }

    public final void openDianping() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 13233940)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 13233940);
            return;
        }
        FragmentActivity activity = view.getFragment().getActivity();
        // A detached fragment gives a null activity, and the method then does nothing.
        if (activity == null) {
            return;
        }
        // If the app with this package is installed, its scheme is opened. Otherwise a web page is
        // opened in its place.
        if (AppInstallChecker.isAppInstalled(activity, "com.dianping.v1")) {
            NavigationUtils.openScheme(activity, MessageHelper.DianpingHelper.getUrl());
        } else {
            NavigationUtils.openUrl(activity, "https://m.dianping.com/cube/evoke/dianping.html");
        }
    }

    /**
     * Wraps the submit's start and end points for the risk helper in dispatchError. riskType is
     * always 0 here.
     */
    public final RiskControlParams buildRiskControlParams(LocationInfo startPoint, LocationInfo endPoint) {
        if (PatchProxy.isSupport(new Object[]{startPoint, endPoint}, this, changeQuickRedirect, 1406476)) {
            return (RiskControlParams) PatchProxy.accessDispatch(new Object[]{startPoint, endPoint}, this, changeQuickRedirect, 1406476);
        }
        RiskControlParams params = new RiskControlParams();
        params.location = startPoint;
        params.endLocation = endPoint;
        params.riskType = 0;
        return params;
    }

    /**
     * Holds the presenter only weakly, so a registered receiver does not keep the presenter
     * reachable.
     */
    public static class SubmitOrderBroadcastReceiver extends BroadcastReceiver {

        public static ChangeQuickRedirect changeQuickRedirect;

        public WeakReference<SubmitOrderCommonPresenter> presenterRef;

        public SubmitOrderBroadcastReceiver(SubmitOrderCommonPresenter presenter) {
            if (PatchProxy.isSupport(new Object[]{presenter}, this, changeQuickRedirect, 16439566)) {
                PatchProxy.accessDispatch(new Object[]{presenter}, this, changeQuickRedirect, 16439566);
                return;
            }
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 13992201)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 13992201);
                return;
            }
            // A null intent or a null action is ignored before any dispatch or reporting.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            // Each action calls its matching hook only while the presenter is still reachable
            // through the weak reference.
            if (action.equals("QCS_C:QCSAuthorizeSuccessNotification")) {
                if (presenterRef != null && presenterRef.get() != null) {
                    presenterRef.get().onAuthorizeSuccess();
                }
            } else if (action.equals("QCS_C:QCSSafesetSuccessNotification")) {
                if (presenterRef != null && presenterRef.get() != null) {
                    presenterRef.get().onSafesetSuccess();
                }
            }
            // Every intent that passes the null check is reported to the boundary monitor,
            // including actions matched by neither branch. The data extra is sent when present,
            // and an empty string otherwise.
            String data = "";
            if (intent.hasExtra("data")) {
                data = intent.getStringExtra("data");
            }
            QcscBoundaryMonitorService.getInstance().report(QcscBoundaryMonitorService.Type.h5, action, QcscBoundaryMonitorService.Key.responseData, data);
        }
    }
}
