package com.meituan.android.pay.process;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.desk.component.data.DeskData;
import com.meituan.android.pay.fragment.HalfPagePasswordFragment;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.paycommon.lib.utils.KeyboardUtils;

// Stands in for the payment SDK's pay process, which isn't rebuilt: the pay backend's answer either
// ends the payment (paid) or brings the desk whose password page comes next; no process runs in
// between.
public class PayProcessUtils {
    public static boolean isInProcess() {
        return false;
    }

    public static void handleBankInfo(FragmentActivity activity, BankInfo bankInfo) {
        if (activity == null || bankInfo == null) {
            return;
        }
        if (bankInfo.isPayFinished()) {
            PayActivity.paySuccess(activity);
        } else if (bankInfo.getPreCashDesk() != null) {
            KeyboardUtils.showFragment(activity, HalfPagePasswordFragment.newInstance(new DeskData(bankInfo.getPreCashDesk())));
        }
    }
}
