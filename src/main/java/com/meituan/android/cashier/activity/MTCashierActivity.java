/*
 * Starts the order's payment flow and hands it to a chain of cashiers. onCreate reads the order
 * link and sends one routing request under REQ_ROUTE. The page handles that request's callbacks
 * itself and forwards every other request code to whichever cashier is running. startCashier walks
 * the ServiceLoader cashiers and skips types already in triedCashiers, so each type runs at most
 * once per page. downgradeCashier destroys the running cashier and walks the list again.
 * Lifecycle, result and back-press events reach the cashier only while one is set.
 */
package com.meituan.android.cashier.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.cashier.bean.CashierRequestParams;
import com.meituan.android.cashier.bean.CashierRouterInfo;
import com.meituan.android.cashier.common.CashierCallback;
import com.meituan.android.cashier.common.ICashier;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paycommon.lib.coupon.model.Promotion;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The cashier page. Opened with the order's link (trade_number, pay_token, extra_data), it asks the
 * pay backend which cashier pays the order, then runs the first cashier found through ServiceLoader
 * that takes it; a cashier that gives up hands over to the next one that takes the order, and with
 * none left the page ends as failed. It ends with RESULT_OK and "result": 1 paid, 2 failed; a
 * cancel ends it with RESULT_CANCELED.
 */
public class MTCashierActivity extends PayBaseActivity implements CashierCallback, RequestCallback {
    public static final int RESULT_PAID = 1;
    public static final int RESULT_FAILED = 2;
    /**
     * Request code that marks the routing request; a cashier's own request sent with code 1 would
     * be handled here as routing and never forwarded to it.
     */
    private static final int REQ_ROUTE = 1;

    private Uri uri;
    private String tradeNo;
    private String payToken;
    private String extraData;
    private CashierRouterInfo routerInfo;
    private ICashier cashier;
    /**
     * Cashier types already started on this page; it only grows, so a chain of downgrades ends
     * after at most as many cashiers as ServiceLoader returns.
     */
    private final Set<String> triedCashiers = new HashSet<>();
    private Bundle savedState;

    /**
     * Filled by the running cashier through the setters below; resultStatus is sent back as the
     * result's "status" extra and currentCashier is logged on success.
     */
    public String currentCashier;
    public String resultStatus;
    public Promotion promotion;
    public boolean couponOutOfDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that every cashier started later, including one reached through a downgrade,
        // gets the bundle the page was created with in init.
        savedState = savedInstanceState;
        uri = getIntent().getData();
        // With no link data all three values stay null, and the check below then fails the page.
        tradeNo = uri == null ? null : uri.getQueryParameter("trade_number");
        payToken = uri == null ? null : uri.getQueryParameter("pay_token");
        extraData = uri == null ? null : uri.getQueryParameter("extra_data");
        // Only the trade number and token are required; a null extra_data is passed on to the
        // request and cashiers as it is.
        if (TextUtils.isEmpty(tradeNo) || TextUtils.isEmpty(payToken)) {
            onCashierError("1120018", "trade_number or pay_token missing");
            // resultStatus is still null here, so the result carries "result" 2 and no status.
            finishCashier(RESULT_FAILED);
            return;
        }
        // The answer comes back through onRequestSucc or onRequestException with REQ_ROUTE,
        // because this page is the request's callback.
        PayRetrofit.getInstance().create(CashierRequestService.class, this, REQ_ROUTE).routeCashier(tradeNo, payToken, extraData);
    }

    /** Runs the first cashier not yet tried that takes the order; ends the page when none does. */
    private void startCashier(String downgradeErrorInfo, String scene) {
        // uri cannot be null here, since startCashier only runs after onCreate's check passed.
        // downgradeErrorInfo is null on the first run and holds the reason after a downgrade.
        CashierRequestParams params = new CashierRequestParams(uri, tradeNo, payToken, extraData,
                uri.getQueryParameter("scene_code"), routerInfo, downgradeErrorInfo);
        // ServiceLoader's order sets the priority: the first untried cashier whose check says
        // available wins.
        for (ICashier candidate : ServiceLoader.loadInstances(ICashier.class, null)) {
            if (triedCashiers.contains(candidate.getCashierType()) || !candidate.checkAvailable(this, params).isAvailable()) {
                continue;
            }
            // The type is recorded before init and start, so a downgrade raised during start
            // already skips this cashier; e.g. with A and B, A downgrading leaves {A} tried and B
            // is started.
            triedCashiers.add(candidate.getCashierType());
            cashier = candidate;
            cashier.init(savedState);
            cashier.start(scene, new HashMap<>());
            return;
        }
        // Cleared so that the lifecycle forwarders stop reaching a cashier that downgradeCashier
        // already destroyed.
        cashier = null;
        onCashierError("1120019", "no cashier for " + scene);
        finishCashier(RESULT_FAILED);
    }

    /** The running cashier gives up for the target cashier; info says why. */
    public void downgradeCashier(String from, String to, String info) {
        AnalyticsReporter.logInfo("MTCashierActivity", "downgradeCashier", from + " -> " + to, info);
        if (cashier != null) {
            // The next cashier is found by the search, not by `to`; `to` is only logged.
            cashier.onDestroy();
        }
        // Saved so that if no other cashier takes the order, the failed result still says why.
        resultStatus = info;
        // The cashier that gave up is passed as the scene for the next cashier's start.
        startCashier(info, from);
    }

    public void finishCashier(int result) {
        // The result code is always RESULT_OK; paid or failed is told only by the "result" extra.
        setResult(RESULT_OK, new Intent().putExtra("result", result).putExtra("status", resultStatus));
        finish();
    }

    public void notifyPaySuccess() {
        AnalyticsReporter.logInfo("MTCashierActivity", "paySuccess", tradeNo, currentCashier);
    }

    public void setResultStatus(String status) {
        resultStatus = status;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public void setCouponOutOfDate(boolean outOfDate) {
        couponOutOfDate = outOfDate;
    }

    @Override
    public void setCurrentCashier(String cashierType) {
        currentCashier = cashierType;
    }

    @Override
    public void onCashierDisplayed(String cashierType) {
        AnalyticsReporter.logInfo("MTCashierActivity", "displayed", cashierType, "");
    }

    @Override
    public void onCashierError(String errorCode, String message) {
        AnalyticsReporter.logInfo("MTCashierActivity", "error", errorCode, message);
    }

    @Override
    public void onPayCancel(String message) {
        // The message is dropped, and a canceled result carries no extras.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void downgradeToBusiness() {
        resultStatus = "downgrade_to_business";
        finishCashier(RESULT_FAILED);
    }

    @Override
    public void onRequestStart(int requestCode) {
        // Only the routing request shows and hides the page's progress; answers for other codes
        // that arrive while no cashier runs are dropped.
        if (requestCode == REQ_ROUTE) {
            showProgress();
        } else if (cashier != null) {
            cashier.onRequestStart(requestCode);
        }
    }

    @Override
    public void onRequestSucc(int requestCode, Object data) {
        if (requestCode == REQ_ROUTE) {
            // The cast relies on the routing service answering with a CashierRouterInfo.
            routerInfo = (CashierRouterInfo) data;
            startCashier(null, null);
        } else if (cashier != null) {
            cashier.onRequestSucc(requestCode, data);
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        if (requestCode == REQ_ROUTE) {
            onCashierError("1120020", exception.getMessage());
            // The exception's message becomes the result's status.
            resultStatus = exception.getMessage();
            finishCashier(RESULT_FAILED);
        } else if (cashier != null) {
            cashier.onRequestException(requestCode, exception);
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
        if (requestCode == REQ_ROUTE) {
            hideProgress();
        } else if (cashier != null) {
            cashier.onRequestFinal(requestCode);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (cashier != null) {
            cashier.onStart();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (cashier != null) {
            cashier.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (cashier != null) {
            cashier.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cashier != null) {
            cashier.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onBackPressed() {
        // A cashier returns true when it handles back itself; otherwise the page ends as canceled.
        if (cashier != null && cashier.onBackPressed()) {
            return;
        }
        onPayCancel("");
    }

    @Override
    protected void onDestroy() {
        // The cashier is torn down before the page's own onDestroy runs.
        if (cashier != null) {
            cashier.onDestroy();
        }
        super.onDestroy();
    }
}
