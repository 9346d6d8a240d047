/*
 * Holds the objects one web page needs (host context, activity, bundle, page services and JS host)
 * and exposes them through the TitansContext interface. The getters return the stored fields. The
 * three event methods fetch the event manager from the JS host on each call, so mJshost must be
 * non-null before any of them runs.
 */
package com.sankuai.titans.base;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.ValueCallback;

import com.sankuai.titans.protocol.context.HostContext;
import com.sankuai.titans.protocol.context.TitansContext;
import com.sankuai.titans.protocol.services.PageServices;
import com.sankuai.titans.protocol.utils.JsEvent;
import com.sankuai.titans.protocol.webcompat.jshost.JsHost2;

public final class TitansPageContext implements TitansContext {
    /**
     * The fields are public and non-final, so any holder can replace them after construction. The
     * getters and event methods read whatever values are current at call time.
     */
    public HostContext mContext;
    public Activity mActivity;
    public Bundle mBundle;
    public JsHost2 mJshost;
    public PageServices mPageServices;

    /**
     * Stores the arguments without null checks. pageServices comes before jsHost here, unlike the
     * field order, so take care when passing arguments by position.
     */
    public TitansPageContext(HostContext context, Activity activity, Bundle bundle,
                      PageServices pageServices, JsHost2 jsHost) {
        this.mContext = context;
        this.mActivity = activity;
        this.mBundle = bundle;
        this.mJshost = jsHost;
        this.mPageServices = pageServices;
    }

    @Override
    public void subscribeEvent(JsEvent event) {
        mJshost.getEventManager().subscribeEvent(event);
    }

    @Override
    public void unsubscribeEvent(JsEvent event) {
        mJshost.getEventManager().unsubscribeEvent(event);
    }

    @Override
    public HostContext getHostContext() {
        return mContext;
    }

    @Override
    public void publishEvent(String eventName, ValueCallback<String> callback) {
        mJshost.getEventManager().publishEvent(eventName, callback);
    }

    @Override
    public PageServices getPageServices() {
        return mPageServices;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

}
