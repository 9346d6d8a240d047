package com.meituan.android.pay.desk.component.data;

import android.content.Context;

import com.meituan.android.pay.common.payment.data.PayDesk;
import com.meituan.android.pay.desk.component.bean.precomponent.CommonVerifyInfo;
import com.meituan.android.pay.desk.component.bean.precomponent.PreCashDesk;
import com.meituan.android.pay.desk.component.bean.precomponent.VerifyInfo;

// Stands in for the payment SDK's readers of the cashier data. The desk the pay backend would
// send (a PreCashDesk) carries the verify info; it carries no selected channel, discount or pay
// note, so those read as none.
public class DeskDataHelper {
    public static PayDesk findDesk(DeskData deskData) {
        return deskData != null ? deskData.getDesk() : null;
    }

    public static VerifyInfo getAdditionVerifyData(DeskData deskData) {
        PayDesk desk = findDesk(deskData);
        return desk instanceof PreCashDesk ? ((PreCashDesk) desk).getVerifyInfo() : null;
    }

    public static CommonVerifyInfo getCommonVerifyInfo(DeskData deskData) {
        VerifyInfo info = getAdditionVerifyData(deskData);
        if (info == null || info.getCommonVerifyInfoList() == null || info.getCommonVerifyInfoList().isEmpty()) {
            return null;
        }
        return info.getCommonVerifyInfoList().get(0);
    }

    public static Object getSelectedChannel(PayDesk desk) {
        return null;
    }

    public static Object getDiscountInfo(PayDesk desk) {
        return null;
    }

    public static String getPayNote(Context context, DeskData deskData) {
        return null;
    }
}
