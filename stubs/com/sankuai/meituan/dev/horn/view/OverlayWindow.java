// Stand-in for the Horn dev kit's floating monitor: a small overlay over other apps (the caller
// holds the permission) that shows how many Horn exchanges the network monitor recorded.
package com.sankuai.meituan.dev.horn.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.sankuai.meituan.dev.horn.networkmonitor.NetworkMonitor;

public final class OverlayWindow {
    private static TextView window;

    private OverlayWindow() {
    }

    public static void open(Context context) {
        if (window != null) {
            return;
        }
        Context app = context.getApplicationContext();
        window = new TextView(app);
        window.setBackgroundColor(Color.parseColor("#CC000000"));
        window.setTextColor(Color.WHITE);
        window.setText("Horn: " + NetworkMonitor.getRecords().size());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).addView(window, params);
    }

    public static void close(Context context, boolean flag) {
        if (window == null) {
            return;
        }
        ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).removeView(window);
        window = null;
    }
}
