// Stand-in for the Picasso box's content views: what a Picasso page shows while it loads and when
// it fails; a box screen that gives none (null) leaves the box's own.
package com.dianping.picassobox.listener;

import android.content.Context;
import android.view.View;

public interface ContentChangeListener {
    default View createErrorView(Context context) {
        return null;
    }

    default View createLoadingView(Context context) {
        return null;
    }
}
