// Stand-in for the delivery address SDK (its blocks, map and address service are not rebuilt): the map (no map is drawn: its centre is shown as coordinates) and its lifecycle.
package com.sankuai.waimai.addrsdk.style2.block;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

public class MapBlock {
    private final TextView view;
    private double latitude;
    private double longitude;

    public MapBlock(Context context) {
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFE0E0E0);
    }

    public TextView getView() {
        return view;
    }

    public void moveTo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        view.setText(String.format(Locale.US, "%.6f, %.6f", latitude, longitude));
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("addrsdk_map_center")) {
            double[] center = savedInstanceState.getDoubleArray("addrsdk_map_center");
            moveTo(center[0], center[1]);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDoubleArray("addrsdk_map_center", new double[]{latitude, longitude});
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
