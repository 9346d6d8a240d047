// Stand-in for the React Native container's view host: a host that is not a screen gives its own
// root view group.
package com.meituan.android.mrn.container;

import android.view.ViewGroup;

public interface MRNContainerHost extends MRNSceneHost {
    ViewGroup getRootViewGroup();
}
