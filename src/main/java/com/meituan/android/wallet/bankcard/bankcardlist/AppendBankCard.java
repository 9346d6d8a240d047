/*
 * JSON-mapped type with no fields of its own, only the static redirect that PatchProxy consults.
 */
package com.meituan.android.wallet.bankcard.bankcardlist;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

@JsonBean
public class AppendBankCard {
    public static ChangeQuickRedirect changeQuickRedirect;
}
