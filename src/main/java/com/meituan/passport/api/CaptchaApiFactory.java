/*
 * Supplies CaptchaApi instances through a lazily created shared instance. The primary factory
 * always uses the fixed account base URL, while an inner backup factory picks its base URL from
 * the integer argument. createBackUp builds an API from the backup factory, and clearRetrofit
 * resets both factories together so neither keeps an old Retrofit.
 */
package com.meituan.passport.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class CaptchaApiFactory extends AbsApiFactory<CaptchaApi> {
    private static final String PASSPORT_ACCOUNT_URL = "https://www.vendor.example/account/";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static CaptchaApiFactory instance;
    /**
     * Second factory for CaptchaApi with its own base URL. It is created in the constructor and
     * shared by createBackUp and clearRetrofit.
     */
    private AbsApiFactory<CaptchaApi> backUpFactory;

    public CaptchaApiFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b833f5fc3276ca1cfa868e767fcd552", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b833f5fc3276ca1cfa868e767fcd552", new Class[0], Void.TYPE);
        } else {
            this.backUpFactory = new AbsApiFactory<CaptchaApi>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Class<CaptchaApi> getApiClass() {
                    return CaptchaApi.class;
                }

                @Override
                public String getBaseUrl(int i) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "bc03553edcd631577d0ff21fcded5408", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) {
                        return (String) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "bc03553edcd631577d0ff21fcded5408", new Class[]{Integer.TYPE}, String.class);
                    }
                    // Cases 2 and 3 rewrite the default URL: "vendor" in the host becomes
                    // wpt.st.parent or wpt.test.parent, and the https scheme becomes http. Any
                    // other value returns the default unchanged.
                    switch (i) {
                        case 2:
                            return "https://passport.vendor.example/api/".replace("vendor", "wpt.st.parent").replace("https", "http");
                        case 3:
                            return "https://passport.vendor.example/api/".replace("vendor", "wpt.test.parent").replace("https", "http");
                        default:
                            return "https://passport.vendor.example/api/";
                    }
                }
            };
        }
    }

    public static CaptchaApiFactory getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "fffb9be657d179b21661afcc226abfdb", 4611686018427387904L, new Class[0], CaptchaApiFactory.class)) {
            return (CaptchaApiFactory) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "fffb9be657d179b21661afcc226abfdb", new Class[0], CaptchaApiFactory.class);
        }
        // Created on the first call and reused by every later call.
        if (instance == null) {
            instance = new CaptchaApiFactory();
        }
        return instance;
    }

    @Override
    public void clearRetrofit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ca458fd0cca2cd29ff3a0fdb8e009d30", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ca458fd0cca2cd29ff3a0fdb8e009d30", new Class[0], Void.TYPE);
            return;
        }
        super.clearRetrofit();
        // Clears the backup factory as well; without this, only the primary factory would be
        // reset.
        this.backUpFactory.clearRetrofit();
    }

    public CaptchaApi createBackUp() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d34a4559ad143d335038d7cd7a4ebc12", 4611686018427387904L, new Class[0], CaptchaApi.class) ? (CaptchaApi) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d34a4559ad143d335038d7cd7a4ebc12", new Class[0], CaptchaApi.class) : this.backUpFactory.create();
    }

    @Override
    public Class<CaptchaApi> getApiClass() {
        return CaptchaApi.class;
    }

    @Override
    public String getBaseUrl(int i) {
        // Ignores the argument, unlike the backup factory, so every value maps to
        // PASSPORT_ACCOUNT_URL.
        return PASSPORT_ACCOUNT_URL;
    }
}
