package com.sankuai.waimai.niffler;

import com.meituan.android.mtplayer.video.proxy.CacheProxy;
import com.sankuai.waimai.niffler.model.WMNFADInfo;
import com.sankuai.waimai.niffler.model.WMNFADVideoMaterial;

/**
 * A config that also follows the ad video: told when an ad is watched to its end or left before,
 * and asked for the caching proxy the player streams through (null: the player builds its own).
 */
public interface AdPlayerController extends NifflerConfig {
    void onAdComplete(WMNFADInfo.AdMaterial<WMNFADVideoMaterial> adMaterial);

    void onAdExit();

    CacheProxy getCacheProxy();
}
