/*
 * Opens an invoice-title picker web page for a logged-in user and turns that page's answer into an
 * invoice result for the calling mini-app. chooseTitle builds the page URL and wraps it as the url
 * parameter of an app-internal web URI; on one internal channel it can switch the host to staging
 * or test. It then starts that URI through startActivityForResult. onActivityResult later reports
 * cancel, failure or a parsed result through the same callback. Title types are mapped between
 * caller codes "0"/"1" and page codes "1"/"2" in both directions. Each method first checks
 * PatchProxy for a redirect under its numeric id.
 */
package com.meituan.mmp.lib.api.invoice;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.base.AppBaseInfo;
import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.main.IApiCallback;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class MTInvoiceApi$ChooseInvoiceTitle extends AbsInvoiceApi$AbsChooseInvoiceTitle {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void chooseTitle(String str, AbsInvoiceApi$InvoiceParams absInvoiceApi$InvoiceParams, IApiCallback iApiCallback) {
        Object[] objArr = {str, absInvoiceApi$InvoiceParams, iApiCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11007380)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11007380);
            return;
        }
        UserCenter userCenter = UserCenter.getInstance(getContext());
        // Without a user center or a login, no page opens and the callback gets notifyFailure.
        if (userCenter != null && userCenter.isLogin()) {
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("https").authority("invoice.shop.example").path("index.html");
            // Only this channel lets env choose the host. A null env is written back into the
            // params as production, and any value other than staging or test keeps the default
            // host.
            if ("meituaninternaltest".equals(AppBaseInfo.channel)) {
                if (absInvoiceApi$InvoiceParams.env == null) {
                    absInvoiceApi$InvoiceParams.env = "production";
                }
                if (absInvoiceApi$InvoiceParams.env.equals("staging")) {
                    builder.scheme("https").authority("invoicefe.fsp.st.shop.example").path("index.html");
                } else if (absInvoiceApi$InvoiceParams.env.equals("test")) {
                    builder.scheme("https").authority("invoicefe.fsp.test.shop.example").path("index.html");
                }
            }
            builder.appendQueryParameter("appChannel", "mmp_" + getAppConfig().getAppId());
            builder.appendQueryParameter("useInvoice", "1");
            // Caller type "0" becomes titleType 1 and "1" becomes 2; any other or null type adds
            // no titleType.
            if ("0".equals(absInvoiceApi$InvoiceParams.type)) {
                builder.appendQueryParameter("titleType", "1");
            } else if ("1".equals(absInvoiceApi$InvoiceParams.type)) {
                builder.appendQueryParameter("titleType", "2");
            }
            Uri.Builder builder2 = new Uri.Builder();
            // The finished page URL travels encoded as the value of the url query parameter.
            builder2.scheme("imeituan").authority("web").appendQueryParameter("url", builder.build().toString());
            Intent intent = new Intent();
            intent.setData(builder2.build());
            // Restricting the package keeps the intent from resolving to another app's activity.
            intent.setPackage(getContext().getPackageName());
            startActivityForResult(intent, iApiCallback);
            return;
        }
        ApiFunction.notifyFailure(iApiCallback);
    }

    @Override
    public void onActivityResult(int resultCode, Intent intent, IApiCallback iApiCallback) {
        Object[] objArr = {new Integer(resultCode), intent, iApiCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15384602)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15384602);
        } else if (resultCode == 0) {
            iApiCallback.onCancel();
        } else if (resultCode != -1) {
        } else {
            String stringExtra = intent.getStringExtra("resultData");
            // A missing or empty resultData extra is reported with onFail.
            if (TextUtils.isEmpty(stringExtra)) {
                iApiCallback.onFail();
                return;
            }
            AbsInvoiceApi$InvoiceResult absInvoiceApi$InvoiceResult = new AbsInvoiceApi$InvoiceResult();
            try {
                JSONObject jSONObject = new JSONObject(stringExtra);
                String optString = jSONObject.optString("type");
                // This reverses the mapping used when opening the page: page type "1" becomes "0"
                // and "2" becomes "1", while unknown types pass through unchanged.
                if ("1".equals(optString)) {
                    absInvoiceApi$InvoiceResult.type = "0";
                } else if ("2".equals(optString)) {
                    absInvoiceApi$InvoiceResult.type = "1";
                } else {
                    absInvoiceApi$InvoiceResult.type = optString;
                }
                absInvoiceApi$InvoiceResult.title = jSONObject.optString("title");
                absInvoiceApi$InvoiceResult.taxNumber = jSONObject.optString("companyTaxId");
                // Absent keys yield empty strings here and in the fields above, so every field is
                // non-null.
                absInvoiceApi$InvoiceResult.companyAddress = jSONObject.optString("companyAddress", "");
                absInvoiceApi$InvoiceResult.telephone = jSONObject.optString("phone", "");
                absInvoiceApi$InvoiceResult.bankName = jSONObject.optString("bankName", "");
                absInvoiceApi$InvoiceResult.bankAccount = jSONObject.optString("bankAccount", "");
            } catch (JSONException unused) {
                // Only malformed JSON reaches this branch, because the opt getters do not throw
                // for missing keys.
                ApiFunction.notifyFailure(iApiCallback);
                return;
            }
            deliverResult(absInvoiceApi$InvoiceResult, iApiCallback);
        }
    }
}
