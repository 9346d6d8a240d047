package com.dianping.gcmrn.ssr;

import com.facebook.react.bridge.JavaScriptModule;

/**
 * The JavaScript side's view tag counter: the tag it gives the next view it creates.
 */
public interface ReactNativeTag extends JavaScriptModule {
    void setCurrentTag(int tag);
}
