package com.meituan.android.pay.utils;

import android.text.TextUtils;

import com.meituan.android.pay.desk.component.data.DeskData;
import com.meituan.android.pay.model.bean.BankInfo;

/** Reads the pay backend's answer (BankInfo) for the half-page cashier's next step. */
public final class BankInfoUtils {
    private BankInfoUtils() {
    }

    public static boolean hasDeskData(BankInfo bankInfo) {
        return bankInfo != null && bankInfo.getPreCashDesk() != null;
    }

    /** The answer's desk, or the current one's when the answer brings none. */
    public static DeskData buildDeskData(BankInfo bankInfo, DeskData current) {
        if (hasDeskData(bankInfo)) {
            return new DeskData(bankInfo.getPreCashDesk());
        }
        return new DeskData(current != null ? current.getDesk() : null);
    }

    public static boolean needRefreshDesk(BankInfo bankInfo) {
        return hasDeskData(bankInfo);
    }

    public static boolean isFinishAction(BankInfo bankInfo) {
        return bankInfo != null && bankInfo.isPayFinished();
    }

    /** The progress stays up while the answer's page opens. */
    public static boolean needKeepProgress(BankInfo bankInfo) {
        return bankInfo != null && !TextUtils.isEmpty(bankInfo.getUrl());
    }
}
