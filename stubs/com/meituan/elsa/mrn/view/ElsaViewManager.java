// Stand-in for the effects engine's React Native view: the engine renders nothing here, so the
// view is a plain, empty frame.
package com.meituan.elsa.mrn.view;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class ElsaViewManager extends SimpleViewManager<FrameLayout> {
    @Override
    public String getName() {
        return "ElsaView";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}
