/*
 * Holds one lazily created, process-wide ActionManager whose public callback field lets one
 * component register an ActionCallback and another read it back. No call order is enforced, so
 * getCallback returns null until setCallback runs.
 */
package com.meituan.android.phoenix.imui.chatkit.actionInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActionManager {

    public static ActionManager instance;

    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public ActionCallback callback;

    public static ActionManager getInstance(){
        Object[] args = new Object[0];
        // When a patch is active for this method, its result is returned and the lazy singleton
        // path is skipped.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5290875)) {
            return (ActionManager) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5290875);
        }
        if (instance == null) {
            instance = new ActionManager();
        }
        return instance;
    }


    public ActionCallback getCallback() {
        return callback;
    }

    /**
     * Replaces any earlier callback; passing null clears it.
     */
    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }
}
