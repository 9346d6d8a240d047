// Stand-in for the Picasso renderer's view, which is not rebuilt: a plain container that no script
// draws into; it keeps the listener for its script's notifications and the input it was painted with.
package com.dianping.picasso;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PicassoView extends FrameLayout {
    public PicassoView(Context context) {
        super(context);
    }

    public PicassoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PicassoNotificationCenter.NotificationListener observer;
    public com.dianping.picassocontroller.vc.PicassoVCInput input;

    public void setObserver(PicassoNotificationCenter.NotificationListener observer) {
        this.observer = observer;
    }

    public void paintPicassoInput(com.dianping.picassocontroller.vc.PicassoVCInput input) {
        this.input = input;
    }
}
