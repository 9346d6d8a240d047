// Stand-in for the Picasso box's content views: what a Picasso page shows while it loads and when
// it fails.
package com.dianping.picassobox.listener;

import android.content.Context;
import android.view.View;

public interface ContentChangeListener {
    View createErrorView(Context context);

    View createLoadingView(Context context);
}
