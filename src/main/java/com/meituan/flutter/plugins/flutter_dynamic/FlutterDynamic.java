/*
 * Keeps one process-wide instance wrapping a ResourceDynImpl. That object is built from the
 * Context passed to the first getInstance call and from the provider stored by config. config must
 * run before that first call, because the constructor reads mEnvProvider only once, when the
 * instance is created.
 */
package com.meituan.flutter.plugins.flutter_dynamic;

import android.content.Context;
import android.support.annotation.Keep;

import com.meituan.flutter.plugins.flutter_dynamic.core.DefaultEnvProvider;
import com.meituan.flutter.plugins.flutter_dynamic.core.ResourceDyn;
import com.meituan.flutter.plugins.flutter_dynamic.core.ResourceDynImpl;

@Keep
public class FlutterDynamic {
    public ResourceDyn resourceDyn;
    public static DefaultEnvProvider mEnvProvider;
    public static volatile FlutterDynamic instance;


    /**
     * A null argument installs a fresh DefaultEnvProvider, so mEnvProvider is non-null after any
     * call. A call made after the instance exists does not change the ResourceDyn it already
     * holds.
     */
    public static void config(DefaultEnvProvider envProvider) {
        if (envProvider == null) {
            mEnvProvider = new DefaultEnvProvider();
            return;
        }
        mEnvProvider = envProvider;
    }

    public static FlutterDynamic getInstance(Context context) {
        if (instance == null) {
            synchronized (FlutterDynamic.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two instances; later Context arguments are ignored.
                if (instance == null) {
                    instance = new FlutterDynamic(context);
                }
            }
        }
        return instance;
    }

    public FlutterDynamic(Context context) {
        resourceDyn = new ResourceDynImpl(context, mEnvProvider);
    }


    public ResourceDyn getResourceDyn() {
        return resourceDyn;
    }
}
