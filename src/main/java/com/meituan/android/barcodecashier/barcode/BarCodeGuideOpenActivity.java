/*
 * Shows the pay types a user can open for barcode payment and drives the opening flow for the one
 * they tap. Page data comes from the "barcodePageInfo" intent extra or, when that is absent, from
 * a barcode-info request with id 2; showPageInfo then fills the notice, title and list. Tapping an
 * item with status "0" calls requestPreOpenByType, and a success with id 14 is routed by
 * handlePreOpenResult to requestPayType, to a bind-card screen (request code 16) or to a verify
 * screen (request code 17). onActivityResult resumes the flow when those screens return. A success
 * with id 13 opens BarCodeActivity and closes this page, and selectedOpenInfo carries the tapped
 * item across all of these asynchronous steps.
 */
package com.meituan.android.barcodecashier.barcode;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.barcodecashier.BarcodeIdRes;
import com.meituan.android.barcodecashier.BarcodeLayoutRes;
import com.meituan.android.barcodecashier.BarcodeStringRes;
import com.meituan.android.barcodecashier.barcode.adapter.PayTypeAdapter;
import com.meituan.android.barcodecashier.barcode.entity.BarcodeInfoRequestBean;
import com.meituan.android.barcodecashier.barcode.entity.BarcodePageInfo;
import com.meituan.android.barcodecashier.barcode.entity.Menu;
import com.meituan.android.barcodecashier.barcode.entity.OpenInfo;
import com.meituan.android.barcodecashier.barcode.entity.PreOpenResult;
import com.meituan.android.barcodecashier.base.BarcodeBaseActivity;
import com.meituan.android.barcodecashier.retrofit.BarcodeRequestService;
import com.meituan.android.barcodecashier.retrofit.RequestParams;
import com.meituan.android.barcodecashier.utils.DrawableUtils;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.dialog.PayDialogs;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClient;
import com.meituan.android.paycommon.lib.utils.PayCommonUtils;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 条码未开通，用户选择开通页面
 */
public class BarCodeGuideOpenActivity extends BarcodeBaseActivity implements AdapterView.OnItemClickListener,
    RequestCallback {

    /**
     * Passed to each PatchProxy.isSupport check in this class; when a check succeeds, the method
     * hands its arguments to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @MTPayNeedToPersist
    public BarcodePageInfo pageInfo;
    @MTPayNeedToPersist
    public String extraInfo;
    @MTPayNeedToPersist
    public String sellerId;
    @MTPayNeedToPersist
    public OpenInfo selectedOpenInfo;

    public Dialog dialog;
    public TextView noticeText;
    public ListView payTypeList;

    @Override
    public ArrayList<Menu> getMenus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15298523)) {
            return (ArrayList<Menu>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15298523);
        }
        // Falls back to the base class menus until page data has arrived.
        if (pageInfo != null) {
            return pageInfo.getMenu();
        }
        return super.getMenus();
    }

    // 预创建，免密等操作结果处理
    public final void handlePreOpenResult(PreOpenResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 13748848)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 13748848);
            return;
        }
        // Three actions are handled: open directly with the selected pay type, bind a card first,
        // or verify the pay password first. Any other action reaches only the report at the end.
        if (TextUtils.equals("cashier_open_pay_code", result.getAction())) {
            requestPayType(selectedOpenInfo.getPaytype(), this);
            AnalyticsReporter.reportClick("b_pay_oxf82xwe_mc", null);
        } else if (TextUtils.equals("cashier_need_bind_card", result.getAction())) {
            // A non-empty bind-card URL from the page data takes precedence over the built-in
            // default.
            String bindUrl = TextUtils.isEmpty(pageInfo.getBindcardUrl()) ?
                    "https://pay.example/portal/bindcard/bindcard.html?merchant_no=10021&" +
                            "ext_dim_stat_entry=xxsxmc_barcode&callback_type=close_webview"
                    : pageInfo.getBindcardUrl();
            // Request code 16 ties the bind-card screen's result back to case 16 in
            // onActivityResult.
            showBindBankcardDialog(getString(BarcodeStringRes.barcode__no_bind_card_notice), bindUrl, 16);
            AnalyticsReporter.reportClick("b_pay_ux46ldoc_mc", null);
        } else if (TextUtils.equals("cashier_need_verify_paypass", result.getAction())) {
            // The verify URL goes out with request code 17. Case 17 in onActivityResult turns that
            // screen's result into a requestPayToken call.
            showToast(result.getVerifyUrl(), 17);
            AnalyticsReporter.reportClick("b_pay_80ux56zp_mc", null);
        }
        // Reported for every action, including one that none of the branches above matched.
        HashMap<String, Object> errorMap = new HashMap<>();
        errorMap.put("action", result.getAction());
        AnalyticsReporter.reportClick("b_pay_urafan2v_mc", errorMap);
    }

    public final BarcodeInfoRequestBean buildBarcodeInfoRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14876151)) {
            return (BarcodeInfoRequestBean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14876151);
        }
        BarcodeInfoRequestBean request = new BarcodeInfoRequestBean();
        // These are the same fields BarCodePreActivity sends: the seller and extra info from the
        // intent, plus DrawableUtils.getAuthFlags for this context.
        request.setSellerId(sellerId);
        request.setExtraInfo(extraInfo);
        request.setInstalledApps(DrawableUtils.getAuthFlags(this));
        return request;
    }

    public final void openBarCodeActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11694767)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11694767);
            return;
        }
        // 跳转条码页面
        Intent intent = new Intent(BarCodeGuideOpenActivity.this, BarCodeActivity.class);
        // Only the seller and extra info are forwarded; pageInfo is not passed to the barcode
        // page.
        intent.putExtra("sellerId", sellerId);
        intent.putExtra("extraInfo", extraInfo);
        startActivity(intent);
        // Finishing removes this guide from the back stack, so pressing back from the barcode page
        // does not return here.
        finish();
    }

    public final void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1584216)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1584216);
            return;
        }
        // Must run after setContentView and before showPageInfo, which dereferences both views.
        noticeText = (TextView) findViewById(BarcodeIdRes.tv_bottom_notice);
        payTypeList = (ListView) findViewById(BarcodeIdRes.pay_type_list);
    }

    public final void requestBarcodeInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6888841)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6888841);
            return;
        }
        HashMap<String, String> params = RequestParams.buildBarcodeInfoParams(buildBarcodeInfoRequest());
        // Request id 2 routes the response to the branch in onRequestSucc that stores and shows
        // pageInfo.
        RetrofitClient.getInstance().getRequestService(BarcodeRequestService.class, this, 2).getBarcodeInfo(params);
    }

    public final void showPageInfo(BarcodePageInfo pageInfo) {
        if (PatchProxy.isSupport(new Object[]{pageInfo}, this, changeQuickRedirect, 223832)) {
            PatchProxy.accessDispatch(new Object[]{pageInfo}, this, changeQuickRedirect, 223832);
            return;
        }
        noticeText.setText(pageInfo.getGuide());
        setTopTitle(pageInfo.getTitle());
        // Without open info the list gets no adapter and no click listener, so no item can start
        // the opening flow.
        if (pageInfo.getOpenInfo() != null) {
            PayTypeAdapter adapter = new PayTypeAdapter(this, pageInfo.getOpenInfo());
            payTypeList.setAdapter(adapter);
            payTypeList.setOnItemClickListener(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // enterActivityResult is paired with exitActivityResult on both the dispatched return and
        // the normal exit.
        PrivacyAop.enterActivityResult();
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 5570788)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 5570788);
            PrivacyAop.exitActivityResult();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 16:
                // After binding a card, result code 10 continues straight to requestPayType with
                // the remembered pay type. A cancel or any other code is only reported.
                if (resultCode == 10) {
                    requestPayType(selectedOpenInfo.getPaytype(), this);
                    AnalyticsReporter.reportClick("b_pay_oxf82xwe_mc", null);
                    AnalyticsReporter.reportClick("b_pay_yvbbc8fd_mc", null);
                } else if (resultCode == RESULT_CANCELED) {
                    AnalyticsReporter.reportClick("b_pay_k5yutdl9_mc", null);
                } else {
                    AnalyticsReporter.reportClick("b_pay_xrp9mofn_mc", null);
                }
                break;
            case 17:
                // The verify screen returns JSON in "resultData", and its payToken goes to
                // requestPayToken with the remembered pay type. For example, {"payToken":"t"}
                // leads to requestPayToken(type, "t", this).
                if (resultCode == 10 && data != null) {
                    String result = data.getStringExtra("resultData");
                    try {
                        JSONObject object = new JSONObject(result);
                        String payToken = object.getString("payToken");
                        requestPayToken(selectedOpenInfo.getPaytype(), payToken, this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AnalyticsReporter.reportException(e);
                    }
                    AnalyticsReporter.reportClick("b_pay_vl2puqpx_mc", null);
                } else if (resultCode == RESULT_CANCELED) {
                    AnalyticsReporter.reportClick("b_pay_zzpgnnp5_mc", null);
                } else {
                    AnalyticsReporter.reportClick("b_pay_n8xt4d2v_mc", null);
                }
                break;
        }
        PrivacyAop.exitActivityResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 243278)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 243278);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(BarcodeLayoutRes.barcode__activity_guide_open);
        bindViews();
        // On recreation the intent is not read again. The page is redrawn only if pageInfo is
        // already non-null; otherwise nothing is shown and no request is sent.
        if (savedInstanceState != null) {
            if (pageInfo != null) {
                showPageInfo(pageInfo);
            }
        } else {
            if (getIntent() != null) {
                extraInfo = getIntent().getStringExtra("extraInfo");
                sellerId = getIntent().getStringExtra("sellerId");

                // When BarCodePreActivity hands over its page data, no second request is needed;
                // without it, requestBarcodeInfo fetches the page.
                pageInfo = (BarcodePageInfo) getIntent().getSerializableExtra("barcodePageInfo");
                if (pageInfo != null) {
                    showPageInfo(pageInfo);
                } else {
                    requestBarcodeInfo();
                }
            } else {
                finish();
            }
        }
        AnalyticsReporter.reportClick("b_pay_avzfb0hs_mc", null);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13290607)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13290607);
            return;
        }
        super.onDestroy();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{parent, view, position, id}, this, changeQuickRedirect, 2267309)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, position, id}, this, changeQuickRedirect, 2267309);
            return;
        }
        // Taps that arrive before page data exists are ignored.
        if (isPageInfoEmpty()) {
            return;
        }
        // position indexes the same open-info list the adapter was built from in showPageInfo.
        selectedOpenInfo = pageInfo.getOpenInfo().get(position);
        // Status "1" only shows the item's status info, and status "0" starts pre-open. Any other
        // status does nothing.
        if ("1".equalsIgnoreCase(selectedOpenInfo.getStatus())) {
            PayDialogs.showMessage(this, selectedOpenInfo.getStatusInfo());
        } else if ("0".equalsIgnoreCase(selectedOpenInfo.getStatus())) {
            requestPreOpenByType(selectedOpenInfo.getPaytype(), this);
            AnalyticsReporter.reportClick("b_pay_ws20ts9u_mc", null);
            HashMap<String, Object> map = new HashMap<>();
            map.put("pay_type", selectedOpenInfo.getPaytype());
            AnalyticsReporter.reportClick("b_pay_n2o831zq_mc", map);
        }
    }

    @Override
    public void onRequestException(int id, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{id, exception}, this, changeQuickRedirect, 11877280)) {
            PatchProxy.accessDispatch(new Object[]{id, exception}, this, changeQuickRedirect, 11877280);
            return;
        }
        // Ids 13 and 14 each get their own event carrying the error details. Every failure, id 2
        // included, then goes to PayCommonUtils.handleException.
        if (13 == id) {
            AnalyticsReporter.reportClick("b_pay_5fogf27x_mc", errorToMap(exception));
        } else if (14 == id) {
            AnalyticsReporter.reportClick("b_pay_dmtob0to_mc", errorToMap(exception));
        }
        PayCommonUtils.handleException(this, exception, null);
    }

    @Override
    public void onRequestSucc(int id, Object data) {
        if (PatchProxy.isSupport(new Object[]{id, data}, this, changeQuickRedirect, 13700821)) {
            PatchProxy.accessDispatch(new Object[]{id, data}, this, changeQuickRedirect, 13700821);
            return;
        }
        // Id 14 carries a PreOpenResult, a success for id 13 leaves for the barcode page, and id 2
        // (checked below) carries the page data.
        if (14 == id) {
            handlePreOpenResult((PreOpenResult) data);
        } else if (13 == id) {
            openBarCodeActivity();
            AnalyticsReporter.reportClick("b_pay_7qpnp9kv_mc", null);
        }
        if (2 == id) {
            pageInfo = (BarcodePageInfo) data;
            showPageInfo(pageInfo);
        }
    }

    public final boolean isPageInfoEmpty() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2759037)){
            return (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2759037);
        }
        return pageInfo == null;
    }

    @Override
    public String getPageId() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2032206)){
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2032206);
        }

        return "c_pay_6bj9dvqd";
    }

    @Override
    public void onRequestFinal(int id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, 6562449)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, 6562449);
            return;
        }
        // Hides the progress shown in onRequestStart, whatever the request id.
        hideProgress();
    }

    @Override
    public void onRequestStart(int id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, 14875703)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, 14875703);
            return;
        }
        showProgress();
    }
}
