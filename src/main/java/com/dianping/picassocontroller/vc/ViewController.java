package com.dianping.picassocontroller.vc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dianping.picassocontroller.widget.PicassoWidget;

/**
 * The controller of one Picasso page: its context, the view the page shows in and the widget laid
 * over it; bridge work that touches views is posted to the UI thread.
 */
public class ViewController extends PicassoHost {
    private final Context context;
    private final View picassoView;
    private final PicassoWidget overlayWidget;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public ViewController(Context context, View picassoView, PicassoWidget overlayWidget) {
        super(context);
        this.context = context;
        this.picassoView = picassoView;
        this.overlayWidget = overlayWidget;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public View getPicassoView() {
        return picassoView;
    }

    public PicassoWidget getOverlayWidget() {
        return overlayWidget;
    }

    public void postOnUIThread(Runnable task) {
        uiHandler.post(task);
    }
}
