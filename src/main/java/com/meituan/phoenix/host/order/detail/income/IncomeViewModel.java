/*
 * Formats an order's total, service fee and host income from fen into yuan strings for binding. An
 * order without price info leaves the previous strings in place, which start as "".
 */
package com.meituan.phoenix.host.order.detail.income;

import android.databinding.ObservableField;

import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;

import java.util.Locale;

/** What the order pays: its total, the service fee and what the host gets (amounts in fen). */
public class IncomeViewModel {
    public final ObservableField<String> orderMoney = new ObservableField<>("");
    public final ObservableField<String> commission = new ObservableField<>("");
    public final ObservableField<String> income = new ObservableField<>("");

    public void setOrder(HostOrderDetailBean order) {
        HostOrderDetailBean.PriceInfoBean price = order.priceInfo;
        if (price == null) {
            return;
        }
        orderMoney.set(yuan(price.orderMoney));
        commission.set(yuan(price.commission));
        income.set(yuan(price.incomeMoney));
    }

    private static String yuan(int fen) {
        // Divides by 100.0 and keeps two decimals, so 12345 fen becomes "¥123.45" and 5 fen
        // becomes "¥0.05".
        return String.format(Locale.CHINA, "¥%.2f", fen / 100.0);
    }
}
