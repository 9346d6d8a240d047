// Stand-in for the atom's pull-to-slide page view manager (its package holds no file): the page's
// children are laid out in a plain frame; no pull gesture is recognised.
package com.meituan.android.phoenix.atom.mrn.viewmanager.pullslidepage;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class PullSlidePageManager extends ViewGroupManager<FrameLayout> {
    @Override
    public String getName() {
        return "PHXPullSlidePage";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}
