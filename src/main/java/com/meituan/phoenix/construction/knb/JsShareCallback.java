/*
 * Reports share outcomes back to a JavaScript handler through three overrides of
 * ShareResultHandler. Each override logs the event through Logan and reads the weakly held
 * IJSHandlerDelegate. If the delegate is still alive, the override fills a new h and passes it to
 * the delegate's failCallback, successCallback or actionCallback. If the delegate has been
 * collected, the override only logs and returns.
 */
package com.meituan.phoenix.construction.knb;

import com.dianping.networklog.Logan;
import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titansmodel.g;
import com.dianping.titansmodel.h;
import com.sankuai.android.share.util.j;

import java.lang.ref.WeakReference;

public class JsShareCallback extends ShareResultHandler {

    /**
     * Held weakly so this callback does not keep the handler reachable; every callback re-reads it
     * and stops once it has been cleared.
     */
    public WeakReference<IJSHandlerDelegate<h>> delegateRef;

    public JsShareCallback(WeakReference<IJSHandlerDelegate<h>> delegateRef) {
        this.delegateRef = delegateRef;
    }

    @Override
    public void onShareFailure(int errorCode, String message) {
        Logan.w("Share sdk exec onFailed()," + "code = " + errorCode + " msg: " + message, 35, new String[]{"share"});

        IJSHandlerDelegate delegate = delegateRef.get();
        if (delegate == null) {
            Logan.w("callback recycled", 35, new String[]{"share"});
            return;
        }

        Logan.w("fail callback exec", 35, new String[]{"share"});
        // The failure object is created as an h but referenced as g, whose errorCode and errorMsg
        // fields carry the code and message through unchanged.
        g failBean = new h();
        failBean.errorCode = errorCode;
        failBean.errorMsg = message;
        delegate.failCallback(failBean);
    }

    @Override
    public void onShareSuccess(int channelV1, int channelV2) {
        Logan.w("Share sdk exec onSucceed()," + "channel = " + channelV1 + " channelV2: " + channelV2, 35, new String[]{"share"});

        IJSHandlerDelegate<h> delegate = delegateRef.get();
        if (delegate == null) {
            Logan.w("callback recycled", 35, new String[]{"share"});
            return;
        }

        Logan.w("success callback exec", 35, new String[]{"share"});
        h resultBean = new h();
        resultBean.a = channelV1;
        resultBean.b = channelV2;
        // The V2 channel is first turned into a flag by FlagMapper.toFlag before j.g, unlike
        // onShareCode, which passes its channel to j.g as is.
        resultBean.a(j.g(FlagMapper.toFlag(channelV2)));
        delegate.successCallback(resultBean);
    }

    @Override
    public void onShareCode(int channel) {
        Logan.w("Share sdk exec selectShareChannel()," + "channel = " + channel, 35, new String[]{"share"});
        IJSHandlerDelegate<h> delegate = delegateRef.get();
        if (delegate == null) {
            Logan.w("callback recycled", 35, new String[]{"share"});
            return;
        }
        h resultBean = new h();
        // Field a gets -1 here, where the success path stores the V1 channel, and field b gets
        // FlagMapper.toCode of the channel.
        resultBean.a = -1;
        resultBean.b = FlagMapper.toCode(channel);
        // The same j.g(channel) result goes both to the a method and to field c.
        resultBean.a(j.g(channel));
        resultBean.c = j.g(channel);
        Logan.w("action callback exec", 35, new String[]{"share"});
        delegate.actionCallback(resultBean);
    }
}
