/*
 * Holds one page of payment methods read from JSON by Gson, with a title, tips, labels and the
 * payment list, and answers questions about that list. Most queries go through getMtPaymentList,
 * which runs ListUtils.check before returning the list, then scan entries in order using Payment's
 * own tests of type (bank card or balance), abnormal state and amount limits. getSelectedBindCard
 * combines areAllBindBanksOrBalanceInvalid, getSelectedBindBankOrBalance and getFirstPayment to
 * choose a default, and getStatus sums per-entry statuses into one PageStatus. Most non-trivial
 * methods first let PatchProxy route the call through changeQuickRedirect.
 */
package com.meituan.android.pay.model.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.utils.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class MtPaymentListPage implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pay type that getUseNewCard searches for and that getSelectedBindCard refuses to return.
     */
    public static final String CARD_PAY = "cardpay";

    @SerializedName("page_title")
    private String pageTitle;

    @SerializedName("banklist")
    private List<Payment> mtPaymentList;

    @SerializedName("page_tip")
    private String redDotTip;

    /**
     * Has no SerializedName, so Gson maps it from the JSON key labels, the field name.
     */
    private List<Label> labels;

    @SerializedName("bindcard_unavailable_desc")
    private String bindcardUnavaliableDesc;

    @SerializedName("shift_paytype_tips")
    private ChangePayTypeWarn changePayTypeWarn;

    public ChangePayTypeWarn getChangePayTypeWarn() {
        return changePayTypeWarn;
    }

    public void setChangePayTypeWarn(ChangePayTypeWarn changePayTypeWarn) {
        this.changePayTypeWarn = changePayTypeWarn;
    }

    public List<Payment> getMtPaymentList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8431, new Class[0], List.class)) {
            return (List<Payment>)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8431, new Class[0], List.class);
        } else {
            // ListUtils.check runs on every read before the live list is returned; getFirstPayment
            // and toString read the field directly and skip it.
            ListUtils.check(mtPaymentList);
            return mtPaymentList;
        }
    }

    public Payment getUseNewCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8432, new Class[0], Payment.class)) {
            return (Payment)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8432, new Class[0], Payment.class);
        } else {
            List<Payment> list = getMtPaymentList();
            if (CollectionUtils.isEmpty(list)) {
                return null;
            } else {
                for (Payment payment : list) {
                    // The null check skips missing entries and TextUtils.equals tolerates a null
                    // pay type, so only an entry whose type is exactly cardpay matches; the first
                    // match wins and no match gives null.
                    if (payment != null && TextUtils.equals(CARD_PAY, payment.getPayType())) {
                        return payment;
                    }
                }
                return null;
            }
        }
    }

    public void setMtPaymentList(List<Payment> mtPaymentList) {
        this.mtPaymentList = mtPaymentList;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getRedDotTip() {
        return redDotTip;
    }

    public void setRedDotTip(String redDotTip) {
        this.redDotTip = redDotTip;
    }

    /**
     * 默认选中的银行卡
     *
     * @return 默认支付方式，可能为空
     */
    public Payment getSelectedBindBankOrBalance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8433, new Class[0], Payment.class)) {
            return (Payment)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8433, new Class[0], Payment.class);
        } else {
            // Two modes. When no entry is both a bank card or balance and in normal state, the
            // first bank card or balance entry is returned even though it is abnormal. Otherwise
            // the first normal entry of any type is returned, which can be a non-card entry: for
            // [other type normal, card normal] the result is the other-type entry; for [card
            // abnormal, other normal] it is the abnormal card.
            if (!CollectionUtils.isEmpty(getMtPaymentList())) {
                if(areAllBindBanksOrBalanceInvalid()) {
                    for(Payment payment : getMtPaymentList()) {
                        if(payment.isBankCardPayOrBalancePay()) {
                            return payment;
                        }
                    }
                } else {
                    for (Payment payment : getMtPaymentList()) {
                        if (!payment.isInUnnormalState()) {
                            return payment;
                        }
                    }
                }

            }
            return null;
        }
    }

    public static Payment getSelectedBindCard(
            MtPaymentListPage mtPaymentListPage) {
        if (PatchProxy.isSupport(new Object[] { mtPaymentListPage }, null, changeQuickRedirect,
                true, 8434, new Class[] { MtPaymentListPage.class }, Payment.class)) {
            return (Payment)PatchProxy.accessDispatch(new Object[]{mtPaymentListPage}, null, changeQuickRedirect,
                    true, 8434, new Class[]{MtPaymentListPage.class}, Payment.class);
        }
        // A null page yields null rather than an exception.
        if (mtPaymentListPage == null) {
            return null;
        }
        
        Payment selectedBankCardOrBalance;
        // With a usable card or balance, the default comes from getSelectedBindBankOrBalance;
        // without one, the first list entry is taken whatever its type or state.
        if (!mtPaymentListPage.areAllBindBanksOrBalanceInvalid()) {
            selectedBankCardOrBalance = mtPaymentListPage.getSelectedBindBankOrBalance();
        } else {
            selectedBankCardOrBalance = mtPaymentListPage.getFirstPayment();
        }
        
        // An entry of type cardpay is never returned as the selected bind card; CARD_PAY.equals
        // also copes with a null pay type, which lets that entry through. Example: all cards
        // abnormal and the first entry is cardpay gives null.
        if (selectedBankCardOrBalance == null || CARD_PAY.equals(selectedBankCardOrBalance.getPayType()))  {
            return null;
        }

        return selectedBankCardOrBalance;
    }

    /**
     * 获取可用的银行卡或i零钱
     * @return 第一张正常/非灰显的银行卡/钱包
     */
    public Payment getUsableBindBankOrBalance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8435, new Class[0], Payment.class)) {
            return (Payment)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8435, new Class[0], Payment.class);
        } else {
            if (!CollectionUtils.isEmpty(getMtPaymentList())) {
                    for (Payment payment : getMtPaymentList()) {
                        // Uses the same test as areAllBindBanksOrBalanceInvalid, which returns
                        // false at the very entry this method would return.
                        if (payment.isBankCardPayOrBalancePay() && !payment.isInUnnormalState()) {
                            return payment;
                        }
                    }
            }
            return null;
        }
    }

    /**
     * 查看 可选卡/零钱 及（兼容） 可选卡 是否全部不可用
     */
    public boolean areAllBindBanksOrBalanceInvalid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8436, new Class[0], boolean.class)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8436, new Class[0], boolean.class);
        } else {
            // An empty list counts as all invalid and gives true, because no entry can disprove
            // it.
            if (!CollectionUtils.isEmpty(getMtPaymentList())) {
                    for (Payment payment : getMtPaymentList()) {
                        if (payment.isBankCardPayOrBalancePay() && !payment.isInUnnormalState()) {
                            return false;
                        }
                    }
            }
            return true;
        }
    }

    /**
     * 判断当前订单是否在所有的支付方式下都不满足金额要求,需要修改金额
     */
    public boolean areAllPaymentsOverAmount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8438, new Class[0], boolean.class)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8438, new Class[0], boolean.class);
        } else {
            // True when every entry reports hasOverAmount; an empty list also gives true.
            // getStatus judges amounts through getStatusConsideringPayMoney instead.
            if (!CollectionUtils.isEmpty(getMtPaymentList())) {
                    for (Payment payment : getMtPaymentList()) {
                        if (!payment.hasOverAmount()) {
                            return false;
                        }
                    }
            }
            return true;
        }
    }

    /**
     * 判断当前订单是否在所有的支付方式下都不可用
     */
    public boolean areAllPaymentsInvalid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8437, new Class[0], boolean.class)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8437, new Class[0], boolean.class);
        } else {
            // Looks only at isInUnnormalState, so any normal entry, card or not, makes the result
            // false; an empty list gives true.
            if (!CollectionUtils.isEmpty(getMtPaymentList())) {
                    for (Payment payment : getMtPaymentList()) {
                        if (!payment.isInUnnormalState()) {
                            return false;
                        }
                    }
            }
            return true;
        }
    }

    /**
     * 获取第一个支付方式
     * 
     * @return 支付方式，若 mtPaymentList 为空则为 null
     */
    public Payment getFirstPayment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8439, new Class[0], Payment.class)) {
            return (Payment)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8439, new Class[0], Payment.class);
        } else {
            // Reads the field directly rather than through getMtPaymentList, so ListUtils.check
            // does not run here; null when the list is empty.
            return !CollectionUtils.isEmpty(mtPaymentList) && mtPaymentList.size() > 0 ? mtPaymentList.get(0) : null;
        }
    }

    public List<Label> getLabels() {
        return labels;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }

    public String getBindcardUnavaliableDesc() {
        return bindcardUnavaliableDesc;
    }

    public void setBindcardUnavaliableDesc(String bindcardUnavaliableDesc) {
        this.bindcardUnavaliableDesc = bindcardUnavaliableDesc;
    }

    public PageStatus getStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8440, new Class[0], PageStatus.class)) {
            return (PageStatus)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8440, new Class[0], PageStatus.class);
        } else {
            List<Payment> finalList = getMtPaymentList();
            if (CollectionUtils.isEmpty(finalList)) {
                return PageStatus.NULL;
            }

            // Entries whose status is neither UNNORMAL_ERROR nor UNNORMAL_OVER_AMOUNT raise
            // neither counter.
            int invalidCount = 0;
            int overAmountCount = 0;
            for (Payment payment : finalList) {
                Payment.PaymentStatus status = payment.getStatusConsideringPayMoney();
                if (status == Payment.PaymentStatus.UNNORMAL_ERROR) {
                    invalidCount++;
                } else if (status == Payment.PaymentStatus.UNNORMAL_OVER_AMOUNT) {
                    overAmountCount++;
                }
            }

            // ALL_INVALID needs at least one error and every other entry over amount, so it wins
            // over ALL_OVER_AMOUNT. Examples with three entries: 1 error plus 2 over amount gives
            // 1 + 2 = 3, ALL_INVALID; 0 errors and 3 over amount fails the first test and gives
            // ALL_OVER_AMOUNT; 1 error, 1 over amount and 1 other gives USEABLE.
            if (invalidCount != 0 && invalidCount + overAmountCount == finalList.size()) {
                return PageStatus.ALL_INVALID;
            } else if (overAmountCount == finalList.size()) {
                return PageStatus.ALL_OVER_AMOUNT;
            } else {
                return PageStatus.USEABLE;
            }
        }
    }

    /**
     * Result of getStatus; NULL is returned for an empty list before any counting.
     */
    public static enum PageStatus {
        USEABLE, // 有可用的支付方式
        NULL, // 列表为空
        ALL_OVER_AMOUNT, // 都不满足金额
        ALL_INVALID; // 都不可用

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8441, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8441, new Class[0], String.class);
        } else {
            // Uses the fields directly, so the list is printed through its own toString without
            // ListUtils.check.
            return "MtPaymentListPage{" +
                    "pageTitle='" + pageTitle + '\'' +
                    ", mtPaymentList=" + mtPaymentList +
                    ", redDotTip='" + redDotTip + '\'' +
                    ", labels=" + labels +
                    ", bindcardUnavaliableDesc='" + bindcardUnavaliableDesc + '\'' +
                    ", changePayTypeWarn=" + changePayTypeWarn +
                    '}';
        }
    }
}
