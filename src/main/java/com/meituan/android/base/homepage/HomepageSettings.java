/*
 * Abstract settings that give a version code and a support flag through a lazily found singleton.
 * When no instance is set, getInstance calls a static init method on a named class by reflection,
 * then returns whatever instance holds, which may still be null.
 */
package com.meituan.android.base.homepage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class HomepageSettings {
    public static HomepageSettings instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract long getVersionCode();

    public abstract boolean isSupported();

    public static HomepageSettings getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12398564)) {
            return (HomepageSettings) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12398564);
        }
        if (instance == null) {
            try {
                // the implementation registers itself as the instance when initialized
                Class.forName("com.meituan.android.pt.homepage.utils.SettingsConfigImpl").getDeclaredMethod("init", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                // Any reflection failure, such as a missing class or method, is only printed, and
                // the instance stays null.
                e.printStackTrace();
            }
        }
        return instance;
    }
}
