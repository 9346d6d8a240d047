/*
 * Connects white-screen detection to the Titans container lifecycle. onCreate asks the observer to
 * begin detection and, only when it is enabled, attaches a WebViewScreenshotObserver detector with
 * the activity and service context. Pause, resume and destroy are passed to the observer, which
 * ignores them while disabled or unattached. The interceptor passes each intercepted request's URL
 * to the observer as a page start and returns false.
 */
package com.sankuai.titans.adapter.base.observers.white;

import android.app.Activity;
import android.text.TextUtils;

import com.sankuai.titans.adapter.base.white.Logger;
import com.sankuai.titans.adapter.base.white.WhiteScreenDetector;
import com.sankuai.titans.protocol.context.HandlerContext;
import com.sankuai.titans.protocol.context.TitansContext;
import com.sankuai.titans.protocol.lifecycle.DefaultInterceptor;
import com.sankuai.titans.protocol.lifecycle.Interceptor2;
import com.sankuai.titans.protocol.lifecycle.LifecycleAdapter;
import com.sankuai.titans.protocol.lifecycle.LifecycleListener;
import com.sankuai.titans.protocol.lifecycle.PluginLifecycle;
import com.sankuai.titans.protocol.lifecycle.RequestInfo;
import com.sankuai.titans.protocol.lifecycle.annotation.TitansPlugin;
import com.sankuai.titans.protocol.services.ServiceContext;
import com.sankuai.titans.protocol.utils.ContainerListener;

import java.lang.ref.WeakReference;

@TitansPlugin(name = "whiteScreenPlugin", events = {}, version = "21.0.6")
public class WhiteScreenPlugin implements PluginLifecycle{
    public WhiteScreenObserver2 observer;
    
    
    public WhiteScreenPlugin(){
        observer = new WhiteScreenObserver2();
    }

    @Override
    public Interceptor2 getInterceptor() {
        // This is checked when the interceptor is requested. If that happens before onCreate has
        // run beginDetection, config is null and no interceptor is returned.
        if(!observer.isEnabled()){
            return null;
        }
        
        return new DefaultInterceptor() {
            @Override
            public boolean intercept(HandlerContext context, RequestInfo requestInfo) {
                // Uses the context URL when the request URL is null or empty.
                observer.onPageStarted(!TextUtils.isEmpty(requestInfo.getUrl()) ? requestInfo.getUrl() : context.getUrl());
                return false;
            }
        };
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return new LifecycleAdapter() {
            @Override
            public void onCreate(TitansContext titans) {
                boolean isDebug = titans.getEnvironment().getDebugSettings().isDebug();
                boolean enabled = observer.beginDetection(isDebug);

                if (!enabled) {
                    return;
                }


                // The weak reference lets the detector and checker refer to the activity without
                // keeping it from being garbage-collected.
                WeakReference<Activity> activityRef = new WeakReference<>(titans.getActivity());
                ServiceContext serviceContext = titans.getEnvironment().getServiceContext();

                // attachDetector calls this factory with the observer's config, a logger built on
                // this service context and the recorded start time.
                observer.attachDetector(activityRef, serviceContext, new WhiteScreenObserver2.DetectorFactory() {
                    @Override
                    public WhiteScreenDetector get(WhiteScreenConfig config, Logger logger, long startTime, WeakReference<Activity> activityRef) {
                        return new WebViewScreenshotObserver(config, logger, startTime, activityRef);
                    }
                });
                titans.addContainerListener(new ContainerListener() {

                });
            }

            @Override
            public void onPause(TitansContext titansContext) {
                // isFinishing decides between an immediate onContainerPause report and starting
                // the checker.
                observer.onPause(titansContext.getActivity().isFinishing());
            }

            @Override
            public void onResume(TitansContext context) {
                observer.onResume();
            }

            @Override
            public void onDestroy(TitansContext titansContext) {
                // Reports with cause onContainerDestroy only when detection was enabled and a
                // checker was attached.
                observer.onDestroy();
            }
        };
    }
}
