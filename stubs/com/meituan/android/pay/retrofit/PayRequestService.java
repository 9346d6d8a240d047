package com.meituan.android.pay.retrofit;

import com.meituan.android.pay.desk.payment.bean.standarddesk.RefreshInstallment;
import com.sankuai.meituan.retrofit2.Call;

import java.util.HashMap;

// Stands in for the payment SDK's cashier requests to the pay backend (see PayRetrofit).
public interface PayRequestService {
    void uploadCardPic(HashMap<String, String> params, HashMap<String, String> extra);

    /** Pays with the password; the answer is the pay backend's BankInfo. */
    void verifyPayPassword(HashMap<String, String> params);

    /** Verifies the other way (not the password) at the given address. */
    void verifyOther(String url, HashMap<String, String> params);

    /** Starts the half-page payment; the answer is a BankInfo, which may carry the desk again. */
    Call startHelloPayRequest(String url, HashMap<String, String> params, String extra, String fingerprint,
            String nbSource, String extraParams);

    /** Sends the chosen payment; the answer is a BankInfo with the next step. */
    Call prepayroute(HashMap<String, String> params);

    /** Whether the order is paid; the answer is a JSON object with "result". */
    Call queryOrder(String tradeNo, String payToken, String queryType, String outerBusinessData, String extra);

    /** The leave page's other ways to pay; the answer is a RetaindisplayBean. */
    Call retaindisplay(String tradeNo, String payToken, String installedApps, String isRoot, String appId,
            String downgradeErrorInfo, String extraParams, String outerBusinessData, String extDimStat);

    /** The installment periods for the amounts; the answer is a RefreshInstallment. */
    Call<RefreshInstallment> queryCreditPayInstallment(String totalAmount, String discountAmount, String payType,
            String outerBusinessData, String extDimStat);
}
