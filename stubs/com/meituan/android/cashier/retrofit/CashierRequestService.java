package com.meituan.android.cashier.retrofit;

import com.sankuai.meituan.retrofit2.Call;

import java.util.HashMap;

// Stands in for the cashier's requests to the pay backend, which is not rebuilt: they go through
// PayRetrofit (see there), which answers each with its stand-in answer.
public interface CashierRequestService {
    /** Pays directly with a third-party channel; the answer is a PayResult (the channel's url). */
    Call startDirectPay(HashMap<String, String> params, String signatureToken, String sessionToken,
            String directPayExtPara, String sourceBizId, String cashierType, String payMode, String extDimStat);

    /** Whether the order is paid; the answer is a PayResult with its status. */
    Call queryOrder(String tradeNo, String payToken, String payMode, String extDimStat);

    /** The cash tickets the order can use; the answer is a CashTicketSelectListInfo. */
    void getCashTicketList(String tradeNo, String payToken);

    /** Checks the pay password; the answer is the backend's pass. */
    void verifyPayPassword(String password);

    /** Sends the flash pay SMS code to the user's phone; the answer is the message to show. */
    void sendFlashPaySmsCode();

    /** Checks the flash pay SMS code; the answer is the backend's pass. */
    void verifyFlashPaySmsCode(String code);

    /** Which cashier pays the order; the answer is a CashierRouterInfo. */
    void routeCashier(String tradeNo, String payToken, String extraData);

    /** Goes to the app's own pay at the product's path; the answer is an MTPaymentURL. */
    Call goHelloPay(String path, HashMap<String, String> params, HashMap<String, String> commonParams);

    /** Pays with the SMS code or password in params; the answer is a PayResult. */
    void startDirectPay(HashMap<String, String> params, String fingerprint, String directPayExtra);

    /** Sends the payment's SMS code again. */
    void sendSMS();
}
