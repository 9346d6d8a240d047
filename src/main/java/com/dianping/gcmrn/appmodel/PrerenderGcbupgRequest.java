/*
 * Builds the query for the prerender config endpoint. The constructor fixes the endpoint, sets
 * PrerenderGcbupgConfigData's decoder and the request flags. buildUrl appends sceneCode,
 * deviceInfo, bundleInfo and context, in that order, for each one that is non-null. Each method
 * first lets PatchProxy take over when a patch is registered for it.
 */
package com.dianping.gcmrn.appmodel;

import android.net.Uri;

import com.dianping.gcmrn.model.PrerenderGcbupgConfigData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrerenderGcbupgRequest extends com.dianping.apimodel.BaseRequest {
	public static ChangeQuickRedirect changeQuickRedirect;
	public String sceneCode;
    public String deviceInfo;
    public String bundleInfo;
    public String context;
    /**
     * Set to the endpoint that buildUrl parses, but buildUrl uses its own literal, so changing
     * this field does not alter the built address.
     */
    public String url;
    /**
     * Both engine status fields start at 0 and are never written into the query.
     */
    public Integer defaultEngineStatus;
    public Integer engineStatusValue;


    public PrerenderGcbupgRequest() {
        super();
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PrerenderGcbupgRequest.changeQuickRedirect;
        // A registered patch replaces the constructor, leaving every field below unset.
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 9578813)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 9578813);
            return;
        }
        this.url = "http://mapi.service.example/prerender/gcbupg.bin";
        this.defaultEngineStatus = Integer.valueOf(0);
        this.engineStatusValue = this.defaultEngineStatus;
        this.requestType = 1;
        // Responses decode into PrerenderGcbupgConfigData.
        this.decoder = PrerenderGcbupgConfigData.DECODER;
        this.isFailOver = false;
        this.isSignRequired = false;
        this.isCacheDisabled = false;
    }

    @Override
    public String buildUrl() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PrerenderGcbupgRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 13060016)) {
            return (String) PatchProxy.accessDispatch(params, this, changeQuickRedirect, 13060016);
        }
        Uri.Builder builder = Uri.parse("http://mapi.service.example/prerender/gcbupg.bin").buildUpon();
        // Null fields are skipped, while empty strings are still sent as bare "name=" parameters.
        if (this.sceneCode != null) {
            builder.appendQueryParameter("sceneCode", this.sceneCode);
        }
        if (this.deviceInfo != null) {
            builder.appendQueryParameter("deviceInfo", this.deviceInfo);
        }
        if (this.bundleInfo != null) {
            builder.appendQueryParameter("bundleInfo", this.bundleInfo);
        }
        if (this.context != null) {
            builder.appendQueryParameter("context", this.context);
        }
        // Values come out percent-encoded, for example "?sceneCode=a&context=b" when only those
        // two are set.
        return builder.toString();
    }

}
