package com.meituan.sankuai.map.unity.lib.modules.transit;

import com.meituan.sankuai.map.unity.lib.modules.route.model.TransitEtaResult;

/** Told each live arrival answer of the transit screen's bus lines. */
public interface TransitEtaListener {
    void onEtaResult(TransitEtaResult etaResult);
}
