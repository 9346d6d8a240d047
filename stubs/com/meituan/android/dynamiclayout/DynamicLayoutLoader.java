// Stand-in for the dynamic layout SDK's loader: the Picasso renderer (a script engine) is not
// rebuilt, so no layout is drawn and each load reports its failure to the callback.
package com.meituan.android.dynamiclayout;

import com.dianping.picasso.PicassoView;
import com.meituan.android.dynamiclayout.callback.LoadCallback;
import com.meituan.android.dynamiclayout.download.JsBundleInfo;
import com.meituan.android.dynamiclayout.upload.PicassoMgeModel;

import rx.functions.Action1;

public final class DynamicLayoutLoader {
    private DynamicLayoutLoader() {
    }

    public static void load(PicassoView view, JsBundleInfo info, boolean cache, Action1<PicassoMgeModel> onAction,
            LoadCallback callback, Object pageInfo) {
        if (callback != null) {
            callback.onFailed("the layout renderer is not available: " + info.jsName);
        }
    }
}
