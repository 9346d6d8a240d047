/*
 * Exposes LoadingView to React Native under the component name PHXRNLoadingAnimationView. It
 * creates one view per JS instance and maps the boolean loading prop onto that view's frame
 * animation.
 */
package com.meituan.android.phoenix.atom.mrn.viewmanager.loadingview;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingViewManager extends ViewGroupManager<LoadingView> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public LoadingView createViewInstance(ThemedReactContext reactContext) {
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 13549966)) {
            return (LoadingView) PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 13549966);
        }
        return new LoadingView(reactContext);
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5587979)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5587979);
        }
        // JS must use this exact string as the native component name, so the two sides change
        // together.
        return "PHXRNLoadingAnimationView";
    }

    @ReactProp(name = "loading")
    public void setLoading(LoadingView view,boolean loading) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(loading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16125663)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(loading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16125663);
            return;
        }
        // Only true acts here, by starting the animation; false leaves the view as it is.
        if (loading) {
            view.startAnimation();
        }
    }

}
