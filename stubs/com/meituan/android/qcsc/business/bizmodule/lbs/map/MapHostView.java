// Stand-in for the ride module's map view (a renderer, not rebuilt): an empty view that holds one
// map (LbsMapView) and follows its page's lifecycle.
package com.meituan.android.qcsc.business.bizmodule.lbs.map;

import android.content.Context;
import android.os.Bundle;
import com.meituan.qcs.android.map.QcsMapView;

public class MapHostView extends QcsMapView {
    private LbsMapView map;

    public MapHostView(Context context) {
        super(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        map = new LbsMapView();
    }

    public LbsMapView getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    public void release() {
        map = null;
    }

    public void onDestroy() {
    }
}
