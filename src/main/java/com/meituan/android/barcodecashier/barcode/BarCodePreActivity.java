/*
 * Serves as a transparent entry page that reads sellerId and extraInfo from the launch URI's query
 * and fetches barcode page info with request id 1. A "signed" user is forwarded to BarCodeActivity
 * and an "unsigned" one to BarCodeGuideOpenActivity, with the page info, seller and extra info as
 * extras. The page finishes itself after forwarding, after a failed request, on an unknown user
 * class, on a tap on the content area while active, or when a new intent is flagged by
 * PayCommonUtils.shouldFinish. Loading is shown from request start until the final callback, and
 * each dispatch outcome is reported to CatAnalyse under the same key.
 */
package com.meituan.android.barcodecashier.barcode;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.barcodecashier.BarcodeIdRes;
import com.meituan.android.barcodecashier.BarcodeLayoutRes;
import com.meituan.android.barcodecashier.BarcodeStringRes;
import com.meituan.android.barcodecashier.barcode.entity.BarcodeInfoRequestBean;
import com.meituan.android.barcodecashier.barcode.entity.BarcodePageInfo;
import com.meituan.android.barcodecashier.retrofit.BarcodeRequestService;
import com.meituan.android.barcodecashier.retrofit.RequestParams;
import com.meituan.android.barcodecashier.utils.DrawableUtils;
import com.meituan.android.paybase.common.activity.PayPageHost;
import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;
import com.meituan.android.paybase.dialog.PayDialogs;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClient;
import com.meituan.android.paycommon.lib.utils.PayCommonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * <p>条码预页面，根据用户类型分发到条码页或开通引导页</p>
 */
public class BarCodePreActivity extends PayPageHost implements RequestCallback {

    /**
     * Passed to each PatchProxy.isSupport check; when a check succeeds, the method delegates to
     * PatchProxy.accessDispatch and returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null when the activity is launched without a data URI; the value is passed as-is to the
     * request and to the next page.
     */
    public String sellerId;
    public String extraInfo;

    // 点击内容区域时按条件关闭页面
    public static void onContentClick(BarCodePreActivity activity, View view) {
        if (PatchProxy.isSupport(new Object[]{activity, view}, null, changeQuickRedirect, 12739787)) {
            PatchProxy.accessDispatch(new Object[]{activity, view}, null, changeQuickRedirect, 12739787);
            return;
        }

        // Taps are ignored unless isActivityActive reports the activity as active.
        if (activity.isActivityActive(activity)) {
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11799127)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11799127);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(BarcodeLayoutRes.barcode__layout_content);
        getSupportActionBar().hide();

        // Both values are optional query parameters, and a missing one stays null.
        if (getIntent() != null && getIntent().getData() != null) {
            Uri data = getIntent().getData();
            extraInfo = data.getQueryParameter("extraInfo");
            sellerId = data.getQueryParameter("sellerId");
        }

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The request starts immediately; success, an unknown user class and failure all end by
        // finishing this page.
        requestBarcodeInfo();

        FrameLayout content = (FrameLayout) findViewById(BarcodeIdRes.content);
        // A tap on the content area dismisses the page.
        content.setOnClickListener(v -> onContentClick(this, v));
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 9506107)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 9506107);
            return;
        }
        super.onNewIntent(intent);

        // A relaunch that PayCommonUtils.shouldFinish flags closes this page. Otherwise the new
        // intent's sellerId and extraInfo are not read.
        if (PayCommonUtils.shouldFinish(intent)) {
            finish();
        }
    }

    /**
     * <p>根据 pageInfo 的用户类型跳转</p>
     */
    public final void dispatchByUserClass(BarcodePageInfo pageInfo) {
        if (PatchProxy.isSupport(new Object[]{pageInfo}, this, changeQuickRedirect, 11550316)) {
            PatchProxy.accessDispatch(new Object[]{pageInfo}, this, changeQuickRedirect, 11550316);
            return;
        }
        String userClass = pageInfo.getUserClass();
        Intent intent = new Intent();
        // The user class is matched ignoring case, so "SIGNED" still opens BarCodeActivity. Any
        // other value, null included, shows a data error, finishes, and reports -9753 instead of
        // 200.
        if ("signed".equalsIgnoreCase(userClass)) {
            intent.setClass(this, BarCodeActivity.class);
        } else if ("unsigned".equalsIgnoreCase(userClass)) {
            intent.setClass(this, BarCodeGuideOpenActivity.class);
        } else {
            PayDialogs.showError(this, getString(BarcodeStringRes.barcode__data_error), "");
            finish();
            CatAnalyse.reportCode("paybiz_dispatch_barcoder", -9753);
            return;
        }
        // Handing over the page info lets the guide page skip its own request.
        intent.putExtra("barcodePageInfo", pageInfo);
        intent.putExtra("sellerId", sellerId);
        intent.putExtra("extraInfo", extraInfo);
        startActivity(intent);
        finish();

        // 200 is reported only after a successful dispatch.
        CatAnalyse.reportCode("paybiz_dispatch_barcoder", 200);
    }

    public final void requestBarcodeInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11808638)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11808638);
            return;
        }
        showLoading();
        HashMap<String, String> params = RequestParams.buildBarcodeInfoParams(buildBarcodeInfoRequest());
        // Request id 1 is the only id that onRequestSucc and the error dialog in
        // onRequestException act on.
        RetrofitClient.getInstance().getRequestService(BarcodeRequestService.class, this, 1).getBarcodeInfo(params);
    }

    @Override
    public boolean isDismissible() {
        return true;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3148450)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3148450);
            return;
        }
        super.onDestroy();
    }

    /* **************************************************************************************************************
     * **** inner logic func *****
     * **************************************************************************************************************/

    public final BarcodeInfoRequestBean buildBarcodeInfoRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6861932)) {
            return (BarcodeInfoRequestBean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6861932);
        }
        BarcodeInfoRequestBean request = new BarcodeInfoRequestBean();
        request.setSellerId(sellerId);
        request.setExtraInfo(extraInfo);
        request.setInstalledApps(DrawableUtils.getAuthFlags(this));
        return request;
    }

    public final void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12592407)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12592407);
            return;
        }
        showProgress();
    }

    public final void dismissLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8285324)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8285324);
            return;
        }
        // The null check covers the case where no progress dialog exists yet.
        if (getProgressDialog() != null) {
            getProgressDialog().setOnCancelListener(null);
        }
        hideProgress();
    }

    /* **************************************************************************************************************
     * **** Request Override func *****
     * **************************************************************************************************************/

    @Override
    public void onRequestStart(int id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, 2585915)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, 2585915);
            return;
        }
        showLoading();
    }

    @Override
    public void onRequestSucc(int id, Object data) {
        if (PatchProxy.isSupport(new Object[]{id, data}, this, changeQuickRedirect, 1204890)) {
            PatchProxy.accessDispatch(new Object[]{id, data}, this, changeQuickRedirect, 1204890);
            return;
        }
        // Only id 1 is dispatched; successes for other ids are ignored.
        if (1 == id) {
            dispatchByUserClass((BarcodePageInfo) data);
        }
    }

    @Override
    public void onRequestException(int id, Exception e) {
        if (PatchProxy.isSupport(new Object[]{id, e}, this, changeQuickRedirect, 16745363)) {
            PatchProxy.accessDispatch(new Object[]{id, e}, this, changeQuickRedirect, 16745363);
            return;
        }
        if (1 == id) {
            // 获取页面信息失败
            String errorInfo = getString(BarcodeStringRes.paycommon__error_msg_load_later);
            // A PayException shows its own message and error code and reports its code. Any other
            // exception shows the generic load-later text and reports -9753.
            if (e instanceof PayException) {
                PayException payException = (PayException) e;
                PayDialogs.showError(this, payException.getMessage(), payException.getErrorCodeStr());
            } else {
                PayDialogs.showError(this, errorInfo, "");
            }

            CatAnalyse.reportCode("paybiz_dispatch_barcoder", (e instanceof PayException) ? ((PayException) e).getCode() : -9753);
        }
        // finish runs for every failed request, whatever its id.
        finish();
    }

    @Override
    public void onRequestFinal(int id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, 7860473)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, 7860473);
            return;
        }
        // Hides loading for each request that reaches its final callback, whether it succeeded or
        // failed.
        dismissLoading();
    }
}
