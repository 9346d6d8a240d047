/*
 * Lazily created singleton that initializes the Patrons component once per process from a
 * BasePatronCallback, doing nothing for a null or disabled callback.
 */
package com.meituan.miscmonitor;

import com.meituan.android.common.metricx.utils.Logger;
import com.meituan.miscmonitor.callback.BasePatronCallback;
import com.meituan.miscmonitor.monitor.Patrons;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PatronManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    public volatile static PatronManager instance;
    /**
     * Static, so the one-time guard is shared process-wide; it is set only after an enabled
     * callback has reached Patrons.
     */
    public static volatile boolean initialized = false;

    public static PatronManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12050165)) {
            return (PatronManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12050165);
        }
        if (instance == null) {
            synchronized (PatronManager.class) {
                if (instance == null) {
                    instance = new PatronManager();
                }
            }
        }
        return instance;
    }

    public void init(BasePatronCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 13553549)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 13553549);
            return;
        }
        if (!initialized) {
            // A null or disabled callback returns before initialized is set, so a later call with
            // a usable callback can still initialize.
            if (callback == null) {
                Logger.d("Metrics.Patron", "callback is null, return");
                return;
            }
            if (!callback.enable()) {
                Logger.info("Metrics.Patron", "not enable,return");
                return;
            }

            // The Patrons init result is only logged; initialized becomes true whether that init
            // succeeded or not, so later calls do nothing.
            Logger.info("Metrics.Patron", "init res: " + Patrons.getInstance().init(callback));
            initialized = true;
        }
    }
}
