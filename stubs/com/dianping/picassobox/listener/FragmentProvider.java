// Stand-in for the Picasso box's host: the page statistics and the box fragment it shows.
package com.dianping.picassobox.listener;

import android.support.v4.app.Fragment;

import com.dianping.picassocontroller.statis.PicassoStatis;

public interface FragmentProvider {
    PicassoStatis provideStatis();

    Fragment provideBoxFragment();
}
