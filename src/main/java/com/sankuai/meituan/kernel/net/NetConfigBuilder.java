/*
 * Mutable holder of an Application and NetParams. Each setter stores its argument and returns
 * this, so calls chain before the builder is handed to INetFactory.init; the fields are public and
 * can also be set directly.
 */
package com.sankuai.meituan.kernel.net;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;

public class NetConfigBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Application application;

    public Application getApplication(){
        return application;
    }

    public NetParams getConfig(){
        return config;
    }

    public NetParams config;

    public NetConfigBuilder setApplication(Application application){
        this.application = application;
        return this;
    }

    public NetConfigBuilder setConfig(NetParams params){
        this.config = params;
        return this;
    }
}
