// The React Native container's fragment under its shipped name, with the view hooks under the names
// that the app's subclasses override: y1 the error view, z1 the loading view.
package com.meituan.android.mrn.container;

import android.content.Context;
import android.view.View;

public class f extends MrnContainerFragment {
    public View y1(Context context) {
        return null;
    }

    public View z1(Context context) {
        return null;
    }

    @Override
    public View createErrorView(Context context) {
        return y1(context);
    }

    @Override
    public View createLoadingView(Context context) {
        return z1(context);
    }
}
