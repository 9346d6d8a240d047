// Stand-in for the ride map SDK's map view (a renderer, not rebuilt): an empty view.
package com.meituan.qcs.android.map;

import android.content.Context;
import android.widget.FrameLayout;

public class QcsMapView extends FrameLayout {
    public QcsMapView(Context context) {
        super(context);
    }
}
