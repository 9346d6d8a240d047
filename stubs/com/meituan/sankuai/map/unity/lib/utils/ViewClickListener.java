// Stand-in for the map module's click listener that lets one click through per half second.
package com.meituan.sankuai.map.unity.lib.utils;

import android.os.SystemClock;
import android.view.View;

public abstract class ViewClickListener implements View.OnClickListener {
    private long last;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (last == 0 || now - last >= 500) {
            last = now;
            onViewClick(v);
        }
    }

    public abstract void onViewClick(View v);
}
