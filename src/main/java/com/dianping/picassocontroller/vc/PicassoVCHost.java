package com.dianping.picassocontroller.vc;

import android.content.Context;
import android.view.View;

import com.dianping.picassocontroller.widget.PicassoWidget;

/**
 * A Picasso page's controller as the bridge modules that post work to it see it.
 */
public class PicassoVCHost extends ViewController {
    public PicassoVCHost(Context context, View picassoView, PicassoWidget overlayWidget) {
        super(context, picassoView, overlayWidget);
    }

    /** Runs the task on the UI thread. */
    public void post(Runnable task) {
        postOnUIThread(task);
    }
}
