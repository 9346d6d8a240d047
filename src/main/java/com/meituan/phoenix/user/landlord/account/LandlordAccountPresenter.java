/*
 * Turns the account info's income amounts, kept in fen, into yuan strings that the screen binds
 * to; setAccountInfo must get a non-null info.
 */
package com.meituan.phoenix.user.landlord.account;

import android.app.Activity;
import android.databinding.ObservableField;

import com.meituan.phoenix.user.landlord.account.model.LandlordAccountListInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Locale;

/** The landlord account screen's amounts, in yuan, as the account request answers them (in fen). */
public class LandlordAccountPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final ObservableField<String> initIncome = new ObservableField<>("");
    public final ObservableField<String> totalIncome = new ObservableField<>("");

    public LandlordAccountPresenter(Activity activity) {
        this.activity = activity;
    }

    public void setAccountInfo(LandlordAccountListInfo info) {
        initIncome.set(yuan(info.initIncome));
        totalIncome.set(yuan(info.totalIncome));
    }

    /**
     * Divides by 100 and keeps two decimals with a period as separator: 12345 fen gives "¥123.45"
     * and 5 gives "¥0.05".
     */
    private static String yuan(long fen) {
        return String.format(Locale.CHINA, "¥%.2f", fen / 100.0);
    }
}
