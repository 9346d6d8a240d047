/*
 * Shows the emergency-help screen for one order, with a dial button, driver plate panel,
 * share-trip row, warnings and current location. onCreate reads the order id, binds views and
 * shows a default help entry. It then attaches a presenter that is started with the order id in
 * onStart, stopped in onStop, and told to stop in onDestroy. The presenter calls back through the
 * view interface: onHelpInfoLoaded fills every section from one model, and showLocation or
 * showLocationLoading update the location text. Clicks are routed by view id in onClick. The help
 * button dials the number and replaces any in-flight EmergencyHelpRequest with a new one.
 * bindViews must run before any bind or show method, since those use the view fields directly.
 */
package com.meituan.android.qcsc.business.basebizmodule.security.emergency;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.basesdk.reporter.EventReporter;
import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.android.qcsc.business.StringRes2;
import com.meituan.android.qcsc.business.base.BaseActivity2;
import com.meituan.android.qcsc.business.base.TitleBarConfig;
import com.meituan.android.qcsc.business.model.emergency.EmergencyHelpCall;
import com.meituan.android.qcsc.business.model.emergency.EmergencyHelpInfoModel;
import com.meituan.android.qcsc.business.transaction.model.OrderDriverInfo;
import com.meituan.android.qcsc.business.util.FontUtils;
import com.meituan.android.qcsc.business.util.MessageHelper;
import com.meituan.android.qcsc.business.util.NavigationUtils;
import com.meituan.android.qcsc.business.util.ReportUtils;
import com.meituan.android.qcsc.share.ShareManager;

import java.util.HashMap;
import java.util.Map;

public class EmergencyHelpActivity extends BaseActivity2 implements EmergencyHelpView, View.OnClickListener {
    /**
     * Bound in onCreate, so helpInfo already has a number to dial before server data arrives.
     */
    public static final EmergencyHelpCall DEFAULT_HELP_INFO = new EmergencyHelpCall();

    static {
        DEFAULT_HELP_INFO.buttonText = "110 公安报警";
        DEFAULT_HELP_INFO.phoneNumber = "110";
    }

    /**
     * 紧急求助按钮
     */
    public TextView helpCallButton;
    /**
     * 紧急求助功能说明
     */
    public TextView functionalDescription;
    /**
     * 当前定位
     */
    public TextView locationText;
    /**
     * 司机车牌面板
     */
    public LinearLayout driverWrapper;

    public LinearLayout shareTripWrapper;
    /**
     * 车牌展示部位
     */
    public TextView firstPlateText;
    public TextView secondPlateText;
    public TextView driverInfoText;
    public TextView warningTitle;
    public TextView warningText;
    /**
     * 紧急求助信息
     */
    public EmergencyHelpCall helpInfo;
    /**
     * 当前订单
     */
    public String orderId;

    /**
     * Page id used for every page-view and click report sent from this screen.
     */
    public String pageId = "c_owgl21ea";

    public EmergencyHelpPresenter presenter;
    /**
     * 紧急求助数据请求
     */
    public EmergencyHelpRequest helpRequest;

    /**
     * Does nothing for a null context or for an activity that NavigationUtils.isActivityValid
     * rejects; non-activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static final void start(Context context, String orderId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, EmergencyHelpActivity.class);
        intent.putExtra("orderId", orderId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (!NavigationUtils.isActivityValid((Activity) context)) {
            return;
        }
        context.startActivity(intent);
    }

    public final void onFunctionalDescriptionClick() {
        NavigationUtils.openPage(this, MessageHelper.MessageTemplate.getFunctionDescription());
        EventReporter.reportClick(pageId, "b_qcs_c7yv8hmv_mc");
    }

    /**
     * 设置司机车牌信息
     */
    public final void bindDriverPlate(EmergencyHelpInfoModel.DriverInfo driverInfo) {
        // The panel is hidden unless both plate parts are non-empty, so the plate texts below are
        // only set when both are present.
        if (driverInfo == null || TextUtils.isEmpty(driverInfo.plateFirstPart) || TextUtils.isEmpty(driverInfo.plateSecondPart)) {
            driverWrapper.setVisibility(View.GONE);
            return;
        }
        driverWrapper.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(driverInfo.plateFirstPart) && !TextUtils.isEmpty(driverInfo.plateSecondPart)) {
            firstPlateText.setText(driverInfo.plateFirstPart);
            secondPlateText.setText(driverInfo.plateSecondPart);
            secondPlateText.setTypeface(FontUtils.getTypeface(this));
        }
        // Joins the non-empty parts with " · "; for example, color "white", brand "BrandA" and an
        // empty name give "white · BrandA".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(driverInfo.carColor)) {
            builder.append(driverInfo.carColor);
        }
        if (!TextUtils.isEmpty(driverInfo.carBrand)) {
            builder.append(" · ").append(driverInfo.carBrand);
        }
        if (!TextUtils.isEmpty(driverInfo.driverName)) {
            builder.append(" · ").append(driverInfo.driverName);
        }
        driverInfoText.setText(builder.toString());
    }

    /**
     * 设置紧急求助文案
     */
    public final void bindHelpInfo(EmergencyHelpCall help) {
        // A null argument leaves the previous helpInfo, which starts as the default, so the button
        // keeps a number to dial.
        if (help != null) {
            helpInfo = help;
            helpCallButton.setText(help.buttonText);
        }
    }

    public final void showShareTrip(int shareLocationStatus, String shareUrl, EmergencyHelpInfoModel.DriverInfo driverInfo) {
        // Status 1 is the only value that shows the row; any other value hides it and skips share
        // preparation.
        shareTripWrapper.setVisibility(shareLocationStatus == 1 ? View.VISIBLE : View.GONE);
        if (driverInfo == null || shareLocationStatus != 1) {
            return;
        } else {
            // Copies the driver fields into the OrderDriverInfo type that prepareShare takes.
            OrderDriverInfo orderDriverInfo = new OrderDriverInfo();
            orderDriverInfo.driverAvatar = driverInfo.driverAvatar;
            orderDriverInfo.driverId = driverInfo.driverId;
            orderDriverInfo.driverName = driverInfo.driverName;
            orderDriverInfo.carColor = driverInfo.carColor;
            orderDriverInfo.carBrand = driverInfo.carBrand;
            orderDriverInfo.plateFirstPart = driverInfo.plateFirstPart;
            orderDriverInfo.plateSecondPart = driverInfo.plateSecondPart;
            // Tags the link with its source: "/trip" becomes "/trip?source=Emergency", and
            // "/trip?a=1" becomes "/trip?a=1&source=Emergency"; an empty or null URL is passed on
            // unchanged.
            if (!TextUtils.isEmpty(shareUrl)) {
                if (shareUrl.contains("?")) {
                    shareUrl += "&source=Emergency";
                } else {
                    shareUrl += "?source=Emergency";
                }
            }
            presenter.prepareShare(orderDriverInfo, orderId, pageId, shareUrl);
        }
    }

    public final void bindWarning(EmergencyHelpInfoModel.WarningInfo warning) {
        // Both warning views are hidden when there is no title or no items.
        if (warning == null || TextUtils.isEmpty(warning.title) || warning.items == null || warning.items.isEmpty()) {
            warningTitle.setVisibility(View.GONE);
            warningText.setVisibility(View.GONE);
            return;
        }
        warningTitle.setText(warning.title);
        warningTitle.setVisibility(View.VISIBLE);
        StringBuilder builder = new StringBuilder();
        // Items with empty content are skipped, each remaining item becomes a bullet line, and
        // trim drops the final newline.
        for (EmergencyHelpInfoModel.WarningItem item : warning.items) {
            if (!TextUtils.isEmpty(item.content)) {
                builder.append("• " + item.content + "\n");
            }
        }
        warningText.setText(builder.toString().trim());
        warningText.setVisibility(View.VISIBLE);
    }

    @Override
    public void initTitleBar(TitleBarConfig config) {
        super.initTitleBar(config);
        config.setShowBack(true).setTitle(StringRes2.qcsc_sec_emergency)
                .setOnBackClickListener(view -> finish());
    }

    public final void onShareTripClick() {
        presenter.shareTrip();
        Map<String, Object> util = new HashMap<>();
        EventReporter.reportClickWithParams(pageId, "b_ko7zvncw", util);
    }

    /**
     * A null entry is ignored; otherwise the dialer opens first, then the click is reported and
     * the help request is sent.
     */
    public final void onHelpCallClick(EmergencyHelpCall helpCall) {
        if (helpCall != null) {
            dialPhone(helpCall.phoneNumber);
            requestHelpData(helpCall.phoneNumber, helpCall.phoneNumber);
        }
    }

    public void dialPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        NavigationUtils.callPhone(this, phone);
    }

    /**
     * Reads fields from result directly, so the presenter must pass a non-null model; each binder
     * handles its own null part.
     */
    @Override
    public void onHelpInfoLoaded(EmergencyHelpInfoModel result) {
        bindHelpInfo(result.helpCall);
        bindDriverPlate(result.driverInfo);
        showShareTrip(result.shareStatus, result.shareUrl, result.driverInfo);
        bindWarning(result.warning);
    }

    public final void showDefaultHelpInfo() {
        bindHelpInfo(DEFAULT_HELP_INFO);
    }

    public final void readOrderId() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A URI query parameter takes precedence over the extra; for example, data
        // "...?orderId=42" gives "42" even when an "orderId" extra is present. With no intent,
        // orderId stays null.
        if (intent.getData() != null) {
            orderId = intent.getData().getQueryParameter("orderId");
        } else {
            orderId = intent.getStringExtra("orderId");
        }
    }

    /**
     * Needs the layout set by setContentView; all three clickable views share this activity's
     * onClick.
     */
    public final void bindViews() {
        warningTitle = (TextView) findViewById(IdRes.tv_warning_title);
        warningText = (TextView) findViewById(IdRes.tv_warning_text);
        helpCallButton = (TextView) findViewById(IdRes.tv_help_call_btn);
        functionalDescription = (TextView) findViewById(IdRes.tv_functional_description);
        locationText = (TextView) findViewById(IdRes.tv_location_text);
        driverWrapper = (LinearLayout) findViewById(IdRes.ll_driver_wrapper);
        shareTripWrapper = (LinearLayout) findViewById(IdRes.ll_share_trip_wrapper);
        firstPlateText = (TextView) findViewById(IdRes.tv_first_lpn);
        secondPlateText = (TextView) findViewById(IdRes.tv_second_lpn);
        driverInfoText = (TextView) findViewById(IdRes.tv_driver_info);

        helpCallButton.setOnClickListener(this);
        shareTripWrapper.setOnClickListener(this);
        functionalDescription.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the ShareManager singleton so share flows started from
        // this screen receive them.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.ll_share_trip_wrapper) {
            onShareTripClick();
        } else if (id == IdRes.tv_help_call_btn) {
            // Dials whatever helpInfo holds: the default entry or the last loaded one.
            onHelpCallClick(helpInfo);
        } else if (id == IdRes.tv_functional_description) {
            onFunctionalDescriptionClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.qcsc_activity_emergency_help);
        // Created and attached here so it exists before onStart calls it.
        presenter = new EmergencyHelpPresenterImpl();
        presenter.attachView(this);
        readOrderId();
        bindViews();
        showDefaultHelpInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stop();
        // ShareManager is a process-wide singleton; releasing it here ends share state tied to
        // this screen.
        ShareManager.getInstance().release();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the presenter for the current order, then sets its state to 0.
        presenter.onStart(orderId);
        setPresenterState(0);
        EventReporter.reportPageView(this, pageId);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    public void requestHelpData(String phone, String buttonDescription) {
        Map<String, Object> util = new HashMap<>();
        util.put("button_des", buttonDescription);
        EventReporter.reportClickWithParams(pageId, "b_6jxi1teo", util);
        // Cancels the previous request so only the latest one is in flight.
        if (helpRequest != null) {
            helpRequest.cancel();
        }
        ReportUtils.reportCount("security", "emergency_help_data_count");
        helpRequest = new EmergencyHelpRequest(orderId, phone);
        helpRequest.send();
    }

    public final void setPresenterState(int state) {
        presenter.updateState(state);
    }

    @Override
    public void showLocationLoading() {
        locationText.setText(StringRes2.qcsc_location_loading);
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void showLocation(String location) {
        locationText.setText(location);
    }

    /**
     * State changes reported through the view are passed back to the presenter's updateState.
     */
    @Override
    public void onStateChanged(int state) {
        setPresenterState(state);
    }
}
