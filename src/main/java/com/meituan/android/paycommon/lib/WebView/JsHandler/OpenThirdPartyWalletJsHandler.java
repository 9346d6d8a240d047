/*
 * Opens the device maker's own wallet app from a web page call, choosing a launch Intent by
 * Build.BRAND. A static table, built once when the class loads, maps lower-case brand names to
 * prepared Intents. exec looks up the brand, starts the Activity and reports success or a pay
 * error to the page. An unknown brand, a missing Activity and a missing app all end in the same
 * error message.
 */
package com.meituan.android.paycommon.lib.WebView.JsHandler;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.meituan.android.paycommon.lib.WebView.PayBaseJSHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class OpenThirdPartyWalletJsHandler extends PayBaseJSHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keys are lower-case brand names. The Intents are shared by every handler instance, and two
     * of the three keys point at the same Intent object.
     */
    public static HashMap<String, Intent> map;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b0a4008380c4de61af9717a92fa30645", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b0a4008380c4de61af9717a92fa30645", new Class[0], Void.TYPE);
        } else {
            map = new HashMap<>();
            Intent intent = new Intent();
            // One entry opens its wallet through a custom-scheme VIEW URI. The other names an
            // explicit component, so it depends on that exact package and class being installed.
            intent.setData(Uri.parse("mipay://walletapp?id=mipay.bankCardList"));
            intent.setAction("android.intent.action.VIEW");
            Intent intent2 = new Intent();
            intent2.setComponent(new ComponentName("com.huawei.wallet", "com.huawei.wallet.view.MainActivity"));
            intent2.setAction("android.intent.action.VIEW");
            map.put("xiaomi".toLowerCase(), intent);
            map.put("huawei".toLowerCase(), intent2);
            map.put("honor".toLowerCase(), intent2);
        }
    }

    public OpenThirdPartyWalletJsHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2b2a5ef84f176e84a3d47b296dc11224", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2b2a5ef84f176e84a3d47b296dc11224", new Class[0], Void.TYPE);
        }
    }

    private Intent getIntentFromBrand(String str) {
        // Lower-cases the brand before the lookup to match the lower-case keys, so any casing of a
        // listed brand matches. Unknown brands give null, which exec treats as an error.
        return PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "cf23d834fb1c0f99defcf53d33504ba0", 4611686018427387904L, new Class[]{String.class}, Intent.class) ? (Intent) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "cf23d834fb1c0f99defcf53d33504ba0", new Class[]{String.class}, Intent.class) : !map.containsKey(str.toLowerCase()) ? null : map.get(str.toLowerCase());
    }

    private void onError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc1a71a8d7fcec83d85677d49091bece", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc1a71a8d7fcec83d85677d49091bece", new Class[0], Void.TYPE);
        } else {
            jsCallbackPayError("could not open wallet app");
        }
    }

    private void onSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "44d0bbbdd7edf1d32c0f74bf5bdc8294", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "44d0bbbdd7edf1d32c0f74bf5bdc8294", new Class[0], Void.TYPE);
        } else {
            jsCallback();
        }
    }

    @Override // com.meituan.android.paycommon.lib.WebView.PayBaseJSHandler
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6db9f7ac33411a61979b449f32fdfd7d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6db9f7ac33411a61979b449f32fdfd7d", new Class[0], Void.TYPE);
        } else if (jsHost().getActivity() != null) {
            Intent intentFromBrand = getIntentFromBrand(Build.BRAND);
            if (intentFromBrand == null) {
                onError();
                return;
            }
            try {
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // Intent, for example when the wallet is absent. onSuccess runs only after the
                // launch was accepted.
                jsHost().getActivity().startActivity(intentFromBrand);
                onSuccess();
            } catch (ActivityNotFoundException e) {
                onError();
            }
        } else {
            onError();
        }
    }
}
