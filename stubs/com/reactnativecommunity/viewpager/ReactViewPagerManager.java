// Stand-in for the React Native community view pager's manager: the pages are the children of a
// plain frame, the first on top; no swipe pages between them.
package com.reactnativecommunity.viewpager;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class ReactViewPagerManager extends ViewGroupManager<FrameLayout> {
    @Override
    public String getName() {
        return "RNCViewPager";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}
