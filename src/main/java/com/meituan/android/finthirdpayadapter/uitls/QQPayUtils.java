/*
 * Creates the QQ open-pay API object, keeps the last one in a shared static field, and checks
 * whether QQ pay is usable. isQQPayAvailable builds a fresh object through createOpenApi, and
 * getOpenApi only reads the stored one.
 */
package com.meituan.android.finthirdpayadapter.uitls;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.moduleinterface.payment.QQPayInfoAPI;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mobileqq.openpay.api.c;

public final class QQPayUtils implements QQPayInfoAPI {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Overwritten by each createOpenApi call that gets past the class load, so getOpenApi returns
     * the latest stored value, which may be null.
     */
    public static com.tencent.mobileqq.openpay.api.a openApi;

    public static com.tencent.mobileqq.openpay.api.a createOpenApi(Context context, String appId) {
        if(PatchProxy.isSupport(new Object[]{context, appId}, null, changeQuickRedirect, true, "", 4611686018427387904L)){return (com.tencent.mobileqq.openpay.api.a) PatchProxy.accessDispatch(new Object[]{context, appId}, null, changeQuickRedirect, true, "");}
        if(context == null) return null;
        try {
            final Context applicationContext = context.getApplicationContext();
            openApi = applicationContext == null || TextUtils.isEmpty(appId) ? null
                    : new c(applicationContext);
        } catch (NoClassDefFoundError e) {
            AnalyseUtils.logCustom("", new AnalyseUtils.MapBuilder().add("scene", "QQPayUtils_createOpenAPI").add("message",
                    e.getMessage()).map);
            return null;
        }
        return openApi;
    }

    public static com.tencent.mobileqq.openpay.api.a getOpenApi() {
        return openApi;
    }

    @Override
    public final boolean isQQPayAvailable(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)){return (Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");}

        com.tencent.mobileqq.openpay.api.a api = createOpenApi(context, "");
        // Short-circuits on a null API, so both checks run only on a real object and both must
        // return true.
        return !(api == null) && api.a() && api.a("pay");
    }
}
