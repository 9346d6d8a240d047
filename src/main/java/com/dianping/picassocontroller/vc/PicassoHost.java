package com.dianping.picassocontroller.vc;

import android.content.Context;

/**
 * What hosts a Picasso page, as its bridge modules see it: the context it runs in.
 */
public interface PicassoHost {
    Context getContext();
}
