/*
 * Debug-kit assist handler that subscribes to both the cashier and the horn configuration managers
 * when it is constructed. Its two static methods show a fixed message through a given handler, and
 * each callback object gets this handler at registration.
 */
package com.meituan.android.hybridcashier.debug;

import com.meituan.android.hybridcashier.config.CashierConfigManager;
import com.meituan.android.hybridcashier.config.HornConfigManager;
import com.meituan.android.paydebugkit.serivce.AssistHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * package: com.meituan.android.hybridcashier.debug
 */
public class HybridAssistHandler extends AssistHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HybridAssistHandler() {
        // If a patch handles construction, neither listener is registered.
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)){PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");return;}
        CashierConfigManager.getInstance().addListener(new CashierConfigCallback(this));
        HornConfigManager.getInstance().addListener(new HornConfigCallback(this));
    }

    public static void onHornConfigParsed(HybridAssistHandler handler) {
        if(PatchProxy.isSupport(new Object[]{handler}, null, changeQuickRedirect, true, "", 4611686018427387904L)){PatchProxy.accessDispatch(new Object[]{handler}, null, changeQuickRedirect, true, "");return;}
        // The handler is passed in rather than bound, so a null argument fails with a
        // NullPointerException here.
        handler.showMessage("horn \u914d\u7f6e\u89e3\u6790\u6210\u529f");
    }

    public static void onCashierConfigParsed(HybridAssistHandler handler) {
        if(PatchProxy.isSupport(new Object[]{handler}, null, changeQuickRedirect, true, "", 4611686018427387904L)){PatchProxy.accessDispatch(new Object[]{handler}, null, changeQuickRedirect, true, "");return;}
        handler.showMessage("cashier \u914d\u7f6e\u89e3\u6790\u6210\u529f");
    }
}
