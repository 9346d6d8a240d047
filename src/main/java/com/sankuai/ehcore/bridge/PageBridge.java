/*
 * Each helper drives one EHPage call and answers the bridge callback according to its outcome.
 */
package com.sankuai.ehcore.bridge;

import com.sankuai.ehcore.module.core.EHPage;

/** What the EH bridge handlers ask of a page; each call answers its callback once. */
public final class PageBridge {

    public interface BridgeCallback<T> {
        void onError();

        void onSuccess(T value);
    }

    public static void show(EHPage page, BridgeCallback<Void> callback) {
        // A released page answers with an error and is left as it is; otherwise it is shown with
        // animation.
        if (page.isReleased()) {
            callback.onError();
            return;
        }
        page.show(true);
        callback.onSuccess(null);
    }

    public static void trans(EHPage page, int step, BridgeCallback<Void> callback) {
        // The page decides here, refusing when it is released, has no cover, or has already
        // completed its transition.
        if (page.trans(step)) {
            callback.onSuccess(null);
        } else {
            callback.onError();
        }
    }

    public static void transComplete(EHPage page, int dr, boolean useAnimation, BridgeCallback<Void> callback) {
        if (page.transComplete(dr, useAnimation)) {
            callback.onSuccess(null);
        } else {
            callback.onError();
        }
    }
}
