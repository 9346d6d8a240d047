package com.dianping.ad.commonsdk.pegasus.view.banner;

import com.dianping.ad.commonsdk.pegasus.view.PegasusListCallback;

/**
 * banner 视图的回调
 */
public interface BannerViewCallback extends PegasusListCallback {
}
