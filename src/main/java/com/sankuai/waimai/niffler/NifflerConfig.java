package com.sankuai.waimai.niffler;

/**
 * What the host app hands the ad SDK when it sets it up (see AdPlayerManager.init).
 */
public interface NifflerConfig {
}
