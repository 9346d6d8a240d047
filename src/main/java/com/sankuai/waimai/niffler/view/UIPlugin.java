package com.sankuai.waimai.niffler.view;

import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.niffler.model.WMNFADVideoMaterial;

/**
 * Makes the views that an ad video's cover shows: the end page once the video is over, the banner
 * at the bottom while it plays, and the loading view until it starts.
 */
public interface UIPlugin {
    View createEndView(ViewGroup parent, WMNFADVideoMaterial material);

    View createBannerView(ViewGroup parent, WMNFADVideoMaterial material);

    View createLoadingView();
}
