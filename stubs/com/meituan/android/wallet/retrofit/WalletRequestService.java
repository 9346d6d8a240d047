package com.meituan.android.wallet.retrofit;

// Stands in for the wallet's requests to the pay backend, which is not rebuilt: they go through
// PayRetrofit (see there), which answers each with its stand-in answer.
public interface WalletRequestService {
    /** The withdraw records from offset; the answer is a WithdrawListInfo. */
    void getWithdrawList(int offset);

    /** The cash tickets from offset; the answer is a WalletCashTicketListInfo. */
    void getCashTicketList(int offset);

    /** The balance's records from offset; the answer is a BalanceListInfo. */
    void getBalanceList(int offset);

    /** A record's detail; the answer is a CommonDetail. */
    void getCommonDetail(long objId, int objType, int businessType);

    /** A withdraw's detail; the answer is a WithdrawDetail. */
    void getWithdrawDetail(long objId);

    /** The wallet's home; the answer is a WalletHomePage. */
    void getWalletHome();

    /** The wallet's home for this device and scene; the answer is a WalletHomePage. */
    void getWalletIndex(String submitOrder, String deviceSupport, String scene);

    /** The user's bank cards; the answer is a BankCardList. */
    void getBankCardList();

    /** The bind-card campaign of a scene; the answer is a BankCompaignResponse. */
    void getBindCardCampaign(String scene);

    /** The address of the bind-card page for a scene; the answer is a GenUrlResponse. */
    void getBindCardUrl(String scene);

    /** Sends the SMS code for setting the pay password in a scene. */
    void sendSmsToSetPsw(String scene);

    /** Checks that SMS code; the answer is a PresetPasswordResponse. */
    void verifySmsToSetPsw(String code, String scene);

    /** The user's balance page; the answer is a BalanceDetail. */
    void getBalanceDetail();

    /** The charge page's texts; the answer is a VoucherPage. */
    void getVoucherPage();

    /** Makes a charge order for amount; the answer is a VoucherInteraction. */
    void createVoucherOrder(String amount);

    /** The outcome of a charge order; the answer is a VoucherResultPage. */
    void getVoucherResult(String tradeNo, String orderId, String outNo);

    /** Checks the current pay password before it is changed; the answer is a PresetPasswordResponse. */
    void verifyPswToModifyPsw(String password, String scene);

    /** The balance page; the answer is a BalancePage. */
    void balancePage();

    /** The route to the charge page; the answer is a BalanceRoute. */
    void depositRoute();

    /** The route to the withdraw page; the answer is a BalanceRoute. */
    void withdrawRoute();

    /** Charges amount from a bank card; the answer is a DepositConfirm (the page that pays it). */
    void confirmDeposit(String bankCard, String amount);

    /** The charge page's cards after one was bound; the answer is a RefreshCardList. */
    void refreshDepositCardList(long bankCardId);

    /** The withdraw page's cards after one was bound; the answer is a RefreshCardList. */
    void refreshWithdrawCardList(long bankCardId);

    /** Withdraws amount to a bank card after checking the pay password; the answer is a WithdrawConfirmResult. */
    void confirmWithdraw(String amount, String bankCard, String rate, String password, String withdrawNo);

    /** Checks the SMS code of a withdrawal; the answer is a WithdrawConfirmResult. */
    void verifySmsWithdraw(String withdrawNo, String code);

    /** Sends the SMS code of a withdrawal again; the answer is a WithdrawResendSmsResult. */
    void resendSmsWithdraw(String withdrawNo);

    /** The no-password pay entries; the answer is a NoPassPayListResponse. */
    void getNoPassPayList(String extraParam, String configParam);

    /** The pay settings for this device; the answer is a PayPassResponse. */
    void getMTPaySettingInfo(String deviceId, String fingerprintSupported, String soterInfo, String fingerprintStatus,
            String userToken);

    /** Whether fingerprint pay may be turned on ("enable") or off ("disable"); the answer is a WalletIsFingerprintPayAllowedResponse. */
    void getFingerprintPayStatus(String operation, String userToken);

    /** Turns fingerprint pay off; the answer is a WalletOperateFingerprintPayResponse. */
    void closeFingerprintPay(String userToken);

    /** The texts of the password check before changing the password; the answer is a PasswordPageText. */
    void getPreModifyPasswordPageTip();

    /** The texts of the password check before setting no-password pay; the answer is a PasswordPageText. */
    void getPreSetNoPassPayPageTip();

    /** The texts of the password check before unbinding a card; the answer is a PasswordPageText. */
    void getPreUnbindCardPageTip();

    /** Checks the pay password before setting no-password pay; the answer is a WalletNoPswPayIdentifyResponse. */
    void verifyPswToSetNoPassPay(String password, String extraParam);

    /** Checks the pay password and turns fingerprint pay on; the answer is a WalletOperateFingerprintPayResponse. */
    void verifyPswToOpenFingerprintPay(String password, String fingerprintType, String fingerprintParam);

    /** Checks the pay password and unbinds a card; the answer is a WalletUnBindBankCardIdentifyResponse. */
    void verifyPswToUnbindCard(String bankCardId, String password, String scene);

    /** Hands the fingerprint check's signature to the backend; the answer is a SoterVerifyInfo. */
    void verifySoterInfo(java.util.HashMap params, String fingerprintParam);

    /** Turns no-password pay on (1) or off (0) with the most one payment may take, in a scene (or none); the answer is a SetNoPassPayResponse. */
    void setNoPassPay(int open, int quota, String scene);
}
