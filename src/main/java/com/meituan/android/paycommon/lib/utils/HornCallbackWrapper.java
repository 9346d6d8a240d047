/*
 * Wraps a Horn callback with its horn key, so each config change goes through
 * HornUtils.dispatchHornChange. That method drops disabled or empty configs and reports errors
 * under the key before the wrapped callback runs.
 */
package com.meituan.android.paycommon.lib.utils;

import com.meituan.android.common.horn.HornCallback;

public final class HornCallbackWrapper implements HornCallback {
    public final HornCallback callback;
    public final String scene;

    public HornCallbackWrapper(HornCallback hornCallback, String hornKey) {
        this.callback = hornCallback;
        this.scene = hornKey;
    }

    public static HornCallback wrapCallback(HornCallback hornCallback, String hornKey) {
        return new HornCallbackWrapper(hornCallback, hornKey);
    }

    @Override
    public final void onChanged(boolean enable, String result) {
        HornUtils.dispatchHornChange(this.callback, this.scene, enable, result);
    }
}
