// Stand-in for the ad SDK's view business: what an ad view asks of its host (the request to send, the
// MAPI service, the slot) and where it reports clicks, views and third-party feedback.
package com.dianping.ad.commonsdk.base;

import com.dianping.dataservice.mapi.MApiService;

import java.util.List;
import java.util.Map;

public abstract class AdViewBusiness<T> {
    public abstract T buildRequest();

    public abstract MApiService getMApiService();

    public abstract int getSlotId();

    public abstract void reportEvent(int type, String adRequestId, String advertLogId, int index, String poiId);

    public abstract void reportFeedback(List<String> feedbackUrls, int act, List<String> monitorUrls, Map<String, String> extra);
}
