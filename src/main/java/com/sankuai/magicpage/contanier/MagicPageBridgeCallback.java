package com.sankuai.magicpage.contanier;

import org.json.JSONObject;

/**
 * What a magic page's script asks of the container that shows it: to show the layer, or to close it.
 */
public interface MagicPageBridgeCallback {
    void showMagicPage(JSONObject animate, double alphaThreshold, String clickPassthroughType, float showLong,
            boolean autoClose, float delay);

    void onClose(JSONObject dismissInfo, long coolingPeriod, String coolingType, String reason);
}
