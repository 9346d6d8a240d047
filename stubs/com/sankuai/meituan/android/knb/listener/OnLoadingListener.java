// Stand-in for the web container's loading listener: the view (with its image and animation) that a
// screen shows while its page loads.
package com.sankuai.meituan.android.knb.listener;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

public interface OnLoadingListener {
    View getLoadingView(LayoutInflater inflater);

    ImageView getLoadingImageView();

    AnimationDrawable getLoadingDrawable();
}
