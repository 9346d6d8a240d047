/*
 * Declares a Titans plugin, registered through the TitansPlugin annotation with an empty event
 * list. Its only contribution is a lifecycle listener.
 */
package com.sankuai.titans.base.observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.lifecycle.LifecycleListener;
import com.sankuai.titans.protocol.lifecycle.PluginLifecycle;
import com.sankuai.titans.protocol.lifecycle.Interceptor2;
import com.sankuai.titans.protocol.lifecycle.annotation.TitansPlugin;

@TitansPlugin(
        name = "TitansEventRegisterPlugin",
        events = {},
        version = "21.0.5"
)
public class TitansEventRegisterPlugin implements PluginLifecycle {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public  Interceptor2 getInterceptor() {
        return null;
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,5036911)){
            return (LifecycleListener) PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,5036911);
        }
        // Returns a new EventRegisterImpl on each call rather than a shared instance.
        return new EventRegisterImpl();
    }

}
